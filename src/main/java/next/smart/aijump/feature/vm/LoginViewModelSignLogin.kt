/*
 * Signs in with third-party credentials and, when the server returns an account id, saves it,
 * marks a data pull as needed and pulls sport history through the given LoginViewModel. The
 * outcome is reported on that view model's loginResult.
 */
package next.smart.aijump.feature.vm

import android.text.TextUtils
import com.dravitro.vision.detect.util.DataStoreUtils
import kotlinx.coroutines.delay
import next.smart.aijump.bean.ThirdAuthInfo
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.DataTools

suspend fun signLogin(thirdAuthInfo: ThirdAuthInfo, loginViewModel: LoginViewModel) {
    try {
        val apiService = HttpClientManager.createService(AppApiService::class.java)
        val thirdAuthAccount = apiService.thirdAuthSign(thirdAuthInfo)
        delay(500)
        if (!TextUtils.isEmpty(thirdAuthAccount.accountId)) {
            DataTools.saveThirdAuthAccount(thirdAuthAccount)
        }
        // An empty accountId counts as a failure and skips the pull.
        if (TextUtils.isEmpty(thirdAuthAccount.accountId)) {
            loginViewModel.loginResult.postValue(false)
        } else {
            DataStoreUtils.getDefault().putBoolean("key_need_pull_data", true)
            loginViewModel.tryPullSportData()
            // Posted even if the pull failed, since tryPullSportData catches its own errors.
            loginViewModel.loginResult.postValue(true)
        }
    } catch (e: Exception) {
        loginViewModel.loginResult.postValue(false)
    }
}
