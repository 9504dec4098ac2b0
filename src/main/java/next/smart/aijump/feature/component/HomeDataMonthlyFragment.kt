/*
 * Shows this month's statistics for a user-chosen sport mode: a summary row plus three line charts
 * for count, minutes and calories. refreshData reads the mode from DataTools and asks
 * CommonViewModel for two results, an item list and a date-keyed map. The observers set up in
 * initListener route those results to bindSummary and showSportCharts. A reload happens on resume,
 * when the fragment is un-hidden, on each UpdateSportData event and after a sport is picked in the
 * dialog. When isUserAgreed is false, the footer is shown and scrolling is disabled.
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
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
import next.smart.aijump.databinding.FragmentHomeDataMonthlyBinding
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
import next.smart.aijump.tools.DateTools
import next.smart.aijump.tools.UserTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeDataMonthlyFragment : AbstractFragment<FragmentHomeDataMonthlyBinding, CommonViewModel>() ,
    ChooseSportBottomDialog.OnListener {

    companion object {
        fun create(): HomeDataMonthlyFragment {
            return HomeDataMonthlyFragment()
        }
    }

    var sportDialog: ChooseSportBottomDialog? = null
    /**
     * Holds the labels "1" through the number of days in the current month, so a 30-day month
     * gives "1".."30". It is lateinit and is set in initView, which must run before styleChart
     * reads it.
     */
    lateinit var xAxisLabels: Array<String>




    /**
     * Parses both keys as yyyy-MM-dd and compares them as dates. Any exception makes them compare
     * as equal, so keys that fail to parse keep their relative order in the stable sortedWith.
     */
    private fun compareDates(str1: String, str2: String): Int {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date1 = format.parse(str1)
            val date2 = format.parse(str2)
            date1.compareTo(date2!!)
        } catch (e: Exception) {
            0
        }
    }

    override fun onAfterViewCreated() {

    }

    override fun initView() {
        // Scrolling is locked unless isUserAgreed is true. refreshData repeats this so the setting
        // follows later changes.
        binding.scrollView.setScrollEnabled(UserTools.isUserAgreed())
        binding.footerLayout.setOnClickAction {

        }
        xAxisLabels = (1..DateTools.daysInCurrentMonth).map { it.toString() }.toTypedArray()
        binding.chartsLayout.setOnClickListener {
            showSportDialog()
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * MAIN delivery is needed because refreshData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSportData(event: UpdateSportData){
        refreshData()
    }

    override fun initListener() {
        // Each load started by refreshData delivers its result through one of these two observers.
        viewModel.sportDataList.observe(this){
            bindSportItems(it)
        }
        viewModel.sportDataMap
            .observe(this){
                showSportCharts(it)
            }
    }




    /**
     * Only TYPE_STATS items are used. If there are several, the last one wins, and if there are
     * none the summary is left unchanged.
     */
    fun bindSportItems(datas : List<SportDataMultiItem>){
        for(item in datas){
            if(item.type == TYPE_STATS){
                bindSummary(item.data)
            }
        }

    }


    /**
     * statText3 shows the count, statText4 shows the seconds converted to minutes and statText2
     * shows the calories. statText1 shows the name of the stored monthly mode.
     */
    fun bindSummary(data: SportData){
        binding.statText1.setText(DataTools.getMonthlySportDataMode().fromModeValue().getSportNameByMode())
        binding.statText3.setText(data.count.toString())
        binding.statText4.setText(data.timeCostSec.secondsToMinutes().toString())
        binding.statText2.setText(data.calCost.toString())

    }



    /**
     * This runs on every showSportCharts call, so the 1500 ms X animation replays each time. X
     * labels come from xAxisLabels by entry index, the left axis starts at 0 and the right axis is
     * hidden.
     */
    fun styleChart(chart: LineChart) {
        chart.setBackgroundColor(Color.WHITE)
        chart.getDescription().setEnabled(false)
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(Color.parseColor("#222C2D"))
        xAxis.setTextSize(9f)
        xAxis.setValueFormatter(IndexAxisValueFormatter(xAxisLabels))
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawGridLinesBehindData(false)

        val leftAxis = chart.getAxisLeft()
        chart.getAxisRight().setEnabled(false)
        chart.getAxisLeft().setDrawZeroLine(true)
        leftAxis.setAxisMinimum(0f)

        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(false)

        chart.animateX(1500)

        val legend = chart.legend
        legend.setForm(Legend.LegendForm.NONE)
    }

    fun showSportCharts(maps: HashMap<String, SportSimpleData>) {
        // Keys are sorted ascending as dates, and each entry's x value is its position in that
        // sorted list.
        val sortedData = maps.keys.toMutableList().sortedWith {
                str1, str2 -> compareDates(str1, str2)
        }.map {
            // The !! cannot fail, because every key comes from the same map.
            maps[it]!!
        }
        val countEntries = ArrayList<Entry>()
        val timeEntries = ArrayList<Entry>()
        val calorieEntries = ArrayList<Entry>()
        sortedData.forEachIndexed { index, item ->
            countEntries.add(Entry(index.toFloat(), item.count.toFloat(), resources.getDrawable(R.drawable.ic_chart_point)))
            timeEntries.add(Entry(index.toFloat(), item.time.minutesToDecimal(), resources.getDrawable(R.drawable.ic_chart_point)))
            // Calories are computed from time and count through DataTools.calculateCost, not read
            // from the data.
            calorieEntries.add(Entry(index.toFloat(), DataTools.calculateCost(item.time, item.count).toFloat(), resources.getDrawable(R.drawable.ic_chart_point)))
        }
        styleChart(binding.chartThird)
        styleChart(binding.chartMain)
        styleChart(binding.chartSecond)
        // chartSecond plots the count, chartThird plots the minutes and chartMain plots the
        // calories.
        updateChartData(binding.chartSecond, countEntries)
        updateChartData(binding.chartThird, timeEntries)
        updateChartData(binding.chartMain, calorieEntries)
    }


    /**
     * Sets the left-axis maximum to the largest y value. entries must not be empty, because maxBy
     * throws NoSuchElementException on an empty list.
     */
    fun updateChartData(lineChart: LineChart, entries: List<Entry>, index: Int = 0, offset: Float = 0f) {

        val maxY = entries.maxBy {
            it.getY()
        }
        lineChart.getAxisLeft().mAxisMaximum = maxY.getY()

        // The first call builds and styles the dataset. Later calls only swap its values and then
        // notify the dataset, the data and the chart, in that order.
        if (lineChart.data != null && lineChart.data.getDataSetCount() > 0) {
            // 更新现有数据集
            val dataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.setValues(entries)
            dataSet.notifyDataSetChanged()
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            // 创建新数据集
            val dataSet = LineDataSet(entries, "")
            dataSet.setDrawValues(false)
            dataSet.setDrawIcons(false)
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            dataSet.enableDashedLine(10f, 5f, 0f)
            dataSet.setColor(Color.parseColor("#AE86FF"))
            dataSet.setCircleColor(Color.BLACK)
            dataSet.setDrawCircles(false)
            dataSet.setDrawCircleHole(false)
            dataSet.setLineWidth(1f)
            dataSet.setCircleRadius(3f)
            dataSet.setValueTextSize(9f)
            dataSet.enableDashedHighlightLine(10f, 5f, 0f)
            dataSet.setDrawFilled(true)

            // The fill is drawn down to the left axis minimum, which styleChart sets to 0.
            dataSet.setFillFormatter { dataSet, dataProvider -> getLeftAxisMinimum(lineChart, dataSet, dataProvider) }
            // API 18 and above get the light fill color, and older versions get black.
            if (Utils.getSDKInt() >= 18) {
                dataSet.setFillColor(Color.parseColor("#E8DDFF"))
            } else {
                dataSet.setFillColor(Color.BLACK)
            }
            dataSet.disableDashedLine()

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(dataSet)

            val data = LineData(dataSets)
            lineChart.data = data
        }

    }

    private fun getLeftAxisMinimum(
        chart: LineChart,
        dataSet: ILineDataSet,
        dataProvider: LineDataProvider
    ): Float {
        return chart.getAxisLeft().getAxisMinimum()
    }



    /**
     * Both loads use the same stored mode and the THIS_MONTH range. Their results arrive
     * asynchronously through the observers in initListener.
     */
    fun refreshData(){
        binding.footerLayout.setVisibility( if(UserTools.isUserAgreed()) View.GONE else View.VISIBLE)
        binding.scrollView.setScrollEnabled(UserTools.isUserAgreed())
        viewModel.loadAllSportDataWithSportModeByTimeRange(DataTools.getMonthlySportDataMode().fromModeValue(), TimeRangeMode.THIS_MONTH)
        viewModel.loadSportDataMapByTime(DataTools.getMonthlySportDataMode().fromModeValue(), TimeRangeMode.THIS_MONTH)
    }

    override fun createBinding(): FragmentHomeDataMonthlyBinding {
        return FragmentHomeDataMonthlyBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onCancel() {

    }

    /**
     * A new dialog is created on each click, with MONTHLY scope and this fragment as the listener.
     */
    fun showSportDialog(){
        sportDialog = ChooseSportBottomDialog(requireContext(), SportTimeStaticMode.MONTHLY, this)
        sportDialog?.show()
    }

    /**
     * The mode is saved before the reload, so refreshData and any later bindSummary use it. The
     * name is updated at once, ahead of the reload's results.
     */
    override fun onModeSelected(mode: SportDataMode) {
        DataTools.setMonthlySportDataMode(mode)
        binding.statText1.setText(mode.getSportNameByMode())
        refreshData()
    }


}
