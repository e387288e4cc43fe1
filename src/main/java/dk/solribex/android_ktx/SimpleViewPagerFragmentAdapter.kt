/*
 * Feeds a ViewPager, run by the host fragment's child fragment manager, with one page per pair:
 * the class builds the page and the text titles it. Only the current page is resumed.
 */
package dk.solribex.android_ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

class SimpleViewPagerFragmentAdapter(fragment: Fragment, private vararg val fragments: Pair<Class<*>, CharSequence>): FragmentStatePagerAdapter(fragment.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.count()

    /**
     * A new instance is built by reflection on each call.
     */
    override fun getItem(position: Int): Fragment = fragments[position].first.newInstance() as Fragment

    override fun getPageTitle(position: Int): CharSequence? = fragments[position].second
}
