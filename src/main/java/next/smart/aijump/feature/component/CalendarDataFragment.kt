/*
 * Shows a paging month calendar whose day cells draw one of three per-day data sets, chosen by the
 * "extra_type" argument from newInstance. initView reads the type, sets the header from today,
 * builds the adapter with a CustomDayView for that type, wires the pager and limits swiping.
 * onAfterViewCreated then asks CalendarViewModel to load the matching map. Each LiveData observer
 * copies its map into DataStoreManager and makes the adapter redraw. selectedDate is shared state
 * that the header, swipe limits and page changes read or replace.
 */
package next.smart.aijump.feature.component

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ldf.calendar.component.CalendarAttr
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.component.SwipeDirection
import com.ldf.calendar.interf.OnSelectDateListener
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.Calendar
import com.ldf.calendar.view.MonthPager
import kotlin.math.abs
import kotlin.math.sqrt
import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentCalendarDataBinding
import next.smart.aijump.extension.getChineseMonth
import next.smart.aijump.feature.view.calendar.CustomDayView
import next.smart.aijump.feature.vm.CalendarViewModel
import next.smart.aijump.tools.DataStoreManager

class CalendarDataFragment : AbstractFragment<FragmentCalendarDataBinding, CalendarViewModel>() {

    /**
     * Stays 1 when there are no arguments, but becomes 0 if arguments lack "extra_type", since
     * getInt then returns 0, a value no branch in onAfterViewCreated handles.
     */
    private var type: Int = 1


    /**
     * The pager starts on the MonthPager.CURRENT_DAY_INDEX page; onPageSelected updates this field.
     */
    private var currentPage = MonthPager.CURRENT_DAY_INDEX
    /**
     * Null until updateHeaderText runs. It is later replaced by each selected page's seed date or
     * by a tapped date.
     */
    private var selectedDate: CalendarDate? = null
    /**
     * Re-fetched from the adapter on every page change rather than kept in sync here.
     */
    private var calendars: ArrayList<Calendar> = ArrayList()
    private lateinit var calendarAdapter: CalendarViewAdapter
    private lateinit var onSelectDateListener: OnSelectDateListener

    companion object {
        fun newInstance(type: Int): CalendarDataFragment {
            return CalendarDataFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", type)
                }
            }
        }
    }

    override fun createBinding(): FragmentCalendarDataBinding {
        return FragmentCalendarDataBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CalendarViewModel {
       return ViewModelProvider(this)[CalendarViewModel::class.java]
    }

    override fun onAfterViewCreated() {
       // Only types 1, 2 and 3 start a load. Any other value leaves the calendar without data.
       when(type){
           1 -> viewModel.loadTimeDataMap()
           2 -> viewModel.loadCaloDataMap()
           3 -> viewModel.loadCountDataMap()
       }
    }

    override fun initView() {
       // Order matters: type must be read before initAdapter passes it to CustomDayView.
       // updateHeaderText must set selectedDate before updateSwipeDirection dereferences it. The
       // adapter must exist before setupPager attaches it.
       arguments?.run {
           type = this.getInt("extra_type")
       }
        updateHeaderText()
        initAdapter()
        setupPager()
        updateSwipeDirection()
    }

    override fun initListener() {
        viewModel.apply {
            timeLiveData.observe(this@CalendarDataFragment){
                // Each observer expects a non-null map, because !! throws otherwise. The HashMap
                // copy is what DataStoreManager stores, and notifyDataChanged makes the day views
                // redraw with it.
                DataStoreManager.setDurationByDay(HashMap(it!!))
                calendarAdapter.notifyDataChanged()
            }
            caloriesLiveData.observe(this@CalendarDataFragment){
                DataStoreManager.setRecordsByDay(HashMap(it!!))
                calendarAdapter.notifyDataChanged()
            }
            countLiveData.observe(this@CalendarDataFragment){
                DataStoreManager.setCountByDay(HashMap(it!!))
                calendarAdapter.notifyDataChanged()
            }
        }
    }


    private fun initAdapter() {
        // The listener is lateinit and must be built before the adapter constructor reads it.
        initSelectListener()
        calendarAdapter = CalendarViewAdapter(
            requireContext(),
            onSelectDateListener,
            CalendarAttr.WeekArrayType.Monday,
            CustomDayView(requireContext(),type, R.layout.B)
        )
        calendarAdapter.setOnCalendarTypeChangedListener { type: CalendarAttr.CalendarType ->
            onCalendarType(
                type
            )
        }
    }

    private fun onCalendarType(type: CalendarAttr.CalendarType) {

    }

    private fun updateHeaderText() {
        selectedDate = CalendarDate()
        binding.firstText.text = getChineseMonth(selectedDate!!.getMonth())
        binding.secondText.text = selectedDate!!.getYear().toString()
    }

    private fun initSelectListener() {
        onSelectDateListener = object : OnSelectDateListener {
            override fun onSelectDate(date: CalendarDate) {
                setSelectedDate(date)
            }

            override fun onSelectOtherMonth(offset: Int) {}
        }
    }

    private fun setupPager() {
        binding.calendarPager.setAdapter(calendarAdapter)
        binding.calendarPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX)
        binding.calendarPager.setPageTransformer(false) { page: View, offset: Float ->
            val opacity = sqrt(1 - abs(offset.toDouble())).toFloat()
            page.alpha = opacity
        }
        binding.calendarPager.addOnPageChangeListener(object : MonthPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPage = position
                calendars = calendarAdapter.getPagers()
                // The pager position can exceed the number of pager views, so it is wrapped: with
                // 3 views, position 1000 maps to index 1.
                val calendar = calendars[position % calendars.size]
                selectedDate = calendar.seedDate
                binding.firstText.text = getChineseMonth(selectedDate!!.getMonth())
                binding.secondText.text = selectedDate!!.getYear().toString()
                // Swipe limits depend on the month now shown, so they are recomputed after every
                // page change.
                updateSwipeDirection()
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun updateSwipeDirection() {
        val today = CalendarDate()
        // When selectedDate matches today on both year and month, only a left swipe is allowed.
        if (today.getYear() == selectedDate!!.getYear() && today.getMonth() == selectedDate!!.getMonth()) {
            binding.calendarPager.setAllowedSwipeDirection(SwipeDirection.left)
            return
        }
        // All directions are allowed only when the month is within 5 of today's, the month is not
        // 1, and the year is not before today's. For example, month 3 against 7 gives 4.
        if (abs(selectedDate!!.getMonth() - today.getMonth()) < 6
            && selectedDate!!.getMonth() != 1 && selectedDate!!.getYear() >= today.getYear()
        ) {
            binding.calendarPager.setAllowedSwipeDirection(SwipeDirection.all)
        } else {
            // Otherwise only right swipes are allowed, for example when the shown month is 1 or
            // lies in an earlier year.
            binding.calendarPager.setAllowedSwipeDirection(SwipeDirection.right)
        }
    }

    private fun setSelectedDate(date: CalendarDate) {
        // Only stores the tapped date. The header and swipe limits are not updated, and the next
        // page change overwrites it.
        selectedDate = date
    }

}
