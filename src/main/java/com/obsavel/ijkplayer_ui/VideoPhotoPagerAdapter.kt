/*
 * Serves a fixed list of prebuilt fragments to a ViewPager and keeps the FragmentManager in line
 * with that list. When the base class hands back a fragment other than the list's one for a
 * position, the list's fragment is added directly, tagged by its media path, its uri text or its
 * TAG. Fragments dropped from the list are removed by their own transaction, and saveState returns
 * null, so the adapter keeps no page state.
 */
package com.obsavel.ijkplayer_ui

import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class VideoPhotoPagerAdapter(fm: FragmentManager, var fragments:List<Fragment>): FragmentPagerAdapter(fm) {
    var  fragmentManager : FragmentManager? = fm
    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getItemPosition(`object`: Any): Int {
        // Fragments still in the list keep their index; others get POSITION_NONE, so the pager
        // destroys them after notifyDataSetChanged.
        return if ((`object` as Fragment).isAdded && fragments.contains(`object`)){
            fragments.indexOf(`object`)
        } else {
            PagerAdapter.POSITION_NONE
        }
    }
    override fun saveState(): Parcelable? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may return a fragment found under an older tag; if it differs from the
        // list's entry, that entry is added instead.
        val obj = super.instantiateItem(container, position) as Fragment
        val fragment = fragments[position]
        if (obj != fragment) {
            val fragmentTag = (if (fragment is VideoFragment)
                fragment.videoData.let {
                    // Path is used unless empty, then uri text; with null data, it?.uri.toString()
                    // yields the text "null", which passes the emptiness check.
                    if (TextUtils.isEmpty(it?.path)) it?.uri.toString() else it?.path
                }.takeIf { !TextUtils.isEmpty(it) }
                    ?: fragment.TAG
            else
                (fragment as PhotoFragment).photoData.let {
                    if (TextUtils.isEmpty(it?.path)) it?.uri.toString() else it?.path
                }.takeIf { !it.isNullOrBlank() } ?: fragment.TAG)

            // Committing now attaches the fragment before it is returned, and the state-loss
            // variant still runs after state has been saved.
            fragmentManager?.beginTransaction()
                ?.add(container.id, fragment, fragmentTag)
                ?.commitNowAllowingStateLoss()
        }

        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        // Listed fragments go through the base class; fragments no longer listed are removed
        // outright.
        if(fragments.contains(fragment)){
            super.destroyItem(container, position, `object`)
        } else {
            fragmentManager?.beginTransaction()?.remove(fragment)
                ?.commitNowAllowingStateLoss()
        }

        
    }



}
