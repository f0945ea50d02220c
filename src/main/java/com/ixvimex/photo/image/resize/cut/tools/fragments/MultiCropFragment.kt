/*
 * Shows one video from a shared list of input paths inside a combined player and crop view, lets
 * the user choose a crop ratio or a blur strength, and encodes the result with an FFmpeg command
 * run through EpEditor. The companion object holds the host activity, context and list index that
 * newInstance stores, and the fragment reads those instead of its arguments. onCreateView binds
 * the views, then onViewCreated wires listeners, builds the time formatter and loads the video, in
 * that order. The host calls saveVideo, which asks for confirmation and then cropVideo builds and
 * runs the command; the callbacks update the progress views and a broadcast, and handleSuccess
 * scans the file and hands its path back to the host. Playback state is shared through the play
 * button's tag ("play" or "stop") and the lastPosition and seekPosition fields, which the
 * lifecycle callbacks use to restore the frame.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import Jni.VideoUitls

import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.example.videcropdemo.activitys.MultiCropVideoActivity
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.demo.adsmanage.Commen.Constants
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.videcropdemo.ChangeVideoFormat
import com.example.videcropdemo.adepters.CropAdapter
import com.example.videcropdemo.adepters.RatioAdepter
import com.example.videcropdemo.cropview.window.BlurVideoView
import com.example.videcropdemo.model.RatioModel
import com.example.videcropdemo.player.VideoPlayer
import com.example.videcropdemo.util.Constant
import com.example.videcropdemo.view.ProgressView
import com.example.videcropdemo.view.VideoSliceSeekBarH
import com.google.android.exoplayer2.util.Util

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.Random

/**
 * Implements the player and slice seek bar listener interfaces only with empty bodies further
 * down; all real work is driven by view listeners, player callbacks set in loadVideo, and the
 * EpEditor callbacks in cropVideo.
 */
