/*
 * Builds one shared OkHttpClient and one Retrofit instance on first use, and hands out Retrofit
 * service proxies through createService. Interceptors run in the order they are added. Logging
 * therefore sees each request before RequestInterceptor encrypts it, and sees each response after
 * ResponseInterceptor has rewritten it. Retrofit is bound to BASE_URL and to the app's Gson
 * converter.
 */
package next.smart.aijump.http.client

import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor
import java.util.concurrent.TimeUnit
import next.smart.aijump.BuildConfig
import next.smart.aijump.http.constant.BASE_URL
import next.smart.aijump.http.converter.AppCustomGsonConverterFactory
import next.smart.aijump.http.interceptor.RequestInterceptor
import next.smart.aijump.http.interceptor.ResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object HttpClientManager {


    /************************************** singleton ************************************/

    private val okHttpClientLazy = lazy { createOkHttpClient() }

    private val retrofitLazy = lazy { createRetrofit() }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(
            15L,
            TimeUnit.SECONDS
        ).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        // Bodies are logged in debug builds only: they carry tokens and device identifiers.
        loggingInterceptor.setLevel(
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
        builder.addInterceptor(loggingInterceptor)
        if (BuildConfig.DEBUG) {
            builder.addInterceptor(OkHttpProfilerInterceptor())
        }
        // RequestInterceptor is added before ResponseInterceptor. Outgoing bodies are encrypted
        // first, and the reply is unwrapped on the way back.
        builder.addInterceptor(RequestInterceptor())
        builder.addInterceptor(ResponseInterceptor())
        return builder.build()
    }

    /**
     * Reading okHttpClient here forces the client to be built first, so the first createService
     * call builds both.
     */
    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BASE_URL)
            .addConverterFactory(AppCustomGsonConverterFactory.createDefault()) //使用自定义的接口，统一过滤 和解析数据
            .build()
    }

    fun <T : Any> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    val okHttpClient by okHttpClientLazy

    val retrofit by retrofitLazy

}
