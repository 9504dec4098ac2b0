/*
 * Handles phone login by SMS code and the pull of sport history after a sign-in, and reports each
 * result to the UI through LiveData fields. A login sends the phone and code, signs the phone in
 * as a third-party account, and marks a data pull as needed. It then replaces the local sport
 * records with the server's last six months. The pending-pull flag in DataStoreUtils is set before
 * the pull and cleared only after the local table is emptied, so a failed request leaves it set.
 * The top-level signLogin function reuses tryPullSportData and loginResult from this class.
 */
package next.smart.aijump.feature.vm

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.DataStoreUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.bean.ThirdAuthInfo
import next.smart.aijump.event.UpdateSportData
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.ApiReqPhoneLogin
import next.smart.aijump.http.bean.ApiReqSendSmsCode
import next.smart.aijump.http.bean.ApiReqSportData
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.DataTools
import org.greenrobot.eventbus.EventBus

class LoginViewModel : AbstractViewModel() {

    private val tag = "LoginViewModel"
    /**
     * Receives the outcome of each login path: tryPullSportData and signLogin post to it as well
     * as tryPhoneLogin.
     */
    val loginResult = MutableLiveData<Boolean>()
    val smsCodeResult = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData<Boolean>()

    val sportDataResult = MutableLiveData<Any>()

    fun tryPhoneLogin(phone: String, code: String) {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                val apiService = HttpClientManager.createService(AppApiService::class.java)

                val phoneLoginReq = ApiReqPhoneLogin(
                    phone = phone,
                    inputCode = code,
                    type = 1
                )
                apiService.tryPhoneLogin(phoneLoginReq)

                // The phone number is sent as the external user id, with type 1, the same type
                // used in the phone login request.
                val thirdAuthInfo = ThirdAuthInfo(externalUserId = phone, type = 1)
                val thirdAuthAccount = HttpClientManager.createService(AppApiService::class.java)
                    .thirdAuthSign(thirdAuthInfo)
                // An empty accountId skips saving the account but does not fail the login here,
                // unlike in signLogin.
                if (!TextUtils.isEmpty(thirdAuthAccount.accountId)) {
                    DataTools.saveThirdAuthAccount(thirdAuthAccount)
                }
                DataTools.setPhoneSignIn()
                // The flag is set before the pull so that it stays true if the pull throws, since
                // only tryPullSportData clears it.
                DataStoreUtils.getDefault().putBoolean("key_need_pull_data", true)
                tryPullSportData()

                loginResult.postValue(true)

            } catch (e: Exception) {
                // Only login or sign request errors reach this catch; pull failures are caught
                // inside tryPullSportData.
                loginResult.postValue(false)
            }
        }
    }

    /**
     * Replaces the local sport records with the last six months fetched from the server.
     */
    suspend fun tryPullSportData() {
        val calendar = Calendar.getInstance()
        // The start is six months before now and the end is now; both are sent as yyyyMMdd strings
        // parsed to Long, which gives eight-digit numbers.
        calendar.add(Calendar.MONTH, -6)
        val startDate = calendar.time
        val endDate = Date()
        try {
            var apiService = HttpClientManager.createService(AppApiService::class.java)
            val sportDataResp = apiService.getSportData(
                ApiReqSportData(
                    TimeUtils.date2String(startDate, "yyyyMMdd").toLong(),
                    TimeUtils.date2String(endDate, "yyyyMMdd").toLong()
                )
            )
            // Local records are cleared only after the response arrives, so a failed request keeps
            // both the old data and the pending flag.
            AppRepository.sportRecordDao.deleteAll()
            DataStoreUtils.getDefault().putBoolean("key_need_pull_data", false)
            sportDataResp.sport?.let {
                for (sport in it) {
                    // Null entries and entries without sportData are skipped; each sportData
                    // string is parsed as JSON into a SportRecord.
                    sport?.let {
                        sport.sportData?.let { sportData ->
                            AppRepository.sportRecordDao.add(
                                Gson().fromJson(
                                    sportData,
                                    SportRecord::class.java
                                )
                            )
                        }
                    }
                }

                // Listeners are notified only when the response has a non-null sport list.
                EventBus.getDefault().post(UpdateSportData())
            }

            loginResult.postValue(true)

        } catch (e: Exception) {
            // The error is only logged, so callers go on as if the pull had finished.
            Log.e(tag, "try pull out sport data fail:${e.message}")
        }
    }

    fun trySendSmsCode(phone: String) {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                val apiService = HttpClientManager.createService(AppApiService::class.java)

                val sendSmsCodeReq = ApiReqSendSmsCode(phone = phone)
                apiService.trySendSmsCode(sendSmsCodeReq)
                smsCodeResult.postValue(true)
            } catch (e: Exception) {
                smsCodeResult.postValue(false)
            }
        }
    }

}
