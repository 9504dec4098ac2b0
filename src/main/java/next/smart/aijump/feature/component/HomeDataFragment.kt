/*
 * Shows one of three child fragments (today, weekly, monthly) inside panelLayout and switches
 * between them through three tab text views. The children are created once, on first use, in
 * createFragments order, and each showTab call adds any child not yet attached, shows one and
 * hides the other two. Whenever UserTools.isUserAgreed() is false, the weekly tab, the monthly tab
 * and the calendar open PurchaseCenterActivity instead of their own content. refreshVipState runs
 * on resume and whenever the fragment becomes visible again; in that state it forces the today tab
 * back on and reloads it.
 */
package next.smart.aijump.feature.component

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentHomeDataBinding
import next.smart.aijump.extension.hide
import next.smart.aijump.extension.show
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.page.CalendarDataActivity
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.tools.UserTools

class HomeDataFragment : AbstractFragment<FragmentHomeDataBinding, CommonViewModel>() {

    /**
     * Index of the child last shown by showTab: 0 is today, 1 is weekly, 2 is monthly.
     * refreshVipState reads it to decide whether a switch back is needed.
     */
    var selectedIndex: Int = 0

    companion object {
        fun create(): HomeDataFragment {
            return HomeDataFragment()
        }
    }


    override fun onAfterViewCreated() {

    }

    /**
     * The tabs map as follows: subtitleText is today, valueText is weekly and titleText is
     * monthly. The final selectTodayTab call also attaches all three children on first run.
     */
    override fun initView() {
        binding.firstImage.setOnClickListener {
            openCalendar()
        }
        binding.subtitleText.setOnClickListener {
            selectTodayTab()
        }

        binding.valueText.setOnClickListener {
            selectWeeklyTab()
        }
        binding.titleText.setOnClickListener {
            selectMonthlyTab()
        }
        selectTodayTab()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This callback fires for both hiding and showing, so the refresh runs only on the visible
        // case.
        if (!hidden) {
            refreshVipState()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVipState()
    }

    override fun initListener() {

    }

    /**
     * When isUserAgreed is false, both images are shown, the view falls back to the today tab and
     * the today child reloads its data. Otherwise both images are hidden and the current tab is
     * kept.
     */
    fun refreshVipState() {
        if (!UserTools.isUserAgreed()) {
            binding.thirdImage.show()
            binding.secondImage.show()
            // This skips an extra transaction when the today tab is already the one shown.
            if (selectedIndex != 0) {
                selectTodayTab()
            }
            // Index 0 is the today fragment because of the order in createFragments. The type
            // check guards the call to refreshData.
            val frag = fragments[0]
            if (frag is HomeDataTodayFragment) {
                frag.refreshData()
            }
        } else {
            binding.thirdImage.hide()
            binding.secondImage.hide()
        }
    }

    /**
     * This is gated the same way as the weekly and monthly tabs.
     */
    fun openCalendar() {
        if (!UserTools.isUserAgreed()) {
            startActivity(Intent(requireContext(), PurchaseCenterActivity::class.java))
            return
        }
        activity?.startActivityWithExtra(CalendarDataActivity::class.java)
    }

    /**
     * The selected tab gets the bg_tab_selected drawable and white text. The other two tabs lose
     * their background and take the unselected text color.
     */
    fun selectMonthlyTab() {
        if(UserTools.isUserAgreed()){
            binding.titleText.background = requireContext().resources.getDrawable(R.drawable.bg_tab_selected)
            binding.titleText.setTextColor(Color.WHITE)
            binding.subtitleText.background = null
            binding.subtitleText.setTextColor(Color.parseColor("#A28BCF"))
            binding.valueText.background = null
            binding.valueText.setTextColor(Color.parseColor("#A28BCF"))
            showTab(2)
        }else{
            startActivity(Intent(requireContext(), PurchaseCenterActivity::class.java))
        }
    }

    /**
     * The today tab is never gated, so it stays reachable whatever isUserAgreed returns.
     */
    fun selectTodayTab() {
        binding.subtitleText.background = requireContext().resources.getDrawable(R.drawable.bg_tab_selected)
        binding.subtitleText.setTextColor(Color.WHITE)
        binding.valueText.background = null
        binding.valueText.setTextColor(Color.parseColor("#A28BCF"))
        binding.titleText.background = null
        binding.titleText.setTextColor(Color.parseColor("#A28BCF"))
        showTab(0)
    }

    fun selectWeeklyTab() {
        if(UserTools.isUserAgreed()){
            binding.valueText.background = requireContext().resources.getDrawable(R.drawable.bg_tab_selected)
            binding.valueText.setTextColor(Color.WHITE)
            binding.subtitleText.background = null
            binding.subtitleText.setTextColor(Color.parseColor("#A28BCF"))
            binding.titleText.background = null
            binding.titleText.setTextColor(Color.parseColor("#A28BCF"))
            showTab(1)
        }else{
            startActivity(Intent(requireContext(), PurchaseCenterActivity::class.java))
        }
    }

    /**
     * Lazy creation keeps the same three instances for the fragment's lifetime, so showTab reuses
     * them rather than stacking new ones. Their list positions are the tab indices.
     */
    private val fragments: List<Fragment> by lazy {
        createFragments()
    }

    private fun createFragments(): List<Fragment> {
        return listOf(
            HomeDataTodayFragment.newInstance(),
            HomeDataWeeklyFragment.newInstance(),
            HomeDataMonthlyFragment.create()
        )
    }

    /**
     * All changes go into a single transaction. For example, a first showTab(1) adds all three
     * children to panelLayout, shows weekly and hides today and monthly. An index outside 0..2
     * hides every child.
     */
    fun showTab(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) {
                transaction.add(binding.panelLayout.id, fragment)
            }
            if (i == index) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        selectedIndex = index
        // commitAllowingStateLoss does not throw if the host state has already been saved, but the
        // switch may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun createBinding(): FragmentHomeDataBinding {
        return FragmentHomeDataBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this).get(CommonViewModel::class.java)
    }
}
