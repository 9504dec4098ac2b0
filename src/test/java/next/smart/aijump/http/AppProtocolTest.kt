/*
 * Tests the app's HTTP layer in two ways. The real Retrofit service from HttpClientManager talks
 * to the test server. A second client has a last interceptor that answers every call itself, so
 * the app's ResponseInterceptor and converter can be fed any body. Failures are read through
 * failure, which runs a suspending call and returns the ApiFailException message, failing the test
 * if the call succeeds.
 */
package next.smart.aijump.http

import com.google.gson.Gson
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import next.smart.aijump.AppTest
import next.smart.aijump.R
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.AppEvent
import next.smart.aijump.http.bean.Event
import next.smart.aijump.http.client.HttpClientManager
import next.smart.aijump.http.converter.AppCustomGsonConverterFactory
import next.smart.aijump.http.error.ApiFailException
import next.smart.aijump.http.interceptor.ResponseInterceptor
import next.smart.aijump.http.utils.HttpDataUtils
import next.smart.aijump.tools.DataTools
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

class AppProtocolTest : AppTest() {

    /**
     * This is a getter, so each use calls createService again and the test keeps no service
     * between uses.
     */
    private val api get() = HttpClientManager.createService(AppApiService::class.java)

    /** The message of the ApiFailException that [call] ends in. */
    private fun failure(call: suspend () -> Any): String = try {
        // Only ApiFailException is caught, so the AssertionError from fail and any other exception
        // reach the test unchanged. The empty string after fail is never returned; it only gives
        // the try branch its String type.
        runBlocking { call() }
        fail("no ApiFailException")
        ""
    } catch (e: ApiFailException) {
        e.errorMessage
    }

    @Test
    fun serverRefusalBecomesApiFailExceptionWithItsMessage() {
        // Without the token the server refuses; with the token user/login gave, it answers.
        assertEquals("Please sign in again", failure { api.userInfo() })
        // With the token from appToken saved, the next call is authorised; accounts are numbered
        // from 10000, so the id is above zero.
        runBlocking { DataTools.saveAppToken(api.appToken()) }
        assertTrue(runBlocking { api.userInfo() }.id > 0)
    }

    @Test
    fun jsonReachesTheServerAsWrittenAndNoBodyIsLogged() {
        val logged = mutableListOf<String>()
        // The handler collects every record logged under the OkHttpClient logger name while the
        // calls run.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        try {
            runBlocking {
                DataTools.saveAppToken(api.appToken())
                // The plus sign and percent sign would change if the body were form-encoded or
                // escaped on the way.
                api.appEvent(AppEvent("1001002", Event(position_id = "1001", description = "a+b 100%")))
            }
        } finally {
            // Removing the handler in finally keeps a failed call from leaving it on the shared
            // logger for later tests.
            okHttpLog.removeHandler(handler)
        }
        // The server keeps each event bean as the JSON string it decrypted, so the exact text must
        // appear there.
        assertTrue(server.events.last().contains("\"description\":\"a+b 100%\""))
        // A release build writes no request or answer to the log.
        assertEquals(emptyList<String>(), logged)
    }

    /** The app's service with [answer] as every HTTP 200 body, read by the app's interceptor and converter. */
    private fun answering(answer: String): AppApiService {
        // ResponseInterceptor is added first, so it wraps the second interceptor and reads the
        // answer that interceptor builds without calling proceed; no request leaves the process.
        val client = OkHttpClient.Builder().addInterceptor(ResponseInterceptor()).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json; charset=UTF-8".toMediaType())).build()
        }.build()
        // Retrofit needs a base URL, but the interceptor answers before any connection is made.
        return Retrofit.Builder().baseUrl("http://127.0.0.1/homefitness/").client(client)
            .addConverterFactory(AppCustomGsonConverterFactory.createDefault()).build()
            .create(AppApiService::class.java)
    }

    /**
     * This wraps the inner JSON the way the server does: encrypted with the request key,
     * hex-encoded, with outer error 0.
     */
    private fun sealed(inner: String) = Gson().toJson(mapOf("data" to HttpDataUtils.toHexString(
        HttpDataUtils.encrypt(inner, HttpDataUtils.getRequestKey())), "error" to 0))

    @Test
    fun innerErrorsAndUnreadableAnswersBecomeApiFailException() {
        val requestFailed = RuntimeEnvironment.getApplication().getString(R.string.request_failed)
        // An inner error with a message gives that message; with an empty message the app's
        // request_failed text is used instead.
        assertEquals("Token expired", failure { answering(sealed("""{"error":7,"message":"Token expired"}""")).userInfo() })
        assertEquals(requestFailed, failure { answering(sealed("""{"error":7,"message":""}""")).userInfo() })
        // Not the envelope: the interceptor's own error carries the parse failure's message.
        assertTrue(failure { answering("<html>busy</html>").userInfo() }.isNotEmpty())
        // A well-formed inner answer with error 0 is unwrapped down to the bean in data.
        val token = """{"error":0,"message":"","data":{"accessToken":"t","tokenType":"Bearer"}}"""
        assertEquals("Bearer", runBlocking { answering(sealed(token)).appToken() }.tokenType)
    }
}
