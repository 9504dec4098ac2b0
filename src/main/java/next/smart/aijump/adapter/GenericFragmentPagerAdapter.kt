/*
 * Serves a fixed list of fragments to a pager, one page per entry; only the current page is
 * resumed.
 */
package next.smart.aijump.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Suppress("DEPRECATION")
class GenericFragmentPagerAdapter(fragmentManager: FragmentManager, private val mFragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(i: Int): Fragment {
        return mFragments[i]
    }

}
