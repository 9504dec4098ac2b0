/*
 * Shows the home tab as four tappable layouts, each of which launches TraninStartSetActivity
 * through its start helper with its own code from 8001 to 8004. Binding and view model come from
 * the AbstractFragment hooks, and newInstance builds the fragment with no arguments.
 */
package next.smart.aijump.feature.component

import androidx.lifecycle.ViewModelProvider
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentHomeBinding
import next.smart.aijump.feature.page.TraninStartSetActivity
import next.smart.aijump.feature.vm.CommonViewModel

class HomePageFragment : AbstractFragment<FragmentHomeBinding, CommonViewModel>() {

    override fun createBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this)[CommonViewModel::class.java]
    }

    companion object {
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }

    override fun initView() {
        // View names don't follow the codes: secondLayout sends 8001, firstLayout 8002, thirdLayout
        // 8003 and fourthLayout 8004.
        binding.secondLayout.setOnClickListener {  openJumpRopeSetup() }
        binding.firstLayout.setOnClickListener {  openHulaHoopSetup() }
        binding.fourthLayout.setOnClickListener {  openStartJumpSetup() }
        binding.thirdLayout.setOnClickListener {  openMarchInPlaceSetup() }

    }
    // The number tells the setup screen which training to prepare
    fun openHulaHoopSetup() {
        // The four open methods differ only in the code they pass. Adding a training means a new
        // layout, a listener in initView and a code not already taken.
        TraninStartSetActivity.start(requireContext() ,8002)
    }
    /**
     * Reached from secondLayout, not firstLayout.
     */
    fun openJumpRopeSetup() {
        TraninStartSetActivity.start(requireContext(),8001)
    }
    fun openMarchInPlaceSetup() {
        // When views are renamed, keep this code and its listener in initView in step, since the
        // view names already differ from the code order.
        TraninStartSetActivity.start(requireContext(),8003)
    }
    fun openStartJumpSetup() {
        TraninStartSetActivity.start(requireContext(),8004)
    }


}
