/*
 * Resolves the video handed in through the launching intent to a file path and offers four tool
 * cards (crop, blur, compress and convert), each of which opens its own editing activity with that
 * path. A card tap first checks for the FFmpeg binary and starts its download instead when the
 * binary is absent. If the video's rotation metadata is not zero, the cards are disabled and
 * FFmpeg re-encodes the whole video into a timestamped file. When that succeeds, videoPath points
 * at the new file. fetchRotation must run before startCrop, because it stores videoDurationMs,
 * which startCrop unwraps. The wake lock, the progress dialog and pendingDialogShow tie the FFmpeg
 * callbacks to the activity lifecycle, so the finish step can wait until the screen is on again.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.InternetConnection
import com.ixvimex.photo.image.resize.cut.tools.task.DownloadFFmpeg
import com.example.videcropdemo.activitys.VideoBlurActivity
import com.example.videcropdemo.activitys.VideoCompressorActivity
import com.example.videcropdemo.activitys.VideoConverterActivity
import com.example.videcropdemo.activitys.VideoCropActivity
import com.example.videcropdemo.ffmpeg.ExecuteBinaryResponseHandler
import com.example.videcropdemo.ffmpeg.FFmpeg
import com.example.videcropdemo.ffmpeg.FFtask
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment
import com.google.android.exoplayer2.util.Util
import com.yalantis.ucrop.util.FileUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.Objects

/**
 * Launched with a video URI as intent data; without WRITE_EXTERNAL_STORAGE permission it hands off
 * to MainActivity2 instead.
 */
class SelectVideoCropActivity : AppCompatActivity() {
    /**
     * Holds the activity itself and is assigned in onCreate before any method that reads it can
     * run.
     */
    private lateinit var appContext: Context
    /**
     * Intent data of the launch; passed on to the compressor and converter activities alongside
     * the resolved path.
     */
    private var videoUri: Uri? = null
    private lateinit var backImage: ImageView
    private var ffmpeg: FFmpeg? = null
    private var ffTask: FFtask? = null
    /**
     * Created in setupProgressDialog, shown when FFmpeg starts and dismissed from onFinish or
     * onCropFinished, but only while a display is on.
     */
    private var progressDialogFragment: VideoProgressWithAdDialogFragment? = null
    /**
     * formatter writes into formatBuilder; startCrop passes both to Util.getStringForTime to build
     * the seek and duration times.
     */
    private var formatBuilder: StringBuilder? = null
    private var formatter: Formatter? = null
    /**
     * Tool codes are 0 for crop, 1 for blur, 2 for convert and 3 for compressor; onActivityResult
     * sends any code other than 0, 1 or 2 to the compressor.
     */
    private var selectedTool = 0

    private lateinit var cvVideoCrop: CardView
    private lateinit var cvBlurCrop: CardView
    private lateinit var cvResizeVideo: CardView
    private lateinit var cvVideoConvert: CardView

    /**
     * Arguments of the last re-encode; each element is one FFmpeg argument, so paths with spaces
     * need no quoting.
     */
    private var ffmpegCmd: Array<String?>? = null
    /**
     * Set by createOutputFile; stays null when the output directory cannot be created, and
     * startCrop then stops with a toast.
     */
    private var outputPath: String? = null
    /**
     * Resolved path of the input video; onCropFinished replaces it with outputPath, so later tool
     * taps use the re-encoded file.
     */
    private var videoPath: String? = null

    /**
     * Written only by fetchRotation, in milliseconds; startCrop reads it with !!, so an earlier
     * fetchRotation must have parsed the duration.
     */
    private var videoDurationMs: Int? = null
    /**
     * Acquired in the FFmpeg onStart callback; onFailure, onFinish and onCropFinished each release
     * it only if it is still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set when FFmpeg reports success; onStart reads it to finish up work whose completion arrived
     * while the screen was off.
     */
    private var pendingDialogShow: Boolean = false
    private lateinit var discardDialog: AlertDialog

