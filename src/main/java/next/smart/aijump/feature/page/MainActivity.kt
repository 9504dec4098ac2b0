/*
 * Hosts three home fragments in one container and switches them with bottom tab panels by showing
 * one and hiding the others. Fragments and tab panels are matched by list index, so index 0, 1 and
 * 2 select both a fragment and a panel. Other classes can switch tabs through the public show
 * methods. User info in CommonViewModel is refreshed on every resume and whenever an EventBus
 * purchase, restore or login event arrives, and registration is tied to initView and onDestroy.
 */
package next.smart.aijump.feature.page

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drake.statusbar.darkMode
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.ActivityMainBinding
import next.smart.aijump.event.PurchaseSuccess
import next.smart.aijump.event.RestorePurchaseSuccess
import next.smart.aijump.event.ThirdLoginSuccess
import next.smart.aijump.feature.component.HomeDataFragment
import next.smart.aijump.feature.component.HomeMineFragment
import next.smart.aijump.feature.component.HomePageFragment
import next.smart.aijump.feature.vm.CommonViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AbstractBaseActivity<ActivityMainBinding, CommonViewModel>() {

    companion object

    private val fragments by lazy { createFragments() }
    private val tabLayouts by lazy { createTabLayouts() }

    /**
     * List order sets the indices used by showFragment: 0 home, 1 data, 2 mine.
     */
    private fun createFragments(): List<AbstractFragment<*, *>> {
        return arrayListOf(
            HomePageFragment.newInstance(),
            HomeDataFragment.create(),
            HomeMineFragment.newInstance()
        )
    }

    /**
     * Ordered to match the fragment indices, so secondPanel is index 0 (home) and firstPanel is
     * index 1 (data). It is lazy and reads binding, so it must not be touched before the binding
     * exists.
     */
    private fun createTabLayouts(): List<RelativeLayout> {
        return arrayListOf(
            binding.secondPanel,
            binding.firstPanel,
            binding.thirdPanel
        )
    }

    fun showDataFragment() {
        showFragment(1)
    }

    fun showHomeFragment() {
        showFragment(0)
    }

    /**
     * Any fragment not yet added is attached to contentFrame in the same transaction, so after the
     * first call all three exist and switching only toggles visibility, keeping each one's state.
     * For example, showFragment(2) adds all three, then shows mine and hides the other two.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private fun showFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) {
                transaction.add(binding.contentFrame.id, fragment)
            }
            if (index == i) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        selectTab(index)
    }

    fun showMineFragment() {
        showFragment(2)
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun createViewModel(): CommonViewModel = ViewModelProvider(this)[CommonViewModel::class.java]

    override fun initView() {
        darkMode(false)
        binding.secondPanel.setOnClickListener {
            onHomeTabClicked(it)
        }
        binding.firstPanel.setOnClickListener {
            onDataTabClicked(it)
        }
        binding.thirdPanel.setOnClickListener {
            onMineTabClicked(it)
        }
        showHomeFragment()
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun onHomeTabClicked(view: View) {
        showHomeFragment()
    }

    private fun onDataTabClicked(view: View) {
        showDataFragment()
    }

    private fun onMineTabClicked(view: View) {
        showMineFragment()
    }

    /**
     * Highlights the selected panel and resets every other one, walking nested layouts
     * recursively.
     */
    private fun selectTab(selectedIndex: Int) {
        tabLayouts.forEachIndexed { index, layout ->
            if (index == selectedIndex) {
                highlightTab(layout)
            } else {
                resetTabColors(layout)
            }
        }
    }

    /**
     * Sets every TextView in the panel to black and every ImageView to unselected, descending into
     * nested groups.
     */
    private fun resetTabColors(layout: ViewGroup) {
        for (i in 0..layout.childCount) {
            layout.getChildAt(i)?.let { child ->
                when (child) {
                    is TextView -> child.setTextColor(Color.parseColor("#000000"))
                    is ImageView -> child.isSelected = false
                    is ViewGroup -> resetTabColors(child)
                }
            }
        }
    }

    /**
     * Only ImageViews change, becoming selected; TextView colours are left as they were.
     */
    private fun highlightTab(layout: ViewGroup) {
        for (i in 0..layout.childCount) {
            layout.getChildAt(i)?.let { child ->
                when (child) {
                    is TextView -> {}
                    is ImageView -> child.isSelected = true
                    is ViewGroup -> highlightTab(child)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * All three subscribers run on the main thread and only refresh user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseSuccess(event: PurchaseSuccess) { viewModel.refreshUserInfo() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestorePurchaseSuccess(event: RestorePurchaseSuccess) { viewModel.refreshUserInfo() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdLogin(event: ThirdLoginSuccess) {
        viewModel.refreshUserInfo()
    }

    /**
     * Also refreshes on every resume, so returning from another screen updates user info even
     * without an event.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshUserInfo()
    }
}
