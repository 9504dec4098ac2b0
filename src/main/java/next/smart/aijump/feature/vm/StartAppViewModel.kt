/*
 * Runs the app's startup network sequence and reports its outcome through netLoginResult.
 * requestNetLogin fetches the token, config and user info in that order, saving each through
 * DataTools before the next call starts. If a stored flag asks for it, it then pulls the last six
 * months of sport records. It sends the analytics events last and posts true; any exception
 * outside the sport pull skips the remaining steps and posts false.
 */
package next.smart.aijump.feature.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.TimeUtils
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.DataStoreUtils
import com.google.gson.Gson

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.ApiReqSportData
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.AnalyticsEventTools
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.UserTools

class StartAppViewModel : AbstractViewModel() {

    val tag = this.javaClass.simpleName

    val netLoginResult = MutableLiveData<Boolean?>()

    /**
     * Builds a fresh service and sends the event, but does not catch errors: in requestNetLogin a
     * failed report makes the whole login post false.
     */
    suspend fun reportStartEvent() {
        HttpClientManager.createService(AppApiService::class.java).appEvent(AnalyticsEventTools.getOpenAppEvent())
    }

    suspend fun reportLaunchEvent() {
        HttpClientManager.createService(AppApiService::class.java).appEvent(AnalyticsEventTools.getNewUserEvent())
    }

    private suspend fun tryPullSportData() {
        val cal = Calendar.getInstance()
        // The range runs from the same calendar day six months back up to now, and both ends are
        // sent as yyyyMMdd numbers.
        cal.add(Calendar.MONTH, -6)
        val startTime = cal.time
        val endTime = Date()
        try {
            // Errors are swallowed here, so a failed pull never fails the login; the flag then
            // stays set and the pull is retried on the next requestNetLogin.
            val data = HttpClientManager.createService(AppApiService::class.java)
                .getSportData(
                    ApiReqSportData(
                        TimeUtils.date2String(startTime, "yyyyMMdd").toLong(),
                        TimeUtils.date2String(endTime, "yyyyMMdd").toLong()
                    )
                )
            Log.d(tag, "tryPullSportData and get data : ${data.sport?.size ?: 0}")
            // Local records are cleared only after the request succeeded. Entries that are null or
            // have null sportData are skipped when adding.
            AppRepository.sportRecordDao.deleteAll()
            // The fetched records replace the local ones, stored the same way LoginViewModel does.
            data.sport?.forEach { sport ->
                sport?.sportData?.let { sportData ->
                    AppRepository.sportRecordDao.add(Gson().fromJson(sportData, SportRecord::class.java))
                }
            }
            // The flag is cleared only once every record has been stored.
            DataStoreUtils.getDefault().applyBoolean("key_need_pull_data", false)
        } catch (_: Exception) {
        }
    }

    /**
     * Each step runs only after the previous one returned and was saved, so an exception leaves
     * later data unsaved.
     */
    fun requestNetLogin() {
        viewModelScope.launch {
            try {
                val token = HttpClientManager.createService(AppApiService::class.java).appToken()
                DataTools.saveAppToken(token)
                val appConf = HttpClientManager.createService(AppApiService::class.java).appConfig()
                DataTools.saveAppConf(appConf)
                val userInfo = HttpClientManager.createService(AppApiService::class.java).userInfo()
                DataTools.saveUserInfo(userInfo)
                val needPullData =
                    DataStoreUtils.getDefault().getBoolean("key_need_pull_data", false)
                if (needPullData) {
                    tryPullSportData()
                }
                // The launch event is sent only on the first launch, and before
                // setAppOpened is called.
                if (UserTools.isFirstLaunch()) {
                    reportLaunchEvent()
                    UserTools.setAppOpened()
                }
                // The start event goes out on every successful login; on a first launch it follows
                // the launch event.
                reportStartEvent()
                netLoginResult.postValue(true)
            } catch (e: Exception) {
                Log.d(tag, "requestNetLogin fail:${e.message}")
                netLoginResult.postValue(false)
            }
        }
    }

}
