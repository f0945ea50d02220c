/*
 * Lets the user reorder a list of picked videos, preview any one of them, choose a frame rate and
 * merge them into one MP4. onCreate resolves the URIs from the launching intent into file paths,
 * gives them to a drag-sortable VideoMergeAdapter and loads the first one into the VideoView;
 * tapping a row swaps the preview source through switchPlayer. Saving reads the adapter's current
 * order, takes the output size from the first clip, builds EpVideo inputs and calls
 * saveEditedVideo. That method runs EpEditor.merge under a partial wake lock while a progress
 * dialog mirrors the callbacks, then media-scans the file and opens a player activity.
 * concatenateFiles is a separate remux path built on MediaExtractor and MediaMuxer.
 */
package com.example.imagecropvideoeditlib.activity

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.adapter.ItemMoveCallback
import com.example.imagecropvideoeditlib.adapter.StartDragListener
import com.example.imagecropvideoeditlib.adapter.VideoMergeAdapter
import com.example.imagecropvideoeditlib.fragments.FPSDialogFragment
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.AdHelper
import com.example.videcropdemo.util.Constant
import com.example.videcropdemo.util.FileUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.logging.Logger

class MergeVideoActivity : BaseActivity(), StartDragListener {
    private var videoView: VideoView? = null
    private var playBtn: ImageView? = null
    private var videoViewWrapper: FrameLayout? = null
    private var selectedTypeText: TextView? = null
    /**
     * Absolute path of the merge target, set by saveEditedVideo and read by the merge callbacks to
     * scan, delete or hand on the file.
     */
    private var outputPath: String? = null
    private var fpsDialog: FPSDialogFragment? = null
    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var isOutputReady: Boolean = false
    /**
     * Checked in onSuccess: when true, the dialog dismissal and navigation to the player are
     * skipped.
     */
    private var isStopped: Boolean = false
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var touchHelper: ItemTouchHelper? = null
    /**
     * Time of the last accepted save tap, in elapsedRealtime milliseconds, used by onSaveClick to
     * drop taps that come within 2000 ms.
     */
    private var lastClickTime: Long = 0
    private var introDialog: android.app.Dialog?=null

    var mFirebaseAnalytics: FirebaseAnalytics?=null
    lateinit var imgDone: ImageButton
    private var recyclerView: RecyclerView? = null
    var mAdapter: VideoMergeAdapter? = null
   /**
    * True until the first prepare whose play button tag is not "play"; that prepare pauses the
    * preview and clears the flag, so later prepares leave playback alone.
    */
   private var isAutoPlay = true
    /**
     * Clip paths in display order; it is replaced by the adapter's list whenever the order matters
     * (row tap, save).
     */
    private var  inputPathList: ArrayList<String> = ArrayList()
    private var fileList: ArrayList<File> = ArrayList()
    private var selectedUris: ArrayList<Uri> = ArrayList<Uri>()
    /**
     * Inputs for EpEditor.merge, rebuilt from inputPathList on each confirmed save.
     */
    private var epVideos: ArrayList<EpVideo> = java.util.ArrayList()
    /**
     * Output frame rate, 24 until the FPS dialog reports a choice; saveEditedVideo copies it into
     * the output option.
     */
    var mFPS = 24


