/*
 * Shows this week's figures for the sport mode stored in DataTools as a summary block and three
 * line charts. refreshData asks CommonViewModel for two results with the same mode and the
 * THIS_WEEK range. The sportDataList result fills the summary texts, and the sportDataMap result
 * fills the charts. The charts plot count, time in decimal minutes, and calories from
 * DataTools.calculateCost, with one point per date at x = 0, 1, 2 and so on in ascending date
 * order. Reloads run on resume, when the fragment is shown again, after a mode is picked in the
 * dialog opened from the charts area, and on UpdateSportData events.
 */
package next.smart.aijump.feature.component

import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import next.smart.aijump.R
import next.smart.aijump.adapter.TYPE_STATS
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportSimpleData
import next.smart.aijump.bean.SportTimeStaticMode
import next.smart.aijump.bean.TimeRangeMode
import next.smart.aijump.bean.getSportNameByMode
import next.smart.aijump.databinding.FragmentHomeDataWeeklyBinding
import next.smart.aijump.event.UpdateSportData
import next.smart.aijump.extension.fromModeValue
import next.smart.aijump.extension.minutesToDecimal
import next.smart.aijump.extension.secondsToMinutes
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.view.dialog.ChooseSportBottomDialog
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.http.bean.SportDataMultiItem
import next.smart.aijump.repo.model.SportData
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.UserTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeDataWeeklyFragment : AbstractFragment<FragmentHomeDataWeeklyBinding, CommonViewModel>(),
    ChooseSportBottomDialog.OnListener {


    /**
     * X-axis labels for IndexAxisValueFormatter: the point at x = i shows the label at index i, so
     * the first sorted date always gets the first label whatever day it is.
     */
    private val weekdayLabels = arrayOf(
        "周天", "周一", "周二", "周三", "周四", "周五", "周六"
    )
    private var chooseSportDialog: ChooseSportBottomDialog? = null

    companion object {
        fun newInstance(): HomeDataWeeklyFragment = HomeDataWeeklyFragment()
    }

    /**
     * entries must not be empty, because maxBy throws on an empty list. The left axis top is
     * set to the highest y value.
     */
    private fun updateChartData(
        chart: LineChart, entries: MutableList<Entry>,
        lData: Int = 0, rData: Float = 0f
    ) {
        val maxValueEntry = entries.maxBy { it.y }
        chart.axisLeft.mAxisMaximum = maxValueEntry.y
        // A chart that already has a data set keeps its styling and only gets new values, followed
        // by the three notify calls so bounds and drawing are recomputed; otherwise the data set
        // is built and styled once here.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged() // Update the chart
        } else {
            val set1 = LineDataSet(entries, "")
            set1.setDrawValues(false)
            set1.setDrawIcons(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.enableDashedLine(10f, 5f, 0f) // Draw the line dashed
            set1.color = Color.parseColor("#AE86FF")
            set1.setCircleColor(Color.BLACK)
            set1.setDrawCircles(false)
            set1.setDrawCircleHole(false) // Do not display inner circle (center hole)
            set1.lineWidth = 1f
            set1.circleRadius = 3f
            set1.setValueTextSize(9f)
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setDrawFilled(true)
            // The fill reaches down to the left axis minimum, which styleChart sets to 0.
            set1.fillFormatter =
                IFillFormatter { _, _ -> chart.axisLeft.axisMinimum } // Use custom fill formatter to set the reference line at the bottom
            if (Utils.getSDKInt() >= 18) {
                set1.fillColor = Color.parseColor("#E8DDFF")
            } else {
                set1.fillColor = Color.BLACK
            }
            // This comes after enableDashedLine above, so the drawn line ends up solid.
            set1.disableDashedLine()

            // Create a data set and add it to the chart data
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val newData = LineData(dataSets)

            chart.data = newData
        }
    }

    /**
     * Returns the sign of comparing two yyyy-MM-dd strings as dates; if either fails to parse, the
     * exception is caught and 0 is returned, so such a string compares equal to anything.
     */
    fun compareDates(dateStr1: String, dateStr2: String): Int {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            val date1 = sdf.parse(dateStr1)
            val date2 = sdf.parse(dateStr2)
            date1.compareTo(date2)
        } catch (e: Exception) {
            0
        }
    }



    /**
     * Only TYPE_STATS items are bound; if several are present, the texts end up holding the last
     * one's values.
     */
    private fun bindSportItems(list: List<SportDataMultiItem>) {
        list.forEach {
            when (it.type) {
                TYPE_STATS ->
                    bindSummary(it.data)
            }
        }
    }

    private fun bindSummary(data: SportData) {
        binding.apply {
            // The name comes from the stored weekly mode rather than from the item, so it matches
            // what onModeSelected stored.
            statText1.text = DataTools.getWeeklySportDataMode().fromModeValue().getSportNameByMode()
            statText3.text = data.count.toString()
            statText4.text = data.timeCostSec.secondsToMinutes().toString()
            statText2.text = ("${data.calCost}")
        }
    }

    private fun renderSportChart(map: HashMap<String, SportSimpleData>) {
        val dateScopes = map.keys
        // Keys are ordered as dates, not as strings; with three dates the earliest gets x = 0 and
        // the latest x = 2.
        val sortedDateScopes = dateScopes.sortedWith(Comparator { d1, d2 ->
            compareDates(d1, d2)
        })
        val chartCount: MutableList<Entry> = ArrayList()
        val chartTime: MutableList<Entry> = ArrayList()
        val chartCal: MutableList<Entry> = ArrayList()

        var index = 0
        sortedDateScopes.forEach { date ->
            val data = map[date]!!
            chartCount.add(
                Entry(
                    index.toFloat(),
                    data.count.toFloat(),
                    resources.getDrawable(R.drawable.v)
                )
            )
            chartTime.add(
                Entry(
                    index.toFloat(),
                    data.time.minutesToDecimal().toFloat(),
                    resources.getDrawable(R.drawable.v)
                )
            )
            chartCal.add(
                Entry(
                    index.toFloat(),
                    DataTools.calculateCost(data.time, data.count).toFloat(),
                    resources.getDrawable(R.drawable.v)
                )
            )
            index++
        }

        // Styling runs on every render, so each update calls animateX again and replays the 1500
        // ms animation.
        styleChart(binding.chartThird)
        styleChart(binding.chartMain)
        styleChart(binding.chartSecond)

        // chartSecond plots counts, chartThird minutes and chartMain calories.
        updateChartData(binding.chartSecond, chartCount)
        updateChartData(binding.chartThird, chartTime)
        updateChartData(binding.chartMain, chartCal)
    }


    private fun styleChart(chart: LineChart) {
        chart.apply {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setTouchEnabled(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(true)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.parseColor("#222C2D")

                textSize = 9f
                valueFormatter = IndexAxisValueFormatter(weekdayLabels)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
            }
            axisRight.isEnabled = false
            axisLeft.setDrawZeroLine(true)
            axisLeft.apply {
                axisMinimum = 0f
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
            }
            animateX(1500)
            legend.form = Legend.LegendForm.NONE
        }
    }

    /**
     * Both loads use the same mode and range, so the summary and the charts describe the same
     * data.
     */
    private fun refreshData() {
        binding.footerLayout.visibility = if (UserTools.isUserAgreed()) View.GONE else View.VISIBLE
        binding.scrollView.setScrollEnabled(UserTools.isUserAgreed())
        val mode = DataTools.getWeeklySportDataMode().fromModeValue()
        val rangeMode = TimeRangeMode.THIS_WEEK

        viewModel.loadAllSportDataWithSportModeByTimeRange(mode, rangeMode)
        viewModel.loadSportDataMapByTime(mode, rangeMode)
    }

    override fun onCancel() {
    }

    /**
     * The name is shown at once, before the reload's results arrive.
     */
    override fun onModeSelected(mode: SportDataMode) {
        DataTools.setWeeklySportDataMode(mode)
        binding.statText1.text = mode.getSportNameByMode()
        refreshData()
    }

    override fun createBinding(): FragmentHomeDataWeeklyBinding {
        return FragmentHomeDataWeeklyBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this)[CommonViewModel::class.java]
    }


    override fun onAfterViewCreated() {
    }

    override fun initView() {
        binding.apply {
            scrollView.setScrollEnabled(UserTools.isUserAgreed())
            chartsLayout.setOnClickListener {
                showChooseSportDialog()
            }
            footerLayout.setOnClickAction {

            }
        }
        // EventBus refuses a second register of the same subscriber, hence the check;
        // unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hide and show transactions skip onResume, so this reload covers the fragment being shown
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) refreshData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSportData(updateSportData: UpdateSportData) {
        refreshData()
    }

    override fun initListener() {
        // Both observers follow the fragment's lifecycle, so results reach the views only while it
        // is at least started.
        viewModel.sportDataList.observe(this) {
            bindSportItems(it)
        }
        viewModel.sportDataMap.observe(this) { map ->
            renderSportChart(map)
        }
    }

    /**
     * Each opening builds a new dialog in WEEKLY mode and replaces the stored reference.
     */
    private fun showChooseSportDialog() {
        chooseSportDialog = ChooseSportBottomDialog(
            requireContext(),
            SportTimeStaticMode.WEEKLY,
            this@HomeDataWeeklyFragment
        )
        chooseSportDialog?.show()
    }
}
