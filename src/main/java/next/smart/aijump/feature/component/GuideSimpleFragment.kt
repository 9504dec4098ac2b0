/*
 * Shows one guide page whose two images depend on its index, and reports that index to a
 * GuideViewModel shared through the activity when the text is tapped.
 */
package next.smart.aijump.feature.component

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentGuideSimpkeBinding
import next.smart.aijump.feature.vm.GuideViewModel

class GuideSimpleFragment : AbstractFragment<FragmentGuideSimpkeBinding, GuideViewModel>() {

    /**
     * 0 selects the first image pair; any other value selects the second. It stays 0 if no
     * arguments were given.
     */
    private var currentIndex = 0

    companion object {
        fun newInstance(index: Int): GuideSimpleFragment {
            return GuideSimpleFragment().apply {
                arguments = Bundle().apply {
                    // The value passed as index is stored as the page index.
                    putInt("extra_current_index", index)
                }
            }
        }
    }

    override fun initView() {
        arguments?.run {
            currentIndex = getInt("extra_current_index")
        }

        binding.textView.setOnClickListener {
            // The view model receives this page's own index, not the next one.
            viewModel.setStep(currentIndex)
        }

        if(0 == currentIndex) {
            binding.apply {
                secondImage.setImageResource(R.drawable.w)
                firstImage.setImageResource(R.drawable.n)
            }
        }else {
            binding.apply {
                secondImage.setImageResource(R.drawable.x)
                firstImage.setImageResource(R.drawable.o)
            }
        }
    }

    override fun initListener() {
    }

    override fun createBinding(): FragmentGuideSimpkeBinding {
        return FragmentGuideSimpkeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GuideViewModel { 
        // Scoped to the activity, so all GuideSimpleFragment pages in one activity share one
        // instance and see the same step.
        return ViewModelProvider(requireActivity())[GuideViewModel::class.java]
    }

}