    /**
     * 1 MiB (1,048,576 bytes); every sample read by concatenateFiles must fit in a buffer of this
     * size.
     */
    private val bufferSize = 1024 * 1024
    /**
     * Remuxes the sources back to back into dst without re-encoding, shifting each source's
     * timestamps by the summed durations of the sources before it. Example: if the first clip
     * reports 3000 ms, every sample of the second clip is written at its own time plus 3,000,000
     * µs. It returns false for an empty list or an IOException, and true otherwise. Muxer tracks
     * are created from the first source's formats only, so later sources are written into those
     * same tracks.
     */
    @SuppressLint("NewApi")
    fun concatenateFiles(dst: File, sources: ArrayList<File>): Boolean {

        println("---------------------")
        println("concatenateFiles")
        println("---------------------")

        // Returns before any MediaMuxer exists, so dst is not created or touched.
        if (sources.isEmpty()) {
            return false //nothing to append
        }

        var muxer: MediaMuxer? = null
        var muxerStarted = false


        try {
            muxer = MediaMuxer(dst.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            var videoIndex = -1
            var audioIndex = -1


            var videoFormat: MediaFormat? = null
            var audioFormat: MediaFormat? = null

            // time offset (in microseconds) added to the samples of the current source
            var totalDuration = 0L
            //process sources
            var cnt = 0
            for (source in sources) {

                println("-------------------")
                println("file: $cnt")
                println("-------------------")

                // Duration comes from container metadata in milliseconds; if it is missing or not
                // a number, duration stays 0 and the next source gets the same offset as this one.
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(source.absolutePath)

                var duration = 0
                try {
                    var lng = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                    duration = Integer.parseInt(lng)
                } catch (e: java.lang.Exception) {
                }
                mmr.release()


                // One extractor per track type, each with a single selected track, so
                // readSampleData yields only that track's samples in order.
                val videoExtractor = MediaExtractor()
                videoExtractor.setDataSource(source.path)
                val videoTrackCount = videoExtractor.trackCount
                if (videoTrackCount > 0) {
                    for (t in 0 until videoTrackCount) {
                        val trackFormat = videoExtractor.getTrackFormat(t)
                        var mime = trackFormat.getString(MediaFormat.KEY_MIME)
                        println("mime: $mime")
                        if (mime!!.startsWith("video/")) {
                            videoExtractor.selectTrack(t)
                            videoFormat =
                                videoExtractor.getTrackFormat(t)
                            break
                        }
                    }
                }

                val audioExtractor = MediaExtractor()
                audioExtractor.setDataSource(source.path)
                // Both extractors open the same file, so the video extractor's track count also
                // bounds the audio track search.
                if (videoTrackCount > 0) {
                    for (t in 0 until videoTrackCount) {
                        val trackFormat = audioExtractor.getTrackFormat(t)
                        var mime = trackFormat.getString(MediaFormat.KEY_MIME)
                        if (mime!!.startsWith("audio/")) {
                            audioExtractor.selectTrack(t)
                            audioFormat =
                                audioExtractor.getTrackFormat(t)
                            break
                        }
                    }
                }
                println("audioTracks: ${audioExtractor.trackCount}")

                // Runs only for the first source. If that source has no video track, videoFormat!!
                // throws a NullPointerException, which the IOException handler below does not
                // catch.
                if (videoIndex == -1) {
                    videoIndex = muxer.addTrack(videoFormat!!)
                }
                // Tracks cannot be added after start(), so only the first source decides whether
                // the output has audio. If it has none, audioIndex stays -1 and audio from every
                // source is dropped.
                if (audioIndex == -1 && audioFormat != null && !muxerStarted) {
                    audioIndex = muxer.addTrack(audioFormat!!)
                }

                val buffer = ByteBuffer.allocate(bufferSize)
                val info = MediaCodec.BufferInfo()

                println("muxer.start()")
                // start() must follow all addTrack calls and run once; later sources reuse the
                // running muxer.
                if (muxerStarted == false) {
                    muxer.start()
                    muxerStarted = true
                }

                println("write video")
                var ended = false
                // Reads until readSampleData returns a negative size, which marks the end of the
                // selected track.
                while (!ended) {
                    info.offset = 0
                    info.size = videoExtractor.readSampleData(buffer, 0)

                    if (info.size < 0) {
                        ended = true
                        info.size = 0
                    } else {
                        info.presentationTimeUs = videoExtractor.sampleTime + totalDuration
                        info.flags = videoExtractor.sampleFlags
                        muxer.writeSampleData(videoIndex, buffer, info)
                        videoExtractor.advance()
                    }
                }

                println("write audio")
                val audioBuffer = ByteBuffer.allocate(bufferSize)
                // With no audio track in the muxer, the audio loop is skipped entirely.
                ended = audioIndex == -1

                while (!ended) {
                    info.offset = 0
                    info.size = audioExtractor.readSampleData(audioBuffer, 0)
                    if (info.size < 0) {
                        ended = true
                        info.size = 0
                    } else {
                        info.presentationTimeUs = audioExtractor.sampleTime + totalDuration
                        // Each audio sample is flagged as a key frame rather than copying the
                        // extractor's flags.
                        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                        muxer.writeSampleData(audioIndex, audioBuffer, info)
                        audioExtractor.advance()
                    }
                }

                //wind up each extractor
                videoExtractor.release()
                audioExtractor.release()

                // Milliseconds to microseconds, e.g. 4500 ms adds 4,500,000 µs to the offset for
                // the next source.
                totalDuration += duration * 1000L

                println("PresentationTimeUs:${info.presentationTimeUs}")
                println("totalDuration: $totalDuration")
                cnt++
            }

        } catch (e: IOException) {
            return false
        } finally {
            // stop() finalizes the MP4 container. Once the muxer has started, this runs on the
            // IOException path as well, after the early return value has been chosen.
            muxer?.let { m ->
                if (muxerStarted) m.stop()
                m.release()
            }
        }

        return true
    }

    /**
     * Reused for each analytics event and cleared before being filled.
     */
    val bundlemain = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_video)
        StatusBarUtil.setStatusBarGradiant(this)
        Constant.lastPosition = 0
        var bundle = intent.getBundleExtra("BUNDLE")
        // Expects a bundle under "BUNDLE" holding an ArrayList<Uri> under "EXTRA_SELECTED_URI"; if
        // either is missing, the !! here or at selectedUris throws.
        var selectedurisnew = bundle!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?
        selectedUris.clear()
        initView()
        progressDialog = Dialog(this)
        setupProgressDialog()
        mFirebaseAnalytics = FirebaseAnalytics. getInstance(this)

