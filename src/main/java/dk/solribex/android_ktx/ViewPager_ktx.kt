/*
 * Extension helpers that set a pager's adapter from fragment classes and label TabLayout tabs, so
 * withTitles needs one title per page because each tab position indexes tabTitles directly.
 */
package dk.solribex.android_ktx

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun ViewPager2.withFragments(fragment: Fragment, vararg fragments: Class<*>) {
    adapter = SimpleViewPager2FragmentAdapter(fragment, *fragments)
}

fun ViewPager2.withTitles(tabLayout: TabLayout, vararg tabTitles: String){
    TabLayoutMediator(tabLayout, this, object : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // A position past the end of tabTitles throws an index exception.
            tab.text = tabTitles[position]
        }
    }).attach()
}

fun ViewPager.withFragments(fragment: Fragment, vararg fragments: Pair<Class<*>, CharSequence>) {
    adapter = SimpleViewPagerFragmentAdapter(fragment, *fragments)
}
