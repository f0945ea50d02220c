/*
 * Plays one finished audio file, whose path comes from the "musicPath" intent extra, and lets the
 * user make it the default ringtone, notification or alarm sound, share it, or go home. onCreate
 * chooses a layout, shows a native ad only when online and not subscribed, and binds the views. It
 * then wires every button and calls OnPlayMp3, which decodes the file into a SoundFile on a
 * background thread and builds samplePlayer from it. The seek bar, the start-time label and
 * samplePlayer are kept in step by the bar's change listener and by updateSeekProgress, which
 * reposts itself every second while playing. On API 23 and up, setting a tone may first send the
 * user to the write-settings screen, and onActivityResult completes it with request codes 20, 21
 * and 22.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.NativeAD
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnNativeAds
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.audiotrimmer.LoadingDialog
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile
import com.example.audiotrimmer.SamplePlayer
import com.willy.ratingbar.ScaleRatingBar

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

class ShareMp3Activity : BaseActivity() {
    /**
     * Set by OnPlayMp3 from musicPath and read by its loading thread.
     */
    var file: File? = null
    /**
     * Created on the loading thread only after decoding succeeds, so it stays null until then.
     * onBackPressed releases it only while playing; onDestroy releases it whenever it is set.
     */
    var samplePlayer: SamplePlayer? = null
    /**
     * Taken from the "musicPath" extra in onCreate; playback, sharing and every tone button work
     * on this same path.
     */
    lateinit var musicPath: String
    lateinit var context: Context
    lateinit var btnBack: ImageButton
    lateinit var btnHome: ImageButton
    lateinit var imagePlay: ImageView
    lateinit var imageBackward: ImageView
    lateinit var imageForward: ImageView
    lateinit var txtSongName: TextView
    lateinit var setRingtone: ConstraintLayout
    lateinit var setNotification: ConstraintLayout
    lateinit var setAlarm: ConstraintLayout
    lateinit var share: ConstraintLayout
    var sharedPreferences: SharedPreferences? = null
    /**
     * InitAction7SeekListener controls playback through this field; the listeners in this class
     * use samplePlayer instead.
     */
    var mediaPlayer: MediaPlayer? = null
    lateinit var seekBar: SeekBar
    /**
     * Main-looper handler that carries the one-second updateSeekProgress callbacks.
     */
    var handler: Handler? = null
    var ratingDialog: Dialog? = null
    /**
     * Set true when a finger goes down on the bar; while true, the bar's change listener skips its
     * end-of-track rewind.
     */
    var isSeeking = false


    /**
     * If loading has not produced samplePlayer yet, the !! throws and the catch only logs it. The
     * player is released here only when it is currently playing; onDestroy releases it in any case.
     */
    override fun onBackPressed() {
        Constants.activitychange = true
        super.onBackPressed()
        try {
            if (samplePlayer!!.isPlaying) {
                samplePlayer!!.release()
                samplePlayer = null
            }
        } catch (e: Exception) {
            Log.d(TAG, "onBackPressed: " + e.message)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a display that reports exactly 1080 by 1776 pixels gets the custom layout. For
        // example, a display reporting 1776 by 1080 gets the default one.
        val width = windowManager.defaultDisplay.width
        val height = windowManager.defaultDisplay.height
        if (width == 1080 && height == 1776) {
            setContentView(R.layout.activity_share_mp3_custom)
        } else {
            setContentView(R.layout.activity_share_mp3)
        }
        (findViewById<View>(R.id.titleText) as TextView).text = Constant.selectModulName
        StatusBarUtil.setStatusBarGradiant(this)

        handler = Handler(Looper.getMainLooper())
        context = this
        // The !! makes a missing extra throw here, so the starting intent must always carry the
        // path.
        musicPath = intent.getStringExtra("musicPath")!!
        Log.d(TAG, "onCreate: $musicPath")
        // Offline, or online with a subscription, hides the ad frame. Otherwise the native ad
        // loads into fl_adplaceholder, which is shown on success and hidden on error.
        if (NetworkHelper.isOnline(this)) {
            if (!BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
                AdsManageFinal.ActivityBuilder().Load_HOME_NativeAds(
                    this,
                    BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!,
                    findViewById<View>(R.id.fl_adplaceholder) as ViewGroup,
                    R.layout.layout_google_native_banner_ad,
                    NativeAD.NariveBanner,
                    object : OnNativeAds {
                        override fun OnNativeAdsShow() {
                            findViewById<View>(R.id.fl_adplaceholder).visibility =
                                View.VISIBLE
                        }

                        override fun OnNativeAdsError() {
                            findViewById<View>(R.id.fl_adplaceholder).visibility =
                                View.GONE
                        }

                        override fun OnNativeAdsClick() {}
                    })
            } else {
                (findViewById<View>(R.id.FlOfflineAds) as FrameLayout).visibility =
                    View.GONE
            }
        } else {
            (findViewById<View>(R.id.FlOfflineAds) as FrameLayout).visibility =
                View.GONE
        }
        // Order matters: initViews fills the lateinit views that initclickAction reads, and
        // OnPlayMp3 starts the load that later sets samplePlayer for those handlers.
        initViews()
        initclickAction()
        OnPlayMp3()
        ratingDialog = Dialog(this@ShareMp3Activity)
        // setupRatingDialog makes the dialog non-cancelable, so the back key is caught here and
        // handed to the activity's own back handling.
        ratingDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
        setupRatingDialog()
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
    }

    public override fun onPause() {
        super.onPause()
        if (samplePlayer != null) {
            try {
                // Leaving the screen pauses playback and resets the icon to play; any exception
                // from the player is ignored.
                samplePlayer!!.seekTo(samplePlayer!!.currentPosition)
                samplePlayer!!.pause()
                imagePlay!!.setImageResource(R.drawable.ic_music_play)
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20, 21 and 22 return from the write-settings screen opened by the tone buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(context)) {
            // 20 is alarm, 21 ringtone and 22 notification, matching the codes the three buttons
            // pass to startActivityForResult; other codes, such as 701 from sharing, match no
            // branch.
            when (requestCode) {
                20 -> {
                    scanAlarmFile(musicPath)
                    Toast.makeText(context, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show()
                }
                22 -> {
                    setNotificationNewAs(musicPath)
                    Toast.makeText(context, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show()
                }
                21 -> {
                    scanRingtoneFile(musicPath)
                    Toast.makeText(context, "Default ringtone is changed successfully", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroy() {
        // The tick loop is removed before the player is released, so no 100 ms callback runs after
        // this point.
        uiHandler?.removeCallbacks(tickRunnable)
        samplePlayer?.release()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // If the player is still playing on return, it is paused and the icon reset, so the user
        // must press play again.
        if (samplePlayer != null && samplePlayer!!.isPlaying) {
            samplePlayer!!.seekTo(samplePlayer!!.currentPosition)
            samplePlayer!!.pause()
            imagePlay!!.setImageResource(R.drawable.ic_music_play)
        }
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    private fun initViews() {
        btnBack = findViewById(R.id.imgBtnBackShare)
        btnHome = findViewById(R.id.imgBtnHome)
        seekBar = findViewById(R.id.seekbar)
        imagePlay = findViewById(R.id.btnplay)
        imageBackward = findViewById(R.id.btnbackward)
        imageForward = findViewById(R.id.btnforward)
        txtSongName = findViewById(R.id.txtSongName)
        share = findViewById(R.id.clShare)
        setAlarm = findViewById(R.id.clAlarm)
        setRingtone = findViewById(R.id.clRingtone)
        setNotification = findViewById(R.id.clNotification)
    }

    @SuppressLint("ClickableViewAccessibility", "NewApi")
    private fun initclickAction() {
        // Despite its name, assetFileDescriptor is a File. getMediaDuration returns 0 when the
        // file is missing or unreadable, giving an end label of 00:00 and a bar maximum of 0.
        val assetFileDescriptor = File(musicPath)
        val file = Uri.fromFile(assetFileDescriptor)
        findViewById<TextView>(R.id.txtEnd).text =
            timerConversion(assetFileDescriptor.getMediaDuration(this, file))
        // Bar units are milliseconds: progress goes straight into samplePlayer.seekTo and is set
        // from samplePlayer.currentPosition.
        seekBar!!.max = assetFileDescriptor.getMediaDuration(this, file).toInt()
        // Shows the part after the last slash; a path with no slash gives index -1 + 1 = 0 and so
        // shows the whole string.
        txtSongName!!.text = musicPath.substring(musicPath.lastIndexOf("/") + 1)
        imagePlay!!.setOnClickListener {
            // This local shadows the mediaPlayer field and refers to samplePlayer.
            val mediaPlayer = samplePlayer
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer.seekTo(mediaPlayer.currentPosition)
                mediaPlayer.pause()
                imagePlay!!.setImageResource(R.drawable.ic_music_play)
            } else {
                // Starting also starts the one-second updateSeekProgress loop that moves the bar.
                samplePlayer!!.start()
                imagePlay!!.setImageResource(R.drawable.ic_pause_music_2)
                updateSeekProgress()
            }
        }
        // Returning false lets the SeekBar still handle the touch itself.
        seekBar!!.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isSeeking = true
            }
            false
        })
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                findViewById<TextView>(R.id.txtStart).text = timerConversion(i.toLong())
                // Only user drags (b true) move the player; progress set in code, as by
                // updateSeekProgress, only refreshes the label.
                if (b) {
                    Log.d(
                        TAG,
                        "initclickAction: onProgressChanged " + musicPath + "===" + b
                    )
                    samplePlayer!!.seekTo(i)
                }
                // With no touch active, matching labels mean the track is finished: rewind, pause
                // and show the play icon. Labels show whole seconds, so with an end of 01:00 any
                // position from 60 000 to 60 999 ms matches.
                if (!isSeeking) {
                    if (findViewById<TextView>(R.id.txtStart).text == findViewById<TextView>(
                            R.id.txtEnd
                        ).text
                    ) {
                        samplePlayer!!.seekTo(0)
                        samplePlayer!!.pause()
                        imagePlay!!.setImageResource(R.drawable.ic_music_play)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // isSeeking is cleared only when a drag ends on the final second. Released anywhere
            // else, it stays true and the check above stays off, while updateSeekProgress still
            // rewinds at the bar's maximum.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (findViewById<TextView>(R.id.txtStart).text == findViewById<TextView>(
                        R.id.txtEnd
                    ).text
                ) {
                    isSeeking = false
                }
            }
        })
        btnBack.setOnClickListener { onBackPressed() }
        btnHome.setOnClickListener {
            Constants.activitychange = true
            startActivity(Intent(context, MainActivity2::class.java))
            finish()
        }
        imageForward!!.setOnClickListener {
            // Skips 6 000 ms forward, then refreshes the bar from the new position.
            samplePlayer!!.seekTo(samplePlayer!!.currentPosition + 6000)
            updateSeekProgress()
        }
        imageBackward!!.setOnClickListener {
            // Skipping back is blocked only while the label reads exactly 00:00, that is, for
            // positions under 1 000 ms.
            if (findViewById<TextView>(R.id.txtStart).text != "00:00") {
                samplePlayer!!.seekTo(samplePlayer!!.currentPosition - 6000)
                updateSeekProgress()
            }
        }
        // On API 23 and up without write permission, the settings screen opens with code 20; with
        // permission, or below API 23, the file is scanned and set at once. In both direct cases
        // the toast appears before the scan callback has set the default.
        setAlarm!!.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(context)) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.fromParts("package", context!!.packageName, null)
                    (context as Activity).startActivityForResult(intent, 20)
                    // This check runs right after launching the settings screen, before the user
                    // has answered it; onActivityResult sets the tone once the user grants it.
                    if (Settings.System.canWrite(context)) {
                        scanAlarmFile(musicPath)
                        Toast.makeText(
                            context,
                            "Default alarm tone is changed successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val ringtoneManager = RingtoneManager(context)
                    ringtoneManager.setStopPreviousRingtone(true)
                    scanAlarmFile(musicPath)
                    Toast.makeText(
                        context,
                        "Default alarm tone is changed successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                scanAlarmFile(musicPath)
                Toast.makeText(
                    context,
                    "Default alarm tone is changed successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Same flow as the alarm button, with request code 22 and setNotificationNewAs.
        setNotification!!.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(context)) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.fromParts("package", context!!.packageName, null)
                    (context as Activity).startActivityForResult(intent, 22)
                    if (Settings.System.canWrite(context)) {
                        setNotificationNewAs(musicPath)
                        Toast.makeText(
                            context,
                            "Default notification tone is changed successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    setNotificationNewAs(musicPath)
                    Toast.makeText(
                        context,
                        "Default notification tone is changed successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                setNotificationNewAs(musicPath)
                Toast.makeText(
                    context,
                    "Default notification is changed successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Same flow with request code 21 and scanRingtoneFile. Only this button also calls
        // Constants.setIsOutAppPermission(true) before leaving for settings.
        setRingtone!!.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(context)) {
                    Constants.setIsOutAppPermission(true)
                    Log.d("Ringtone11", "onActivityResult: ring222")
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.fromParts("package", context!!.packageName, null)
                    (context as Activity).startActivityForResult(intent, 21)
                    if (Settings.System.canWrite(context)) {
                        scanRingtoneFile(musicPath)
                        Toast.makeText(
                            context,
                            "Default ringtone is changed successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Log.d("Ringtone11", "onActivityResult: ring111")
                    scanRingtoneFile(musicPath)
                    Toast.makeText(
                        context,
                        "Default ringtone is changed successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Log.d("Ringtone11", "onActivityResult: ring333")
                scanRingtoneFile(musicPath)
                Toast.makeText(
                    context,
                    "Default ringtone is changed successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        share!!.setOnClickListener { v ->
            Constants.isAdsClicking = true
            // The tapped view is disabled against repeat taps and re-enabled after 2 000 ms.
            v.isEnabled = false
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val mfileKey = packageName + ".fileprovider"
            val p = File(musicPath)
            val shareImages = FileProvider.getUriForFile(
                this@ShareMp3Activity,
                mfileKey, p
            )
            val share = Intent(Intent.ACTION_SEND)
            share.type = "audio/*"
            share.putExtra(Intent.EXTRA_STREAM, shareImages)
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            // Code 701 has no branch in onActivityResult, so returning from the chooser sets no
            // tone.
            startActivityForResult(Intent.createChooser(share, "Share Music"), 701)
            // The qualified name reaches the share field, because the local Intent named share
            // hides it here.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { this@ShareMp3Activity.share.isEnabled = true }, 2000)
        }
    }

    private fun setupRatingDialog() {
        // Not cancelable, so the dialog ends only through the close or next-time button, a rating,
        // or the key listener set in onCreate.
        ratingDialog!!.setCancelable(false)
        ratingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        ratingDialog!!.setContentView(R.layout.dialog_rate_app)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // The dialog takes 90% of screen width, for example 972 px on a 1080 px screen.
        ratingDialog!!.window!!.setLayout((width * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        val ivClose = ratingDialog!!.findViewById<ImageView>(R.id.ivClose)
        val btnNextTime = ratingDialog!!.findViewById<Button>(R.id.btnNextTime)
        (ratingDialog!!.findViewById<View>(R.id.ratingBar) as ScaleRatingBar).setOnRatingChangeListener { simpleRatingBar, rating, fromUser ->
            Handler(Looper.getMainLooper()).postDelayed({
                if (rating > 3) {
                    MySharedPref(this@ShareMp3Activity)
                        .setRateShown("rateClickOrNotHome", true)
                    MySharedPref(this@ShareMp3Activity)
                        .setRateShown("rateClickOrNot", true)
                    Constants.isAdsClicking = true
                    openStoreRating()
                    ratingDialog!!.dismiss()
                } else {
                    Toast.makeText(this@ShareMp3Activity, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
                }
                ratingDialog!!.dismiss()
            }, 1000)
        }
        ivClose.setOnClickListener { ratingDialog!!.dismiss() }
        btnNextTime.setOnClickListener { ratingDialog!!.dismiss() }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata. A missing file, a missing or
     * non-numeric duration, or any exception gives 0, and the retriever is released in finally
     * once created.
     */
    fun File.getMediaDuration(context: Context, uri: Uri): Long {
        if (!exists()) return 0L
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            s?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /**
     * Sets the bar from the player position and, while playing, posts another call one second
     * later, keeping only the newest runnable in updateRunnable. All exceptions are swallowed, so
     * a call before samplePlayer exists does nothing.
     */
    private fun updateSeekProgress() {
        try {
            seekBar!!.progress = samplePlayer!!.currentPosition
            if (samplePlayer!!.isPlaying) {
                val runnable = Runnable { updateSeekProgress() }
                updateRunnable = runnable
                handler!!.postDelayed(runnable, 1000)
            }
            // SeekBar clamps progress to its maximum, so with max 60 000 a position of 60 200 also
            // reads 60 000 and triggers the rewind and pause.
            if (seekBar!!.progress == seekBar!!.max) {
                samplePlayer!!.seekTo(0)
                seekBar!!.progress = seekBar!!.max
                samplePlayer!!.pause()
                imagePlay!!.setImageResource(R.drawable.ic_music_play)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Scans the file into the media store, then in the scan callback makes the returned uri the
     * default alarm. Throwables from setting it are swallowed, so a refused write leaves the
     * default unchanged without any message.
     */
    private fun scanAlarmFile(filePath: String?) {
        MediaScannerConnection.scanFile(
            context, arrayOf(filePath), null,
            MediaScannerConnection.OnScanCompletedListener { path: String?, uri: Uri? ->
                println("Alarm file $path was scanned seccessfully: $uri")
                if (path != null && path.length > 0 && uri != null) {
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_ALARM,
                            uri
                        )
                    } catch (t: Throwable) {
                    }
                } else {
                    // If the scan reports no path or no uri, the actual current alarm sound is
                    // read back and written again, so the previous default is kept.
                    val newDefaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_ALARM,
                            newDefaultUri
                        )
                    } catch (t: Throwable) {
                    }
                }
            })
    }

    /**
     * Same as scanAlarmFile for the notification sound.
     */
    fun setNotificationNewAs(filePath: String) {
        MediaScannerConnection.scanFile(
            context, arrayOf(filePath), null,
            MediaScannerConnection.OnScanCompletedListener { path: String?, uri: Uri? ->
                println("Ringtone file $path was scanned seccessfully: $uri")
                if (path != null && path.length > 0 && uri != null) {
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_NOTIFICATION,
                            uri
                        )
                    } catch (t: Throwable) {
                    }
                } else {
                    val newDefaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_NOTIFICATION,
                            newDefaultUri
                        )
                    } catch (t: Throwable) {
                    }
                }
            })
    }

    /**
     * Same as scanAlarmFile for the ringtone.
     */
    private fun scanRingtoneFile(filePath: String?) {
        MediaScannerConnection.scanFile(
            context, arrayOf(filePath), null,
            MediaScannerConnection.OnScanCompletedListener { path: String?, uri: Uri? ->
                println("Ringtone file $path was scanned seccessfully: $uri")
                if (path != null && path.length > 0 && uri != null) {
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_RINGTONE,
                            uri
                        )
                    } catch (t: Throwable) {
                    }
                } else {
                    val newDefaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newDefaultUri)
                    } catch (t: Throwable) {
                    }
                }
            })
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up: 65 000 gives 01:05, and 3
     * 725 000 gives 01:02:05. Values above Int.MAX_VALUE wrap in the toInt cast.
     */
    fun timerConversion(value: Long): String {
        val audioTime: String
        val dur = value.toInt()
        val hrs = (dur / 3600000)
        val mns = (dur / 60000) % 60
        val scs = (dur % 60000 / 1000)
        audioTime = if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
        return audioTime
    }

    /**
     * Opens the store listing through the market scheme and falls back to the web listing when no
     * app handles that scheme.
     */
    private fun openStoreRating() {
        try {
            val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            startActivity(rateIntent)
        } catch (e: ActivityNotFoundException) {
            val rateIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            startActivity(rateIntent)
        }
    }

    /**
     * Time of the last loading-dialog progress update, used to throttle updates to at most one per
     * 100 ms.
     */
    var lastUpdateMillis: Long = 0
    var loadThread: Thread? = null
    var soundFile: SoundFile? = null
    var progressDialog: ProgressDialog? = null
    var uiHandler: Handler? = null
    var loadingDialog: LoadingDialog? = null
    var updateRunnable: Runnable? = null
    /**
     * Returned from the progress listener on every report; cancelling the loading dialog sets it
     * false.
     */
    var isLoading = false
    /**
     * Set by cancelling the loading dialog; the load thread then finishes the activity once
     * decoding ends.
     */
    var finishWhenDone = false

    // Reschedules itself every 100 ms on the UI handler until onDestroy removes it.
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            uiHandler!!.postDelayed(this, 100)
        }
    }

    /**
     * Starts the 100 ms tick loop, shows the loading dialog and decodes the file on a new thread.
     * On success samplePlayer is set; on failure an error dialog is posted whose OK button closes
     * the screen.
     */
    fun OnPlayMp3() {
        file = File(musicPath)
        // A Handler with no arguments binds to the calling thread's looper, here the main thread,
        // because onCreate makes this call.
        uiHandler = Handler()
        uiHandler!!.postDelayed(tickRunnable, 100)
        lastUpdateMillis = elapsedMillis
        isLoading = true
        finishWhenDone = false
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog!!.setTitle(R.string.progress_dialog_loading)
        loadingDialog!!.setCancelable(false)
        // The dialog cannot be cancelled by back or outside taps, so this runs only if cancel() is
        // called on it directly.
        loadingDialog!!.setOnCancelListener {
            isLoading = false
            finishWhenDone = true
        }
        val listener = SoundFile.ProgressListener { fractionComplete: Double ->
            Log.d("fraction complete", fractionComplete.toString() + "")
            val now: Long = elapsedMillis
            // A report less than 100 ms after the last shown one is skipped; a shown fraction of
            // 0.42 sets progress 42.
            if (now - lastUpdateMillis > 100) {
                Log.d("Limit", now.toString() + "")
                runOnUiThread { loadingDialog!!.setProgress((100 * fractionComplete).toInt()) }
                lastUpdateMillis = now
            }
            isLoading
        }
        // Shown only if the activity is not already finishing, then sized to 90% of screen width.
        if (!isFinishing) {
            loadingDialog!!.show()
            val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels
            loadingDialog!!.window!!.setLayout((width * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        loadThread = object : Thread() {
            override fun run() {
                try {
                    soundFile = SoundFile.create(file!!.absolutePath, listener)
                    Log.d("mSoundFile", "" + soundFile)
                    if (soundFile == null) {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                        // Builds the message from the lowercased name: "Song.MP3" splits into song
                        // and mp3 and gets the bad-extension text plus " mp3"; "song" has one part
                        // and gets the no-extension text.
                        val components = file!!.name.lowercase(Locale.getDefault()).split(".").toTypedArray()
                        val err_msg = if (components.size < 2) {
                            resources.getString(R.string.no_extension_error)
                        } else {
                            resources.getString(
                                R.string.bad_extension_error
                            ) + " " + components[components.size - 1]
                        }
                        val final_err_msg = err_msg
                        // Dialogs are built on the UI thread, so the failure is posted to
                        // uiHandler rather than shown from this thread.
                        updateRunnable = Runnable { showResultDialog(Exception(), final_err_msg) }
                        uiHandler!!.post(updateRunnable!!)
                        return
                    }
                    samplePlayer = SamplePlayer(soundFile)
                } catch (e: Exception) {
                    Log.d("Dismiss", "catch")
                    // A decode exception dismisses the loader, unless the activity is finishing,
                    // and posts the read-error dialog.
                    if (loadingDialog != null && !isFinishing) {
                        Log.d("Dismiss", "Dismiss2")
                        loadingDialog!!.dismiss()
                    }
                    val et = e.message
                    Log.d("Message1223", "" + et)
                    e.printStackTrace()
                    val finalE = e
                    val runnable = Runnable {
                        val readError = resources.getText(R.string.read_error)
                        showResultDialog(finalE, readError)
                    }
                    uiHandler!!.post(runnable)
                    return
                }
                Log.d("Dismiss", "Dismiss2")
                loadingDialog!!.dismiss()
                // isLoading still true means loading was not cancelled, and a garbage collection
                // is requested on the UI thread. Otherwise, with finishWhenDone set by a cancel,
                // the screen closes.
                if (isLoading) {
                    uiHandler!!.post {
                        System.runFinalization()
                        Runtime.getRuntime().gc()
                        System.gc()
                    }
                } else if (finishWhenDone) {
                    finish()
                }
            }
        }
        (loadThread as Thread).start()
    }

    /**
     * A non-null exception logs the message and trace, sets RESULT_CANCELED and uses the failure
     * title; both callers in this class pass one. No dialog is built if the activity is already
     * finishing.
     */
    private fun showResultDialog(result: Exception?, message: CharSequence) {
        val title: CharSequence
        if (result != null) {
            Log.e("Ringdroid", "Error: $message")
            Log.e("Ringdroid", stackTraceToString(result))
            title = resources.getText(R.string.alert_title_failure)
            setResult(RESULT_CANCELED, Intent())
        } else {
            Log.v("Ringdroid", "Success: $message")
            title = resources.getText(R.string.alert_title_success)
        }
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok_button) { dialog, whichButton -> finish() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Milliseconds from System.nanoTime, a monotonic clock, so only differences between readings
     * are meaningful.
     */
    val elapsedMillis: Long
        get() = System.nanoTime() / 1000000

    /**
     * Captures the exception's full stack trace as text for the error log.
     */
    private fun stackTraceToString(e: Exception): String {
        val out = StringWriter()
        e.printStackTrace(PrintWriter(out))
        return out.toString()
    }

    companion object {
        const val TAG = "ShareMusic"
    }
}
