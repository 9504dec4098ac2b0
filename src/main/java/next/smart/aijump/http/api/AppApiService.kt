/*
 * Declares the app's backend calls as a Retrofit interface. Each suspend method sends a POST to a
 * path relative to the base URL of the Retrofit instance that creates it. It returns the response
 * body converted to the declared type. Calls without a payload default their body to an empty
 * string. Replies typed Any give callers no fields, only success or a thrown error.
 */
package next.smart.aijump.http.api

import next.smart.aijump.bean.ThirdAuthAccount
import next.smart.aijump.bean.ThirdAuthInfo
import next.smart.aijump.http.bean.ApiReqPhoneLogin
import next.smart.aijump.http.bean.ApiReqSaveSportData2
import next.smart.aijump.http.bean.ApiReqSendSmsCode
import next.smart.aijump.http.bean.ApiReqSportData
import next.smart.aijump.http.bean.ApiRespSportData
import next.smart.aijump.http.bean.AppConf
import next.smart.aijump.http.bean.AppEvent
import next.smart.aijump.http.bean.AppToken
import next.smart.aijump.http.bean.OrderParam
import next.smart.aijump.http.bean.PurchaseItemParam
import next.smart.aijump.http.bean.PurchaseItems
import next.smart.aijump.http.bean.PurchaseRecord
import next.smart.aijump.http.bean.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AppApiService {

    /**
     * Sends third-party sign-in data and returns the linked account.
     */
    @POST("user/signIn")
    suspend fun thirdAuthSign(@Body body: ThirdAuthInfo): ThirdAuthAccount

    @POST("user/signOut")
    suspend fun logout(@Body body: String = ""): Any

    @POST("user/destoryaccount")
    suspend fun destroyAccount(@Body body: String = ""): Any

    @POST("user/info")
    suspend fun userInfo(@Body body: String = ""): UserInfo

    @POST("user/saveSport")
    suspend fun saveSportData(@Body body: ApiReqSaveSportData2): Any

    @POST("user/getSport")
    suspend fun getSportData(@Body body: ApiReqSportData): ApiRespSportData

    @POST("config/getpayment")
    suspend fun getPurchaseItems(@Body body: PurchaseItemParam): PurchaseItems

    @POST("order/createorder")
    suspend fun makeOrder(@Body body: OrderParam): Any

    @POST("order/receipt-refresh")
    suspend fun restoreGPurchase(@Body body: PurchaseRecord): Any

    @POST("user/adfreeTrial")
    suspend fun tryGetFreeTrial(@Body body: String = ""): Any

    @POST("user/smslogin")
    suspend fun tryPhoneLogin(@Body body: ApiReqPhoneLogin): Any

    @POST("sms/sendcode")
    suspend fun trySendSmsCode(@Body body: ApiReqSendSmsCode): Any

    /**
     * Sends a file part together with a part named "data" in one multipart request.
     */
    @Multipart
    @POST("user/updateInfo")
    suspend fun updateUserInfo(
        @Part file: MultipartBody.Part,
        @Part("data") data: RequestBody
    ): Any

    /**
     * Overload for the same path that sends only the "data" part, for updates that carry no file.
     */
    @Multipart
    @POST("user/updateInfo")
    suspend fun updateUserInfo(@Part("data") data: RequestBody): Any

    @POST("user/login")
    suspend fun appToken(@Body body: String = ""): AppToken

    @POST("advert/addevent")
    suspend fun appEvent(@Body body: AppEvent): Any

    @POST("config/configinfo")
    suspend fun appConfig(@Body body: String = ""): AppConf
}
