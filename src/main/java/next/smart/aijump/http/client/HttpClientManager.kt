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

/**
 * Both values are built lazily on first use. The Retrofit instance reuses okHttpClient, so every
 * service created here goes through the same interceptors.
 */
object HttpClientManager {


    /************************************** singleton ************************************/

    private val okHttpClientLazy = lazy { createOkHttpClient() }

    private val retrofitLazy = lazy { createRetrofit() }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.c(
            15L,
            TimeUnit.SECONDS
        ).K(15L, TimeUnit.SECONDS).M(15L, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.c(HttpLoggingInterceptor.Level.BODY)
        // The order of adding matters. The logging interceptor, added first, sees the request
        // before encryption and the response after ResponseInterceptor has rewritten it.
        builder.a(loggingInterceptor)
        if (BuildConfig.c) {
            builder.a(OkHttpProfilerInterceptor())
        }
        builder.a(RequestInterceptor())
        builder.a(ResponseInterceptor())
        return builder.b()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BASE_URL)
            .addConverterFactory(AppCustomGsonConverterFactory.createDefault()) //使用自定义的接口，统一过滤 和解析数据
            .build()
    }

    /**
     * Service paths resolve against BASE_URL. The first call builds both the client and the
     * Retrofit instance.
     */
    fun <T : Any> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    val okHttpClient by okHttpClientLazy

    val retrofit by retrofitLazy

}
