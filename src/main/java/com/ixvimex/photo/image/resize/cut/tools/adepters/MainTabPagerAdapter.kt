package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixvimex.photo.image.resize.cut.tools.fragments.TabFrgament1

/**
 * Only the visible page's fragment is resumed and the others are capped at STARTED; off-screen
 * fragments may be destroyed with their state saved.
 */
class MainTabPagerAdapter(fragmentManager: FragmentManager, private val imageUri:Uri?, private val videoUri:Uri?):FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        var fragment: TabFrgament1? = null
        // Position 0 builds the image tab from imageUri and position 1 the video tab from
        // videoUri; only these two positions produce a fragment.
        when (position) {
            0 -> {
                fragment=  TabFrgament1.newInstance("image",imageUri)
            }
            1 -> fragment=  TabFrgament1.newInstance("video",videoUri)
        }
        return fragment!!
    }

    override fun getCount(): Int {
        // Two pages, matching the two cases handled in getItem.
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles use the zero-based position, so the second page reads "Page 1".
        return "Page $position"
    }

    companion object
}
