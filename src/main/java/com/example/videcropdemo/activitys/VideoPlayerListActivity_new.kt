/*
 * Shows a list of videos in a ViewPager2 backed by PagerVideoListAdapter, opening on the page
 * whose file matches the "videoPath" intent extra. Pages change either by swiping or through the
 * back and forward callbacks of UniversalMediaController.seekBarClick, which step one page at a
 * time and stop at either end of the list. When the activity pauses, it asks the adapter to pause
 * playback. The back and home buttons go through companion helpers that either press back or
 * replace this screen with MainActivity2.
 */
package com.example.videcropdemo.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.example.videcropdemo.R
import com.example.videcropdemo.adepters.PagerVideoListAdapter
import com.example.videcropdemo.model.VideoListModel
import com.universalvideoview.UniversalMediaController

import java.io.File
import java.util.ArrayList

class VideoPlayerListActivity_new : AppCompatActivity(), UniversalMediaController.OnHomeVideoClick,
    UniversalMediaController.seekBarClick {
    var activity: VideoPlayerListActivity_new? = null
    var viewPager: ViewPager2? = null
    var pagerAdapter: PagerVideoListAdapter? = null
    var currentIndex = 0
    var videoList: ArrayList<VideoListModel> = ArrayList()
    var videoPath = ""

    /**
     * Steps one page back and does nothing on the first page. Any exception, such as the !! on a
     * null viewPager, is caught and ignored, so the click has no effect.
     */
    override fun backClick() {
        try {
            val currentItem = viewPager?.currentItem
            Log.e("TAG", "backClick: " + videoList.size + "==" + currentItem)
            if (currentItem == 0){
                return
            }
            viewPager!!.setCurrentItem(currentItem!! - 1)
        } catch (e: Exception) {
        }
    }

    override fun forwardClick() {
        try {
            val currentItem = viewPager?.currentItem
            Log.e("TAG", "forwardClick: " + videoList.size + "==" + currentItem)
            // Stops on the last page; for example, with 5 videos and currentItem 4, the check 4 ==
            // 4 returns early.
            if ((videoList.size - 1) == currentItem) {
                return
            }
            val nextItem = currentItem!! + 1
            // Rebinds every page before moving, so the next page is freshly bound when it is
            // shown.
            pagerAdapter!!.notifyDataSetChanged()
            // Uses the default smooth scroll, so the move to the next page is animated.
            viewPager!!.setCurrentItem(nextItem)

        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player_list_new_second)
        // Must be assigned here because the adapter construction below dereferences it with !!.
        activity = this@VideoPlayerListActivity_new
        setStatusBarGradiant(this)

        // Must follow setContentView, because findViewById needs the inflated layout.
        initView()
        videoPath = intent.getStringExtra("videoPath")!!
        videoList = intent.getSerializableExtra("videoList") as ArrayList<VideoListModel>

        pagerAdapter = PagerVideoListAdapter(activity!!, videoList)
        viewPager!!.adapter = pagerAdapter
        // Lets swipes change pages in addition to the back and forward callbacks.
        viewPager!!.isUserInputEnabled = true
        // Stays -1 if no video's filePath equals File(videoPath).
        currentIndex = -1
        for ((index, videoModel) in videoList.withIndex()) {
            if (videoModel.filePath == File(videoPath)) {
                currentIndex = index
                break
            }
        }
        viewPager!!.setCurrentItem(currentIndex, false)

        findViewById<ImageView>(R.id.back_btn).setOnClickListener(View.OnClickListener { v: View? ->
            goBack(
                this,
                v
            )
        })
        findViewById<ImageView>(R.id.home_btn).setOnClickListener(View.OnClickListener { v: View? ->
            openHome(
                this,
                v
            )
        })
    }

    override fun onPause() {
        super.onPause()
        // Asks the adapter to pause the video when the activity leaves the foreground.
        pagerAdapter?.onpauseVideo()
    }


    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val background: Drawable =
                ContextCompat.getDrawable(this, R.drawable.ic_top_bar)!!
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
            // Unlike the other player screen, the navigation bar takes R.color.nav_color rather
            // than black.
            window.navigationBarColor = activity.resources.getColor(R.color.nav_color)
            window.setBackgroundDrawable(background)
        }
    }

    override fun getBackClick() {
        onBackPressed()
    }

    override fun getHomeClick() {
    }

    fun initView() {
        viewPager = findViewById(R.id.viewPager)
    }

    companion object {
        fun openHome(activity: VideoPlayerListActivity_new, view: View?) {
            // Finishing first keeps this screen off the back stack once MainActivity2 opens.
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity2::class.java))
        }

        fun goBack(activity: VideoPlayerListActivity_new, v: View?) {
            activity.onBackPressed()
        }
    }
}