    companion object {
        private const val TAG = "SelectVideoCropActivity"
        /**
         * Request code for tool activities; their result is only logged.
         */
        private const val REQUEST_NEXT_ACTIVITY: Int = 200
        /**
         * Request code for the gallery video picker.
         */
        private const val GALLERY_CONST_VIDEO: Int = 1001
        /**
         * Request code for the storage permission request.
         */
        private const val STORAGE_PERMISSION = 1002
    }

    /**
     * Replaces this screen with MainActivity2; finish() removes this activity from the back stack.
     */
    fun startMainActivity() {
        startActivity(Intent(appContext, MainActivity2::class.java))
        finish()
    }

    /**
     * Reacts only to STORAGE_PERMISSION; all other codes go straight to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            STORAGE_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is now granted, so this call opens the gallery picker instead
                    // of asking again.
                    requestStoragePermissionAndPick()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) && !isFinishing
                ) {
                    // Reached on denial when no rationale should be shown, such as after "don't
                    // ask again"; the only way left is the app settings page, which the OK button
                    // opens.
                    val builder = android.app.AlertDialog.Builder(this)
                    builder.setTitle("Permission Required")
                    builder.setMessage("Storage Permission are required to save Image into External Storage")
                    builder.setPositiveButton("OK") { dialogInterface, i ->
                        dialogInterface.dismiss()
                        startInstalledAppDetailsActivity(this)
                    }
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which ->
                        dialog.dismiss() // Dismiss the dialog
                    }
                    if (!isFinishing) {
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
                // The superclass still sees the result for this code, after the dialog handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * The order matters: the permission check and URI checks can finish early, and initViews must
     * run before initListener and setupProgressDialog, which both touch the lateinit card fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_video_crop)
        setLightStatusBar(window.decorView, this)
        appContext = this
        // The activity is finished here; onCreate stops after MainActivity2 is started.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            startMainActivity()
            return
        }
        // A launch without intent data has nothing to edit, so the activity closes.
        intent.data?.let { validatedUri ->
            videoUri = validatedUri
        } ?: run {
            finish()
            return
        }

        // A URI that FileUtils cannot map to a file path is treated as unusable, and the activity
        // closes with a toast.
        videoPath = FileUtils.getPath(appContext, videoUri)
        if (videoPath == null) {
            Toast.makeText(appContext, "Video is corrupted Please try again", Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        } else {
            Log.d(TAG, "onCreate: $videoPath")
        }

        // A failure here is only logged; discardDialog then stays uninitialised.
        try {
            setupDiscardDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initViews()
        initListener()
        // Also calls fetchRotation, which fills videoDurationMs and may start the re-encode at
        // once.
        setupProgressDialog()
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI; a null URI or a null cursor
     * throws through the !! operators.
     */
    fun convertMediaUriToPath(uri: Uri?): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri!!, proj, null, null, null)
        val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val path = cursor.getString(column_index)
        cursor.close()
        return path
    }

    /**
     * All four cards follow one pattern: download FFmpeg if the binary is missing, re-encode if
     * the video is rotated, otherwise open the tool activity.
     */
    fun initListener() {
        backImage.setOnClickListener {
            onBackPressed()
        }

        cvVideoCrop.setOnClickListener { view: View? ->
            if (!DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).isFileExist) {
                DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).startDownload()
            } else {
                // A rotated video is re-encoded first, and no tool opens on this tap.
                if (fetchRotation(videoPath!!) != 0) {
                    startCrop()
                } else {
                    selectedTool = 0
                    // Output goes to a fixed demo.mp4 under external storage, so each run
                    // overwrites the previous one.
                    val intentCrop = VideoCropActivity.createIntent(
                        this@SelectVideoCropActivity, videoPath,
                        Environment.getExternalStorageDirectory()
                            .toString() + "/Image Crop/Video/demo.mp4"
                    )
                    startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                }
            }
        }
        cvBlurCrop.setOnClickListener { view: View? ->
            if (!DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).isFileExist) {
                DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).startDownload()
            } else {
                if (fetchRotation(videoPath!!) != 0) {
                    startCrop()
                } else {
                    selectedTool = 1
                    // Blur output shares the fixed demo.mp4 path with the compressor.
                    val intentCrop = VideoBlurActivity.createIntent(
                        this@SelectVideoCropActivity, videoPath,
                        Environment.getExternalStorageDirectory()
                            .toString() + "/demoVideo/demo.mp4"
                    )
                    startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                }
            }
        }
        cvResizeVideo.setOnClickListener { view: View? ->
            if (!DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).isFileExist) {
                DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).startDownload()
            } else {
                if (fetchRotation(videoPath!!) != 0) {
                    startCrop()
                } else {
                    selectedTool = 3
                    val intentCrop = VideoCompressorActivity.createIntent(
                        this@SelectVideoCropActivity, videoPath,
                        Environment.getExternalStorageDirectory()
                            .toString() + "/demoVideo/demo.mp4", videoUri
                    )
                    startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                }
            }
        }

        cvVideoConvert.setOnClickListener { view: View? ->
            if (!DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).isFileExist) {
                DownloadFFmpeg.getInstance(this@SelectVideoCropActivity).startDownload()
            } else {
                if (fetchRotation(videoPath!!) != 0) {
                    startCrop()
                } else {
                    selectedTool = 2
                    // The converter gets an empty output path and the original URI.
                    val intentCrop = VideoConverterActivity.createIntent(
                        this@SelectVideoCropActivity, videoPath, "", videoUri
                    )
                    startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                }
            }
        }
    }

    /**
     * On API 20 and later, any display whose state is not STATE_OFF counts as on; with one display
     * off and one on, the result is true. Older versions ask PowerManager.isScreenOn.
     */
    fun isScreenOn(context: Context?): Boolean {
        val serviceReturn: Any?
        var isScreenOn = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            serviceReturn = context!!.getSystemService(Context.DISPLAY_SERVICE)
            val dm = Objects.requireNonNull(serviceReturn) as DisplayManager
            for (display in dm.displays) {
                if (display.state != Display.STATE_OFF) {
                    isScreenOn = true
                }
            }
        } else {
            serviceReturn = context!!.getSystemService(Context.POWER_SERVICE)
            val pm = Objects.requireNonNull(serviceReturn) as PowerManager
            isScreenOn = pm.isScreenOn
        }
        return isScreenOn
    }

    /**
     * Must run before any code that touches the card fields, because they are lateinit.
     */
    fun initViews() {
        backImage = findViewById(R.id.back_img)
        cvVideoCrop = findViewById(R.id.cvVideoCrop)
        cvBlurCrop = findViewById(R.id.cvBlurCrop)
        cvResizeVideo = findViewById(R.id.cvResizeVideo)
        cvVideoConvert = findViewById(R.id.cvVideoConvert)
    }

    /**
     * A picker result resolves the chosen video and opens the tool recorded in selectedTool; the
     * local videoPath shadows the field, so the field keeps the original video.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GALLERY_CONST_VIDEO -> {
                if (resultCode == RESULT_OK) {
                    val urivideo = data!!.data
                    // The path is read, but its value is not used.
                    urivideo!!.path
                    val videoPath = FileUtils.getPath(appContext, urivideo)
                    when (selectedTool) {
                        0 -> {
                            val intentCrop = VideoCropActivity.createIntent(
                                this@SelectVideoCropActivity, videoPath,
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/Image Crop/Video/demo.mp4"
                            )
                            startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                        }
                        1 -> {
                            val intentCrop = VideoBlurActivity.createIntent(
                                this@SelectVideoCropActivity, videoPath,
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/demoVideo/demo.mp4"
                            )
                            startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                        }
                        2 -> {
                            val intentCrop = VideoConverterActivity.createIntent(
                                this@SelectVideoCropActivity, videoPath, "", urivideo
                            )
                            startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                        }
                        else -> {
                            val intentCrop = VideoCompressorActivity.createIntent(
                                this@SelectVideoCropActivity, videoPath,
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/demoVideo/demo.mp4", urivideo
                            )
                            startActivityForResult(intentCrop, REQUEST_NEXT_ACTIVITY)
                        }
                    }
                }
            }

            // Tool results are only logged, success being RESULT_OK.
            REQUEST_NEXT_ACTIVITY -> {
                if (requestCode == REQUEST_NEXT_ACTIVITY && resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "onActivityResult: video Crop Successfully ")
                } else {
                    Log.d(TAG, "onActivityResult: video Crop failed ")
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back shows the discard dialog instead of closing; only its Discard button finishes the
     * activity.
     */
    override fun onBackPressed() {
        if (isFinishing) {
            return
        }
        discardDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Completes a re-encode whose success came while the screen was off. The isShowing check keeps
     * onCropFinished from running a second time once onSuccess has already dismissed the dialog.
     */
    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: ")
        try {
            if (pendingDialogShow && progressDialogFragment != null) {
                val d = progressDialogFragment!!.dialog
                if (d != null && d.isShowing) {
                    pendingDialogShow = false
                    onCropFinished()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")
    }

    /**
     * Picks the output directory: below Android R it is the external storage root plus the app
     * name and /video/convert, and from R on the public Pictures directory plus the same sub-path.
     * The file is named VI_ plus day, month, year, hour, minute and second, with .mp4 added.
     */
    fun createOutputFile() {
        val dir = File(
            Environment.getExternalStorageDirectory().absolutePath,
            "/Image Crop/video/convert"
        )

        val orderedDir = File(
            Environment.getExternalStorageDirectory().path +
                    File.separator + getString(R.string.app_name) + "/video/convert"
        )

        val outputDir: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(
                Environment.getExternalStorageDirectory().path +
                        File.separator + getString(R.string.app_name) + "/video/convert"
            )
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).path + File.separator
                        + getString(R.string.app_name) + "/video/convert"
            )
        }
        // If the directory is missing and cannot be made, outputPath keeps its earlier value,
        // which is null on the first run.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            return
        }
        try {
            // The name has second resolution, so each run gets its own file.
            val timeStamp = "VI_" + SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
            val videoFile = File(outputDir, "$timeStamp.mp4")
            // An empty file is created ahead of time; the -y flag in startCrop lets FFmpeg
            // overwrite it.
            if (!videoFile.exists()) {
                try {
                    videoFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            outputPath = videoFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Besides building the dialog and the formatter, this decides whether a re-encode starts at
     * once: a rotated video disables the cards until the binary is present and the re-encode runs.
     */
    fun setupProgressDialog() {
        progressDialogFragment = VideoProgressWithAdDialogFragment()
        progressDialogFragment!!.isCancelable = false
        // Time formatting
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder!!, Locale.getDefault())
        if (fetchRotation(videoPath!!) != 0) {
            cvVideoCrop.isEnabled = false
            cvBlurCrop.isEnabled = false
            cvVideoConvert.isEnabled = false
            cvResizeVideo.isEnabled = false
            val downloadFFmpeg = DownloadFFmpeg(this@SelectVideoCropActivity,
                object : DownloadFFmpeg.DownloadFFmpegListener {
                    override fun onSuccess() {
                        startCrop()
                    }

                    // A failed download enables the cards again; a tap then retries it.
                    override fun onFailure(error: com.downloader.Error) {
                        cvVideoCrop.isEnabled = true
                        cvBlurCrop.isEnabled = true
                        cvVideoConvert.isEnabled = true
                        cvResizeVideo.isEnabled = true
                    }
                })
            // Without a network connection, the cards are enabled again so a tap can retry later.
            // The download is still attempted, and its onSuccess starts the re-encode.
            if (!downloadFFmpeg.isFileExist) {
                if (!InternetConnection.checkConnection(this@SelectVideoCropActivity)) {
                    cvVideoCrop.isEnabled = true
                    cvBlurCrop.isEnabled = true
                    cvVideoConvert.isEnabled = true
                    cvResizeVideo.isEnabled = true
                }
                downloadFFmpeg.startDownload()
            } else {
                // The binary is already present, so the re-encode starts straight away.
                startCrop()
            }
        } else {
            cvVideoCrop.isEnabled = true
            cvBlurCrop.isEnabled = true
            cvVideoConvert.isEnabled = true
            cvResizeVideo.isEnabled = true
        }
    }

    /**
     * Opens the system video picker when storage permission is granted; otherwise it asks, and
     * onRequestPermissionsResult calls back here on grant.
     */
    fun requestStoragePermissionAndPick() {
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                    GALLERY_CONST_VIDEO
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_PERMISSION
            )
        }
    }

    /**
     * From API 23 on, dark status bar icons are drawn on a white status bar; older versions are
     * left unchanged.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Opens this app's system settings page; NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that page out of the back stack and the recents list.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
        if (context == null) {
            return
        }
        val settingsIntent = Intent()
        settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        settingsIntent.data = Uri.parse("package:" + context.packageName)
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(settingsIntent)
    }

    /**
     * Builds the custom discard dialog once; Discard dismisses it and finishes the activity, and
     * Cancel only dismisses it.
     */
    fun setupDiscardDialog() {
        val viewGroup: ViewGroup = findViewById(android.R.id.content)
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.save_dailog_layout, viewGroup, false)
        val builder = AlertDialog.Builder(this)
        val title = dialogView.findViewById<TextView>(R.id.txtTitle)
        val yes = dialogView.findViewById<TextView>(R.id.txtYes)
        val no = dialogView.findViewById<TextView>(R.id.txtNo)
        title.text = "Do you want to Discard?"
        yes.text = "Discard"
        no.text = "Cancel"
        val flAdPlaceholder: FrameLayout = dialogView.findViewById(R.id.fl_adplaceholder)
        yes.setOnClickListener {
            discardDialog.dismiss()
            finish()
        }
        no.setOnClickListener {
            discardDialog.dismiss()
        }
        builder.setView(dialogView)
        discardDialog = builder.create()
        // Transparent window background so only the custom layout shows
        discardDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Reads metadata through a file descriptor and returns the rotation in degrees. Any exception
     * returns 0, including a missing file or a missing metadata key, because Integer.valueOf of
     * null throws.
     */
    fun fetchRotation(uri: String): Int {
        var rotation = 0
        val retriever = MediaMetadataRetriever()
        try {
            FileInputStream(File(uri).absolutePath).use { inputStream ->
                retriever.setDataSource(inputStream.fd)
            }

            // The parsed width is thrown away, but a missing width still throws here, before the
            // duration is read.
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            // The duration is stored before the rotation is parsed, so a file with a duration but
            // no rotation key still sets videoDurationMs and returns 0.
            videoDurationMs = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
            val videoRotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

            rotation = Integer.valueOf(videoRotation)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Error", "fetchVideoInfo: $e")
        } finally {
            // Releases the native retriever on every path.
            retriever.release()
        }
        return rotation
    }

    /**
     * Re-encodes the whole video into a new file, from 0 for its full duration. For 12345 ms,
     * getStringForTime gives "00:12", and appending 12345 % 1000 makes "00:12.345"; the start
     * becomes "00:00.0".
     */
    fun startCrop() {
        createOutputFile()
        if (outputPath == null) {
            Toast.makeText(appContext, "Please try again", Toast.LENGTH_SHORT).show()
            return
        } else if (outputPath == "") {
            Toast.makeText(appContext, "Please try again", Toast.LENGTH_SHORT).show()
            return
        }

        val mediaPlayerTime = videoDurationMs!!.toLong()

        val startDurationTime = 0L
        val endDurationTime = mediaPlayerTime

        val startDuration: String = Util.getStringForTime(formatBuilder!!, formatter!!, startDurationTime)
        val endDuration: String = Util.getStringForTime(formatBuilder!!, formatter!!, endDurationTime)


        val startD = startDuration + "." + startDurationTime % 1000
        val endD = endDuration + "." + endDurationTime % 1000

        // The binary is expected at ffmpeg/ffmpeg inside the app's external files directory; if it
        // is missing or the device is unsupported, the method stops with a toast.
        ffmpeg = FFmpeg.getInstance(this)
        val baseEx = appContext.getExternalFilesDir(null).toString()
        val ffmpegFileName = "$baseEx/ffmpeg/ffmpeg"
        val ffmpegFile = File(ffmpegFileName)
        if (!ffmpegFile.exists() || !ffmpeg!!.isSupported) {
            Toast.makeText(appContext, "Please try again latter", Toast.LENGTH_SHORT).show()
            return
        }
        // -y overwrites the pre-created file, -ss with -t selects the range, and video is encoded
        // as mpeg4 at 25 fps and 10320K while audio is copied unchanged.
        ffmpegCmd = arrayOf(
            "-y",
            "-ss",
            startD,
            "-i",
            videoPath,
            "-t",
            endD,
            "-c:v",
            "mpeg4",
            "-r",
            "25",
            "-b:v",
            "10320K",
            "-c:a",
            "copy",
            "-preset",
            "ultrafast",
            outputPath
        )

        // The last argument is the duration in seconds, for example 12.345 for 12345 ms.
        ffTask = ffmpeg!!.execute(ffmpegCmd, object : ExecuteBinaryResponseHandler() {
            // Failure releases the wake lock and closes the activity after a toast.
            override fun onFailure(message: String) {
                try {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    Toast.makeText(this@SelectVideoCropActivity, "Failed to Convert!", Toast.LENGTH_SHORT).show()
                    Log.e("onFailure", message)
                    finish()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(message: String) {
                // progress status of current processing command
                Log.e("onProgress", message)
            }

            // The result is always marked as pending; it is handled here only if a display is on,
            // and onStart handles it after the screen comes back otherwise.
            override fun onSuccess(message: String) {
                Log.e("onSuccess", message)
                pendingDialogShow = true
                if (isScreenOn(appContext)) {
                    onCropFinished()
                }
            }

            // Updates the dialog text and broadcasts the whole-number percent under the
            // package-named action.
            override fun onProgressPercent(progress: Float) {
                progressDialogFragment!!.setPrecentage(progress.toInt().toString() + "%")
                val broadcastIntent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                broadcastIntent.putExtra("progress", progress.toInt())
                sendBroadcast(broadcastIntent)
            }

            // A partial wake lock keeps the CPU running while FFmpeg works with the screen off; it
            // has no timeout, so the release calls in the other callbacks are the only way it
            // ends.
            override fun onStart() {
                try {
                    val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                    wakeLock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        javaClass.name
                    )
                    wakeLock!!.acquire()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Showing a fragment dialog on a finishing activity is skipped.
                if (!isFinishing) {
                    progressDialogFragment!!.show(supportFragmentManager, "dialog")
                }
            }

            // Listeners of the progress broadcast always get a final 100, whether the run
            // succeeded or failed.
            override fun onFinish() {
                try {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    if (isScreenOn(appContext)) {
                        progressDialogFragment!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val broadcastIntent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                broadcastIntent.putExtra("progress", 100)
                sendBroadcast(broadcastIntent)
            }
        }, (mediaPlayerTime * 1.0f) / 1000)
    }

    /**
     * Ends a successful re-encode: it releases the wake lock, enables the cards again, adds the
     * output to the media store through a scan and switches videoPath to the new file. Any
     * exception is only logged.
     */
    fun onCropFinished() {
        try {
            if (wakeLock != null && wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
            cvVideoCrop.isEnabled = true
            cvBlurCrop.isEnabled = true
            cvVideoConvert.isEnabled = true
            cvResizeVideo.isEnabled = true
            if (isScreenOn(appContext)) {
                progressDialogFragment!!.dismiss()
            }
            MediaScannerConnection.scanFile(
                appContext,
                arrayOf(outputPath),
                null
            ) { _: String?, _: Uri? -> }
            videoPath = outputPath
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
