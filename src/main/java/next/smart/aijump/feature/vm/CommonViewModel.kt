/*
 * Runs account, cache and sport-data work in viewModelScope coroutines and reports each outcome
 * through the MutableLiveData fields, always with postValue so background dispatchers can write
 * them. Account methods call an AppApiService made by HttpClientManager and clear local records
 * through AppRepository.sportRecordDao. Sport methods read records for a date range from the same
 * DAO and turn them into SportDataMultiItem rows or a per-date map of SportSimpleData. No method
 * needs another to run first, but loadSportData and loadAllSportDataWithSportModeByTimeRange both
 * post to sportDataList, so the one that finishes last sets the list.
 */
package next.smart.aijump.feature.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravitro.vision.detect.data.repository.db.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import next.smart.aijump.adapter.TYPE_DETAILS
import next.smart.aijump.adapter.TYPE_EMPTY
import next.smart.aijump.adapter.TYPE_HEADER
import next.smart.aijump.adapter.TYPE_STATS
import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.base.BasicApplication
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportSimpleData
import next.smart.aijump.bean.TimeRangeMode
import next.smart.aijump.bean.getSportNameByMode
import next.smart.aijump.bean.plus
import next.smart.aijump.event.UpdateSportData
import next.smart.aijump.extension.calTotalCost
import next.smart.aijump.extension.calcAnalytics
import next.smart.aijump.extension.formatDate
import next.smart.aijump.extension.getSportName
import next.smart.aijump.extension.toDataMode
import next.smart.aijump.extension.toSimpleData
import next.smart.aijump.extension.toSportCode
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.SportDataMultiItem
import next.smart.aijump.http.bean.UserInfo
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.repo.model.SportData
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.DateTools
import org.greenrobot.eventbus.EventBus

class CommonViewModel : AbstractViewModel() {
    /**
     * Posted true when destroy, logout and clear-cache work starts.
     */
    val loading = MutableLiveData<Boolean>()
    val destroyAccountResult = MutableLiveData<Boolean>()
    val userInfo = MutableLiveData<UserInfo>()
    val logoutResult = MutableLiveData<Boolean>()
    val clearCacheResult = MutableLiveData<Boolean>()
    val sportDataList = MutableLiveData<List<SportDataMultiItem>>()
    /**
     * Keyed by the date string that formatDate gives for each record's timestamp.
     */
    val sportDataMap = MutableLiveData<HashMap<String, SportSimpleData>>()
    val extraLiveData = MutableLiveData<Any>()
    val spareLiveData = MutableLiveData<Any>()
    val reservedLiveData = MutableLiveData<Any>()