class MultiCropFragment : Fragment(), VideoPlayer.OnProgressUpdateListener,
    VideoSliceSeekBarH.SeekBarChangeListener {
    /**
     * Combined player and crop overlay; almost every method dereferences it with !!, so it must be
     * bound by bindViews before any listener or lifecycle callback runs.
     */
    private var cropVideoView: BlurVideoView? = null

    private var ivPlay: AppCompatImageView? = null
    private var ivAspectRatio: AppCompatImageView? = null
    private var ivBlur: AppCompatImageView? = null

    /**
     * Blur strength bar with a range of 0..25, set in setupListeners; only values above 0 are
     * copied into blurRadius.
     */
    private var sbBlur: SeekBar? = null
    /**
     * Playback position bar in milliseconds once the player is prepared; it holds 100 as a
     * placeholder max until then.
     */
    private var sbPlayer: SeekBar? = null
    private var tvProgress: TextView? = null
    private var tvBlurLabel: TextView? = null
    private var tvDuration: TextView? = null

    /**
     * Panel that toggleMenu slides in and out; its six text items each set a ratio and then call
     * toggleMenu.
     */
    private var aspectMenu: View? = null
    private var tvAspectCustom: TextView? = null
    private var tvAspectSquare: TextView? = null
    private var tvAspectPortrait: TextView? = null
    private var tvAspectLandscape: TextView? = null
    private var tvAspect4by3: TextView? = null
    private var tvAspect16by9: TextView? = null
    /**
     * Inline progress bar and percent label; reset to 0 when an encode starts and hidden again
     * when it succeeds.
     */
    private var progressView: ProgressView? = null
    private var tvCropProgress: TextView? = null
    private var mCropAdapter: CropAdapter? = null
    private var recyclerViewCrop: RecyclerView? = null
    private var rvRatio: RecyclerView? = null
    private var clRatioContainer: ConstraintLayout? = null
    private var clCrop: ConstraintLayout? = null
    private var clBlur: ConstraintLayout? = null
    private var clPlay: ConstraintLayout? = null
    private var playPauseButton: ImageView? = null
    /**
     * Created in setupCurrentVideo and configured by setupProgressDialog; it contains
     * circleProgress and is shown for the length of an encode.
     */
    private var progressDialog: Dialog? = null
    private var circleProgress: CircleProgressBar? = null
    private var thumbImage: ImageView? = null
    /**
     * Rotation metadata read by setVideoInfo; any non-zero value makes saveVideo refuse to save
     * and offer only to close the screen.
     */
    private var videoRotation: Int = 0
    /**
     * Blur strength fed to both the preview and the FFmpeg boxblur filter, where it is halved with
     * integer division, so 10 becomes 5 and the initial 1 becomes 0.
     */
    private var blurRadius: Int = 1
    /**
     * Partial wake lock acquired without a timeout just before an encode; the success and failure
     * callbacks release it if it is still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var saveSucceeded = false // Track successful save

    /**
     * Set by togglePlayback to true when the player was not playing at the moment it toggled;
     * onResume reads it to decide which icon to show.
     */
    private var isPaused: Boolean = false
    /**
     * True from onPause until onResume clears it; the success callbacks skip their own dialog
     * dismissal while it is set.
     */
    private var isFragmentPaused: Boolean = false
    private var wasPaused: Boolean = false

    /**
     * Millisecond position used to restore playback after a pause, resume or conversion; the
     * progress callback updates it continuously and completion resets it to 0.
     */
    private var lastPosition: Long = 0
    /**
     * Position applied once by the prepared listener and then cleared to 0, so only the next
     * prepare seeks to it.
     */
    private var seekPosition: Long = 0
    /**
     * True while ChangeVideoFormat is converting the input; onResume uses it to show a paused
     * frame instead of toggling playback.
     */
    private var isLoading = false
    private var isInitialLoad = true
    private var changeVideoFormat: ChangeVideoFormat? = null

    private var pathList = ArrayList<String>()
    /**
     * Path of the converted file reported by ChangeVideoFormat, stored only when conversion
     * finished without error.
     */
    private var currentPath: String? = null
    /**
     * Chooses between the crop and the blur branch in cropVideo and between the crop and blur
     * output folders; the tab click listeners set it.
     */
    private var isCropMode = true
    private var ratioList = ArrayList<RatioModel>()
    /**
     * Shared buffer and Formatter that Util.getStringForTime writes into; initCropState creates
     * them, and every time label and the FFmpeg start and end strings depend on them.
     */
    private var timeBuilder: StringBuilder? = null
    private var timeFormatter: Formatter? = null
    /**
     * Path of the file the current encode writes to; the callbacks scan it on success and delete
     * it on failure, so a second encode started before they run replaces it.
     */
    private var outputPath: String? = null
    private var menuOpen = false

    interface OnVideoCrop {
        fun onVideoCropped(path: String)
    }

    interface OnTextChange {
        fun onTitleChange(title: String)
    }


    /**
     * Fields here are static and shared by every instance, so each newInstance call overwrites
     * what earlier fragments will read afterwards.
     */
    companion object {
        const val TAG = "MultiCropVideo"
        private val MAX_PROGRESS = 100
        var mPath: String? = null
        var inputPathList: ArrayList<String>? = null
        var mContext: Context? = null
        /**
         * Host activity whose save button, title and result callback this fragment drives
         * directly.
         */
        var multiCropVideoActivity: MultiCropVideoActivity? = null
        /**
         * Index into inputPathList of the video this fragment edits; setupCurrentVideo and
         * cropVideo both index the shared list with it.
         */
        var pathCounter: Int = 0

        /**
         * Copies the parameters into the companion fields and attaches an empty Bundle, so a
         * fragment restored from its arguments alone carries none of these values.
         */
        @JvmStatic
        fun newInstance(
            mPath: String,
            mContext: Context,
            multiCropVideoActivity: MultiCropVideoActivity,
            inputPathList: ArrayList<String>,
            pathCounter: Int
        ): MultiCropFragment {
            val fragment = MultiCropFragment()
            val args = Bundle()
            this.mPath = mPath
            this.mContext = mContext
            this.multiCropVideoActivity = multiCropVideoActivity
            this.pathCounter = pathCounter
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds the output file for one encode: a "blur" or "crop" folder chosen by isCropMode, under
     * the external storage root below API 30 or under the public Pictures directory from API 30
     * on, with a name of VI_, a day-month-year_hour-minute stamp, an underscore, a random number
     * 0..999 and ".mp4".
     */
    private fun createOutputFile(): File? {
        val runningNumber = Random().nextInt(1000)
        var mediaStorageDir: File? = null
        if (!isCropMode) {
            if (Build.VERSION.SDK_INT < 30) {
                mediaStorageDir =
                    File(Environment.getExternalStorageDirectory().toString() + "/Image Crop/video/blur")
            } else {
                mediaStorageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + "/Image Crop/video/blur"
                )
            }
        } else {
            if (Build.VERSION.SDK_INT < 30) {
                mediaStorageDir =
                    File(Environment.getExternalStorageDirectory().toString() + "/Image Crop/video/crop")
            } else {
                mediaStorageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + "/Image Crop/video/crop"
                )
            }
        }
        // mkdirs creates any missing parent folders; the mkdir fallback only tries the last level
        // when that fails.
        if (!mediaStorageDir!!.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                mediaStorageDir.mkdir()
            }
        }

        // The stamp only has minute precision, so two saves within the same minute differ only by
        // the random suffix; a repeated suffix reuses the existing file, which the -y flag lets
        // FFmpeg overwrite.
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val mediaFile = File(
            mediaStorageDir,
            ("VI_$timeStamp").toString() + "_" + runningNumber + ".mp4"
        )
        // An IOException here is only printed and the path is still returned, so FFmpeg itself
        // then tries to create the file.
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Log.d(TAG, "getOutputMediaFile: -->$mediaFile--$runningNumber")
        return mediaFile
    }


    /**
     * Turns the entries of the ratio string array into RatioModel items: "Free" maps to 0 and 0,
     * meaning no fixed ratio; Square, Portrait and Landscape map to fixed pairs; every other entry
     * is parsed as "W:H", so "16:9" gives 16 and 9. An entry with no colon throws an index
     * exception, and a non-numeric side throws NumberFormatException.
     */
    private fun loadRatios() {
        ratioList = ArrayList()
        val data = resources.getStringArray(R.array.ratio)
        for (i in data.indices) {
            if (data[i] == "Free") {
                ratioList.add(RatioModel(data[i], 0, 0))
            } else if (data[i] == "Square") {
                // square aspect ratio
                ratioList.add(RatioModel(data[i], 10, 10))
            } else if (data[i] == "Portrait") {
                // portrait aspect ratio
                ratioList.add(RatioModel(data[i], 8, 16))
            } else if (data[i] == "Landscape") {
                // landscape aspect ratio
                ratioList.add(RatioModel(data[i], 16, 8))
            } else {
                // other aspect ratios
                ratioList.add(
                    RatioModel(
                        data[i],
                        data[i].split(":".toRegex()).toTypedArray()[0].toInt(),
                        data[i].split(":".toRegex()).toTypedArray()[1].toInt()
                    )
                )
            }
        }

        // The first entry starts selected, so the list opens with whichever ratio the array lists
        // first highlighted.
        if (ratioList.size > 0) {
            ratioList[0].isSelected = true
        }
    }

    /**
     * Pauses playback, reads the crop rectangle and the duration, formats the start and end times,
     * creates the output file and then runs either the blur or the crop command; both branches
     * disable the save and play buttons and show the progress dialog until EpEditor calls back.
     */
    private fun cropVideo() {
        // Pause video if it's playing
        if (cropVideoView!!.playerView.isPlaying) {
            // With the player running, togglePlayback(true) takes its else branch, which stores
            // the current position, pauses and sets the tag to "stop".
            togglePlayback(true)
        }

        // Get the rectangle defining the crop region
        val cropRect = cropVideoView!!.cropRect

        // Get the video duration in milliseconds
        val videoDuration = cropVideoView!!.playerView.duration.toLong()

        // Calculate start and end time in milliseconds
        val startMs: Long = 0 // Starting from the beginning
        val endMs = videoDuration // Cropping till the end

        // Get formatted start and end time strings
        val startTime =
            Util.getStringForTime(timeBuilder!!, timeFormatter!!, startMs) + "." + (startMs % 1000)
        val endTime =
            Util.getStringForTime(timeBuilder!!, timeFormatter!!, endMs) + "." + (endMs % 1000)

        // Get the width and height of the video
        val videoDimensions = getVideoSize(inputPathList!![pathCounter])

        // Create output file and get its path
        outputPath = createOutputFile()!!.absolutePath

        // Blur mode keeps the selected rectangle sharp and blurs everything around it.
        if (!isCropMode) { // Video blur

            if (videoDimensions[0] != 0 && videoDimensions[1] != 0) {
                val videoWidth = videoDimensions[0]
                val videoHeight = videoDimensions[1]
            }

            // Calculate crop dimensions
            val cropWidth = cropRect.width()
            val cropHeight = cropRect.height()

            // The crop filter takes width:height:x:y and is given right, bottom, left and top in
            // that order; a rectangle with left 100, top 50, right 500, bottom 450 yields
            // "crop=500:450:100:50".
            val scaleAndCropCmd =
                String.format(
                    "crop=%d:%d:%d:%d",
                    cropRect.right,  // crop_width
                    cropRect.bottom,  // crop_height
                    cropRect.left,  // crop_x
                    cropRect.top  // crop_y
                )

            // FFmpeg overlay command
            val overlayCmd =
                String.format("overlay=%d:%d", cropRect.left, cropRect.top)

            // -y overwrites the already created empty file, -ss before -i seeks the input before
            // decoding, and -t limits the output length.
            val cmdList = CmdList()
            cmdList.append("ffmpeg")
            cmdList.append("-y")
            cmdList.append("-ss")
            cmdList.append(startTime)
            cmdList.append("-i")
            cmdList.append(inputPathList!!.get(pathCounter))
            cmdList.append("-t")
            cmdList.append(endTime)

            // Blurred background with the cropped video laid over it
            cmdList.append("-filter_complex")
            // The filter graph blurs one copy of the video into [bg], crops a second copy into
            // [fg] and overlays [fg] on [bg]; with blurRadius 10 the filter text begins
            // "[0:v]boxblur=5[bg];".
            cmdList.append("[0:v]boxblur=" + blurRadius / 2 + "[bg];" + "[0:v]" + scaleAndCropCmd + "[fg];" + "[bg][fg]" + overlayCmd)

            // Apply video codec
            cmdList.append("-c:v")
            // Video is always re-encoded with libx264 at a fixed 18320K bitrate using the
            // ultrafast preset, trading file size for encoding speed.
            cmdList.append("libx264")

            // Set video bitrate
            cmdList.append("-b:v")
            cmdList.append("18320K")

            // Apply audio codec if not webm format
            if (!inputPathList!!.get(pathCounter).contains(".webm")) {
                cmdList.append("-c:a")
                cmdList.append("copy")
            }

            // Set encoding preset
            cmdList.append("-preset")
            cmdList.append("ultrafast")

            // Set output path
            cmdList.append(outputPath)

            // A partial wake lock keeps the CPU running while the screen is off so a long encode
            // is not suspended; any exception is swallowed and the encode goes ahead without the
            // lock.
            try {
                val powerManager =
                    requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    requireActivity().javaClass.name
                )
                wakeLock!!.acquire()
            } catch (e: Exception) {
            }

            // Both buttons stay disabled until a callback runs, which keeps a second encode from
            // starting on top of this one.
            multiCropVideoActivity!!.mBtnSave.isEnabled = false
            playPauseButton!!.isEnabled = false
            progressView!!.setProgress(0)
            tvCropProgress!!.text = "0%"

            progressDialog!!.show()
            // Execute FFmpeg command to blur the video
            EpEditor.execCmd(
                cmdList,
                VideoUitls.getDuration(inputPathList!!.get(pathCounter)),
                object : OnEditorListener {
                    // handleSuccess sets saveSucceeded back to false on the UI thread. It stays
                    // true only until that runnable runs, and onResume checks it in that window.
                    // The wake lock is released first, and the UI work is skipped if the fragment
                    // is detached when the encoder calls back.
                    override fun onSuccess() {
                        saveSucceeded = true // Mark as saved
                        if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        // activity?.runOnUiThread does nothing once the fragment is detached, so
                        // neither handleSuccess nor the view reset runs in that case.
                        activity?.runOnUiThread {
                            handleSuccess()
                            try {
                                multiCropVideoActivity!!.mBtnSave.isEnabled = true
                                playPauseButton!!.isEnabled = true
                                progressView!!.visibility = View.INVISIBLE
                                progressView!!.setProgress(0)
                                tvCropProgress!!.visibility = View.INVISIBLE
                                tvCropProgress!!.text = "0%"
                                // handleSuccess has already dismissed the dialog at the start of
                                // this runnable, so this second dismissal has nothing left to
                                // hide.
                                if (!isFragmentPaused && !requireActivity().isFinishing) {
                                    progressDialog!!.dismiss()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Reports completion as progress 100 through an app-specific broadcast
                            // action, the same channel onProgress uses for intermediate values.
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", 100)
                            requireActivity().sendBroadcast(intent)
                        }
                    }

                    // Releases the wake lock, closes the dialog, re-enables saving and shows a
                    // toast; the output file is deleted so an empty or partial mp4 is not left in
                    // the blur folder.
                    override fun onFailure() {
                        if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        activity?.runOnUiThread {
                            if (!requireActivity().isFinishing) {
                                progressDialog!!.dismiss()
                            }
                            try {
                                multiCropVideoActivity!!.mBtnSave.isEnabled = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Toast.makeText(
                                requireContext(),
                                "Failed to blur Video!",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            Log.e("qwerty", "onFailure()")
                            if (File(outputPath).exists()) File(outputPath).delete()
                        }
                    }

                    // The float progress is truncated, so 42.7 becomes 42, and that one value goes
                    // to the inline bar, the label, the dialog's circle and the broadcast.
                    override fun onProgress(progress: Float) {
                        activity?.runOnUiThread {
                            val percent = progress.toInt()
                            progressView!!.progress = percent
                            tvCropProgress!!.text = "$percent%"
                            circleProgress!!.progress =
                                ("$percent".split("%".toRegex()).toTypedArray()[0]).toInt()
                            Log.e("qwerty", "$progress %%")
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", percent)
                            requireActivity().sendBroadcast(intent)
                        }
                    }
                })


        } else {
            // Build FFmpeg command for cropping
            val cropCommand = String.format(
                "crop=%d:%d:%d:%d:exact=0",
                cropRect.right,
                cropRect.bottom,
                cropRect.left,
                cropRect.top
            )
            Log.e("qwerty Error", "handleCropStart: $cropCommand")

            // Prepare the FFmpeg command
            val cmdList = CmdList()
            cmdList.append("ffmpeg")
            cmdList.append("-y")
            cmdList.append("-ss")
            cmdList.append(startTime)
            cmdList.append("-i")
            cmdList.append(inputPathList!![pathCounter])
            cmdList.append("-t")
            cmdList.append(endTime)
            // Crop mode uses a single -vf filter with no blur; the remaining options match the
            // blur branch.
            cmdList.append("-vf")
            cmdList.append(cropCommand)
            cmdList.append("-c:v")
            cmdList.append("libx264")
            cmdList.append("-b:v")
            cmdList.append("18320K")

            // Add audio codec option if not a webm file
            if (!inputPathList!![pathCounter].contains(".webm")) {
                cmdList.append("-c:a")
                cmdList.append("copy")
            }

            cmdList.append("-preset")
            cmdList.append("ultrafast")
            cmdList.append(outputPath)

            // Acquire a wake lock to prevent the device from going to sleep
            try {
                val powerManager =
                    requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    requireActivity().javaClass.name
                )
                wakeLock!!.acquire()
            } catch (e: Exception) {
            }


            multiCropVideoActivity!!.mBtnSave.isEnabled = false
            playPauseButton!!.isEnabled = false
            progressView!!.setProgress(0)
            tvCropProgress!!.text = "0%"
            // Unlike the blur branch, the dialog is shown here only while the activity is not
            // finishing.
            if (!requireActivity().isFinishing) {
                progressDialog!!.show()
            }

            // Execute FFmpeg command using EpEditor
            EpEditor.execCmd(
                cmdList,
                VideoUitls.getDuration(inputPathList!![pathCounter]),
                object : OnEditorListener {
                    // Same percentage handling as in the blur branch: the truncated value drives
                    // all three progress views and the broadcast.
                    override fun onProgress(progress: Float) {
                        // Update progress bar and progress text
                        activity?.runOnUiThread {
                            val percent = progress.toInt()
                            progressView!!.progress = percent
                            tvCropProgress!!.text = "$percent%"
                            circleProgress!!.progress =
                                ("$percent".split("%".toRegex()).toTypedArray()[0]).toInt()
                            Log.e("qwerty", "$progress %%")
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", percent)
                            requireActivity().sendBroadcast(intent)
                        }
                    }

                    // Same sequence as the blur branch: the lock is released on the encoder's
                    // thread, then handleSuccess and the view reset run on the UI thread.
                    override fun onSuccess() {
                        saveSucceeded = true // Mark as saved

                        // Handle successful crop operation
                        if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        activity?.runOnUiThread {
                            handleSuccess()
                            try {
                                multiCropVideoActivity!!.mBtnSave.isEnabled = true
                                playPauseButton!!.isEnabled = true
                                progressView!!.visibility = View.INVISIBLE
                                progressView!!.setProgress(0)
                                tvCropProgress!!.visibility = View.INVISIBLE
                                tvCropProgress!!.text = "0%"
                                if (!isFragmentPaused && !requireActivity().isFinishing) {
                                    progressDialog!!.dismiss()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", 100)
                            requireActivity().sendBroadcast(intent)
                        }
                    }

                    // Same recovery as the blur branch, with a crop-specific message; the partial
                    // output file is removed.
                    override fun onFailure() {
                        if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        activity?.runOnUiThread {
                            if (!requireActivity().isFinishing) {
                                progressDialog!!.dismiss()
                            }
                            try {
                                multiCropVideoActivity!!.mBtnSave.isEnabled = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Toast.makeText(
                                requireContext(),
                                "Failed to crop Video!",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            Log.e("qwerty", "onFailure()")
                            if (File(outputPath).exists()) File(outputPath).delete()
                        }
                    }
                })
        }
    }

    // Method to retrieve video size
    private fun getVideoSize(videoPath: String): IntArray {
        // Reads the width and height as stored in the file, before any rotation is applied; a
        // failed setDataSource, a missing key hitting !!, or a non-numeric value all return [0,
        // 0], and the retriever is released in finally on both paths.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)

            // Get video width
            val videoWidth =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                    .toInt()

            // Get video height
            val videoHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                    .toInt()

            intArrayOf(videoWidth, videoHeight)
        } catch (e: Exception) {
            e.printStackTrace()
            intArrayOf(0, 0)
        } finally {
            retriever.release()
        }
    }

    /**
     * Flips menuOpen and animates the panel: opening moves it to translationY 0 at full opacity
     * with deceleration, closing moves it 400 dp down and fades it out with acceleration; at a
     * density of 2.75 that offset is 1100 px.
     */
    private fun toggleMenu() {
        menuOpen = !menuOpen

        val interpolator = if (menuOpen) DecelerateInterpolator() else AccelerateInterpolator()
        // Uses the system's display metrics rather than the fragment's resources, so the offset
        // follows the device density.
        val hiddenTranslationY = Resources.getSystem().displayMetrics.density * 400

        aspectMenu!!.animate()
            .translationY(if (menuOpen) 0f else hiddenTranslationY)
            .alpha(if (menuOpen) 1f else 0f)
            .setInterpolator(interpolator)
            .start()
    }

    /**
     * Runs on the UI thread from onSuccess: clears saveSucceeded, shows a toast, closes the
     * dialog, resets the circle, releases the wake lock again if still held, asks the media
     * scanner to index the new mp4 so gallery apps can list it, and then passes outputPath to the
     * host.
     */
    private fun handleSuccess() {
        saveSucceeded = false // Mark as not saved

        Log.d(TAG, "handleSuccess: ")
        requireActivity().runOnUiThread {
            Toast.makeText(requireContext(), "Video Save Successfully", Toast.LENGTH_SHORT).show()
        }
        progressDialog!!.dismiss()
        // Splitting "0" on "%" just yields "0", so the circle is reset to 0.
        circleProgress!!.progress =
            ("0".split("%".toRegex()).toTypedArray()[0]).toInt()
        if (wakeLock != null) {
            if (wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
        }
        // Uses the companion mContext for the scan; the completion callback only logs the scanned
        // path and uri.
        MediaScannerConnection.scanFile(
            mContext, arrayOf(outputPath!!),
            arrayOf("video/mp4")
        ) { path, uri ->
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }
        // Reads outputPath at the moment this runs, so it must still hold the path of the encode
        // that just finished.
        multiCropVideoActivity!!.onVideoCropped(outputPath!!)
    }

    /**
     * Sets the initial tag to "play" and creates the formatter pair; onViewCreated calls it before
     * setupCurrentVideo because the prepared listener and togglePlayback format times with them.
     */
    private fun initCropState() {
        playPauseButton!!.tag = "play"
        timeBuilder = StringBuilder()
        timeFormatter = Formatter(timeBuilder, Locale.getDefault())
    }

    /**
     * Wires the play button, the three mode tabs, the six aspect menu items and both seek bars; it
     * changes only UI and view state and never starts an encode.
     */
    private fun setupListeners(view: View) {
        // Toggles the player directly without touching lastPosition; the tag it sets is what the
        // prepared listener, togglePlayback and onResume read later.
        playPauseButton!!.setOnClickListener { v: View? ->
            if (cropVideoView!!.playerView.isPlaying) {
                cropVideoView!!.playerView.pause()
                playPauseButton!!.setImageResource(R.drawable.ic_play)
                playPauseButton!!.tag = "stop"
            } else {
                cropVideoView!!.playerView.start()
                playPauseButton!!.tag = "play"
            }
        }

        // Switches to plain playback controls but leaves isCropMode as it was, so a save from this
        // tab still uses the last crop or blur mode chosen.
        clPlay!!.setOnClickListener { v: View? ->
            resetTabColors(clPlay!!)
            multiCropVideoActivity!!.onTitleChange("Play Video")

            // Show player related UI
            tvProgress!!.visibility = View.VISIBLE
            tvDuration!!.visibility = View.VISIBLE
            playPauseButton!!.visibility = View.VISIBLE

            // Hide crop related UI
            clRatioContainer!!.visibility = View.GONE

            // Hide blur related UI
            sbBlur!!.visibility = View.GONE
            tvBlurLabel!!.visibility = View.GONE
            sbPlayer!!.visibility = View.VISIBLE
        }


        // Switches the overlay to blur mode; resetting the bar to 0 does not change blurRadius,
        // because the listener ignores 0, so the preview keeps the previous radius.
        clBlur!!.setOnClickListener { v: View? ->
            resetTabColors(clBlur!!)
            multiCropVideoActivity!!.onTitleChange("Blur Video")
            isCropMode = false

            // Hide crop UI
            clRatioContainer!!.visibility = View.GONE

            // Show blur UI
            sbBlur!!.visibility = View.VISIBLE
            tvBlurLabel!!.visibility = View.VISIBLE
            sbBlur!!.progress = 0

            // Enable video blur
            cropVideoView!!.setIsVideoCrop(false)
            cropVideoView!!.setBlurRadius(blurRadius.toFloat())
        }


        // Crop click
        clCrop!!.setOnClickListener { v: View? ->
            isCropMode = true
            resetTabColors(clCrop!!)
            multiCropVideoActivity!!.onTitleChange("Crop Video")

            // Hide blur UI
            sbBlur!!.visibility = View.GONE
            tvBlurLabel!!.visibility = View.GONE

            // Show ratio container if hidden
            if (clRatioContainer!!.visibility == View.GONE) {
                clRatioContainer!!.visibility = View.VISIBLE
            }

            // Enable crop mode
            cropVideoView!!.setIsVideoCrop(true)
        }

        // Unlocks the ratio so the crop window can be dragged freely, then closes the panel
        // through toggleMenu.
        tvAspectCustom!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(false)
            toggleMenu()
        }


        // 10:10 gives a 1:1 window, the same pair loadRatios uses for its Square entry.
        tvAspectSquare!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(true)
            cropVideoView!!.setAspectRatio(10, 10)
            toggleMenu()
        }


        tvAspectPortrait!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(true)
            cropVideoView!!.setAspectRatio(8, 16)
            toggleMenu()
        }


        tvAspectLandscape!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(true)
            cropVideoView!!.setAspectRatio(16, 8)
            toggleMenu()
        }

        tvAspect4by3!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(true)
            cropVideoView!!.setAspectRatio(4, 3)
            toggleMenu()
        }

        tvAspect16by9!!.setOnClickListener { v: View? ->
            cropVideoView!!.setFixedAspectRatio(true)
            cropVideoView!!.setAspectRatio(16, 9)
            toggleMenu()
        }

        // The bar's progress is set to 10 before the listener is attached, so that change is not
        // delivered and blurRadius stays at 1 until the user moves the bar.
        sbBlur!!.max = 25
        cropVideoView!!.setBlurRadius(blurRadius.toFloat())
        sbBlur!!.progress = 10
        sbBlur!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 0 is ignored, so the smallest radius the bar can set is 1, which
                // becomes 0 after halving in the blur filter.
                if (progress > 0) {
                    blurRadius = progress
                    Log.e("qwerty", "$progress" + "qwerty")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The preview is updated only when the drag ends, not on every intermediate step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getMCropVideoView()!!.setBlurRadius(blurRadius.toFloat())
            }
        })

        sbPlayer!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags seek the player; the progress callback in loadVideo also moves this
            // bar, and without the check each of those updates would seek again.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (fromUser) {
                    getMCropVideoView()!!.playerView.seekTo(i)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A missing file closes the whole activity with RESULT_CANCELED; otherwise it attaches the
     * player and registers the prepared, progress and completion listeners before reading the
     * file's size and rotation.
     */
    private fun loadVideo(uri: String?, view: View) {
        if (!File(uri).exists()) {
            Toast.makeText(requireContext(), "File doesn't exists", Toast.LENGTH_SHORT).show()
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
            return
        } else {
            // If file exists, load the video
            cropVideoView!!.setPlayer()
            cropVideoView!!.playerView.setVideoURI(Uri.parse(uri))
            // On prepare: shows the total duration, sets the bar's max to the duration in
            // milliseconds, applies a pending seekPosition once (12000 seeks to 12 s and moves the
            // bar to 12000, then clears it), and then follows the tag.
            cropVideoView!!.playerView.setOnPreparedListener { mediaPlayer ->
                Log.d(TAG, "initPlayer: ")
                tvDuration!!.text =
                    Util.getStringForTime(
                        timeBuilder!!,
                        timeFormatter!!,
                        mediaPlayer.getDuration().toLong()
                    )
                sbPlayer!!.max = mediaPlayer.getDuration()

                if (seekPosition != 0L) {
                    cropVideoView!!.playerView.seekTo(seekPosition.toInt())
                    sbPlayer!!.progress = seekPosition.toInt()
                    seekPosition = 0
                }

                // A "stop" tag means playback was paused by the user or the lifecycle, so the
                // player is paused again right after preparing and its position is remembered.
                if (playPauseButton!!.tag == "stop") {
                    seekPosition = cropVideoView!!.getPlayerView().currentDuration
                    cropVideoView!!.playerView.pause()
                    playPauseButton!!.setImageResource(R.drawable.ic_play)
                } else {
                    playPauseButton!!.setImageResource(R.drawable.ic_pause)
                    playPauseButton!!.tag = "play"
                }
            }

            // Progress arrives in milliseconds and keeps the bar, both stored positions and the
            // elapsed-time label in step.
            cropVideoView!!.playerView.setOnVideoProgressUpdate { progress, total ->
                Log.e("jkdfhdf", "===   $progress tota   $total")
                sbPlayer!!.progress = progress
                lastPosition = progress.toLong()
                seekPosition = progress.toLong()
                tvProgress!!.text = Util.getStringForTime(
                    timeBuilder!!,
                    timeFormatter!!,
                    lastPosition
                )
            }

            // Resetting lastPosition to 0 makes the next start play from the beginning.
            cropVideoView!!.playerView.setOnCompletionListener { mediaPlayer ->
                Log.e("qwerty", "onCompletionsssss111")
                lastPosition = 0L
                sbPlayer!!.progress = 0
                playPauseButton!!.setImageResource(R.drawable.ic_play)
                playPauseButton!!.tag = "stop"
            }

            // Reads the size and rotation and sizes the crop bounds to match; this does not wait
            // for the player to prepare.
            setVideoInfo(uri)
        }
    }

    /**
     * With isButton false and a "stop" tag, it only re-pauses at lastPosition after 100 ms so the
     * stored frame stays shown; otherwise it flips playback, saving the position when pausing and
     * seeking back to it when starting.
     */
    private fun togglePlayback(isButton: Boolean) {
        isInitialLoad = false

        if (playPauseButton!!.tag == "stop" && !isButton) {
            // The no-argument Handler uses the calling thread's looper; the callers here run on
            // the main thread.
            Handler().postDelayed({
                cropVideoView!!.playerView.seekTo(lastPosition.toInt())
                cropVideoView!!.playerView.pause()
            }, 100L)
        } else {
            // True when the player was stopped before this toggle, meaning this call is the one
            // that starts it.
            isPaused = !cropVideoView!!.playerView.isPlaying
            Log.d(TAG, "initPlayer:  1 ")
            if (cropVideoView!!.playerView.isPlaying) {
                lastPosition = cropVideoView!!.getPlayerView().currentDuration
                seekPosition = cropVideoView!!.getPlayerView().currentDuration
                cropVideoView!!.playerView.pause()
                playPauseButton!!.setImageResource(R.drawable.ic_play)
                playPauseButton!!.tag = "stop"
            } else {
                cropVideoView!!.playerView.start()
                // start comes before seekTo, so playback resumes from lastPosition rather than
                // from wherever the player last stopped.
                cropVideoView!!.playerView.seekTo(lastPosition.toInt())
                tvDuration!!.text =
                    Util.getStringForTime(
                        timeBuilder!!,
                        timeFormatter!!,
                        cropVideoView!!.playerView.duration.toLong()
                    )
                playPauseButton!!.tag = "play"
            }
        }
    }

    /**
     * Expects each tab to hold an image at child 0 and a text at child 1; it greys out all three
     * tabs and then tints the selected one, and a different layout order would throw
     * ClassCastException.
     */
    private fun resetTabColors(selectedTab: ConstraintLayout) {
        (clCrop!!.getChildAt(0) as AppCompatImageView).clearColorFilter()
        (clCrop!!.getChildAt(1) as TextView).setTextColor(Color.parseColor("#343434"))

        (clPlay!!.getChildAt(0) as AppCompatImageView).clearColorFilter()
        (clPlay!!.getChildAt(1) as TextView).setTextColor(Color.parseColor("#343434"))

        (clBlur!!.getChildAt(0) as AppCompatImageView).clearColorFilter()
        (clBlur!!.getChildAt(1) as TextView).setTextColor(Color.parseColor("#343434"))

        (selectedTab.getChildAt(0) as AppCompatImageView).setColorFilter(
            ContextCompat.getColor(
                mContext!!,
                R.color.text_select
            )
        )
        (selectedTab.getChildAt(1) as TextView).setTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.text_select
            )
        )
    }

    /**
     * Lists every input path in a horizontal strip; item clicks do nothing, and the strip scrolls
     * to the index kept in Constant.lastPosition.
     */
    private fun setupCropAdapter(view: View) {
        recyclerViewCrop = view.findViewById(R.id.recyclerViewCrop)
        val context = requireContext()
        mCropAdapter = CropAdapter(
            context,
            inputPathList!!,
            object : CropAdapter.onClickListener {
                override fun onItemClick(position: Int) {
                }
            }
        )
        recyclerViewCrop!!.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        recyclerViewCrop!!.setAdapter(mCropAdapter)
        Log.d(
            TAG,
            "setAdapter: scroll adapter=" + Constant.lastPosition
        )
        recyclerViewCrop!!.scrollToPosition(Constant.lastPosition)
    }

    /**
     * Loads the ratio models and binds them to a horizontal list; the Free entry, with ratioX 0,
     * unlocks the window, and any other entry locks it to its pair, so "16:9" calls
     * setAspectRatio(16, 9).
     */
    private fun setupRatioList() {
        rvRatio!!.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        rvRatio!!.setItemAnimator(DefaultItemAnimator())
        loadRatios()
        val ratioAdapter =
            RatioAdepter(mContext, ratioList) { model: RatioModel ->
                if (model.ratioX == 0 && model.ratioX == 0) {
                    cropVideoView!!.setFixedAspectRatio(false)
                } else {
                    cropVideoView!!.setFixedAspectRatio(true)
                    cropVideoView!!.setAspectRatio(model.ratioX, model.ratioY)
                }
            }
        rvRatio!!.setAdapter(ratioAdapter)
    }

    /**
     * Checks the path, loads the video and its thumbnail, starts an optional format conversion,
     * builds the progress dialog and the ratio list, and leaves the screen on the crop tab.
     */
    private fun setupCurrentVideo(pathCounter: Int, view: View) {
        try {
            // An empty path finishes the activity, but execution still continues below; a null
            // list or an out-of-range index is only logged here.
            if (TextUtils.isEmpty(inputPathList!!.get(pathCounter))) {
                Toast.makeText(
                    requireContext(),
                    "input paths must be valid and not null",
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            }
        } catch (e: Exception) {
            Log.d(TAG, "startCrop: " + e.message)
            e.printStackTrace()
        }
        // Load the video at the shared path counter
        loadVideo(inputPathList!![Companion.pathCounter], view)
        thumbImage!!.visibility = View.VISIBLE
        Glide.with(mContext!!).load(inputPathList!![pathCounter]).into(thumbImage!!)
        // On completion the loading flag is cleared and, if there was no error, the converted path
        // replaces the entry in the shared list, so later encodes and the thumbnail strip use the
        // converted file.
        changeVideoFormat = ChangeVideoFormat(
            inputPathList!![pathCounter],
            mContext,
            ChangeVideoFormat.OnChangeSuccess { isError, path ->
                isLoading = false
                if (!isError) {
                    currentPath = path
                    inputPathList!![pathCounter] = path
                }
                setVideoInfo(path)
                // Posting waits for the view's message queue so the player reports the new
                // duration before the bar's max is set and playback is toggled.
                cropVideoView!!.post {
                    sbPlayer!!.max =
                        cropVideoView!!.getPlayerView().duration.toInt()
                    togglePlayback(true)
                }
            },
            childFragmentManager
        )
        // A true result is treated as a conversion in progress: isLoading is set and, 500 ms
        // later, playback is paused with its position stored while the conversion runs.
        if (changeVideoFormat!!.changeFormat()) {
            isLoading = true
            cropVideoView!!.postDelayed({
                lastPosition = cropVideoView!!.getPlayerView().currentDuration
                seekPosition = cropVideoView!!.getPlayerView().currentDuration
                cropVideoView!!.getPlayerView().pause()
                playPauseButton!!.setImageResource(R.drawable.ic_play)
                playPauseButton!!.tag = "stop"
            }, 500)
        }
        progressDialog =
            Dialog(requireContext())
        setupProgressDialog()
        setupRatioList()
        // Placeholder max until the prepared listener replaces it with the duration in
        // milliseconds.
        sbPlayer!!.max = 100
        tvProgress!!.visibility = View.VISIBLE
        tvDuration!!.visibility = View.VISIBLE
        playPauseButton!!.visibility = View.VISIBLE
        resetTabColors(clCrop!!)
        clRatioContainer!!.visibility = View.VISIBLE
        sbBlur!!.visibility = View.GONE
        if (tvBlurLabel != null) {
            tvBlurLabel!!.visibility = View.GONE
        }
        sbPlayer!!.visibility = View.VISIBLE
    }

    /**
     * Chooses an alternate layout only when the display reports exactly 1080 by 1776 pixels; both
     * layouts must contain every id that bindViews looks up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val display = requireActivity().windowManager.defaultDisplay
        val width = display.width
        val height = display.height

        val view = if (width == 1080 && height == 1776) {
            inflater.inflate(R.layout.fragment_multi_crop_10_ore, container, false)
        } else {
            inflater.inflate(R.layout.fragment_multi_crop, container, false)
        }
        bindViews(view)
        return view
    }

    /**
     * Pauses a running player and marks it "stop" so that onResume and the prepared listener keep
     * it paused, and tells the format converter that the screen went to the background.
     */
    override fun onPause() {
        super.onPause()
        if (cropVideoView!!.playerView.isPlaying) {
            cropVideoView!!.getPlayerView().pause()
            playPauseButton!!.setImageResource(R.drawable.ic_play)
            playPauseButton!!.tag = "stop"
        }

        changeVideoFormat!!.onPasue()

        isFragmentPaused = true
        wasPaused = true
    }

    /**
     * Unless an ad is showing, starts playback at lastPosition with the tag "play"; then it
     * handles the save dialog or restarts the converter depending on the storage permission;
     * finally it settles the play state.
     */
    override fun onResume() {
        super.onResume()
        logD("sdfdsfdsf", "ischeckOnreume->" + Constants.isAdsShowing())
        if (!Constants.isAdsShowing()) {
            cropVideoView!!.playerView.start()
            cropVideoView!!.playerView.seekTo(lastPosition.toInt())
            tvDuration!!.text =
                Util.getStringForTime(
                    timeBuilder!!,
                    timeFormatter!!,
                    cropVideoView!!.playerView.duration.toLong()
                )
            playPauseButton!!.tag = "play"
        }

        if (ContextCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only clears the dialog when a save finished in the brief window described at the
            // success callbacks.
            if (saveSucceeded && progressDialog != null) {
                saveSucceeded = false
                if (!requireActivity().isFinishing) {
                    progressDialog!!.dismiss()
                }
                isFragmentPaused = false
            }
        } else {
            try {
                // Resumes the format converter when the permission is granted and clears the
                // paused flag so later success callbacks dismiss the dialog.
                changeVideoFormat!!.onStart()
                if (saveSucceeded) {
                }
                isFragmentPaused = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Log.e("qwerty", "onResume")
        cropVideoView!!.invalidate()

        // When togglePlayback reported the player as stopped, and no conversion is running, only
        // the play icon is shown.
        if (isPaused && !isLoading) {
            Log.d(TAG, "onResume: 0")
            playPauseButton!!.setImageResource(R.drawable.ic_play)
        } else if (playPauseButton != null && playPauseButton!!.tag != "stop" && !isLoading) {
            Log.d(TAG, "initPlayer: 2")
            togglePlayback(false)
        } else if (isLoading) {
            cropVideoView!!.playerView.start()
            cropVideoView!!.playerView.seekTo(lastPosition.toInt())
            tvDuration!!.text =
                Util.getStringForTime(
                    timeBuilder!!,
                    timeFormatter!!,
                    cropVideoView!!.playerView.duration.toLong()
                )
            playPauseButton!!.setImageResource(R.drawable.ic_pause)
            playPauseButton!!.tag = "play"
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    lastPosition = cropVideoView!!.getPlayerView().currentDuration
                    seekPosition = cropVideoView!!.getPlayerView().currentDuration
                    cropVideoView!!.playerView.pause()
                    playPauseButton!!.setImageResource(R.drawable.ic_play)
                    playPauseButton!!.tag = "stop"
                },
                20L
            )
        }
    }

    /**
     * Listeners come first, then the formatter, then the video, because loading registers
     * callbacks that use both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(view)
        initCropState()
        setupCurrentVideo(pathCounter, view)
        // Puts the overlay into crop mode to match the default crop tab selected in
        // setupCurrentVideo.
        cropVideoView!!.setIsVideoCrop(true)
        setupCropAdapter(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Required by VideoPlayer.OnProgressUpdateListener; progress is handled by the player view's
     * own callback in loadVideo.
     */
    override fun onFirstTimeUpdate(duration: Long, currentPosition: Long) {
    }

    override fun onProgressUpdate(currentPosition: Long, duration: Long, bufferedPosition: Long) {
    }

    /**
     * Required by VideoSliceSeekBarH.SeekBarChangeListener; no slice range is used, and cropVideo
     * always encodes the whole file.
     */
    override fun seekBarValueChanged(leftThumb: Long, rightThumb: Long) {
    }


    /**
     * Called by the host's save action: pauses playback, refuses rotated videos with an alert
     * whose OK closes the activity, and otherwise asks for confirmation in a bottom sheet whose
     * positive button runs cropVideo.
     */
    fun saveVideo() {
        cropVideoView!!.playerView.pause()
        playPauseButton!!.setImageResource(R.drawable.ic_play)
        playPauseButton!!.tag = "stop"

        // videoRotation comes from setVideoInfo, so a file tagged with a rotation of 90 takes this
        // branch and is never encoded.
        if (videoRotation != 0 && !requireActivity().isFinishing) {
            AlertDialog.Builder(mContext!!)
                .setMessage("This video format not supported " + "\n" + "Please convert mp4 or other format.")
                .setPositiveButton(
                    "OK"
                ) { dialog, which -> requireActivity().finish() }
                .show()
        } else {
            val bottomSheetFragment =
                BottomSheetFragment(
                    "SAVE",
                    "Are you sure want to save?",
                    "Save",
                    "Cancel",
                    R.drawable.ic_dialog_save,
                    object : BottomSheetFragment.OnButtonClickListener {
                        override fun onPositive(dialog: BottomSheetFragment?) {
                            dialog!!.dismiss()
                            // Every button re-enables the host's save button; on the positive path
                            // cropVideo then disables it again until its callback runs.
                            multiCropVideoActivity!!.mBtnSave.isEnabled = true
                            cropVideo()
                        }

                        override fun onNegative(dialog: BottomSheetFragment?) {
                            dialog!!.dismiss()
                            multiCropVideoActivity!!.mBtnSave.isEnabled = true
                        }

                        override fun onDismissDialog(fragment: BottomSheetFragment?) {
                            multiCropVideoActivity!!.mBtnSave.isEnabled = true
                        }
                    })

            bottomSheetFragment.show(childFragmentManager, "dialog")
        }
    }

    /**
     * Makes the dialog non-cancelable so back or an outside tap cannot close it during an encode,
     * gives it a transparent window, and sizes it to 85% of the screen width, so 1080 px gives 918
     * px.
     */
    private fun setupProgressDialog() {
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setContentView(R.layout.layout_video_progress_dialog)
        circleProgress =
            progressDialog!!.findViewById<CircleProgressBar>(R.id.custom_progress4)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        progressDialog!!.window!!.setLayout(
            (deviceWidth * 0.85).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Opens the file through a FileInputStream whose descriptor is closed when the use block ends,
     * reads the width, height and rotation, and then resets the crop overlay, fits the player to
     * that size and sets the crop bounds; any failure only prints the trace, leaving the earlier
     * bounds and videoRotation in place.
     */
    private fun setVideoInfo(uri: String?) {
        val retriever = MediaMetadataRetriever()
        try {
            FileInputStream(File(uri).absolutePath).use { inputStream ->
                retriever.setDataSource(inputStream.fd)
            }
            val videoWidth =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                    .toInt()
            val videoHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                    .toInt()
            videoRotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                    .toInt()
            Log.d(TAG, "fetchVideoInfo: $videoWidth$videoHeight")
            cropVideoView!!.getCropView().resetCropOverlayView()
            cropVideoView!!.getPlayerView()
                .adjustAspectRatio(videoWidth, videoHeight)
            cropVideoView!!.initBounds(videoWidth, videoHeight, videoRotation)
            cropVideoView!!.getCropView().invalidate()
            cropVideoView!!.getPlayerView().invalidate()
            cropVideoView!!.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }

    /**
     * Looks up every view by id; an id missing from the chosen layout leaves its field null, and
     * the !! uses elsewhere then throw.
     */
    private fun bindViews(view: View) {
        cropVideoView = view.findViewById(R.id.cropVideoView)
        ivPlay = view.findViewById(R.id.ivPlay)
        ivAspectRatio = view.findViewById(R.id.ivAspectRatio)
        ivBlur = view.findViewById(R.id.ivBlur)
        sbBlur = view.findViewById(R.id.sbBlur)
        sbPlayer = view.findViewById(R.id.sbPlayer)
        tvProgress = view.findViewById(R.id.tvProgress)
        tvBlurLabel = view.findViewById(R.id.txtBlur)
        tvDuration = view.findViewById(R.id.tvDuration)


        aspectMenu = view.findViewById(R.id.aspectMenu)
        tvAspectCustom = view.findViewById(R.id.tvAspectCustom)
        tvAspectSquare = view.findViewById(R.id.tvAspectSquare)
        tvAspectPortrait = view.findViewById(R.id.tvAspectPortrait)
        tvAspectLandscape = view.findViewById(R.id.tvAspectLandscape)
        tvAspect4by3 = view.findViewById(R.id.tvAspect4by3)
        tvAspect16by9 = view.findViewById(R.id.tvAspect16by9)

        progressView = view.findViewById(R.id.pbCropProgress)
        tvCropProgress = view.findViewById(R.id.tvCropProgress)
        rvRatio = view.findViewById(R.id.rvRatio)
        clRatioContainer = view.findViewById(R.id.cl_Ratio_container)
        clCrop = view.findViewById(R.id.clCrop)
        clPlay = view.findViewById(R.id.clPlay)
        clBlur = view.findViewById(R.id.clBlur)
        playPauseButton = view.findViewById(R.id.playPause)
        thumbImage = view.findViewById(R.id.imgVideoThumb)
    }

    /**
     * Accessors for other classes; getMCropVideoView is also used by the seek bar listeners inside
     * this fragment.
     */
    fun getMCropAdapter(): CropAdapter? {
        return mCropAdapter
    }

    fun setMCropAdapter(CropAdapter: CropAdapter?) {
        this.mCropAdapter = CropAdapter
    }

    fun getMCropVideoView(): BlurVideoView? {
        return cropVideoView
    }

    /**
     * Replacing the view here redirects every later player and crop call made by this fragment to
     * the new instance.
     */
    fun setMCropVideoView(CropVideoView: BlurVideoView?) {
        this.cropVideoView = CropVideoView
    }

    fun getRecyclerViewCrop(): RecyclerView? {
        return recyclerViewCrop
    }

    fun setRecyclerViewCrop(RecyclerViewCrop: RecyclerView?) {
        this.recyclerViewCrop = RecyclerViewCrop
    }
}
