/*
 * Shows three CalendarDataFragment pages, created with arguments 1, 2 and 3, in a ViewPager driven
 * by three tab containers. Tapping a tab calls selectTab, which moves the pager to that index and
 * then restyles every tab so that only the chosen one looks active. The tab list and the fragment
 * list must stay in the same order, because tab indices are used directly as pager positions. The
 * page change listener does nothing, so swiping moves the pager without calling selectTab.
 */
package next.smart.aijump.feature.page

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import next.smart.aijump.adapter.GenericFragmentPagerAdapter
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityCalendarDataBinding
import next.smart.aijump.feature.component.CalendarDataFragment
import next.smart.aijump.feature.vm.CommonViewModel

class CalendarDataActivity : AbstractBaseActivity<ActivityCalendarDataBinding, CommonViewModel>() {

    /**
     * The three pages are built once, on first access, and their list order fixes the indices 0 to
     * 2 that selectTab uses.
     */
    val fragments by lazy {
        listOf(
            CalendarDataFragment.newInstance(1),
            CalendarDataFragment.newInstance(2),
            CalendarDataFragment.newInstance(3)
        )
    }

    val pagerAdapter by lazy {
        GenericFragmentPagerAdapter(supportFragmentManager, fragments)
    }

    private val tabLayouts = mutableListOf<ViewGroup>()

    override fun createBinding(): ActivityCalendarDataBinding {
        return ActivityCalendarDataBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this)[CommonViewModel::class.java]
    }

    override fun initView() {
        binding.viewPager.apply {
            // Setting the limit to the page count (three) keeps every page loaded, so switching
            // tabs never destroys a page's view.
            offscreenPageLimit = fragments.size
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            currentItem = 0
        }

        // The tabs are added in the same order as the fragments, so the index of each tab in this
        // list is its pager position.
        tabLayouts.add(binding.llTabTime)
        tabLayouts.add(binding.llTabCal)
        tabLayouts.add(binding.llTabCounts)
        binding.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            llTabTime.setOnClickListener {
                selectTab(0)
            }
            llTabCal.setOnClickListener {
                selectTab(1)
            }
            llTabCounts.setOnClickListener {
                selectTab(2)
            }
        }
        // Selects the first tab at startup; until selectTab runs, no tab has its active or
        // inactive style.
        selectTab(0)
    }

    /**
     * An index outside 0..2 leaves every tab styled as inactive, while the ViewPager itself keeps
     * its position within its own page range.
     */
    fun selectTab(tabIndex: Int) {
        binding.viewPager.currentItem = tabIndex
        tabLayouts.forEachIndexed { index, viewGroup ->
            updateTabStyle(viewGroup, index == tabIndex)
        }
    }

    /**
     * Only direct children are checked, and children that are neither a TextView nor an ImageView
     * are left unchanged. INVISIBLE keeps the image's layout space, so the tab does not shift when
     * it changes state.
     */
    fun updateTabStyle(viewGroup: ViewGroup, isActive: Boolean) {
        for (i in 0..viewGroup.childCount) {
            when (val child = viewGroup.getChildAt(i)) {
                is TextView -> {
                    child.setTextColor(Color.parseColor(if (isActive) "#8755FF" else "#222C2D"))
                }

                is ImageView -> {
                    child.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
