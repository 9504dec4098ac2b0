/*
 * Extends PurchaseViewModel with LiveData for a guide's step, completion flag and order.
 */
package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData
import next.smart.aijump.http.bean.Order

class GuideViewModel : PurchaseViewModel() {

    val stepLiveData = MutableLiveData<Int>()

    val doneLiveData = MutableLiveData<Boolean>()

    val orderLiveData = MutableLiveData<Order?>()

    fun setStep(position: Int) {
        // Publishes a one-based step, so position 0 shows as step 1.
        stepLiveData.value = position + 1
    }

}
