/*
 * Shows a swipeable list of videos in a ViewPager2 with a shared seek bar and elapsed-time label,
 * opening on the page whose file matches the intent's "videoPath" extra. The "videoList" extra
 * feeds PageAdepter, which reports each page's position and duration through the callback built in
 * onCreate. Seek-bar refreshes form a timed chain on the main-thread handler: changeSeekbar posts
 * updateSeekbar after one second, which sets the bar and posts refreshAdapter after another
 * second, which calls the adapter's syncSeekbar. The handler and runnable fields are shared by
 * every step of that chain, and initView must run before any view field is read.
 */
package com.example.videcropdemo.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.example.videcropdemo.R
import com.example.videcropdemo.adepters.PageAdepter
import com.example.videcropdemo.model.VideoListModel
import com.universalvideoview.StatusBarUtil
import com.universalvideoview.UniversalMediaController

import java.io.File
import java.util.ArrayList

@Suppress("DEPRECATION")
class VideoPlayerListActivity : AppCompatActivity(), UniversalMediaController.OnHomeVideoClick {
    /**
     * Holds this same instance, which onCreate hands to PageAdepter as its activity reference.
     */
    var activity: VideoPlayerListActivity? = null
    var viewPager: ViewPager2? = null
    var pageAdapter: PageAdepter? = null
    /**
     * These three lateinit views are assigned only in initView, so reading them before it runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tvProgress: TextView
    lateinit var tvDuration: TextView
    lateinit var sbPlayer: SeekBar
    lateinit var btn_pervise: ImageView
    lateinit var btn_forword: ImageView
    lateinit var btn_play: ImageView
    var currentIndex = 0
    /**
     * Holds only the most recently posted task, because changeSeekbar and updateSeekbar each
     * overwrite it.
     */
    var runnable: Runnable? = null
    var handler: Handler? = null
    var mainLayout: ConstraintLayout? = null
    var videoList: ArrayList<VideoListModel> = ArrayList()
    var videoPath = ""

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player_list)
        activity = this@VideoPlayerListActivity
        StatusBarUtil.setTransparent(window, this)
        StatusBarUtil.setDarkIconStatusBar(findViewById(R.id.cl_top), this)
        // The top inset equals the status bar height, so cl_top's content sits below the
        // transparent status bar rather than under it.
        findViewById<View>(R.id.cl_top).setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(resources),
            0,
            0
        )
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

        // Must run before the seek bar listener is attached further down, because sbPlayer and
        // tvProgress are lateinit.
        initView()
        handler = Handler(Looper.getMainLooper())
        Log.d("TAG", "onCreate: 1564564564656")
        // The !! and the cast throw when an extra is missing, so the launching intent must carry
        // both "videoPath" and "videoList".
        videoPath = intent.getStringExtra("videoPath")!!
        videoList = intent.getSerializableExtra("videoList") as ArrayList<VideoListModel>
        pageAdapter = PageAdepter(videoList, activity) { currentPosition, duration ->
            startSeekbarUpdate(
                this,
                currentPosition,
                duration
            )
        }
        viewPager?.offscreenPageLimit = -1
        viewPager!!.adapter = pageAdapter
        mainLayout?.invalidate()
        // Stays -1 when no entry's filePath equals File(videoPath), because the loop only
        // overwrites it on a match.
        currentIndex = -1
        for ((index, videoModel) in videoList.withIndex()) {
            if (videoModel.filePath == File(videoPath)) {
                currentIndex = index
                break
            }
        }
        // Passing false jumps straight to the matched page without a scroll animation.
        viewPager!!.setCurrentItem(currentIndex, false)
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fires on every scroll frame, so bound pages are rebound repeatedly while a swipe
                // is in progress.
                pageAdapter!!.notifyDataSetChanged()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @RequiresApi(api = Build.VERSION_CODES.N)
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows progress plus one millisecond as time; for example, progress 59999 becomes
                // 60000 ms, which is "01:00".
                tvProgress.setText(timerConversion((progress + 1).toLong()))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and falls back to 0 when the
     * identifier lookup returns 0.
     */
    val barHeight: Int
        get() {
            val result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else result
        }


    /**
     * Starts the refresh chain: after 1000 ms, updateSeekbar receives the values captured here.
     */
    fun changeSeekbar(por: Int, dur: Int) {
        runnable = Runnable {
            updateSeekbar(
                por,
                dur,
                this
            )
        }
        handler?.postDelayed(runnable!!, 1000)
    }

    override fun getBackClick() {
        onBackPressed()
    }

    override fun getHomeClick() {
    }

    fun initView() {
        viewPager = findViewById(R.id.viewPager)
        mainLayout = findViewById(R.id.cl_mainlayout)
        sbPlayer = findViewById(R.id.sbPlayer)
        tvProgress = findViewById(R.id.tvProgress)
        tvDuration = findViewById(R.id.tvDuration)
    }

    /**
     * On API 21 and above, sets a transparent status bar, a black navigation bar and the
     * ic_top_bar drawable as the window background. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * the window paint those bar colors.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val background: Drawable =
                ContextCompat.getDrawable(this, R.drawable.ic_top_bar)!!
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
            window.navigationBarColor = activity.resources.getColor(android.R.color.black)
            window.setBackgroundDrawable(background)
        }
    }

    @SuppressLint("NewApi")
    fun timerConversion(value: Long?): String? {
        var videoTime = ""
        val duration = Math.toIntExact(value!!)
        val hrs = duration / 3600000
        val mns = duration / 60000 % 60
        val scs = duration % 60000 / 1000
        videoTime = if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
        return videoTime
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun updateSeekbar(
            progress: Int,
            duration: Int,
            activity: VideoPlayerListActivity
        ) {
            Log.e("TAG", "changeSeekbar: $progress===$duration")
            // The max is set before the progress so that a progress beyond the previous max is not
            // clamped down to it.
            activity.sbPlayer.max = duration
            activity.sbPlayer.progress = progress
            activity.runnable = Runnable { refreshAdapter(activity) }
            // Continues the chain: one second later, refreshAdapter asks the adapter to sync its
            // seek bar.
            activity.handler?.postDelayed(activity.runnable!!, 1000)
        }

        /**
         * Finishes this screen before launching MainActivity2, so it is not left on the back
         * stack.
         */
        fun openHome(activity: VideoPlayerListActivity, view: View?) {
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity2::class.java))
        }

        fun goBack(activity: VideoPlayerListActivity, v: View?) {
            activity.onBackPressed()
        }

        fun refreshAdapter(activity: VideoPlayerListActivity) {
            (activity.pageAdapter as PageAdepter).syncSeekbar()
        }

        /**
         * Receives the position and duration that PageAdepter reports through the callback built
         * in onCreate.
         */
        fun startSeekbarUpdate(
            activity: VideoPlayerListActivity,
            currentPosition: Int,
            duration: Int
        ) {
            // The update lambda is only built here, never invoked.
            val task = { activity.changeSeekbar(currentPosition, duration) }
        }
    }
}
