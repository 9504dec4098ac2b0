/*
 * Extends the sport screen so that each record the base class saves is also uploaded to the
 * server. The upload serializes the whole record to JSON with Gson and sends it along with two
 * numeric date keys taken from the record's date. The upload runs in a coroutine tied to the
 * activity's lifecycle, and any exception it throws is discarded.
 */
package next.smart.aijump.feature.page

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.dravitro.vision.detect.data.bean.SportConfig
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.ui.activity.SportActivity
import kotlinx.coroutines.launch
import next.smart.aijump.http.api.AppApiService
import next.smart.aijump.http.bean.ApiReqSaveSportData2
import next.smart.aijump.http.client.HttpClientManager

class CustomSportActivity : SportActivity() {

    companion object {
        /**
         * The config is passed as an extra under the SPORT_CONFIG key and may be null.
         */
        fun start(context: Context, config: SportConfig?) {
            val intent = Intent(context, CustomSportActivity::class.java)
            intent.putExtra("SPORT_CONFIG", config)
            context.startActivity(intent)
        }
    }

    /**
     * The base handling runs first, so the upload starts only after it returns.
     */
    override fun onRecordSaved(record: SportRecord) {
        super.onRecordSaved(record)
        tryUploadSportData(record)
    }

    fun tryUploadSportData(record: SportRecord?) {
        // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
        // destroyed before the request finishes.
        lifecycleScope.launch {
            if (record != null) {
                try {
                    val apiService =
                        HttpClientManager.createService(AppApiService::class.java)
                    val jsonString = Gson().toJson(record)
                    // sportDay is the eight-digit number yyyyMMdd and sportTime is the
                    // fourteen-digit number yyyyMMddHHmmss, both taken from the same date; a date
                    // string that toLong cannot parse throws here and is caught below.
                    val requestBody = ApiReqSaveSportData2(
                        sportData = jsonString,
                        sportDay = TimeUtils.date2String(record.date, "yyyyMMdd").toLong(),
                        sportTime = TimeUtils.date2String(record.date, "yyyyMMddHHmmss").toLong(),
                    )
                    apiService.saveSportData(requestBody)
                } catch (e: Exception) {
                    // Upload failures are ignored
                }
            }
        }
    }
}
