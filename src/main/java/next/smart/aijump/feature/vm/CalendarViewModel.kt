/*
 * Builds per-day summaries of stored SportRecords for a calendar. Each loader reads all records on
 * the IO dispatcher and keys them by the formatted date of their timestamp. It then posts one map:
 * records per day, summed count per day, or summed duration per day. The loaders are independent
 * and use postValue because they run off the main thread.
 */
package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.extension.formatDate
import next.smart.aijump.tools.DateTools

class CalendarViewModel : AbstractViewModel() {

    val timeLiveData = MutableLiveData<HashMap<String, Int>>()
    val caloriesLiveData = MutableLiveData<HashMap<String, MutableList<SportRecord>>>()
    val countLiveData = MutableLiveData<HashMap<String, Int>>()

    fun loadCaloDataMap() {
        viewModelScope.launch(Dispatchers.IO) {
            DateTools.getLastSixMonthsRange()
            // A null result from the DAO becomes an empty list, so observers receive an empty map.
            val resultList = AppRepository.sportRecordDao.getAll() ?: listOf()
            val resultMap = hashMapOf<String, MutableList<SportRecord>>()
            //按天分组
            resultList.forEach {
                val date = it.date.time.formatDate()
                // Takes the day's list or an empty one, appends the record and stores it back, so
                // each key collects every record of that day.
                val newList = resultMap.getOrDefault(date, mutableListOf()).toMutableList()
                newList.add(it)
                resultMap[date] = newList
            }
            caloriesLiveData.postValue(resultMap)
        }
    }

    fun loadCountDataMap() {
        viewModelScope.launch(Dispatchers.IO) {
            DateTools.getLastSixMonthsRange()
            val resultList = AppRepository.sportRecordDao.getAll() ?: listOf()
            val resultMap = hashMapOf<String, Int>()
            //按天分组
            resultList.forEach {
                val date = it.date.time.formatDate()
                // Sums per day: records with counts 30 and 50 on one date give 80.
                resultMap[date] = resultMap.getOrDefault(date, 0) + it.count
            }
            countLiveData.postValue(resultMap)
        }
    }

    fun loadTimeDataMap() {
        viewModelScope.launch(Dispatchers.IO) {
            DateTools.getLastSixMonthsRange()
            var resultList = AppRepository.sportRecordDao.getAll() ?: listOf()
            val resultMap = hashMapOf<String, Int>()
            //按天分组
            resultList.forEach {
                val date = it.date.time.formatDate()
                // Same grouping as loadCountDataMap, but adds each record's duration.
                resultMap[date] = resultMap.getOrDefault(date, 0) + it.duration
            }
            timeLiveData.postValue(resultMap)
        }
    }

}
