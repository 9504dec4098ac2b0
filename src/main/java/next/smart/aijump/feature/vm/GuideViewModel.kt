package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData

class GuideViewModel : PurchaseViewModel() {

    val stepLiveData = MutableLiveData<Int>()

    val doneLiveData = MutableLiveData<Boolean>()

    fun setStep(position: Int) {
        // The step is one-based: position 0 posts 1.
        stepLiveData.value = position + 1
    }

}
