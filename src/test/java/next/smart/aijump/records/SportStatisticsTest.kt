package next.smart.aijump.records

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dravitro.vision.detect.R
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportStatisticsBean
import com.dravitro.vision.detect.data.bean.SportStatisticsTotalBean
import com.dravitro.vision.detect.ui.activity.SportStatisticsActivity
import com.dravitro.vision.detect.util.CommonUtils
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView
import next.smart.aijump.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The statistics screen SportActivity opens at the end of a workout, started with its extras. */
class SportStatisticsTest : AppTest() {

    private val start = 1_700_000_000_000L

    /** A set of [count] reps in [seconds] s with these rep times (ms after the set's start). */
    private fun open(seconds: Int, count: Int, repsAt: List<Long>?): SportStatisticsActivity {
        val total = SportStatisticsTotalBean()
        if (repsAt != null) {
            total.sportDataList.add(SportStatisticsBean().apply {
                startTime = start
                duration = seconds
                sportData = repsAt.map { start + it }
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SportStatisticsActivity::class.java)
            .putExtra("duration", seconds)
            .putExtra("skippingNum", count)
            .putExtra("sportType", SportType.JUMP_ROPE.ordinal)
            .putExtra("sportDataList", total)
        return Robolectric.buildActivity(SportStatisticsActivity::class.java, intent).setup().get()
    }

    private fun SportStatisticsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SportStatisticsActivity.shownChart(): AAChartModel? =
        AAChartView::class.java.getDeclaredField("chartModel").apply { isAccessible = true }
            .get(findViewById(R.id.chartView)) as AAChartModel?

    @Test
    fun showsCountDurationKcalAndRatesOfASet() {
        // 12 reps in 30 s: 3 in the first second, 2 in the next, then one a second
        val reps = listOf(100L, 400, 700, 1100, 1600) + (2..8).map { it * 1000L + 500 }
        val screen = open(30, 12, reps)

        assertEquals("Jump rope", screen.text(R.id.titleText))
        assertEquals("12", screen.text(R.id.skippingNumText))
        assertEquals("00:30", screen.text(R.id.durationText))
        assertEquals("${CommonUtils.calculateCalorie(30, 12)}Kcal", screen.text(R.id.kcalText))
        assertEquals("2Kcal", screen.text(R.id.kcalText))
        // the busiest second had 3 reps; 12 reps in half a minute make 24 a minute
        assertEquals("Fastest 180/min", screen.text(R.id.maxText))
        assertEquals("Average 24/min", screen.text(R.id.averageText))

        val data = screen.shownChart()!!.series[0].data
        assertEquals(31, data.size)
        assertEquals(listOf<Any>(180, 120, 60, 60, 60, 60, 60, 60, 60, 0), data.take(10))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.chartView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test
    fun ratesOfSetsWithFewOrNoReps() {
        // no rep counted: a flat chart, no kcal
        var screen = open(20, 0, emptyList())
        assertEquals("Fastest 0/min", screen.text(R.id.maxText))
        assertEquals("Average 0/min", screen.text(R.id.averageText))
        assertEquals("0Kcal", screen.text(R.id.kcalText))
        assertEquals(List<Any>(21) { 0 }, screen.shownChart()!!.series[0].data.toList())

        // 2 reps in 10 s: 12 a minute, and at least 1 kcal
        screen = open(10, 2, listOf(2000L, 6000))
        assertEquals("Average 12/min", screen.text(R.id.averageText))
        assertEquals("Fastest 60/min", screen.text(R.id.maxText))
        assertEquals("1Kcal", screen.text(R.id.kcalText))

        // 1 rep in 150 s: under one a minute keeps a decimal
        screen = open(150, 1, listOf(90_000L))
        assertEquals("Average 0.4/min", screen.text(R.id.averageText))
        assertEquals("02:30", screen.text(R.id.durationText))
    }

    @Test
    fun noSetDataShowsTheEmptyLayout() {
        val screen = open(0, 0, null)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyLayout).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.chartView).visibility)
        assertNull(screen.shownChart())
        assertEquals("00:00", screen.text(R.id.durationText))
    }
}
