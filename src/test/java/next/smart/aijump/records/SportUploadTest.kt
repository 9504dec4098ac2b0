package next.smart.aijump.records

import android.os.Looper
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportConfig
import com.dravitro.vision.detect.data.repository.db.AppRepository
import com.dravitro.vision.detect.util.DataStoreUtils
import java.io.IOException
import java.time.Duration
import next.smart.aijump.AppTest
import next.smart.aijump.feature.page.CustomSportActivity
import next.smart.aijump.feature.page.StartAppActivity
import next.smart.aijump.http.client.HttpClientManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SportUploadTest : AppTest() {

    @Test
    fun savedRecordIsUploadedAndComesBackFromTheServer() {
        val start = signedIn()
        CustomSportActivity.start(start, SportConfig(SportType.HULA_LOPE, SportMode.TIME, 30, 0, 1, 0))
        val page = Robolectric.buildActivity(CustomSportActivity::class.java, nextStarted(CustomSportActivity::class.java)).setup()

        // a slow network: the upload waits behind another request until the page has closed
        val client = HttpClientManager.okHttpClient
        client.dispatcher.maxRequestsPerHost = 1
        try {
            synchronized(server) {
                client.newCall(Request.Builder().url(server.baseUrl() + "user/info").post("{}".toRequestBody()).build())
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {}
                        override fun onResponse(call: Call, response: Response) = response.close()
                    })
                // the engine hands over the last set: 25 reps in 30 s; the page closes half a second later
                page.get().saveAndFinish(SportMode.TIME, 25, 30, 30, 0, 0, false, 0, false, false)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertTrue(page.get().isFinishing)
                page.pause().stop().destroy()
            }
            assertTrue(idleUntil { client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() == 0 })
        } finally {
            client.dispatcher.maxRequestsPerHost = 5
        }
        lateinit var saved: com.dravitro.vision.detect.data.bean.SportRecord
        assertTrue(idleUntil { offMain { AppRepository.sportRecordDao.getAll() }.singleOrNull()?.also { saved = it } != null })

        // the next start-up pulls the user's records from user/getSport in place of the local ones
        DataStoreUtils.getDefault().putBoolean2("key_need_pull_data", true)
        Robolectric.buildActivity(StartAppActivity::class.java).setup()
        assertTrue(idleUntil { !DataStoreUtils.getDefault().getBoolean("key_need_pull_data", true) })
        val pulled = offMain { AppRepository.sportRecordDao.getAll() }.single()
        assertEquals(saved.uuid, pulled.uuid)
        assertEquals(listOf(25, 30, 30), listOf(pulled.count, pulled.duration, pulled.thisTargetNum))
        assertEquals(SportType.HULA_LOPE, pulled.sportType)
        assertEquals(SportMode.TIME, pulled.sportMode)
        assertEquals(saved.date.time / 1000, pulled.date.time / 1000)
    }
}
