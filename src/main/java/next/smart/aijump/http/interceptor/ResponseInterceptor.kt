/*
 * Unwraps encrypted replies into plain JSON for the layers above. A successful response body is
 * read as ResponseData, and its data is decrypted with the request key into a ResponseEntity. The
 * body is then replaced by the entity's data when error is 0. When error is nonzero or any step
 * throws, it is replaced by ApiBaseError JSON and the HTTP message is set to match. Responses that
 * are not successful, or that have no body, are returned unchanged.
 */
package next.smart.aijump.http.interceptor

import android.text.TextUtils
import com.google.gson.Gson
import java.nio.charset.Charset
import next.smart.aijump.R
import next.smart.aijump.base.BasicApplication
import next.smart.aijump.http.bean.ApiBaseError
import next.smart.aijump.http.bean.ResponseData
import next.smart.aijump.http.bean.ResponseEntity
import next.smart.aijump.http.utils.HttpDataUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseInterceptor : Interceptor {

    private val tag = ResponseInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // The call proceeds first. Everything below works on the reply to the request that
        // RequestInterceptor has already rewritten.
        val response = chain.proceed(originRequest)
        // Only 2xx responses are rewritten.
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // 索要全部的响应body的信息
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer

                    val utf8 = Charset.forName("UTF-8")

                    val mediaType = responseBody.contentType()
                    val charset = mediaType?.charset(utf8) ?: utf8
                    // clone() reads from a copy, so the source buffer itself is left unread.
                    val responseText = buffer.clone().readString(charset)
                    //todo 打印reponse body string
                    val responseData = Gson().fromJson(responseText, ResponseData::class.java)
                    //todo 打印responseData
                    // Response data is decrypted with the same key that encrypts requests.
                    val decryptData =
                        HttpDataUtils.decrypt(responseData.data, HttpDataUtils.getRequestKey())
                    //todo 打印解密之后的数据
                    val responseEntity = Gson().fromJson(decryptData, ResponseEntity::class.java)
                    //todo 打印解密之后的数据
                    StringBuilder().append("response Entity:").append(responseEntity.data)

                    // A nonzero error keeps the 2xx status but swaps the body. For example, error
                    // 3 with an empty message gives errCode 3, with the request_failed string used
                    // as both errMsg and the HTTP message.
                    if (responseEntity.error!=0) {
                        val responseCode = responseEntity.error
                        val responseMessage = if(TextUtils.isEmpty(responseEntity.message)) BasicApplication.getInstance().getString(R.string.request_failed) else responseEntity.message
                        val errorResponseText =
                            Gson().toJson(
                                ApiBaseError(
                                    errCode = responseCode,
                                    errMsg = responseMessage
                                )
                            )

                        //todo 请求接口失败了
                        val newResponseBody = ResponseBody.create(
                            mediaType,
                            errorResponseText
                        )
                        // The HTTP message carries the error text, so it can be read without
                        // parsing the body.
                        return response.newBuilder().body(newResponseBody).message(responseMessage)
                            .build()
                    } else {
                        //请求成功
                        val decryptDataText = Gson().toJson(responseEntity.data ?: Any())
                        val newResponseBody = ResponseBody.create(
                            mediaType,
                            decryptDataText
                        )
                        //todo 请求接口成功了,decryptDataText:$decryptDataText
                        return response.newBuilder().body(newResponseBody).build()
                    }
                } catch (e: Exception) {
                    // Parse, decryption and read failures are turned into an error body with code
                    // 5001 instead of being thrown.
                    e.printStackTrace()
                    //todo 为了满足统一处理，也给自定义一个错误
                    val responseCode = 5001
                    // Uses the exception message, or the request_failed string when that message
                    // is null or empty.
                    val responseMessage =  if(TextUtils.isEmpty(e.message)) BasicApplication.getInstance().getString(R.string.request_failed) else (e.message?:BasicApplication.getInstance().getString(R.string.request_failed))
                    val errorResponseText = Gson().toJson(
                        ApiBaseError(
                            errCode = responseCode,
                            errMsg = responseMessage
                        )
                    )
                    // The !! holds because this block is reached only after the null check above.
                    // The original content type is kept.
                    val newResponseBody = ResponseBody.create(
                        response.body!!.contentType(), errorResponseText
                    )
                    return response.newBuilder().message(responseMessage)
                        .body(newResponseBody)
                        .build()
                }
            }
        }
        // Responses that are not 2xx, or that have no body, pass through untouched.
        return response
    }
}
