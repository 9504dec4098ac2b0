/*
 * Shows one page of the new-user guide and picks two images from the page index 0, 1 or 2 passed
 * through newInstance. The view model comes from the host activity, so all pages call nextPage on
 * the same instance. On the last page, tapping the guide text clears the DataTools guide flag and
 * posts FinishNewUserGuide, which TrainSettingFragment uses to start the workout. It then closes
 * the activity.
 */
package next.smart.aijump.feature.component

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentUserGuideBinding
import next.smart.aijump.event.FinishNewUserGuide
import next.smart.aijump.feature.vm.UserGuideViewModel
import next.smart.aijump.tools.DataTools

import org.greenrobot.eventbus.EventBus

/**
 * 新手引导界面
 */
class UserGuideFragment : AbstractFragment<FragmentUserGuideBinding, UserGuideViewModel>() {
    private var index: Int = 0

    companion object {
        fun newInstance(index: Int) =
            UserGuideFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("extra_index", index)
                    }
            }
    }

    override fun createBinding(): FragmentUserGuideBinding {
        return FragmentUserGuideBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserGuideViewModel {
        return ViewModelProvider(requireActivity())[UserGuideViewModel::class.java]
    }

    override fun initView() {
        // 获取传递过来的 index
        arguments?.let {
            index = it.getInt("extra_index")
        }
        when (index) {
            0 -> {
                binding.firstImage.setImageResource(R.drawable.s)
                binding.secondImage.setImageResource(R.drawable.k)
            }

            1 -> {
                binding.firstImage.setImageResource(R.drawable.t)
                binding.secondImage.setImageResource(R.drawable.l)
            }

            2 -> {
                binding.firstImage.setImageResource(R.drawable.u)
                binding.secondImage.setImageResource(R.drawable.m)
            }
        }
        //下一页
        binding.guideText.setOnClickListener {
            goToNextPage()
        }
    }

    //下一页
    private fun goToNextPage() {
        // Any index above 1 counts as the last page and finishes the guide; indexes 0 and 1 move
        // on instead.
        if (index > 1) {
            DataTools.clearUserGuide()
            EventBus.getDefault().post(FinishNewUserGuide())
            activity?.finish()
        } else {
            viewModel.nextPage()
        }
    }
}