        // The intro dialog appears only while MySharedPref reports it has not been shown.
        if (!MySharedPref(this).isDialogShow()) {
            showIntroDialog()
        }

        Log.d(getTAG(), "onCreate:-> $selectedurisnew")
        selectedUris = selectedurisnew!!
        // Each URI is resolved to a file path through FileUtils.getPath, keeping the picker's
        // order.
        for (i in 0..selectedUris.size-1) {
            var inputPath = FileUtils.getPath(this, selectedUris[i])
            inputPathList.add(inputPath)
            Log.d(getTAG(), "onCreate: EpVideo :-> $epVideos")
            Log.d(getTAG(), "onCreate: inputPath :-> $inputPathList")
        }
        // An empty selection would throw here, because index 0 is read without a check.
        Constant.lastString = inputPathList[0]
        Log.d(getTAG(),  "onCreate: "+""+selectedurisnew.size)
        recyclerView = findViewById(R.id.recyclerViewMerge)


        var activity=this
        findViewById<ImageButton>(R.id.imgBack).setOnClickListener {  onBackClick(activity, it) }
        imgDone.setOnClickListener {
            onSaveClick(activity, it)
        }
        videoViewWrapper!!.setOnClickListener {
            onPreviewClick(activity, it)
        }
        playBtn!!.setOnClickListener {
            onPlayClick(activity, it)

        }


        // onItemClick re-reads getlist() so that the tapped position indexes the adapter's
        // current, possibly dragged, order instead of the original list.
        mAdapter = VideoMergeAdapter(this,
            inputPathList,
            object : VideoMergeAdapter.onClickListener {
                override fun onItemClick(position: Int) {

                    Constant.lastPosition = position
                    inputPathList=mAdapter!!.getlist()

                    Constant.lastString =  inputPathList[position]
                    switchPlayer( inputPathList[position])

                    mAdapter!!.notifyDataSetChanged()

                }

            },
            this
        )
        findViewById<View>(R.id.clConvert).setOnClickListener {
            onConvertClick(activity, it)
        }

        // ItemMoveCallback lets the adapter reorder rows; drags begin through requestDrag below.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(mAdapter)
        touchHelper = ItemTouchHelper(callback)
        touchHelper!!.attachToRecyclerView(recyclerView)

