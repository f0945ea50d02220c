/*
 * Lets the user reorder a set of chosen videos, preview any one of them, pick a frame rate and
 * merge them into one MP4. onCreate reads the Uri list from the "BUNDLE" extra and turns each Uri
 * into a path with getPathVideo. It hands the paths to VideoMergeAdapter, with drag-to-reorder
 * through ItemTouchHelper, and previews the first clip. clickMerge checks every clip's duration
 * off the main thread and asks for confirmation. onPositive then reads the first clip's size,
 * builds the EpVideo list and calls mergeVideos, which runs EpEditor.merge under a progress dialog
 * and a partial wake lock and then opens MyCreationActivity, possibly behind an interstitial ad.
 * Play/pause state is shared through playButton's tag ("play"/"stop") and isPlaybackActive, which
 * onResume and the prepared listeners both read.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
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
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.adapter.ItemMoveCallback
import com.example.imagecropvideoeditlib.adapter.StartDragListener
import com.example.imagecropvideoeditlib.adapter.VideoMergeAdapter
import com.example.imagecropvideoeditlib.fragments.FPSDialogFragment
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.Constant
import com.example.videcropdemo.util.FileUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.universalvideoview.StatusBarUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements StartDragListener so the adapter's drag handles can start a drag through requestDrag,
 * using the ItemTouchHelper attached in onCreate.
 */
class MergeVideoActivity : BaseActivity(), StartDragListener {
    var videoView: VideoView? = null
    private var playButton: ImageView? = null
    var selectedTypeText: TextView? = null
    private var videoContainer: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    lateinit var imgDone: ImageButton
    var mAdapter: VideoMergeAdapter? = null
    var fpsDialog: FPSDialogFragment? = null

    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set to true when a merge succeeds and back to false once the result has been handled or the
     * merge has failed.
     */
    private var isMergeSuccessful = false
    private var isCancelled = false
    /**
     * Output size for the merge, filled by readVideoSize from the first clip in the current order;
     * 0 until the first read succeeds.
     */
    var videoWidth = 0
    var videoHeight = 0
    var touchHelper: ItemTouchHelper? = null
    private var lastClickTime: Long = 0L
    private var mergeInfoDialog: Dialog? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    private var isPlaybackActive = true
    /**
     * Index 0 always holds the output of the latest merge, because mergeVideos inserts at the
     * front. The whole list is passed on to MyCreationActivity as "savedImages".
     */
    var outputPaths: ArrayList<String> = arrayListOf("aa")
    private var inputPaths: ArrayList<String> = ArrayList()
    private var fileList: ArrayList<File> = ArrayList()
    private var selectedUris: ArrayList<Uri> = ArrayList()
    var epVideos: ArrayList<EpVideo> = ArrayList()
    /**
     * Frame rate for the merged output; starts at 24 and is replaced by whatever the FPS dialog
     * returns.
     */
    var mFPS: Int = 24
    /**
     * Reused for every analytics event, so it is cleared before each use.
     */
    val bundlemain = Bundle()

    companion object {
        const val TAG = "MergeVideo"
        val LOGGER: Logger = Logger.getLogger(TAG)
    }

    /**
     * Pauses the preview while the FPS dialog is open; both closing the dialog and picking a value
     * resume playback and re-enable imgDone.
     */
    private fun showFpsDialog() {

        videoView!!.pause()
        playButton!!.setImageResource(R.drawable.ic_video_new_play)
        fpsDialog =
            FPSDialogFragment(mFPS, object : FPSDialogFragment.OnDismissListener {
                override fun onDismiss() {
                    videoView!!.start()
                    playButton!!.setImageResource(R.drawable.ic_video_pause_new)
                    imgDone.isEnabled = true
                }

                override fun onFPSClick(fps: Int?) {
                    videoView!!.start()
                    playButton!!.setImageResource(R.drawable.ic_video_pause_new)
                    // fps arrives nullable, and the !! throws if the dialog reports null.
                    mFPS = fps!!
                    imgDone.isEnabled = true
                    selectedTypeText!!.text = fps.toString()
                }
            })
        fpsDialog!!.show(supportFragmentManager, "Dialog")
    }

