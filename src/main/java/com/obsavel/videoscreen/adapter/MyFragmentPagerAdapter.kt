/*
 * Extends FragmentStatePagerAdapter and passes the superclass a null cast to FragmentManager.
 * getCount, getItem and destroyItem throw NullPointerException, and instantiateItem throws right
 * after super has produced the fragment.
 */
package com.obsavel.videoscreen.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Members are stubs that always throw.
class MyFragmentPagerAdapter protected constructor() :
    FragmentStatePagerAdapter(null as FragmentManager) {
    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun getItem(position: Int): Fragment {
        throw NullPointerException()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        throw NullPointerException()
    }

    override fun getItemPosition(`object`: Any): Int {
        if ((`object` as Fragment).isAdded) {
            throw NullPointerException()
        }
        // POSITION_NONE tells the pager that this fragment, which is not added, is gone, so the
        // pager removes it and rebuilds it on the next notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        throw NullPointerException()
    }
}
