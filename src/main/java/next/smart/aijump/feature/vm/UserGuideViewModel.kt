/*
 * Counts guide pages from zero; each nextPage call adds one, with no upper bound, and posts the
 * new index.
 */
package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData

import next.smart.aijump.base.AbstractViewModel

class UserGuideViewModel : AbstractViewModel() {

    var pageIndex = 0
        private set

    val pageIndexLiveData = MutableLiveData<Int>()

    fun nextPage() {
        pageIndex += 1
        pageIndexLiveData.postValue(pageIndex)
    }

}