    private fun mergeVideos() {

        // A fresh empty file is created for every merge and put at index 0, so outputPaths[0]
        // names this merge's file in all of the callbacks below.
        outputPaths.add(0, createOutputFile().absolutePath)
        val outputOption = EpEditor.OutputOption(outputPaths[0])
        // These take whatever readVideoSize last stored; if reading the first clip failed, the
        // previous size (or 0) is used.
        outputOption.setWidth(videoWidth)
        outputOption.setHeight(videoHeight)
        outputOption.frameRate = mFPS
        outputOption.setSar(6)

        // The preview is paused and tagged "stop" so it does not play over the progress dialog;
        // onResume reads the tag later.
        videoView?.let {
            if (it.isPlaying) {
                playButton!!.tag = "stop"
                videoView?.pause()
                playButton!!.setImageResource(com.ixvimex.photo.image.resize.cut.tools.R.drawable.ic_video_new_play)
            }
        }

        progressDialog!!.show()

        try {
            // A partial wake lock keeps the CPU running if the screen turns off during a long
            // merge. It is acquired with no timeout and released in both onSuccess and onFailure.
            // If it cannot be acquired, the error is logged and the merge still runs.
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                MergeVideoActivity::class.java.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each listener callback does its work inside runOnUiThread because it touches views and
        // dialogs.
        EpEditor.merge(epVideos, outputOption, object : OnEditorListener {
            override fun onSuccess() {

                runOnUiThread {
                    // Splitting "100" on "%" gives ["100"], so the bar shows 100 before the dialog
                    // is reset below.
                    progressBar!!.progress = ("100")
                        .split("%")
                        .toTypedArray()[0].toInt()

                    Log.e("qwerty", "onSuccess split")
                    Log.e("qwerty", "onSuccess $outputPaths")

                    isMergeSuccessful = true

                    try {
                        if (wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Broadcasts the final progress of 100 under this action string, for any
                    // receiver registered for it.
                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    // Scans the new file into the media store as video/mp4 so that gallery queries
                    // can find it; the completion callback is ignored.
                    MediaScannerConnection.scanFile(
                        this@MergeVideoActivity, arrayOf(outputPaths[0]), arrayOf("video/mp4")
                    ) { _, _ ->
                    }

                    // Navigation happens only while the activity is alive and not cancelled;
                    // otherwise the file is saved and scanned, but the progress dialog is left as
                    // it is.
                    if (!isFinishing && !isCancelled) {
                        progressBar!!.progress = ("0")
                            .split("%")
                            .toTypedArray()[0].toInt()

                        if (progressDialog!!.isShowing) {
                            progressDialog?.dismiss()
                        }

                        isMergeSuccessful = false

                        // add firebase
                        bundlemain.clear()
                        bundlemain.putString("ImageCrop", "merge_video")
                        mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
                        val intent = Intent(this@MergeVideoActivity, MyCreationActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("savedImages", outputPaths)
                        Log.d(TAG, "IsSaveVideo: is Intent Show Ad")
                        intent.putExtra("savedBundle", bundle)
                        intent.putExtra("isVideo", true)
                        intent.putExtra("isname", "mMerge")
                        Constants.activitychange = true
                        // Without ad removal, an interstitial is loaded first. If it loads,
                        // MyCreationActivity starts and then the ad is shown, and this branch does
                        // not call finish, so this activity stays on the back stack. If loading
                        // fails, or ads are removed, it starts MyCreationActivity and finishes.
                        if (!MySharedPref(this@MergeVideoActivity).isRemoveAds()) {
                            AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                                this@MergeVideoActivity,
                                BaseSharedPreferences(this@MergeVideoActivity).mIS_SUBSCRIBED!!,
                                object : OnInterAdsLoadAds {
                                    override fun OnLoadAds() {
                                        // While this flag is true, onResume does not restart the
                                        // preview when the user comes back.
                                        Constants.isAdsShowing = true
                                        AdsManageFinal.ActivityBuilder().dismiss(this@MergeVideoActivity)
                                        startActivity(intent)
                                        AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                                            this@MergeVideoActivity,
                                            BaseSharedPreferences(this@MergeVideoActivity).mIS_SUBSCRIBED!!,
                                            object : OnInterstitialAdsapp {
                                                override fun OnDismissAds() {

                                                }

                                                override fun OnError() {

                                                }
                                            }
                                        )
                                    }

                                    override fun OnError() {
                                        AdsManageFinal.ActivityBuilder().dismiss(this@MergeVideoActivity)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            )
                        } else {

                            AdsManageFinal.ActivityBuilder().dismiss(this@MergeVideoActivity)
                            startActivity(intent)
                            finish()
                        }
                    }

                }
            }

            override fun onFailure() {
                runOnUiThread {
                    // Removes the partial output right away. The exists check at the end deletes
                    // the file again if it is still there.
                    File(outputPaths[0]).delete()
                    isMergeSuccessful = false
                    // The dialog is closed and the bar reset only if the activity is alive and the
                    // dialog is actually showing.
                    if (!isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = ("0")
                            .split("%")
                            .toTypedArray()[0].toInt()
                    }
                    try {
                        if (wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    Toast.makeText(
                        this@MergeVideoActivity,
                        "Failed to saved Video!",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    Log.e("qwerty", "onFailure()")
                    if (File(outputPaths[0]).exists()) {
                        File(outputPaths[0]).delete()
                    }
                }
            }

            override fun onProgress(progress: Float) {
                Log.d("Progress", "$progress")
                runOnUiThread {
                    Log.e("qwerty", "onProgress$progress")

                    // The float is truncated before the string round trip; for example, 42.7
                    // becomes 42, then "42", which has no "%" to split on, and then 42.
                    progressBar!!.progress = progress.toInt().toString()
                        .split("%")
                        .toTypedArray()[0].toInt()

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", progress.toInt())
                    sendBroadcast(intent)
                }
            }
        })
    }

    /**
     * Shows the one-time merge help dialog, which cannot be cancelled and is 98% of the screen
     * width (a 1080 px wide screen gives 1058 px). The close button resumes the preview and tags
     * it "play".
     */
    private fun showInfoDialog() {
        mergeInfoDialog = Dialog(this)
        mergeInfoDialog!!.setCancelable(false)
        mergeInfoDialog!!.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        mergeInfoDialog!!.setContentView(com.ixvimex.photo.image.resize.cut.tools.R.layout.new_video_merge_dialog)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        mergeInfoDialog!!.window!!.setLayout(
            (displayWidth.toDouble() * 0.98).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val btnClose = mergeInfoDialog!!.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.btnClose) as ImageView
        btnClose.setOnClickListener {
            mergeInfoDialog!!.dismiss()
            MySharedPref(this).setDialogShowed()
            videoView!!.start()
            playButton!!.tag = "play"
            playButton!!.setImageResource(R.drawable.ic_video_pause_new)
        }
        // The dialog is marked as shown as soon as it is displayed, so it will not appear again
        // even if it is never closed with the button.
        MySharedPref(this).setDialogShowed()
        mergeInfoDialog!!.show()
    }

    /**
     * Returns the clip length as HH:MM:SS, or "00" on any failure; for example, 3,725,000 ms gives
     * 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05". The string is treated as a
     * file-system path through Uri.fromFile.
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        try {
            val s: String
            val retriever = MediaMetadataRetriever()
            try {
                // A failed setDataSource is swallowed here; the later extractMetadata call then
                // fails or returns null, the !! throws, and the outer catch returns "00".
                retriever.setDataSource(context, Uri.fromFile(File(uri)))
            } catch (ignore: Exception) {
            }
            s = try {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            } finally {
                // The retriever is released whether or not the metadata read succeeded.
                retriever.release()
            }
            val timeInMillisec = s.toLong()
            return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMillisec),
                TimeUnit.MILLISECONDS.toMinutes(timeInMillisec) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMillisec)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clickMerge treats "00" as an invalid clip. A readable clip of zero length formats as
        // "00:00:00", not "00", so it passes.
        return "00"
    }

    /**
     * Joins the sources into one MP4 with MediaMuxer, writing all video samples and then all audio
     * samples of each file, with timestamps shifted by the total duration of the files before it.
     * Tracks are added only from the first file, and later files write into those same tracks. It
     * returns false for an empty list or an IOException; other exceptions propagate, such as the
     * !! on audioFormat when the first file has no audio track.
     */
    @SuppressLint("NewApi")
    fun concatenateFiles(dst: File, sources: ArrayList<File>): Boolean {
        println("---------------------")
        println("concatenateFiles")
        println("---------------------")

        if (sources.isEmpty()) {
            return false
        }
        var muxer: MediaMuxer? = null
        // 0 until muxer.start() has run, then 1, so that finally calls stop only on a started
        // muxer.
        var writeStarted = 0
        try {
            // Set up MediaMuxer for the destination.

            muxer = MediaMuxer(dst.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            var trackCount = 0

            // Running offset in microseconds added to every timestamp.
            var totalDuration = 0L

            var writeVideoTrackIndex = -1
            var writeAudioTrackIndex = -1

            var fileIndex = 0

            var videoFormat: MediaFormat? = null
            var audioFormat: MediaFormat? = null


            for (file in sources) {
                println("-------------------")
                println("file: $fileIndex")
                println("-------------------")

                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(file.absolutePath)

                // Length of this file in ms. If the metadata is missing or not an integer, it
                // stays 0, and this file then adds no offset for the next one.
                var duration = 0
                try {
                    val time: String =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?: throw Exception()

                    duration = time.toInt()
                } catch (ignored: Exception) {
                }


                val extractor = MediaExtractor()
                extractor.setDataSource(file.path)

                // The video extractor's track count is reused for the audio loop; both extractors
                // open the same file.
                trackCount = extractor.trackCount
                // Select the first video track of this file.
                for (i in 0 until trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    println("mime: $mime")

                    if (mime!!.startsWith("video/")) {
                        extractor.selectTrack(i)

                        // videoFormat is kept across iterations. If a file has no video track, the
                        // value from an earlier file remains; for the first file it stays null,
                        // and the !! below throws.
                        videoFormat = extractor.getTrackFormat(i)

                        break
                    }
                }

                // A separate extractor for audio lets the audio track be read from the start after
                // the video pass has drained the first extractor.
                val audioExtractor = MediaExtractor()
                audioExtractor.setDataSource(file.path)
                for (i in 0 until trackCount) {
                    val format = audioExtractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)

                    if (mime!!.startsWith("audio/")) {
                        audioExtractor.selectTrack(i)
                        audioFormat = audioExtractor.getTrackFormat(i)

                        break
                    }
                }

                println("audioTracks: " + audioExtractor.trackCount)

                // Tracks are added only while processing the first file, because MediaMuxer
                // accepts no new tracks after start().
                if (writeVideoTrackIndex == -1) {
                    writeVideoTrackIndex = muxer.addTrack(videoFormat!!)
                }

                if (writeAudioTrackIndex == -1) {
                    writeAudioTrackIndex = muxer.addTrack(audioFormat!!)
                }


                val dstBuf = ByteBuffer.allocate(1024 * 1024)
                val bufferInfo = android.media.MediaCodec.BufferInfo()
                println("muxer.start()")

                // The muxer starts once, after both tracks have been added on the first pass.
                if (writeStarted == 0) {
                    muxer.start()
                    writeStarted = 1
                }

                println("write video")
                while (true) {
                    bufferInfo.offset = 0
                    bufferInfo.size = extractor.readSampleData(dstBuf, bufferInfo.offset)
                    if (bufferInfo.size < 0) {
                        bufferInfo.size = 0
                        break
                    } else {
                        // Shifts each sample by the running offset; for example, after a first
                        // file of 5000 ms, the second file's sample at 0 µs is written at
                        // 5,000,000 µs.
                        bufferInfo.presentationTimeUs = extractor.sampleTime + totalDuration
                        // Every sample is marked as a sync frame, whatever its real key-frame
                        // status.
                        bufferInfo.flags = android.media.MediaExtractor.SAMPLE_FLAG_SYNC
                        muxer.writeSampleData(writeVideoTrackIndex, dstBuf, bufferInfo)
                        extractor.advance()
                    }
                }


                println("write audio")

                val dstBufAudio = ByteBuffer.allocate(1024 * 1024)
                while (true) {
                    bufferInfo.offset = 0
                    bufferInfo.size = audioExtractor.readSampleData(dstBufAudio, bufferInfo.offset)
                    if (bufferInfo.size < 0) {
                        bufferInfo.size = 0
                        break
                    } else {
                        bufferInfo.presentationTimeUs = audioExtractor.sampleTime + totalDuration
                        bufferInfo.flags = android.media.MediaExtractor.SAMPLE_FLAG_SYNC
                        muxer.writeSampleData(writeAudioTrackIndex, dstBufAudio, bufferInfo)
                        audioExtractor.advance()
                    }
                }

                extractor.release()
                audioExtractor.release()

                // Converts ms to µs; the 1000L keeps the multiplication in Long, so it does not
                // overflow Int.
                totalDuration += duration * 1000L

                println("PresentationTimeUs:" + bufferInfo.presentationTimeUs)
                println("totalDuration: $totalDuration")

                fileIndex++
            }
        } catch (e: IOException) {
            return false
        } finally {
            // release runs on every exit path, including the early return on IOException; stop
            // runs only once the muxer has started.
            if (writeStarted == 1) muxer?.stop()
            muxer?.release()
        }
        return true
    }

    fun getPathVideo(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (FileUtils.isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":").toTypedArray()
                val type = split[0]
                // A document on a non-primary volume falls through to the final return null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if (FileUtils.isDownloadsDocument(uri)) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // A download document id that is not numeric cannot be mapped, so null is returned.
                val numericId = id.toLongOrNull() ?: return null
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), numericId
                )
                return FileUtils.getDataColumn(context, contentUri, null, null)
            } else if (FileUtils.isMediaDocument(uri)) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":").toTypedArray()
                val type = split[0]
                // For a type other than image, video or audio, contentUri stays null and is passed
                // on unchanged.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return FileUtils.getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return FileUtils.getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Binds the views that later code uses with !!, so it must run before onCreate installs any
     * listeners.
     */
    fun initView() {
        videoView = findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.videoView) as VideoView?
        playButton = findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn) as ImageView?
        videoContainer =
            findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper) as FrameLayout?
        selectedTypeText = findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.txtSelectedType) as TextView?
        imgDone = findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.imgDone) as ImageButton
    }

    /**
     * If the preview is playing, the first block pauses it; the second block then starts it
     * whenever isPlaying reports false, which includes right after that pause. Either way,
     * playback is requested before super.onBackPressed runs.
     */
    override fun onBackPressed() {
        videoView?.let {
            if (it.isPlaying) {
                videoView?.pause()
                playButton!!.setImageResource(R.drawable.ic_play_new)
            }
        }

        videoView?.let {
            if (!it.isPlaying) {
                videoView?.start()
                playButton?.setImageResource(R.drawable.ic_pause_new)
            }
        }

        Constants.activitychange = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_merge_video)
        StatusBarUtil.setStatusBarGradiant(this)
        Constant.lastPosition = 0
        // Both the "BUNDLE" extra and its "EXTRA_SELECTED_URI" entry are required; the !! and the
        // cast below throw if either is missing.
        val intent = intent.getBundleExtra("BUNDLE")
        val selectedUrisNew = intent!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<*>?

        selectedUris.clear()
        initView()
        progressDialog = Dialog(this)
        setupProgressDialog()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // display the merge info dialog
        if (!MySharedPref(this).isDialogShow()) {
            showInfoDialog()
        }

        // set selected list
        Log.d(TAG, "onCreate:-> ${selectedUrisNew}")

        // This is an unchecked cast; a null list or non-Uri elements fail here or in the loop.
        selectedUris = selectedUrisNew as ArrayList<Uri>
        selectedUris.forEachIndexed { index, uri ->
            val inputPath: String = getPathVideo(this, uri) ?: uri.toString()
            inputPaths.add(inputPath)
            Log.d(TAG, "onCreate: EpVideo :-> ${this.epVideos}")
            Log.d(TAG, "onCreate: inputPath :-> ${this.inputPaths}")

        }

        // Needs at least one selected clip; an empty list throws IndexOutOfBoundsException here.
        Constant.lastString = inputPaths[0]

        Log.d(TAG, "onCreate: ${selectedUrisNew.size}")

        recyclerView = findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.recyclerViewMerge) as RecyclerView
        // set click listener to call clickBack
        findViewById<ImageButton>(com.example.audiotrimmer.R.id.imgBack).setOnClickListener {
            clickBack()
        }
        // set click listener to call clickMerge
        imgDone.setOnClickListener {
            clickMerge()
        }
        // set click listener to call clickView
        videoContainer!!.setOnClickListener { itV: View? ->
            clickView()
        }
        playButton!!.setOnClickListener { itP: View? ->
            clickPlay()
        }

        // implement on click listener
        mAdapter = VideoMergeAdapter(this, inputPaths, object :
            VideoMergeAdapter.onClickListener {
            // inputPaths is refreshed from the adapter first, so position is resolved against the
            // order the user has dragged into. lastPosition and lastString record the current
            // selection.
            override fun onItemClick(position: Int) {

                Constant.lastPosition = position

                inputPaths = mAdapter!!.getlist()
                Constant.lastString = inputPaths[position]
                switchPlayerSource(inputPaths[position])

                mAdapter!!.notifyDataSetChanged()
            }

        }, this@MergeVideoActivity)

        findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.clConvert).setOnClickListener {
            showFpsDialog()
        }

        // ItemMoveCallback handles the reordering in the adapter, and requestDrag starts a drag on
        // this helper.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(mAdapter!!)
        touchHelper = ItemTouchHelper(callback)
        touchHelper!!.attachToRecyclerView(recyclerView)
        recyclerView!!.adapter = mAdapter

        initPlayer(inputPaths[0])
    }

    /**
     * Pauses the preview and tags it "stop", so onResume decides afresh. It closes the FPS dialog
     * and the help dialog, and marks the help dialog as shown.
     */
    override fun onPause() {
        super.onPause()
        videoView?.let {
            if (it.isPlaying) {
                playButton!!.tag = "stop"
                videoView?.pause()
                playButton!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }
        if (fpsDialog?.isVisible == true) {
            fpsDialog!!.dismiss()
        }

        if (mergeInfoDialog?.isShowing == true) {
            MySharedPref(this).setDialogShowed()
            mergeInfoDialog!!.dismiss()
        }
    }

    /**
     * The preview is not restarted while an ad is showing. Otherwise it plays and is tagged
     * "play", which also stops the first prepared callback from pausing it.
     */
    override fun onResume() {
        super.onResume()

        if (!Constants.isAdsShowing)
            if (!videoView!!.isPlaying) {
                playButton!!.tag = "play"
                videoView!!.start()
                playButton!!.setImageResource(R.drawable.ic_video_pause_new)
            }
    }

    /**
     * Sets up the merge progress dialog, which cannot be cancelled, so only the merge callbacks
     * close it. Its width is 85% of the screen (a 1080 px wide screen gives 918 px).
     */
    private fun setupProgressDialog() {
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        progressDialog!!.setContentView(
            com.ixvimex.photo.image.resize.cut.tools.R.layout.new_video_progress_dialog
        )
        progressBar =
            progressDialog!!.findViewById<View>(com.ixvimex.photo.image.resize.cut.tools.R.id.custom_progress4) as CircleProgressBar
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        progressDialog!!.window!!.setLayout(
            (displayWidth.toDouble() * 0.85).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Before Android R, the folder is "Image Crop/video/merge" under the external storage root;
     * from R on, it is the same path under the public Pictures directory. The file is named VI_
     * plus the current epoch milliseconds, plus .mp4, and is created empty here so that the path
     * exists before the merge writes it.
     */
    private fun createOutputFile(): File {
        Random().nextInt(1000)
        var dir: File? = null

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            dir =
                File(Environment.getExternalStorageDirectory().toString() + "/Image Crop/video/merge")
        } else {
            dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Image Crop/video/merge"
            )
        }

        if (!dir.exists()) {
            // If mkdirs fails, a single-level mkdir is tried; its result is not checked.
            val success = dir.mkdirs()
            if (!success) {
                dir.mkdir()
            }
        }

        SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val fileName = "VI_" + System.currentTimeMillis() + ".mp4"
        val outputFile = File(dir, fileName)
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return outputFile
    }

    /**
     * Reads the clip's width and height through a file descriptor. Any failure, including a path
     * that is not a readable file, is logged, the previous values are kept, and the retriever is
     * still released.
     */
    private fun readVideoSize(inputpath: String) {
        val mmr = MediaMetadataRetriever()
        try {
            FileInputStream(File(inputpath).absolutePath).use { mmr.setDataSource(it.fd) }
            videoWidth = java.lang.Int.valueOf(
                mmr.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )!!
            )
            videoHeight = java.lang.Int.valueOf(
                mmr.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
    }

    /**
     * The prepared listener pauses the clip and shows the play icon only while isPlaybackActive is
     * true and the tag is not "play". It then clears isPlaybackActive, so that auto-pause happens
     * at most once.
     */
    private fun initPlayer(uri: String) {
        Log.d("TAG", "initPlayer: ")
        videoView!!.setVideoURI(Uri.parse(uri))

        videoView!!.setOnPreparedListener {
            if (isPlaybackActive) {
                if (playButton!!.tag != "play") {
                    isPlaybackActive = false
                    playButton!!.setImageResource(R.drawable.ic_play_new)
                    videoView!!.pause()
                }
            }

        }

        // The completion listener only swaps in the play icon; the tag is left as it was.
        videoView!!.setOnCompletionListener {
            playButton!!.setImageResource(R.drawable.ic_play_new)
        }
    }

    /**
     * Loads the chosen clip and requests playback right away through the same pause-then-start
     * pair as onBackPressed. It then re-attaches the prepared and completion listeners from
     * initPlayer.
     */
    private fun switchPlayerSource(uri: String) {
        Log.d("TAG", "initPlayer: ")
        videoView!!.setVideoURI(Uri.parse(uri))

        videoView?.let {
            if (it.isPlaying) {
                videoView?.pause()
                playButton!!.setImageResource(R.drawable.ic_play_new)
            }
        }

        videoView?.let {
            if (!it.isPlaying) {
                videoView?.start()
                playButton?.setImageResource(R.drawable.ic_pause_new)
            }
        }
        videoView!!.setOnPreparedListener {
            if (isPlaybackActive) {
                if (playButton!!.tag != "play") {
                    isPlaybackActive = false
                    playButton!!.setImageResource(R.drawable.ic_play_new)
                    videoView!!.pause()
                }
            }

        }

        videoView!!.setOnCompletionListener {
            playButton!!.setImageResource(R.drawable.ic_play_new)
        }
    }

    /**
     * Called by the adapter's drag handle; a null view holder throws on the !!.
     */
    override fun requestDrag(viewHolder: RecyclerView.ViewHolder?) {
        touchHelper!!.startDrag(viewHolder!!)
    }

    /**
     * Clicks less than 2000 ms after the last accepted one are ignored; a click at 10,000 ms
     * followed by one at 11,500 ms drops the second.
     */
    fun clickMerge() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return
        lastClickTime = SystemClock.elapsedRealtime()
        var isSave = true
        mAdapter?.notifyDataSetChanged()
        // Takes the adapter's current order, so the validation covers the clips as the user
        // arranged them.
        inputPaths = mAdapter!!.getlist()

        GlobalScope.launch {
            // Duration checks read file metadata, so they run on the IO dispatcher; a single "00"
            // result marks the whole set invalid.
            withContext(Dispatchers.IO) {
                for (i in inputPaths) {
                    if (checkVideoDurationValidation(
                            this@MergeVideoActivity,
                            i
                        ) == "00"
                    ) {
                        isSave = false
                    }
                }
            }
            // The result is shown on the main thread, either as the save confirmation sheet or as
            // a toast.
            withContext(Dispatchers.Main) {
                if (isSave) {
                    BottomSheetFragment(
                        "SAVE",
                        "Are you sure want to save?",
                        "Save",
                        "Cancel",
                        R.drawable.ic_dialog_save,
                        object : BottomSheetFragment.OnButtonClickListener {
                            override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                                bottomSheetDialog!!.dismiss()
                                imgDone.isEnabled = true
                                epVideos.clear()
                                // The list is read again at confirmation time, so a reorder made
                                // while the sheet was open is still used.
                                inputPaths = mAdapter!!.getlist()
                                Log.d(TAG, "onPositive: $inputPaths")

                                readVideoSize(inputPaths[0])
                                for (i in inputPaths.indices) {
                                    fileList.add(File(inputPaths[i]))
                                    epVideos.add(EpVideo(inputPaths[i]))
                                }
                                mergeVideos()
                            }

                            override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                                bottomSheetDialog!!.dismiss()
                                imgDone.isEnabled = true
                            }

                            override fun onDismissDialog(fragment: BottomSheetFragment?) {
                                imgDone.isEnabled = true
                            }

                        }).show(supportFragmentManager, "dialog")
                } else {
                    val toast = Toast.makeText(
                        this@MergeVideoActivity, "Please Select Valid Video", Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
        }
        // Reads the first clip's duration again on the calling thread, only for logging,
        // separately from the coroutine above.
        logD("ischeckduration", "---" + checkVideoDurationValidation(this, inputPaths[0]))
    }

    fun clickBack() {
        onBackPressed()
    }

    /**
     * Toggles the play button. Showing it schedules a hide 2 s later. Hiding it now also posts a
     * delayed hide, so the button ends up hidden either way unless it is shown again.
     */
    fun clickView() {
        if (playButton!!.visibility == View.GONE) {
            playButton!!.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ hideControls() }, 2000)
        } else {
            playButton!!.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({ hideControlsDelayed() }, 2000)
        }
    }

    /**
     * Plays or pauses, and records the choice in the tag that onResume and the prepared listeners
     * read.
     */
    fun clickPlay() {
        if (videoView!!.isPlaying) {
            playButton!!.tag = "stop"
            videoView!!.pause()
            playButton!!.setImageResource(R.drawable.ic_video_new_play)
        } else {
            playButton!!.tag = "play"
            videoView!!.start()
            playButton!!.setImageResource(R.drawable.ic_video_pause_new)
        }
    }

    private fun hideControlsDelayed() {
        playButton!!.visibility = View.GONE
    }

    private fun hideControls() {
        playButton!!.visibility = View.GONE
    }
}
