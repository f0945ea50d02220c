/*
 * Pager adapter that reports two pages titled by index, where only the current page's fragment
 * reaches the resumed state.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GalleryAdapter(
    fragmentManager: FragmentManager,
    private val startUri: Uri?,
    private val endUri: Uri?
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }


    // No page fragment is provided; this always throws.
    override fun getItem(position: Int): Fragment {
        return null!!
    }

    /**
     * Titles are zero-based, so the pages read "Page 0" and "Page 1".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return "Page $position"
    }
}
