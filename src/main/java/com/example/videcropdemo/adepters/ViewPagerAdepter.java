/*
 * Supplies three pages to a ViewPager, all given the same video path and save path. Index 0 is a
 * HIGH PageFragment, index 1 is a LOW PageFragment, and every other index is a
 * CustomCompressFragment. getPageTitle uses the same index order, so each tab title matches its
 * page.
 */
package com.example.videcropdemo.adepters;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.videcropdemo.fragments.CustomCompressFragment;
import com.example.videcropdemo.fragments.PageFragment;

public class ViewPagerAdepter extends FragmentStatePagerAdapter {

    public String videoPath, savePath;

    @SuppressLint("WrongConstant")
    public ViewPagerAdepter(FragmentManager fm, String videoPath, String savePath) {
        // With this behavior flag, only the visible page is moved to the resumed state, while the
        // other pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoPath = videoPath;
        this.savePath = savePath;
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem and getPageTitle, whose else branches map index 2 and
        // every higher index to the custom page.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return PageFragment.getInstance(PageFragment.HIGH, videoPath, savePath);
        } else if (position == 1) {
            return PageFragment.getInstance(PageFragment.LOW, videoPath, savePath);
        } else {
            return CustomCompressFragment.getInstance(videoPath, savePath);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "High Quality";
        } else if (position == 1) {
            return "Low Quality";
        } else {
            return "Custom";
        }
    }

}