    /**
     * The remote destroyAccount call runs before the local records are deleted, so an exception
     * from the server leaves them in place. Any exception from any step posts false.
     */
    fun destroyUserAccount() {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                delay(1000)
                val client: AppApiService =
                    HttpClientManager.createService(AppApiService::class.java)
                client.destroyAccount()
                AppRepository.sportRecordDao.deleteAll()
                destroyAccountResult.postValue(true)
            } catch (e: Exception) {
                destroyAccountResult.postValue(false)
            }
        }
    }

    /**
     * 注销账户
     */
    fun logoutAccount() {
        // On success this posts the refetched userInfo and not logoutResult; only a failure posts
        // logoutResult (false). The postValue(true) on loading runs before the try, so it happens
        // even if the service call fails.
        viewModelScope.launch {
            loading.postValue(true)
            delay(500)
            try {
                val client: AppApiService =
                    HttpClientManager.createService(AppApiService::class.java)
                client.logout()
                DataTools.clearThirdAuthAccount()
                AppRepository.sportRecordDao.deleteAll()
                val userInfoClient: AppApiService =
                    HttpClientManager.createService(AppApiService::class.java)
                // The user info is requested only after logout has returned and local data is
                // cleared. It is then saved and broadcast, and UpdateSportData tells subscribers
                // to reload sport data.
                val newUserInfo = userInfoClient.userInfo()
                DataTools.saveUserInfo(newUserInfo)
                EventBus.getDefault().post(UpdateSportData())
                this@CommonViewModel.userInfo.postValue(newUserInfo)
            } catch (e: Exception) {
                logoutResult.postValue(false)
            }
        }
    }


    /**
     * 清除缓存: empties the app's internal and external cache directories and posts whether every
     * entry was deleted.
     */
    fun clearCache() {
        // File deletion blocks, so this runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            try {
                val context = BasicApplication.getAppContext()
                // externalCacheDir is null when external storage is not available; listOfNotNull
                // drops it so only the internal cache is cleared.
                val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
                // map before all, so a failed entry does not stop the rest from being deleted
                val cleared = dirs.flatMap { dir ->
                    dir.listFiles()?.map { it.deleteRecursively() } ?: emptyList()
                }.all { it }
                // all on an empty list is true, so empty caches report success. Results [true,
                // false, true] give false.
                clearCacheResult.postValue(cleared)
            } catch (e: Exception) {
                clearCacheResult.postValue(false)
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun refreshUserInfo() {
        // Failures are swallowed, so userInfo keeps its last value and nothing is posted.
        viewModelScope.launch {
            try {
                val client: AppApiService =
                    HttpClientManager.createService(AppApiService::class.java)
                val userInfo = client.userInfo()
                DataTools.saveUserInfo(userInfo)
                this@CommonViewModel.userInfo.postValue(userInfo)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * 加载某种运动模式下的全部数据
     */
    fun loadSportData(mode: SportDataMode) {
        viewModelScope.launch(Dispatchers.IO) {
            // The range runs from today's start to tomorrow's start, and a null result from the
            // DAO becomes an empty list.
            val todayData = AppRepository.sportRecordDao.getSportRecordByDate(
                DateTools.getTodayStart(), DateTools.getTomorrowStart()
            ) ?: emptyList()
            val dataList = mutableListOf<SportDataMultiItem>()
            val analytics= todayData.calcAnalytics(mode)
            // Summed over every record today, whatever its mode.
            var calories = todayData.calTotalCost()
            // The overview row uses the all-sport totals from analytics, while the next row uses
            // the totals for the selected mode only. The values -1 for mode and finishTs
            // mark it as a summary rather than a stored record.
            val overViewSportData = SportData(
                id = 0,
                count = analytics.allCount,
                tarCount = analytics.allTarCount,
                timeCostSec = analytics.allTime,
                tarTimeCostSec = analytics.allTarTime,
                calCost = calories.toFloat(),
                title = "overview",
                mode = -1,
                finishTs = -1L
            )
            // Rows are built in display order: stats, header, empty, then details.
            dataList.add(SportDataMultiItem(TYPE_STATS,overViewSportData))
            //add today spot data of single sport mode
            val todaySportSpotData = SportData(
                id = 0,
                count = analytics.count,
                tarCount = analytics.tarCount,
                timeCostSec = analytics.time,
                tarTimeCostSec = analytics.tarTime,
                calCost = DataTools.calculateCost(analytics.time,analytics.count).toFloat(),
                title = mode.getSportNameByMode(),
                mode = mode.mode,
                finishTs = System.currentTimeMillis()
            )
            dataList.add(SportDataMultiItem(TYPE_HEADER,todaySportSpotData))
            // A fixed row for the TYPE_EMPTY slot, placed between the mode header and the detail
            // rows.
            val titleRecord = SportData(
                id = 0,
                count = 0,
                tarCount = 0,
                timeCostSec = 0,
                tarTimeCostSec = 6,
                title = "",
                mode = mode.mode,
                finishTs = System.currentTimeMillis()
            )
            dataList.add(SportDataMultiItem(TYPE_EMPTY,titleRecord))
            // One TYPE_DETAILS row is added per record of today, in DAO order, with no filter on
            // mode. Three records give a list of six rows. Each row's calCost is recomputed from
            // duration and count, not read from the record.
            for (sportRecord in todayData) {
                dataList.add(SportDataMultiItem(TYPE_DETAILS,
                    SportData(
                        id = 0,
                        count = sportRecord.count,
                        tarCount = sportRecord.targetNum,
                        timeCostSec = sportRecord.duration,
                        tarTimeCostSec = sportRecord.targetTime,
                        calCost = DataTools.calculateCost(sportRecord.duration,sportRecord.count).toFloat(),
                        title = sportRecord.sportType.getSportName(),
                        mode =sportRecord.sportType.toSportCode(),
                        finishTs = sportRecord.date.time
                )))

            }
            // Replaces the whole list, so observers redraw from scratch.
            sportDataList.postValue(dataList)
        }
    }
    fun loadAllSportDataWithSportModeByTimeRange(mode: SportDataMode,timeRange:TimeRangeMode){
        viewModelScope.launch {
            // Used as an expression, this when must be exhaustive, so each TimeRangeMode value
            // picks a DAO range here. A null DAO result becomes an empty list.
            val records = when(timeRange){
                TimeRangeMode.TODAY -> {
                    AppRepository.sportRecordDao.getSportRecordByDate(DateTools.getTodayStart(),DateTools.getTomorrowStart()
                    )?: emptyList()
                }
                TimeRangeMode.THIS_WEEK ->{
                    val (startDate,endDate) =  DateTools.getCurrentWeekRange()

                    AppRepository.sportRecordDao.getSportRecordByDate(startDate,endDate)?: emptyList()
                }

                TimeRangeMode.THIS_MONTH ->{
                    val (startDate,endDate) =  DateTools.getCurrentMonthRange()

                    AppRepository.sportRecordDao.getSportRecordByDate(startDate,endDate)?: emptyList()
                }
            }

            // Only the all-sport totals are read below, so the mode-specific fields of the result
            // do not reach the list.
            val analytics= records.calcAnalytics(mode)

            val dataList = mutableListOf<SportDataMultiItem>()
            //add overview data of the time range
            val overViewSportData =
                SportData(
                    id = 0,
                    count = analytics.allCount,
                    tarCount = analytics.allTarCount,
                    timeCostSec = analytics.allTime,
                    tarTimeCostSec = analytics.allTarTime,
                    calCost = records.calTotalCost().toFloat(),
                    title = "overview",
                    mode = -1,
                    finishTs = -1L
                )
            dataList.add(SportDataMultiItem(TYPE_STATS,overViewSportData))
            // The posted list holds just one TYPE_STATS row, with no header, empty or detail rows.
            sportDataList.postValue(dataList)
        }
    }
    fun loadSportDataMapByTime(sportDataMode: SportDataMode,timeRange: TimeRangeMode){
        viewModelScope.launch {
            // Any range other than THIS_WEEK, TODAY included, reads the current month.
            val records = when(timeRange){
                TimeRangeMode.THIS_WEEK ->{
                    val (startDate,endDate) =  DateTools.getCurrentWeekRange()

                    AppRepository.sportRecordDao.getSportRecordByDate(startDate,endDate)?: emptyList()
                }

                else ->{
                    val (startDate,endDate) =  DateTools.getCurrentMonthRange()

                    AppRepository.sportRecordDao.getSportRecordByDate(startDate,endDate)?: emptyList()
                }
            }
            // The records are merged into a map that DateTools builds for the week or the month.
            val dateMap = if(timeRange ==TimeRangeMode.THIS_WEEK) DateTools.buildWeekData(sportDataMode) else DateTools.buildMonthData(sportDataMode)
            for (record in records){
                // Records whose sport type maps to another data mode are skipped.
                val mode = record.sportType.toDataMode()
                if(mode == sportDataMode ){
                    val dateStr = record.date.time.formatDate()
                    // A date missing from the map starts from an empty SportSimpleData for this
                    // mode. Two records on the same date give (empty + a) + b.
                    val data = dateMap.getOrDefault(dateStr, SportSimpleData(sportDataMode.mode))
                    dateMap[dateStr] = data + record.toSimpleData()
                }
            }
            // The posted map is the same instance that was filled above.
            sportDataMap.postValue(dateMap)
        }
    }
}
