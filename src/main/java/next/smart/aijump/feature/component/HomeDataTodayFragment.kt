/*
 * Shows today's sport data for the sport mode stored in DataTools as a list, and lets the user
 * switch the mode through a bottom dialog. Every reload goes through
 * CommonViewModel.loadSportData. Its sportDataList LiveData is observed in initListener, and each
 * result is pushed into the adapter as a fresh mutable copy. Reloads happen on resume, when the
 * fragment is shown again, after a mode is chosen, and when an UpdateSportData event arrives over
 * EventBus. The footer is visible only until UserTools reports the user has agreed, and list
 * scrolling is enabled only after that.
 */
package next.smart.aijump.feature.component

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import next.smart.aijump.adapter.SportDataAdapter
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportTimeStaticMode
import next.smart.aijump.databinding.FragmentHomeDataTodayBinding
import next.smart.aijump.event.UpdateSportData
import next.smart.aijump.extension.fromModeValue
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.view.dialog.ChooseSportBottomDialog
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.http.bean.SportDataMultiItem
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.UserTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeDataTodayFragment : AbstractFragment<FragmentHomeDataTodayBinding, CommonViewModel>(),
    ChooseSportBottomDialog.OnListener, SportDataAdapter.OnListener {

    companion object {
        fun newInstance(): HomeDataTodayFragment = HomeDataTodayFragment()
    }

    /**
     * Lazy, so it is first built when initView assigns it to the list; it gets this fragment as
     * its listener, which is how onActionClick is reached.
     */
    private val adapter by lazy { SportDataAdapter(this) }
    private var chooseSportDialog: ChooseSportBottomDialog? = null

    override fun onCancel() {

    }

    /**
     * The mode is stored first and then read back through DataTools, so this load uses the stored
     * value in the same form as every other reload.
     */
    override fun onModeSelected(mode: SportDataMode) {
        DataTools.setTodaySportDataMode(mode)
        viewModel.loadSportData(DataTools.getTodaySportDataMode().fromModeValue())
    }

    override fun onActionClick() {
        showChooseSportDialog()
    }

    override fun onAfterViewCreated() {

    }

    override fun createBinding(): FragmentHomeDataTodayBinding {
        return FragmentHomeDataTodayBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this)[CommonViewModel::class.java]
    }

    override fun initView() {
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@HomeDataTodayFragment.adapter
                setScrollEnabled(UserTools.isUserAgreed())
            }
            footerLayout.setOnClickAction {}
            titleText.setOnClickListener { activity?.startActivityWithExtra(PurchaseCenterActivity::class.java) }
        }
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // initView from failing; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this@HomeDataTodayFragment)) {
            EventBus.getDefault().register(this@HomeDataTodayFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@HomeDataTodayFragment)
    }

    override fun initListener() {
        viewModel.sportDataList.observe(this) { updateAdapter(it) }
    }

    /**
     * Hide and show transactions do not call onResume, so this reload covers the fragment being
     * shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) refreshData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Runs on the main thread because it changes views; unlike refreshData it does not touch the
     * list's scroll state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSportData(updateSportData: UpdateSportData) {
        binding.footerLayout.visibility = if (UserTools.isUserAgreed()) View.GONE else View.VISIBLE
        viewModel.loadSportData(DataTools.getTodaySportDataMode().fromModeValue())
    }

    fun refreshData() {
        binding.footerLayout.visibility = if (UserTools.isUserAgreed()) View.GONE else View.VISIBLE
        binding.recyclerView.setScrollEnabled(UserTools.isUserAgreed())
        viewModel.loadSportData(DataTools.getTodaySportDataMode().fromModeValue())
    }

    private fun updateAdapter(list: List<SportDataMultiItem>) {
        adapter.setList(list.toMutableList())
    }

    private fun showChooseSportDialog() {
        chooseSportDialog = ChooseSportBottomDialog(requireContext(), SportTimeStaticMode.TODAY, this)
        chooseSportDialog?.show()
    }
}
