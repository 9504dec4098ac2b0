/*
 * Shows a three-page new-user guide in a pager, each page being a UserGuideFragment built with its
 * index. The pager advances one page each time UserGuideViewModel's pageIndexLiveData emits. The
 * fragment list and adapter are lazy and first built in initView.
 */
package next.smart.aijump.feature.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import next.smart.aijump.adapter.GenericFragmentPagerAdapter
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityNewUserGuideBinding
import next.smart.aijump.feature.component.UserGuideFragment
import next.smart.aijump.feature.vm.UserGuideViewModel

class NewUserGuideActiivty : AbstractBaseActivity<ActivityNewUserGuideBinding, UserGuideViewModel>() {
    private val fragments: List<Fragment> by lazy { createFragments() }
    private val adapter by lazy { createAdapter() }

    private fun createFragments(): List<Fragment> {
        return listOf(
            UserGuideFragment.newInstance(0),
            UserGuideFragment.newInstance(1),
            UserGuideFragment.newInstance(2)
        )
    }

    override fun createBinding(): ActivityNewUserGuideBinding {
        return ActivityNewUserGuideBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserGuideViewModel {
        return ViewModelProvider(this).get(UserGuideViewModel::class.java)
    }

    override fun initView() {
        val viewPager = binding.viewPager
        // Setting the limit to the page count (3) keeps every guide page alive, so going forward
        // does not recreate them.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = adapter
        viewPager.currentItem = 0
    }

    override fun initListener() {
        viewModel.pageIndexLiveData.observe(this) {
            advancePage(it)
        }
    }

    /**
     * Advances exactly one page per emission; the index that was passed in is not read.
     */
    private fun advancePage(index: Int?) {
        binding.viewPager.apply {
            currentItem++
        }
    }

    private fun createAdapter(): GenericFragmentPagerAdapter {
        return GenericFragmentPagerAdapter(supportFragmentManager, fragments)
    }

}
