/*
 * Pages a ViewPager2 through the given fragment classes, one page per class, in argument order.
 */
package dk.solribex.android_ktx

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SimpleViewPager2FragmentAdapter(fragment: Fragment, private vararg val fragments: Class<*>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Needs an accessible no-argument constructor; a class that is not a Fragment fails the
        // cast.
        return fragments[position].newInstance() as Fragment
    }
}
