/*
 * An Android screen that saves an edited video and then opens MyCreationActivity with the new
 * file. exportVideo chooses among four paths by sticker count, background music and mute state: an
 * ffmpeg overlay encode, a music-only mux, an audio-stripping copy, or a plain file copy. The
 * ffmpeg paths run through EpEditor, and its callbacks are posted to the UI thread. From there,
 * handleProgress, handleSuccess and handleFailure drive the progress dialog, the wake lock,
 * broadcasts and navigation. setupDefaults must run before an export because the handlers
 * dereference progressDialog and progressBar with !!. loadVideo must run first as well, since it
 * sets the size used by the overlay scale filter.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsShowAds
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.ISize
import com.example.imagecropvideoeditlib.utils.SizeFromVideoFile
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener{
/**
 * Nullable reference to this screen, used with !! as the Context for the media scanner, intents
 * and preferences, so it must be assigned before any export.
 */
var activity: EditVideoActivity1? = null
    /**
     * Set by loadVideo. The overlay path scales the sticker image to this width and to
     * videoHeight, so both must hold the real size before exporting with stickers.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * When true, audio is dropped with -an unless background music is chosen, because every music
     * branch also requires this flag to be false.
     */
    var isMuted2 = false
    /**
     * Adds musicPath as an extra looped ffmpeg input, but only while isMuted2 is false.
     */
    var hasBackgroundMusic = false

    /**
     * When true, a finished save still records its path but skips dismissing the dialog and moving
     * on to MyCreationActivity.
     */
    var isPaused = false
    /**
     * Set to true while a finished copy or encode is being handed off, and reset to false after
     * navigation or failure.
     */
    var isMusicPending = false


    /**
     * Root of the preview whose cloned constraints receive the player frame's aspect ratio in
     * loadVideo.
     */
    var layoutPreview: ConstraintLayout? = null
    var contentLayout: ConstraintLayout? = null
    var controlLayout: ConstraintLayout? = null
    var bottomLayout2: ConstraintLayout? = null
    var trimLayout: ConstraintLayout? = null
    var controlsLayout2: ConstraintLayout? = null
    var layoutOverlay: ConstraintLayout? = null
    var flipLayout: ConstraintLayout? = null
    /**
     * Re-enabled after a copy, a success or a failure.
     */
    var saveButton: TextView? = null
    var controlsLayout: LinearLayout? = null


    var reverseTimeline: ReverseVideoTimelinePlayView? = null
    /**
     * Its sticker count selects the overlay-encode branch in exportVideo.
     */
    var stickerView: StickerView? = null

    /**
     * Source video. A ".webm" substring in the path suppresses the x264/aac codec arguments and
     * audio copy flags.
     */
    var videoPath: String = ""
    /**
     * Second ffmpeg input in the sticker branch, scaled and drawn over the whole frame.
     */
    var currentPath: String = ""
    var musicPath: String = ""
    /**
     * Output paths, newest first. Because it is lateinit, it must be assigned before a save
     * completes or the add call throws UninitializedPropertyAccessException.
     */
    lateinit var savedVideoPaths: ArrayList<String>



    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null

    var selectedIndex: Int = 0

    var progressStep: Int = 1
    var progressRunnable: Runnable? = null
    /**
     * Acquired before an ffmpeg run, and released by handleSuccess or handleFailure only if still
     * held.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Holds the output path of the most recent export.
     */
    lateinit var lastPath: String

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. Results are passed to
     * handleTextEditResult.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleTextEditResult(this, result)
        }
               fun exportVideo() {
            // Output folder comes from Constants and is created when missing. mkdirs failure is
            // not checked, so createNewFile below may throw into the catch.
            val savedPath = Constants.getBackgroundMusicVideoPath(activity!!)
            val targetFolder = File(savedPath)
            if (!targetFolder.exists()) {
                targetFolder.mkdirs()
            }
            // A single-element list, because it is put in the result bundle as a Serializable and
            // every handler reads index 0.
            val savedImages = arrayListOf<String>(
                targetFolder.absolutePath + File.separator + Constants.getUniqueVideoFileName()
            )
            try {
                // Creates the empty target and scans it before any content is written. Errors here
                // are only printed, and the export continues.
                File(savedImages[0]).createNewFile()
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(savedImages[0]), arrayOf("video/mp4")
                ) { path, uri ->
                    logMediaScanned(
                        path,
                        uri
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The dialog is shown here only when there are no stickers. With stickers, the encode
            // starts without showing it from this method.
            if (stickerView!!.stickers.size == 0 && !this.isFinishing) {
                progressDialog!!.show()
            }
        lastPath=savedImages[0]
            // A val assigned exactly once in each of the three ffmpeg branches. The fourth branch
            // returns, so the compiler can prove cmdList is set before execCmd.
            val cmdList: CmdList
            if (stickerView!!.stickers.size != 0) {
                run {
                    // Input order matters for the stream labels used below: 0 is the video, 1 is
                    // the sticker image, and 2 is the optional music.
                    cmdList = CmdList()
                    cmdList.clear()
                    cmdList.append("ffmpeg")
                    cmdList.append("-y")
                    cmdList.append("-i").append(videoPath)
                    cmdList.append("-i").append(currentPath)

                    // "-stream_loop -1" repeats the music without end, and the -shortest flag
                    // added below ends output with the shortest stream, so the length follows the
                    // video.
                    if (hasBackgroundMusic && !isMuted2) {
                        cmdList.append("-stream_loop").append("-1").append("-i").append(musicPath)
                    }

                    // Scales input 1 to the video size, e.g. 1280:720, then draws it at the
                    // top-left of input 0 so it covers the frame exactly.
                    cmdList.append("-filter_complex")
                        .append("[1:v]scale=${videoWidth}:${videoHeight}[ovrl];[0:v][ovrl]overlay=x=0:y=0")
                    if (hasBackgroundMusic && !isMuted2) {
                        // Takes the audio track from the looped music input (index 2) instead of
                        // the source video.
                        cmdList.append("-shortest")
                            .append("-map").append("2:a:0")
                    } else if (isMuted2) {
                        cmdList.append("-c").append("copy")
                            .append("-an")
                    }

                    if (!videoPath.contains(".webm")) {
                        // For non-webm sources, encodes H.264 with the given CRF and yuv420p, and
                        // audio as aac. "-strict -2" allows the aac encoder where ffmpeg marks it
                        // experimental.
                        cmdList.append("-codec:v").append("libx264").append("-crf").append("18")
                            .append("-pix_fmt").append("yuv420p").append("-c:a").append("aac").append("-strict")
                            .append("-2")
                    }
                    // The output path is appended last because ffmpeg treats the trailing argument
                    // as the output file.
                    cmdList.append("-b:v").append("18320K").append("-preset").append("ultrafast")
                        .append(savedImages[0])
                }
            } else if (hasBackgroundMusic && !isMuted2) {
                // Music without stickers: video stream 0:v:0 is paired with audio 1:a:0 from the
                // looped track, and -shortest trims the result to the video.
                cmdList = CmdList()
                cmdList.clear()
                cmdList.append("ffmpeg").append("-i").append(videoPath)
                cmdList.append("-stream_loop").append("-1").append("-i").append(musicPath)
                cmdList.append("-shortest")
                    .append("-map").append("0:v:0").append("-map").append("1:a:0").append("-y")
                if (!videoPath.contains(".webm")) {
                    cmdList.append("-c:a").append("copy")
                }
                cmdList.append("-b:v").append("18320K").append("-preset").append("ultrafast")
                    .append(savedImages[0])
            } else if (isMuted2) {
                // Muted without stickers: streams are copied without re-encoding, and -an removes
                // all audio.
                cmdList = CmdList()
                cmdList.clear()
                cmdList.append("ffmpeg").append("-y").append("-i").append(videoPath)
                cmdList.append("-c").append("copy").append("-an").append("-b:v").append("18320K")
                if (!videoPath.contains(".webm")) {
                    cmdList.append("-c:a").append("copy")
                }
                cmdList.append("-preset").append("ultrafast").append(savedImages[0])
            } else {
                // Nothing to re-encode: the source video is copied to the output file as it is.
                val videoPath: String = videoPath
                // The save button is released and the pending flag set before the copy, since this
                // path does not go through handleSuccess.
                saveButton!!.isEnabled = true
                isMusicPending = true
                if (videoPath != null) {
                    try {
                        File(savedImages[0]).createNewFile()
                        // Overwrite must be true because the target was just created empty.
                        // Without it, copyTo would throw FileAlreadyExistsException and every
                        // plain save would fail.
                        File(videoPath).copyTo(File(savedImages[0]), true)
                        MediaScannerConnection.scanFile(
                            activity!!,
                            arrayOf(savedImages[0]), arrayOf("video/mp4")
                        ) { path, uri ->
                            logMediaScannedCallback(
                                path,
                                uri
                            )
                        }
                        // The new file is inserted at index 0 so the most recent save comes first.
                        savedVideoPaths.add(0, savedImages[0])
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // A partial copy is removed, then the shared failure handler runs, and the
                        // return skips navigation.
                        File(savedImages[0]).delete()
                        handleFailure(savedImages, this)
                        return
                    }
                }
                // The saved path is already recorded, so leaving here only skips the dialog and
                // navigation steps.
                if (isPaused || this.isFinishing) {
                    return
                }
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    // Splitting "0" on "%" leaves the single element "0", so the bar is reset to
                    // 0.
                    progressBar!!.progress =
                        "0".split("%".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
                }
                isMusicPending = false
                val `in` = Intent(
                    activity!!,
                    MyCreationActivity::class.java
                )
                val bundle = Bundle()
                bundle.putSerializable("savedImages", savedImages)
                Log.d(TAG, "IsSaveVideo: is Intent Show Ad")
                `in`.putExtra("savedBundle", bundle)
                `in`.putExtra("isVideo", true)
                `in`.putExtra("isname", "mEdit")
                com.demo.adsmanage.Commen.Constants.activitychange = true
                // Non-subscribed users go through an interstitial load. On a load error, the next
                // screen opens and this one finishes. On load, the next screen opens and the ad is
                // shown, with no finish call in that callback. Subscribed users open the next
                // screen and finish at once.
                if (!BaseSharedPreferences(
                        activity!!
                    ).getMIS_SUBSCRIBED()!!
                ) {
                    AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                        this,
                        BaseSharedPreferences(activity!!).getMIS_SUBSCRIBED()!!,
                        object :
                            OnInterAdsLoadAds {
                            override fun OnError() {
                                startActivity(`in`)
                                finish()
                            }

                            override fun OnLoadAds() {
                                AdsManageFinal.ActivityBuilder().dismiss(this@EditVideoActivity1)
                                startActivity(`in`)
                                AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                                    this@EditVideoActivity1,
                                    BaseSharedPreferences(activity!!).getMIS_SUBSCRIBED()!!,
                                    object :
                                        OnInterAdsShowAds {
                                        override fun OnError() {
                                        }

                                        override fun OnLoadAds() {
                                            if (activity != null) {
                                                Log.d(TAG, "IsSaveVideo: Next Sub Activity")
                                            }
                                        }

                                        override fun OnDismissInterstitialAd() {}
                                    })
                            }

                        })
                } else {
                    startActivity(`in`)
                    finish()
                    Log.e("qwerty", videoPath!!)
                }
                // Stops the copy path from falling through to the wake lock and ffmpeg execution
                // below.
                return
            }
            try {
                val powerManager =
                    getSystemService(POWER_SERVICE) as PowerManager
                // A partial wake lock keeps the CPU running during a long encode while the screen
                // is off. It is acquired without a timeout, so only the success and failure
                // handlers end it.
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    EditVideoActivity1::class.java.name
                )
                wakeLock!!.acquire()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The source duration is passed to execCmd together with the command list.
            val duration = VideoUitls.getDuration(videoPath)
            val b = savedImages
            // Each callback wraps its handler in runOnUiThread because the handlers touch views,
            // the dialog and activity navigation.
            EpEditor.execCmd(cmdList, duration, object : OnEditorListener {

                override fun onSuccess() {
                    runOnUiThread { handleSuccess(this@EditVideoActivity1, b) }
                }

                override fun  onFailure() {
                    val savedImages = b
                    runOnUiThread { handleFailure(savedImages, this@EditVideoActivity1) }
                }

                override fun onProgress(progress: Float) {
                    runOnUiThread { handleProgress(progress, this@EditVideoActivity1) }
                }


            })
        }

        /**
         * Undoes a failed save: it deletes the output, re-enables saving, clears the pending flag,
         * and dismisses the dialog unless the screen is finishing. It also releases the wake lock
         * if held and shows a toast. The existence check at the end deletes the file again if it
         * is still present.
         */
        private fun handleFailure(savedImages: ArrayList<String>, host: EditVideoActivity1) {
            File(savedImages[0]).delete()
            host.saveButton!!.isEnabled = true
            Log.e("qwerty", "onFailure " + host.musicPath)
            host.isMusicPending = false
            if (!host.isFinishing && host.progressDialog!!.isShowing) {
                host.progressDialog!!.dismiss()
                host.progressBar!!.progress =
                    "0".split("%".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt()
            }
            try {
                if (host.wakeLock != null && host.wakeLock!!.isHeld) {
                    host.wakeLock!!.release()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            Toast.makeText(
                host.activity,
                "Failed to saved Video!",
                Toast.LENGTH_SHORT
            ).show()
            Log.e("qwerty", "onFailure()")
            if (File(savedImages[0]).exists()) {
                File(savedImages[0]).delete()
            }
        }

        /**
         * Truncates the float, e.g. 42.7 becomes 42. Splitting "42" on "%" leaves it unchanged, so
         * the bar shows 42, and the same integer is broadcast under the "progress" extra.
         */
        private fun handleProgress(progress: Float, host: EditVideoActivity1) {
            Log.e("qwerty", "onProgress$progress")
            host.progressBar!!.progress =
                progress.toInt().toString().split("%".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()
            val broadcastintent = Intent("com.ixvimex.photo.image.resize.cut.tools")
            broadcastintent.putExtra("progress", progress.toInt())
            host.sendBroadcast(broadcastintent)
        }

        /**
         * Fills the bar to 100, releases the wake lock, broadcasts 100, scans the file and
         * prepends its path. All of this happens even when paused or finishing. Only the dialog
         * reset and the move to MyCreationActivity depend on the screen still being active.
         */
        private fun handleSuccess(host: EditVideoActivity1, savedImages: ArrayList<String>) {
            host.saveButton!!.isEnabled = true
            val broadcastintent = Intent("com.ixvimex.photo.image.resize.cut.tools")
            broadcastintent.putExtra("progress", 100)
            host.progressBar!!.progress =
                "100".split("%".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()
            Log.e("qwerty", "onSuccess split")
            Log.e("qwerty", "onSuccess $savedImages")
            host.isMusicPending = true
            try {
                if (host.wakeLock != null && host.wakeLock!!.isHeld) {
                    host.wakeLock!!.release()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            host.sendBroadcast(broadcastintent)
            MediaScannerConnection.scanFile(host.activity!!, arrayOf(savedImages[0]), arrayOf("video/mp4")) { path, uri ->
                logScanResult(
                    path,
                    uri
                )
            }

            host.savedVideoPaths.add(0, savedImages[0])
            if (host.isFinishing || host.isPaused) {
                return
            }
            // Resets the bar to 0 before dismissal, so a dialog shown for the next export starts
            // empty.
            host.progressBar!!.progress =
                "0".split("%".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()
            if (host.progressDialog!!.isShowing) {
                host.progressDialog!!.dismiss()
            }
            host.isMusicPending = false
            val intent = Intent(host.activity!!, MyCreationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("savedImages", savedImages)
            Log.d(host.TAG, "IsSaveVideo: is Intent Show Ad")
            intent.putExtra("savedBundle", bundle)
            intent.putExtra("isVideo", true)
            intent.putExtra("isname", "mEdit")
            com.demo.adsmanage.Commen.Constants.activitychange = true
            // Same ad flow as the copy path: on a load error or for subscribers, the next screen
            // opens and this one finishes; after a loaded ad, it opens the next screen and shows
            // the ad without finishing here.
            if (!BaseSharedPreferences(
                    host.activity!!
                ).getMIS_SUBSCRIBED()!!
            ) {
                AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                    host,
                    BaseSharedPreferences(host.activity!!).getMIS_SUBSCRIBED()!!,
                    object :
                        OnInterAdsLoadAds {
                        override fun OnError() {
                            host.startActivity(intent)
                            host.finish()
                        }

                        override fun OnLoadAds() {
                            AdsManageFinal.ActivityBuilder().dismiss(host)
                            host.startActivity(intent)
                            AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                                host,
                                BaseSharedPreferences(host.activity!!).getMIS_SUBSCRIBED()!!,
                                object :
                                    OnInterAdsShowAds {
                                    override fun OnError() {
                                    }

                                    override fun OnLoadAds() {
                                        if (host.activity != null) {
                                            Log.d(host.TAG, "IsSaveVideo: Next Sub Activity")
                                        }
                                    }

                                    override fun OnDismissInterstitialAd() {}
                                })
                        }

                    })
            } else {
                host.startActivity(intent)
                host.finish()
            }
        }

    /**
     * Logs the path and content URI reported once the media scanner has indexed the output.
     */
    private fun logScanResult(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    /**
     * Opens the text sticker editor with empty text, color 0 and isedit false, i.e. a new sticker.
     * Its result comes back through activityLauncher to handleTextEditResult.
     */
    fun openTextStickerEditor() {
        activityLauncher!!.launch(
            Intent(this@EditVideoActivity1, TextStickerFragment_new_activity::class.java)
                .putExtra("mtext", "")
                .putExtra("typre", "")
                .putExtra("color", 0)
                .putExtra("isedit", false)
        )
    }

    /**
     * Expects progressDialog to be assigned already. It makes the dialog non-cancelable so it
     * stays up during an export, inflates the progress layout and looks up the bar that the
     * handlers update.
     */
    fun setupDefaults() {
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setContentView(R.layout.new_video_progress_dialog)
        progressBar=progressDialog!!.findViewById(R.id.custom_progress4)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val i = displayMetrics.widthPixels
        // Width is 85% of the screen, e.g. 1080 px gives 918 px.
        progressDialog!!.window!!
            .setLayout((i.toDouble() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Reads the file's pixel size into videoWidth and videoHeight, then locks the player frame to
     * the same proportions.
     */
    fun loadVideo(videoPath: String) {
        val videoSize: ISize = SizeFromVideoFile(videoPath)
        videoWidth = videoSize.width()
        videoHeight = videoSize.height()


        // Both sides are divided by the same value, so the ratio keeps the video's shape. For
        // example, 1920x1080 with a divisor of 120 gives "16:9".
        val divisor = gcd(videoWidth, videoHeight)
        val ratioWidth = videoWidth / divisor
        val ratioHeight = videoHeight / divisor

        val constraintSet = ConstraintSet()
        // The constraints are cloned from layoutPreview, changed, then applied back, so only the
        // frame's ratio changes and the other constraints are kept.
        constraintSet.clone(layoutPreview)
        constraintSet.setDimensionRatio(
            this@EditVideoActivity1.findViewById<FrameLayout>(
                R.id.frameLayoutVideoPlayer
            ).id,
            "$ratioWidth:$ratioHeight"
        )
        constraintSet.applyTo(layoutPreview)
    }





}