        recyclerView!!.adapter = mAdapter
        // The preview starts on the first clip; onPlayerPrepared decides whether it keeps playing.
        initPlayer(inputPathList[0])

    }
    private fun onBackClick(activity: MergeVideoActivity, view: View) {
        activity.onBackPressed()
    }
    private fun onSaveClick(activity: MergeVideoActivity, view: View) {
        // Debounce: a second tap 1500 ms after an accepted one is ignored, while one after 2000 ms
        // is accepted.
        if ((SystemClock.elapsedRealtime() - activity.lastClickTime) < 2000) {
            return
        }
        activity.lastClickTime = SystemClock.elapsedRealtime()

        activity.mAdapter?.notifyDataSetChanged()

        BottomSheetFragment(
            "SAVE",
            "Are you sure want to save?",
            "Save",
            "Cancel",
            R.drawable.ic_dialog_save,
            object : BottomSheetFragment.OnButtonClickListener {
                override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {

                    bottomSheetDialog!!.dismiss()
                    activity.imgDone.isEnabled=true
                    activity.epVideos.clear()
                    // The adapter's list reflects drag reordering, so the merge follows the order
                    // the user sees; the first clip also sets the output width and height.
                    activity.inputPathList=activity.mAdapter!!.getlist()
                    Log.d(activity.getTAG(), "onPositive: "+activity.inputPathList)
                    activity.readVideoSize(activity.inputPathList[0])

                    for (i in 0..activity.inputPathList.size - 1) {
                        activity.fileList.add(File(activity.inputPathList[i]))
                        activity.epVideos.add(EpVideo(activity.inputPathList[i]))

                    }
                    // Requires epVideos to be filled and readVideoSize to have run. If reading the
                    // size failed, the previous width and height (0 at first) are used.
                    activity.saveEditedVideo()




                }

                override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                    bottomSheetDialog!!.dismiss()
                    activity.imgDone.isEnabled=true
                }

                override fun onDismissDialog(fragment: BottomSheetFragment?) {
                    activity.imgDone.isEnabled=true


                }

            }).show(activity.supportFragmentManager, "dialog")
    }
    private fun onPreviewClick(activity: MergeVideoActivity, view: View) {
        // Either branch posts a hide after 2000 ms, so the button ends up hidden 2 s after any tap
        // on the preview area.
        if (activity.playBtn!!.visibility == View.GONE) {
            activity.playBtn!!.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                hidePlayButton(activity)
            }, 2000)
        } else {
            activity.    playBtn!!.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                hidePlayButtonAgain(activity)
            }, 2000)
        }
    }
    private fun hidePlayButton(activity: MergeVideoActivity) {
        activity. playBtn!!.visibility = View.GONE
    }
    private fun hidePlayButtonAgain(activity: MergeVideoActivity) {
        activity.  playBtn!!.visibility = View.GONE
    }
    private fun onPlayClick(activity: MergeVideoActivity, view: View) {
        // The tag records the chosen state ("play" or "stop"), which the prepared listeners read
        // to decide whether to pause.
        if (activity.videoView!!.isPlaying) {
            activity.playBtn!!.tag = "stop"

            activity.videoView!!.pause()
            activity.playBtn!!.setImageResource(R.drawable.ic_video_new_play)
        } else {
            activity.playBtn!!.tag = "play"
            activity.  videoView!!.start()
            activity. playBtn!!.setImageResource(R.drawable.ic_video_pause_new)
        }
    }
    private fun onConvertClick(activity: MergeVideoActivity, view: View) {
        showFpsDialog()
    }


    /**
     * Pauses the preview while the dialog is open. Both dismissing and picking resume playback; a
     * pick also stores the rate in mFPS and shows it in selectedTypeText.
     */
    fun showFpsDialog() {
        videoView!!.pause()
        playBtn!!.setImageResource(R.drawable.ic_video_new_play)
        fpsDialog = FPSDialogFragment(mFPS, object : FPSDialogFragment.OnDismissListener {
            override fun onDismiss() {
                videoView!!.start()
                playBtn!!.setImageResource(R.drawable.ic_video_pause_new)
                imgDone.isEnabled=true
            }

            override fun onFPSClick(fps: Int?) {
                videoView!!.start()
                playBtn!!.setImageResource(R.drawable.ic_video_pause_new)

                // A null rate from the dialog throws here.
                mFPS = fps!!
                imgDone.isEnabled=true
                selectedTypeText!!.text = "$fps"

            }
        })
        fpsDialog!!.show(supportFragmentManager, "Dialog")
    }

    fun saveEditedVideo() {
        outputPath = createOutputFile().absolutePath
        val outputOption = EpEditor.OutputOption(outputPath).apply {
            this.setWidth(videoWidth)
            this.setHeight(videoHeight)
            this.frameRate = mFPS
            this.setSar(6)

        }

        videoView?.let {
            if (videoView!!.isPlaying) {
                playBtn!!.tag = "stop"
                videoView!!.pause()
                playBtn!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }
        progressDialog!!.show()
        try {
            // A partial wake lock keeps the CPU running during the merge while the screen is off;
            // both the success and failure callbacks release it if it is held.
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each callback switches to runOnUiThread before touching views or dialogs.
        EpEditor.merge(epVideos, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    // Splitting "100" on "%" returns the whole string, so this sets the bar to
                    // 100.
                    progressBar!!.setProgress("100".split("%".toRegex()).toTypedArray()[0].toInt())
                    Log.e("qwerty", "onSuccess split")
                    Log.e("qwerty", "onSuccess ${outputPath}")
                    isOutputReady = true
                    try {
                        if (null != wakeLock && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val i = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    i.putExtra("progress", 100)
                    sendBroadcast(i)
                    // Adds the new file to the media store so gallery apps can list it; the
                    // callback only logs.
                    MediaScannerConnection.scanFile(this@MergeVideoActivity,
                        arrayOf(outputPath),
                        arrayOf("video/mp4")
                    ) { s, uri ->
                        Log.i("ExternalStorage", "Scanned $s:")
                        Log.i("ExternalStorage", "-> uri=$uri")
                    }

                    // If the activity is finishing or isStopped is set, the dialog is left as it
                    // is and no player is opened.
                    if (this@MergeVideoActivity.isFinishing || isStopped) {
                        return@runOnUiThread
                    }
                    progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    isOutputReady = false

                    bundlemain.clear()
                    bundlemain.putString("merge_category", "save_video")

                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    // The player activity is looked up by class name at run time; Class.forName
                    // throws ClassNotFoundException if that class is not on the classpath.
                    val intent = Intent(
                        this@MergeVideoActivity,
                        Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity")
                    )
// Both AdHelper callbacks and the no-ads branch start the same intent with "videoPath" and request
// code 1080, so the player opens whichever path is taken.
if (!MySharedPref(this@MergeVideoActivity).isRemoveAds() ) {
    AdHelper.showAd(this@MergeVideoActivity, {
        intent.putExtra("videoPath", outputPath)
        startActivityForResult(intent, 1080)
    }, {
        intent.putExtra("videoPath", outputPath)
        startActivityForResult(intent, 1080)

    })
}else{
    intent.putExtra("videoPath", outputPath)
    startActivityForResult(intent, 1080)

}
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    // Deletes the partial output; the check at the end deletes it again only if it
                    // still exists.
                    File(outputPath!!).delete()
                    isOutputReady = false
                    // The dialog is dismissed only while the activity is not finishing.
                    if (!this@MergeVideoActivity.isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                    }
                    try {
                        if (null != wakeLock && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Toast.makeText(this@MergeVideoActivity, "Failed to saved Video!", Toast.LENGTH_SHORT)
                        .show()
                    Log.e("qwerty", "onFailure()")
                    if (File(outputPath).exists()) File(outputPath).delete()
                }
            }

            override fun onProgress(progress: Float) {
                Log.d("Progress", progress.toString())
                runOnUiThread {
                    Log.e("qwerty", "onProgress" + progress)
                    // The float is truncated, e.g. 42.7 becomes 42, before it goes to the bar and
                    // the broadcast.
                    val prog = progress.toInt()
                    progressBar!!.setProgress("${prog}".split("%".toRegex()).toTypedArray()[0].toInt())
                    val i = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    i.putExtra("progress", prog)


                    sendBroadcast(i)
                }
            }

        })
    }

    /**
     * Builds a non-cancelable intro dialog at 98% of screen width, e.g. 1058 px on a 1080 px
     * screen. setDialogShowed is called just before show() as well as on close, so the check in
     * onCreate skips the dialog on later launches however it was closed. Closing it starts the
     * preview and sets the button to the pause image.
     */
    fun showIntroDialog() {
        introDialog = Dialog(this)
        introDialog!!.setCancelable(false)
        introDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        introDialog!!.setContentView(R.layout.new_video_merge_dialog)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val window = introDialog!!.window
        window!!.setLayout((0.98 * width).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        introDialog!!.findViewById<ImageView>(R.id.btnClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                introDialog!!.dismiss()
                MySharedPref(this@MergeVideoActivity).setDialogShowed()
                videoView!!.start()

                playBtn!!.tag = "play"
                playBtn!!.setImageResource(R.drawable.ic_video_pause_new)


            }
        })

        MySharedPref(this@MergeVideoActivity).setDialogShowed()
        introDialog!!.show()
    }


    /**
     * Pauses the preview and closes the FPS and intro dialogs, marking the intro as shown so it
     * does not return.
     */
    override fun onPause() {
        super.onPause()
        videoView?.let {
            if (videoView!!.isPlaying) {
                playBtn!!.tag = "stop"
                videoView!!.pause()
                playBtn!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }

        fpsDialog?.let {
            if (fpsDialog!!.isVisible) {
                fpsDialog!!.dismiss()

            }
        }

        if (introDialog != null && introDialog!!.isShowing) {
            MySharedPref(this@MergeVideoActivity).setDialogShowed()
            introDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        videoView!!.isPlaying
    }

    /**
     * Called by the adapter when a drag starts; it hands the view holder to the ItemTouchHelper.
     */
    override fun requestDrag(viewHolder: RecyclerView.ViewHolder?) {
        touchHelper!!.startDrag(viewHolder!!)
    }

    fun initView() {
        videoView = findViewById(R.id.videoView)
        playBtn = findViewById(R.id.playBtn)
        videoViewWrapper = findViewById(R.id.videoViewWrapper)
        selectedTypeText = findViewById(R.id.txtSelectedType)
        imgDone=findViewById(R.id.imgDone)
    }

    override fun onBackPressed() {

        super.onBackPressed()

        if (videoView != null) {
            if (videoView!!.isPlaying) {
                videoView!!.pause()
                playBtn!!.setImageResource(R.drawable.ic_play_new)
            }
        }

        if (videoView != null && !videoView!!.isPlaying) {
            videoView!!.start()
            playBtn?.setImageResource(R.drawable.ic_pause_new)
        }

    }

    /**
     * Builds the merge dialog at 85% of screen width, e.g. 918 px on a 1080 px screen. It cannot
     * be cancelled, so only the merge callbacks close it.
     */
    private fun setupProgressDialog() {
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setContentView(R.layout.new_video_progress_dialog)
        progressBar = progressDialog!!.findViewById(R.id.custom_progress4)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val window = progressDialog!!.window
        window!!.setLayout((0.85 * width).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Below Android 11 the folder sits under the external storage root; from Android 11 on it sits
     * under the public Pictures directory. Both use the same "Image Crop/video/merge" subpath, and
     * the folder is created if missing.
     */
    private fun createOutputFile(): File {
        val random = Random().nextInt(1000)

        val dir: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(
                Environment.getExternalStorageDirectory().toString() + "/Image Crop/video/merge"
            )
        } else {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Image Crop/video/merge")
        }
        if (!dir.exists()) {

            if (!dir.mkdirs()) {
                dir.mkdir()
            }
        }

        val outputFileName =
            (SimpleDateFormat("ddMMyyyy_HHmm").format(Date()))
        // The millisecond timestamp makes names distinct unless two saves fall within the same
        // millisecond; an existing file is reused rather than replaced.
        val file = File(dir, "VI_" + System.currentTimeMillis() + ".mp4")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * Reads width and height through a file descriptor. On any failure, including missing metadata
     * that makes Integer.valueOf throw, the previous videoWidth and videoHeight are kept.
     */
    private fun readVideoSize(inputpath: String) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            FileInputStream(File(inputpath).absolutePath).use { fileInputStream ->
                mediaMetadataRetriever.setDataSource(fileInputStream.fd)
            }
            videoWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            videoHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Sets the source and listeners without calling start; onPlayerPrepared may then pause
     * playback and show the play image.
     */
    private fun initPlayer(uri: String) {
        Log.d("TAG", "initPlayer: ")
        videoView!!.setVideoURI(Uri.parse(uri))
        videoView!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {

            override fun onPrepared(mp: MediaPlayer) {
                onPlayerPrepared(this@MergeVideoActivity,mp)
            }


        })
        videoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {

            override fun onCompletion(mp: MediaPlayer) {
                onPlayerCompleted(this@MergeVideoActivity,mp)
            }
        })
    }

    /**
     * Pauses on prepare only while isAutoPlay is true and the tag is not "play"; the tag is "play"
     * only after a play tap or after the intro dialog is closed.
     */
    private fun onPlayerPrepared(activity: MergeVideoActivity, player: MediaPlayer) {
        if (activity.isAutoPlay) {
            if (activity.playBtn!!.tag != "play") {
                activity.isAutoPlay = false
                activity.playBtn!!.setImageResource(R.drawable.ic_play_new)
                activity.videoView!!.pause()
            }
        }
    }

    private fun onPlayerCompleted(activity: MergeVideoActivity, player: MediaPlayer) {

        activity. playBtn!!.setImageResource(R.drawable.ic_play_new)
    }

    /**
     * Loads the tapped clip and calls start at once; VideoView begins playback once the new source
     * is prepared. It then replaces the listeners with the onSwitched pair.
     */
    private fun switchPlayer(uri: String) {
        Log.d("TAG", "initPlayer: ")
        videoView!!.setVideoURI(Uri.parse(uri))
        if (videoView != null) {
            if (videoView!!.isPlaying) {
                videoView!!.pause()
                playBtn!!.setImageResource(R.drawable.ic_play_new)
            }
        }

        if (videoView != null && !videoView!!.isPlaying) {
            videoView!!.start()
            playBtn?.setImageResource(R.drawable.ic_pause_new)
        }
        videoView!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {

            override fun onPrepared(mp: MediaPlayer) {
                onSwitchedPrepared(this@MergeVideoActivity,mp)
            }
        })
        videoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {

            override fun onCompletion(mp: MediaPlayer) {
                onSwitchedCompleted(this@MergeVideoActivity,mp)
            }
        })
    }

    /**
     * Same decision as onPlayerPrepared; once isAutoPlay is false, a switched clip keeps playing.
     */
    private fun onSwitchedPrepared(activity: MergeVideoActivity, player: MediaPlayer) {
        if (activity.isAutoPlay) {
            if (activity.playBtn!!.tag != "play") {
                activity.isAutoPlay = false
                activity.playBtn!!.setImageResource(R.drawable.ic_play_new)
                activity.videoView!!.pause()
            }
        }
    }

    private fun onSwitchedCompleted(activity: MergeVideoActivity, player: MediaPlayer) {
        activity.playBtn!!.setImageResource(R.drawable.ic_play_new)
    }

    /**
     * TAG names the logger created here.
     */
    companion object {
        const val TAG = "MergeVideo"
        val LOGGER = Logger.getLogger(TAG)
    }


    override fun getActivityContext(): AppCompatActivity {
        return this@MergeVideoActivity
    }
}
