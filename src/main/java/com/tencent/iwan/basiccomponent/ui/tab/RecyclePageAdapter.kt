/*
 * Pager adapter that builds one fragment per added TabInfo. It creates each fragment from the
 * tab's fragmentClass through the fragment manager's factory and passes the tab's bundle as its
 * arguments. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen. getFragment
 * looks up an already-created page by position, logging and returning null on any failure.
 */
package com.tencent.iwan.basiccomponent.ui.tab

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.tencent.iwan.log.IWanLog
import com.tencent.qqlive.utils.ReflectUtils

class RecyclePageAdapter(private val context: Context, private val fragmentManager: FragmentManager, ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabInfos = ArrayList<TabInfo>()

    fun addTab(tabInfo: TabInfo) {
        tabInfos.add(tabInfo)
        // Notifying makes the pager re-read getCount and show the new tab.
        notifyDataSetChanged()
    }


    fun getFragment(position: Int): Fragment? {
        var fragment: Fragment? =null
        try {
            // reads the adapter's private fragment cache by reflection
            val field = ReflectUtils.getFieldValue(this, FragmentStatePagerAdapter::class.java, "mFragments")
            val mFragments = field as ArrayList<Fragment>
            // An index outside the cached list throws, which the catch turns into a null result.
            fragment = mFragments[position]
        }catch (e:Exception){
            IWanLog.logThrowable(e)
        }
        return fragment
    }



    override fun getCount(): Int {
        return tabInfos.size
    }

    /**
     * Position must be below getCount, since the bundle is read from tabInfos without a bounds
     * check.
     */
    override fun getItem(position: Int): Fragment {
        val tabName = if (position < tabInfos.size) tabInfos[position].fragmentClass.name else Fragment::class.java.name
        val data = tabInfos[position].bundle
        return fragmentManager.fragmentFactory.instantiate(context.classLoader,tabName).apply {
            arguments = data
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabInfos[position].title
    }
}
