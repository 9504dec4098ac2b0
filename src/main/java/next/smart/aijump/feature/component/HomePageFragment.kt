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
        // View names don't follow the codes: layoutTwo sends 8001, layoutOne 8002, layoutThree
        // 8003 and layoutFour 8004.
        binding.layoutTwo.setOnClickListener {  openTrainingSetup1() }
        binding.layoutOne.setOnClickListener {  openTrainingSetup2() }
        binding.layoutFour.setOnClickListener {  openTrainingSetup4() }
        binding.layoutThree.setOnClickListener {  openTrainingSetup3() }

    }
    // The number tells the setup screen which training to prepare
    fun openTrainingSetup2() {
        TraninStartSetActivity.start(requireContext() ,8002)
    }
    /**
     * Reached from layoutTwo, not layoutOne.
     */
    fun openTrainingSetup1() {
        TraninStartSetActivity.start(requireContext(),8001)
    }
    fun openTrainingSetup3() {
        TraninStartSetActivity.start(requireContext(),8003)
    }
    fun openTrainingSetup4() {
        TraninStartSetActivity.start(requireContext(),8004)
    }


}
