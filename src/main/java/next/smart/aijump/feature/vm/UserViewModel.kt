/*
 * Loads and updates the user profile over the network, saves each fetched UserInfo through
 * DataTools and publishes it through LiveData. Both operations post loading true first and false
 * at the end, on success or caught failure. An update sends the profile as JSON text, adding the
 * avatar as a multipart file part when a path is set. It then fetches the user info again, so the
 * posted value is whatever the server returns after the change.
 */
package next.smart.aijump.feature.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.launch

import next.smart.aijump.base.AbstractViewModel
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.UserInfo
import next.smart.aijump.http.bean.UserProfileInfo
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.tools.DataTools

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserViewModel : AbstractViewModel() {

    val userInfoLiveData = MutableLiveData<UserInfo?>()

    val loadingLiveData = MutableLiveData<Boolean?>()

    val updateResultLiveData = MutableLiveData<Boolean>()

    /**
     * The value is sent as a plain-text part. toMediaTypeOrNull gives null only for an unparsable
     * type string, which this fixed string is not.
     */
    fun createTextRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun getUserInfo() {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            try {
                val resp = HttpClientManager.createService(AppApiService::class.java).userInfo()
                DataTools.saveUserInfo(resp)
                userInfoLiveData.postValue(resp)
            } catch (_: Exception) {
                // Null tells observers that the load failed.
                userInfoLiveData.postValue(null)
            }
            // This sits outside the try, so loading is cleared on both the success path and the
            // caught-failure path.
            loadingLiveData.postValue(false)
        }
    }

    fun tryUpdateUserInfo(userProfileInfo: UserProfileInfo) {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            try {
                // isEmpty is true for both a null and an empty path; either case selects the
                // overload that sends only the JSON part.
                if (TextUtils.isEmpty(userProfileInfo.avatarFilePath)) {
                    HttpClientManager.createService(AppApiService::class.java).updateUserInfo(
                        createTextRequestBody(
                            Gson().toJson(
                                userProfileInfo
                            )
                        )
                    )
                } else {
                    // The file is not checked here. asRequestBody reads it only when the request
                    // is written, so a missing file fails inside the call and lands in the catch.
                    val avatarFile = File(userProfileInfo.avatarFilePath)

                    HttpClientManager.createService(AppApiService::class.java).updateUserInfo(
                        MultipartBody.Part.createFormData(
                            "file",
                            avatarFile.name,
                            avatarFile.asRequestBody("image/*".toMediaTypeOrNull())
                        ), createTextRequestBody(
                            Gson().toJson(
                                userProfileInfo
                            )
                        )
                    )
                }

                // This fetch is in the same try as the update, so if it fails the update is
                // reported as false.
                val resp = HttpClientManager.createService(AppApiService::class.java).userInfo()
                DataTools.saveUserInfo(resp)
                userInfoLiveData.postValue(resp)
                updateResultLiveData.postValue(true)
            } catch (_: Exception) {
                updateResultLiveData.postValue(false)
            }
            loadingLiveData.postValue(false)
        }
    }

}
