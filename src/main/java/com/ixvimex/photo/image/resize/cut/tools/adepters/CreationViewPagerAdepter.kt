/*
 * Supplies four pager tabs: image, video, pdf and audio. Each tab is built once, through its
 * fragment's newInstance with a type string, and kept in a field. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state. The
 * FragmentStatePagerAdapter base may destroy and restore pages, while getItem keeps returning the
 * cached instances.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationAudioFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationPdfFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationTabFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationVideoFragment

@Suppress("DEPRECATION")
@SuppressLint("WrongConstant")
class CreationViewPagerAdepter(fm:FragmentManager?): FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabFragment: Fragment? = null
    private var videoFragment: Fragment? = null
    private var pdfFragment: Fragment? = null
    private var audioFragment: Fragment? = null


    /**
     * Positions 0, 1, 2 and 3 map to image, video, pdf and audio. Any other position leaves fragmnet null,
     * and the final !! throws.
     */
    override fun getItem(position: Int): Fragment {
        var fragmnet: Fragment? = null

        when (position){
            0 ->{
                if (tabFragment == null){
                    tabFragment = CreationTabFragment.newInstance("image")
                }
                fragmnet =tabFragment!!

            }
            1 ->{
                if (videoFragment == null){
                    videoFragment = CreationVideoFragment.newInstance("video")
                }
                fragmnet =videoFragment!!
            }
            2 ->{
                if (pdfFragment == null){
                    pdfFragment = CreationPdfFragment.newInstance("pdf")
                }
                fragmnet =pdfFragment
            }
            3 ->{
                if (audioFragment == null){
                    audioFragment = CreationAudioFragment.newInstance("audio")
                }
                fragmnet =audioFragment
            }
        }
        return fragmnet!!

    }

    /**
     * This count must match the four branches in getItem, since any position of 4 or more falls
     * through to the null case.
     */
    override fun getCount(): Int {
        return 4
    }

    /**
     * The title is only "Page " plus the index, for example "Page 2" for the pdf tab.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return "Page ${position}"
    }

    companion object

}
