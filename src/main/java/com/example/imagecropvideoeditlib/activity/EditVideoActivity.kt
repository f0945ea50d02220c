/*
 * Runs an interactive video editor around one working file, inputPath. An ExoPlayer preview shows
 * that file, and the bottom menu opens a trim, reverse, speed, music or play panel, with the open
 * panel recorded in currentState. Applying a trim, speed or reverse edit writes a new file with
 * FFmpeg through EpEditor, then reloads the preview with that file as the new inputPath. Reversing
 * is a chain: splitVideo cuts the file into segments, startReverseCommand reverses them one at a
 * time through reverseCallback, and concatReverseVideos joins them in reverse order. Long jobs
 * hold a partial wake lock, start ClosingService and show loadingDialog; if a job ends while the
 * activity is paused, a pending flag is set and onResume finishes the work. Saving builds a last
 * command from the music and mute state, then opens VideoPlayerActivity1, sometimes after an
 * interstitial ad.
 */
package com.example.imagecropvideoeditlib.activity

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.adconfig.AdIds
import com.example.ads.AdManager
import com.example.dialog.ConfirmDialog
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.extensions.StatusBarUtils
import com.example.imagecropvideoeditlib.extensions.applySpeed
import com.example.imagecropvideoeditlib.extensions.setOnClickAction
import com.example.imagecropvideoeditlib.extensions.showToast
import com.example.imagecropvideoeditlib.extensions.toFloatValue
import com.example.imagecropvideoeditlib.storage.PathUtils
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.getTimeString
import com.example.videcropdemo.activitys.VideoPlayerActivity1
import com.example.videcropdemo.ads.AdLoader
import com.example.videcropdemo.dialogs.ProgressDialog
import com.example.videcropdemo.services.ClosingService
import com.example.videcropdemo.utils.NetworkChecker
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import com.vashisthg.startpointseekbar.StartPointSeekBar
import kotlinx.coroutines.launch
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

/**
 * Implements View.OnClickListener so the menu entries, the Done button and the per-panel play
 * buttons all go through onClick. Apply and cancel buttons get their own lambdas in each setup
 * method instead. The activity keeps its state in mutable fields, not in a view model, so it must
 * be rebuilt from the intent if the system recreates the activity.
 */
class EditVideoActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Intent extra key for the path of the video to edit. onCreate reads it with a non-null
         * assertion, so starting this activity without the extra throws at once.
         */
        const val EXTRA_INPUT_PATH: String = "VIDEO_CROP_INPUT_PATH"
    }

    //Components
    private val player by lazy {
        // Built on first access, then attached to playerView. Touching player before bindViews has
        // assigned playerView therefore throws from the lateinit property; onDestroy guards
        // against this with its isInitialized check. REPEAT_MODE_ALL makes the preview loop, and
        // each loop back to the start is a position discontinuity that the music listener reacts
        // to.
        val player = ExoPlayerFactory.newSimpleInstance(this@EditVideoActivity)
        player.repeatMode = Player.REPEAT_MODE_ALL
        playerView.player = player
        player
    }
    private val dataSourceFactory by lazy {
        // Feeds every ProgressiveMediaSource that loadVideo builds. The second argument is the
        // user-agent string the factory passes on to its HTTP data source; local file paths do not
        // use it.
        DefaultDataSourceFactory(
            this@EditVideoActivity,
            "VideoTrimmer"
        )
    }

    private lateinit var playerView: PlayerView
    private lateinit var trimMenuButton: ConstraintLayout
    private lateinit var reverseMenuButton: ConstraintLayout
    private lateinit var speedMenuButton: ConstraintLayout
    private lateinit var musicMenuButton: ConstraintLayout
    private lateinit var playMenuButton: ConstraintLayout
    private lateinit var doneButton: ImageButton

    private lateinit var bottomMenu: ConstraintLayout
    private lateinit var trimMenu: ConstraintLayout
    private lateinit var playMenu: ConstraintLayout
    private lateinit var reverseMenu: ConstraintLayout
    private lateinit var musicMenu: ConstraintLayout
    private lateinit var speedMenu: ConstraintLayout

    /**
     * Says which panel is open. updateSelectedRange, loadVideo's delayed timeline setup, the trim
     * timer, the music listener and PlaybackDispatcher all branch on it. It is NONE while the
     * bottom menu is showing, and resetEditor puts it back to NONE.
     */
    private var currentState: TypeEditz =
        TypeEditz.NONE
    private var lastPosition: Long = 0
    /**
     * Equals trimEnd minus trimStart in milliseconds, so it is zero until loadVideo's delayed
     * callback has run updateSelectedRange.
     */
    private var selectedDuration: Long = 0 // Track selected range length
    /**
     * Length of the loaded video in milliseconds, stored as a float so the timeline fractions can
     * multiply it directly. loadVideo reads it from the player 800 ms after prepare, so it keeps
     * the previous file's value, or 0, until then.
     */
    private var videoDuration: Float = 0f
    /**
     * Right edge of the trim selection in milliseconds. It is rounded up from the right handle,
     * and the trim play timer stops playback once the position reaches it.
     */
    private var trimEnd: Long = 0
    /**
     * Timer behind the trim panel's elapsed-time label. A new one is made on each play, and the
     * pause branch or the end-of-range check cancels it.
     */
    private var trimTimer: Timer? = null
    /**
     * Left edge of the trim selection in milliseconds. startTrimExport uses it as the -ss input
     * seek, and playback rewinds to it when it reaches trimEnd.
     */
    private var trimStart: Long = 0
    /**
     * Shared Runnable that moves the playhead on the active timeline. setupReverseEditor,
     * setupSpeedEditor and setupTrimEditor each replace it with a version that reposts itself
     * every 17 ms on its own timeline view while the player is playing, and the toggle methods
     * post it to start that loop.
     */
    private var progressTicker: Runnable? = null
    /**
     * Created in bindViews and not cancelable by the user. It is shown under the fragment tag
     * "dialog", and onResume looks that tag up before dismissing it for a job that finished in the
     * background.
     */
    private var loadingDialog: ProgressDialog? = null

    //==========================interstitial ad =============================
    private var backupAdLoaded = false
    /**
     * Interstitial built by createInterstitialAd. saveVideo shows it only when it reports loaded
     * and the backup ad is not ready.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Backup interstitial from AdLoader. backupAdLoaded tells whether it can be shown. Its
     * listener replaces it with a fresh request after a failure or a close.
     */
    private var backupAd: AdManager? = null

    /**
     * Drive the elapsed-time labels of the reverse and speed panels; each toggle method creates a
     * new one on play and cancels it on pause.
     */
    private var reverseTimer: Timer? = null
    private var speedTimer: Timer? = null
    /**
     * Drives the play panel's seek bar. setupPlayControls cancels the previous one before
     * scheduling a new one, and onDestroy cancels it.
     */
    private var playTimer: Timer? = null


    private lateinit var trimPlayButton: ImageView
    private lateinit var trimCurrentDurationLabel: TextView
    private lateinit var trimTotalDurationLabel: TextView

    private lateinit var trimApplyButton: TextView
    private lateinit var trimCancelButton: TextView
    private lateinit var reverseApplyButton: TextView
    private lateinit var reverseCancelButton: TextView

    private lateinit var reversePlayButton: ImageView
    private lateinit var reverseCurrentDurationLabel: TextView
    private lateinit var reverseTotalDurationLabel: TextView

    private lateinit var trimSeekBar: TrimVideoTimelinePlayView
    private lateinit var reverseSeekBar: ReverseVideoTimelinePlayView

    private lateinit var playSeekBar: AppCompatSeekBar
    private lateinit var playButton: ImageView
    private lateinit var playCurrentDurationLabel: TextView
    private lateinit var playTotalDurationLabel: TextView
    private lateinit var cancelPlayButton: TextView

    /**
     * Destination of the last saveVideo call. The ad close and dismiss callbacks open
     * VideoPlayerActivity1 with this field, so saveVideo assigns it before any ad can be shown.
     */
    private var outputPath: String = ""

    private lateinit var musicMuteLayout: LinearLayout
    private lateinit var musicRemoveLayout: LinearLayout
    private lateinit var musicAddLayout: LinearLayout
    private lateinit var musicTitleLayout: LinearLayout

    private lateinit var musicTitleLabel: TextView

    private lateinit var cancelMusicButton: TextView
    private lateinit var applyMusicButton: TextView

    /**
     * Plays the chosen soundtrack next to the muted video preview. applyMusic makes it looping,
     * and it is released and rebuilt on each pick and released in onDestroy.
     */
    private var musicPlayer: MediaPlayer? = null
    /**
     * Listener that setupMusicControls adds to the player. The previous one is removed first, so
     * opening the music panel again does not stack listeners.
     */
    private var musicListener: Player.EventListener? = null
    /**
     * True after a track was picked and prepared. It is cleared when music is removed, when the
     * music panel is cancelled, or when preparing fails in applyMusic. Playback paths start
     * musicPlayer only while it is set, and saveVideo mixes the track in only while it is set.
     */
    private var isMusicEnabled = false
    /**
     * Mute state shown on the music panel. saveVideo strips the audio with -an when it is set and
     * music is not being mixed in.
     */
    private var isMuted = false
    /**
     * File-system path of the chosen track, given to FFmpeg as the second input in saveVideo.
     * applyMusic sets it from editPath or resolves it from the content Uri.
     */
    private var musicPath: String = ""

    //for speed
    private lateinit var speedTimeline: SpeedVideoTimelinePlayView
    /**
     * setpts multiplier for the speed export; values below 1 shorten the video. It stays 0 until
     * setupSpeedEditor sets it to 1.
     */
    private var videoSpeed: Float = 0.0f
    /**
     * atempo factor for the audio in the speed export, paired with videoSpeed by the speed slider.
     * The preview also uses it as the playback speed.
     */
    private var audioTempo: Float = 0.0f

    private lateinit var speedApplyButton: TextView
    private lateinit var speedCancelButton: TextView

    private lateinit var speedPlayButton: ImageView
    private lateinit var speedCurrentDurationLavel: TextView
    private lateinit var speedTotalDurationLavel: TextView
    private lateinit var speedSetProgressBar: StartPointSeekBar

    /**
     * Gates the Done button. The three exports, a reverse apply, a music pick and a mute toggle
     * set it, and it is never cleared in this class.
     */
    private var hasEdits = false
    /**
     * True from onPause until the end of the next onResume. Job callbacks check it and set one of
     * the pending flags below instead of touching the dialog or starting activities while the
     * activity is not in front.
     */
    private var inBackground = false
    /**
     * Set when a job failed in the background; onResume then just dismisses the dialog.
     */
    private var pendingDialogDismiss = false
    /**
     * Set when a save finished in the background. onResume then dismisses the dialog, shows the
     * toast and opens the player with savedVideoPath.
     */
    private var savedPending = false
    /**
     * Set when a save failed in the background; onResume dismisses the dialog.
     */
    private var pendingSave = false
    /**
     * Set when a trim or speed export finished in the background. onResume then dismisses the
     * dialog and reloads savedVideoPath as the new inputPath.
     */
    private var reopenPending = false

    /**
     * Partial wake lock that keeps the CPU running during an FFmpeg job. Each job replaces it, and
     * the job's callbacks release it if it is still held. During a reverse chain it stays held
     * from the split until the merge result or a failed segment.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Self reference assigned in onCreate and used as the Context for paths, intents and dialogs.
     * It is null before onCreate, so the non-null assertions on it assume onCreate has run.
     */
    private var hostActivity: EditVideoActivity? = null

    /**
     * Current working file. Loading with isNeedToChange true replaces it after an applied trim,
     * speed or reverse edit, and every later export and the final save read it.
     */
    private var inputPath: String = ""
    /**
     * Path from the launching intent, kept apart from inputPath. onCreate loads it first.
     */
    private var initialInputPath: String = ""

    private fun openHomeActivity() {
        // Resolves the home screen class by name at run time and starts it with a cleared task, so
        // the back stack holds nothing of the editor. If the class cannot be found, both catches
        // log the error and the editor stays open without finishing.
        try {
            Log.e("qwerty", "try")
            val intent = Intent(
                hostActivity,
                Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity")
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            Log.e("qwerty", "catch")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("qwerty", "catch1")
        }
    }

    //Calculates and keeps track of video progress on the reverse timeline
    private fun updateReverseProgress() {
        // Converts the absolute position into a fraction of the reverse handles' window. Example:
        // at 30000 ms of 60000 ms the raw value is 0.5; with handles at 0.25 and 0.75 it becomes
        // (0.5 - 0.25) / 0.5 = 0.5, so the playhead sits mid-window. Results are clamped to 0..1
        // while the view is visible.
        var playbackPosition = 0f
        if (playerView != null) {
            playbackPosition = (player.currentPosition.toFloat() / player.duration.toFloat())

            if (reverseSeekBar.visibility == View.VISIBLE) {
                playbackPosition -= reverseSeekBar.leftProgress
                if (playbackPosition < 0) {
                    playbackPosition = 0f
                }
                playbackPosition /= (reverseSeekBar.rightProgress - reverseSeekBar.leftProgress)
                if (playbackPosition > 1) {
                    playbackPosition = 1f
                }
            }
        }

        reverseSeekBar.setProgress(playbackPosition)
    }

    //Calculates and keeps track of video progress on the speed timeline
    private fun updateSpeedProgress() {
        // Unlike the trim and reverse versions, this does not subtract leftProgress. The raw
        // fraction is clamped at 0, divided by the window width and clamped at 1. With handles at
        // 0 and 1 the result is just the plain position fraction, for example 0.4 at 24000 of
        // 60000 ms.
        var playbackPosition = 0f
        if (playerView != null) {
            playbackPosition = (player.currentPosition.toFloat() / player.duration.toFloat())

            if (speedTimeline.visibility == View.VISIBLE) {
                if (playbackPosition < 0) {
                    playbackPosition = 0f
                }
                playbackPosition /= (speedTimeline.rightProgress - speedTimeline.leftProgress)
                if (playbackPosition > 1) {
                    playbackPosition = 1f
                }
            }
        }

        speedTimeline.setProgress(playbackPosition)
    }


    //Calculates and keeps track of video progress on the video timeline
    private fun updateTrimProgress() {
        // Same mapping as the reverse timeline. Example: a 45000 ms clip at 20000 ms gives about
        // 0.444; with handles at 0.1 and 0.5 it becomes (0.444 - 0.1) / 0.4 ≈ 0.86. Positions
        // before the left handle pin to 0 and positions past the right handle pin to 1.
        var playbackPosition = 0f
        if (playerView != null) {
            playbackPosition = (player.currentPosition.toFloat() / player.duration.toFloat())

            if (trimSeekBar.visibility == View.VISIBLE) {
                playbackPosition -= trimSeekBar.leftProgress
                if (playbackPosition < 0) {
                    playbackPosition = 0f
                }
                playbackPosition /= (trimSeekBar.rightProgress - trimSeekBar.leftProgress)
                if (playbackPosition > 1) {
                    playbackPosition = 1f
                }
            }
        }
        trimSeekBar.setProgress(playbackPosition)
    }


    /**
     * Updates stored range from seek bars
     */
    private fun updateSelectedRange() {
        // ceil rounds the handle positions up to whole milliseconds. Example: handles at 0.1 and
        // 0.5 on a 45000 ms video give trimStart 4500, trimEnd 22500 and selectedDuration 18000.
        // Only the open panel's current-time label is rewritten with the new start.
        trimStart = ceil((trimSeekBar.leftProgress * videoDuration)).toLong()
        trimEnd = ceil((trimSeekBar.rightProgress * videoDuration)).toLong()

        selectedDuration = trimEnd - trimStart // Record selected range length

        val trimStartString = getTimeString(trimStart).toString()

        if (currentState == TypeEditz.TRIM) {
            trimCurrentDurationLabel.text = trimStartString
        } else if (currentState == TypeEditz.REVERSE) {
            reverseCurrentDurationLabel.text = trimStartString
        } else if (currentState == TypeEditz.SPEED) {
            speedCurrentDurationLavel.text = trimStartString
        }
    }

    /**
     * Flips the reverse-panel preview between playing and paused, keeping the music track and the
     * play icon in step. The play branch also posts progressTicker so the timeline playhead starts
     * moving; the ticker stops itself once isPlaying turns false.
     */
    private fun toggleReversePlayback() {
        if (isPlaying()) {

            // Makes sure there is a Timer for the cancel below; cancelling stops the label updates
            // that the play branch scheduled.
            if (reverseTimer == null) {
                reverseTimer = Timer()
            }
            reverseTimer!!.cancel()
            player.playWhenReady = false
            if (musicPlayer != null && musicPlayer!!.isPlaying) {
                musicPlayer!!.pause()
            }

            reversePlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        } else {
            reverseTimer = Timer()
            // Updates the elapsed-time label every 100 ms; each tick is handed to the UI thread,
            // the only one the player may be read on.
            reverseTimer!!.scheduleAtFixedRate(object : TimerTask() {
                var playbackTime: Long = 0
                override fun run() = runOnUiThread {
                    playbackTime = player.currentPosition

                    val strPlaybackTime = getTimeString(playbackTime).toString()
                    runOnUiThread {
                        reverseCurrentDurationLabel.text = strPlaybackTime
                    }
                }
            }, 0, 100)
            player.playWhenReady = true
            if (musicPlayer != null && isMusicEnabled) {
                musicPlayer!!.start()
            }
            reversePlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
            reverseSeekBar.post(progressTicker)
        }
    }

    /**
     * Speed-panel version of the play toggle. It works like the reverse toggle but updates the
     * speed labels and posts progressTicker on speedTimeline. PlaybackDispatcher also calls it,
     * before the dispatcher applies the change, so isPlaying here still shows the state before the
     * tap.
     */
    private fun toggleSpeedPlayback() {
        if (isPlaying()) {
            if (speedTimer == null) {
                speedTimer = Timer()
            }
            speedTimer!!.cancel()
            player.playWhenReady = false
            if (musicPlayer != null && musicPlayer!!.isPlaying) {
                musicPlayer!!.pause()
            }
            player.playWhenReady = false
            speedPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        } else {
            speedTimer = Timer()
            speedTimer!!.scheduleAtFixedRate(object : TimerTask() {
                var playbackTime = 0L
                override fun run() = runOnUiThread {
                    playbackTime = player.currentPosition
                    val strPlaybackTime = getTimeString(playbackTime).toString()
                    runOnUiThread {
                        speedCurrentDurationLavel.text = strPlaybackTime
                    }

                }
            }, 0, 100)
            player.playWhenReady = true
            if (musicPlayer != null && isMusicEnabled) {
                musicPlayer!!.start()
            }
            speedPlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
            speedTimeline.post(progressTicker)
        }
    }

    /**
     * Trim-panel play toggle. On top of the label timer, each tick checks whether playback has
     * passed the selected range. When it has, the preview pauses and rewinds to trimStart, so the
     * user only hears the selection between the handles.
     */
    private fun toggleTrimPlayback() {

        if (isPlaying()) {
            if (trimTimer == null) {
                trimTimer = Timer()
            }
            trimTimer!!.cancel()
            player.playWhenReady = false
            if (musicPlayer != null && musicPlayer!!.isPlaying) {
                musicPlayer!!.pause()
            }
            trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        } else {
            trimTimer = Timer()
            trimTimer!!.scheduleAtFixedRate(object : TimerTask() {
                var playbackTime: Long = 0
                override fun run() = runOnUiThread {
                    playbackTime = player.currentPosition
                    val strPlaybackTime = getTimeString(playbackTime).toString()
                    runOnUiThread {
                        trimCurrentDurationLabel.text = strPlaybackTime
                    }
                    if (currentState == TypeEditz.TRIM) {
                        // The tick runs every 100 ms, so the stop can land up to about one tick
                        // past trimEnd. Example: with trimEnd 22500, a tick at 22450 lets playback
                        // go on and the next tick, near 22550, stops it and seeks back to
                        // trimStart.
                        if (playbackTime >= trimEnd) {
                            trimTimer!!.cancel()
                            runOnUiThread {
                                player.playWhenReady = false
                                if (musicPlayer != null) {
                                    if (musicPlayer!!.isPlaying) {
                                        // The soundtrack is rewound to 5 ms and paused together
                                        // with the video. Music that was already paused is left
                                        // where it is.
                                        musicPlayer!!.seekTo(5)
                                        musicPlayer!!.pause()
                                    }
                                }
                                trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                                player.seekTo(trimStart)
                                val trimStartString = getTimeString(trimStart).toString()
                                trimCurrentDurationLabel.text = trimStartString
                            }
                        }
                    }
                }
            }, 0, 100)
            player.playWhenReady = true
            if (musicPlayer != null && isMusicEnabled) {
                musicPlayer!!.start()
            }
            trimPlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
            trimSeekBar.post(progressTicker)
        }
    }

    /**
     * Flips the preview and the soundtrack together, going by the video's current state.
     * applyMusic calls it right after preparing a new track, so picking music while the preview is
     * paused starts both.
     */
    private fun toggleMusicPlayback() {
        if (isPlaying()) {
            player.playWhenReady = false
            if (isMusicEnabled) {
                musicPlayer?.pause()
            }
        } else {
            player.playWhenReady = true
            if (isMusicEnabled) {
                musicPlayer?.start()
            }
        }
    }

    private fun concatReverseVideos() {
        // Final step of the reverse chain. The reverse output directory is recreated first, and
        // the existence of that directory is what hasReverseFile treats as a finished reversed
        // video.
        val reverseDirTemp = PathUtils.getReverseTempDir(
            hostActivity!!
        )
        val reverseTempDir = File(reverseDirTemp)
        val files = reverseTempDir.listFiles()

        val reverseDir = PathUtils.getReverseDir(hostActivity!!)
        val dir = File(reverseDir)
        if (dir.exists()) {
            PathUtils.deleteDir(dir)
        }

        dir.mkdirs()

        val concatFilePath = reverseDir + "/myConcatReverseVideo.mp4"

        val stringBuilder = StringBuilder()
        val stringBuilder2 = StringBuilder()
        var data: ArrayList<EpVideo> = ArrayList<EpVideo>()

        for (i in 0 until files.size) {
            // Segment files are taken in descending index order, so the last part of the original,
            // reversed, comes first. Example with three files: reverse_video2, reverse_video1,
            // reverse_video0. This assumes the temp directory holds exactly the files
            // reverse_video0 to reverse_videoN-1 written by reverseSegment.
            var videoFilePath = reverseTempDir.absolutePath + File.separator + "reverse_video" + (files.size - 1 - i) + ".mp4"
            data.add(EpVideo(videoFilePath))
            stringBuilder.append(" -i")
            stringBuilder.append(" " + reverseTempDir.absolutePath + File.separator + "reverse_video" + (files.size - 1 - i) + ".mp4")
            stringBuilder2.append("[" + i + ":0]")
        }

        // On success the wake lock from splitVideo is released and the reverse panel opens on the
        // merged file, which is not yet adopted as inputPath. On failure only the lock and the
        // dialog are dealt with. The dialog is dismissed later by onResume if the app is in the
        // background.
        EpEditor.mergeByLc(hostActivity, data, EpEditor.OutputOption(concatFilePath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    if (inBackground) {
                        pendingDialogDismiss = true
                    } else {
                        loadingDialog!!.dismiss()
                    }
                    bottomMenu.visibility = View.GONE
                    reverseMenu.visibility = View.VISIBLE
                    setupReverseEditor(concatFilePath)
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    if (inBackground) {
                        pendingDialogDismiss = true
                    } else {
                        loadingDialog!!.dismiss()
                    }
                }
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    private fun getPathFromUri(contentUri: Uri): String {
        // Reads the file-system path of a media content Uri through the DATA column. The non-null
        // assertions and getString throw if the query returns no cursor or no row. applyMusic
        // calls this inside its try, so such a failure turns music off instead of crashing.
        var dataList = arrayOf(MediaStore.Audio.Media.DATA)
        var cr: ContentResolver = this.getContentResolver()
        var cursor: Cursor? = cr.query(contentUri, dataList, null, null, null)
        var column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        cursor!!.moveToFirst()
        var path: String = cursor!!.getString(column_index)
        cursor!!.close()
        return path
    }

    private  fun hasAudioTrack(filePath: String): Boolean {
        // The platform returns a non-null value for METADATA_KEY_HAS_AUDIO only when the file has
        // an audio track, so null means video only. An exception from setDataSource, for example
        // for an unreadable path, is not caught here and reaches the caller.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val hasAudio: String? =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        retriever.release()
        return hasAudio !=null
    }

    private suspend fun reverseSegment(
        reverseOutputDir: File,
        outputNamePrefix: String,
        extension: String,
        index: Int,
        segmentFiles: Array<File>,
        reverseCallback: (Int) -> Unit
    ) {
        // The name is prefix + index + extension, for example reverse_video2.mp4 for index 2,
        // which is the naming concatReverseVideos rebuilds. The reverse and areverse filters play
        // video and audio backwards. FFmpeg's reverse filter keeps the whole clip in memory, which
        // the short segments from splitVideo keep small.
        val reverseOutputFile = File(reverseOutputDir, "$outputNamePrefix$index$extension")
        Log.e("qwerty","Path: "+reverseOutputFile.absolutePath)
        var reverseCmd = CmdList()
        reverseCmd.append("ffmpeg")
        reverseCmd.append("-y")
        reverseCmd.append("-i")
        reverseCmd.append(segmentFiles[index].absolutePath)
        reverseCmd.append("-vf")
        reverseCmd.append("reverse")
        reverseCmd.append("-af")
        reverseCmd.append("areverse")
        reverseCmd.append("-b:v")
        reverseCmd.append("12320K")
        reverseCmd.append("-preset")
        reverseCmd.append("superfast")
        reverseCmd.append(reverseOutputFile.absolutePath)


        // The outcome reaches startReverseCommand only through reverseCallback on the UI thread,
        // with 0 for success and 1 for failure. That callback then starts the next segment or ends
        // the chain. The duration argument lets EpEditor report progress as a fraction.
        EpEditor.execCmd(reverseCmd, VideoUitls.getDuration(segmentFiles[index].absolutePath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread(Runnable {

                    Log.e("dsfsf", "Rev onSuccess reverse")
                    reverseCallback(0)
                    Log.e("sdsdsd", "Success Rev")
                    splitProgress = 0
                })
            }

            override fun onFailure() {
                runOnUiThread(Runnable {

                    Log.e("dsfsf", "Rev onFailure")
                    reverseCallback(1)
                    splitProgress = 0
                })
            }

            override fun onProgress(progress: Float) {
                runOnUiThread(Runnable {
                    Log.e("dsfsf", "Rev onProgress" + progress)
                    // The fraction becomes a whole percent, for example 0.437 becomes 43.
                    // splitProgress only moves upward within 1..99, and the success and failure
                    // callbacks reset it to 0.
                    val progressInt = (progress * 100).toInt()
                    if (progressInt > 0 && progressInt < 100) {
                        if (splitProgress <= progressInt) {
                            splitProgress = progressInt
                        }
                    }
                })
            }
        })

    }

    private fun startSpeedExport() {
        // Exports inputPath at the speed chosen on the slider into the video temp directory. The
        // result then becomes the working file, as in startTrimExport.
        val tempDir = PathUtils.getVideoTempDir(hostActivity!!)

        val tempDirFile = File(tempDir)
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs()
        }

        val savingPath = PathUtils.getVideoTempDir(hostActivity!!) + File.separator + PathUtils.getFileName()

        var command = CmdList()

        // Files with audio need filter_complex so both streams can be filtered and mapped by
        // label. Without an audio stream the [0:a] label would not exist, so only a plain video
        // filter is used. Example with sound: videoSpeed 0.75 and audioTempo 1.25 make both
        // streams play faster.
        if (hasAudioTrack(inputPath)) {
            command.clear()
            command.append("ffmpeg")
            command.append("-y")
            command.append("-i")
            command.append(inputPath)
            command.append("-filter_complex")
            command.append(buildSpeedFilter(videoSpeed.toString(), audioTempo.toString(), true))
            command.append("-map")
            command.append("[v]")
            command.append("-map")
            command.append("[a]")
            command.append("-b:v")
            command.append("12320K")
            command.append("-preset")
            command.append("ultrafast")
            command.append(savingPath)
        } else {
            command.clear()
            command.append("ffmpeg")
            command.append("-y")
            command.append("-i")
            command.append(inputPath)
            command.append("-filter:v")
            command.append(buildSpeedFilter(videoSpeed.toString(), audioTempo.toString(), false))
            command.append("-b:v")
            command.append("12320K")
            command.append(savingPath)
        }

        try {
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // ClosingService gets the output path and the job type, and is started as a foreground
        // service while the job runs.
        val closeIntent = Intent(hostActivity, ClosingService::class.java)
        closeIntent.putExtra("path", savingPath)
        closeIntent.putExtra("type", "speed")

        ContextCompat.startForegroundService(hostActivity!!, closeIntent)
        loadingDialog!!.setProgressVisible(true)
        // Showing a DialogFragment while the activity is finishing can fail, so the dialog is
        // skipped then; the job still runs.
        if (!this@EditVideoActivity.isFinishing) {
            loadingDialog!!.show(
                supportFragmentManager,
                "dialog"
            )
        }

        EpEditor.execCmd(command, VideoUitls.getDuration(inputPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    speedApplyButton.isEnabled = true
                    hasEdits = true
                    // The cached reversed video was built from the previous inputPath. It is
                    // deleted so that the next reverse request splits the new file.
                    deleteReverseFiles()
                    // Kept so that onResume can reload the output if the export finished in the
                    // background.
                    savedVideoPath = savingPath
                    if (inBackground) {
                        reopenPending = true
                    } else {
                        loadingDialog!!.dismiss()
                        resetEditor(false)
                        // isNeedToChange true makes the new file the working inputPath for the
                        // following edits and the final save.
                        loadVideo(savingPath, false, 0, 0, true)
                    }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    speedApplyButton.isEnabled = true
                    if (inBackground) {
                        pendingDialogDismiss = true
                    } else {
                        loadingDialog!!.dismiss()
                    }
                }
            }

            override fun onProgress(progress: Float) {
            }
        })

    }

    /**
     * Trims Selected portion of the video
     */
    private fun startTrimExport() {
        // Writes the range between the trim handles to a new file in the trim directory. On
        // success that file becomes the working inputPath.
        val tempDir = PathUtils.getTrimDir(hostActivity!!)
        val tempDirFile = File(tempDir)
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs()
        }
        val savingPath = File(tempDir).absolutePath + File.separator + PathUtils.getFileName()

        Log.e("dsfsf", savingPath)


        // Length of the selection. Example: trimStart 4500 and trimEnd 22500 give 18000 ms.
        val duration: Long = trimEnd - trimStart

        val command = CmdList()

        command.append("ffmpeg")
        // -ss before -i seeks the input, and the output timestamps then start at zero. This makes
        // the later -to mark a length rather than an absolute end time, which is why it gets the
        // duration and not trimEnd.
        command.append("-ss")
        command.append(getTimeString(trimStart))

        command.append("-i")
        command.append(inputPath)
        command.append("-to")
        command.append(getTimeString(duration))
        // For webm input the libx264/aac encoder options are left out, and FFmpeg falls back to
        // its default codecs for the output name.
        if (!inputPath.contains(".webm")) {
            command.append("-c:v")
            command.append("libx264")
            command.append("-c:a")
            command.append("aac")
            command.append("-strict")
            command.append("experimental")
        }
        command.append("-b:v")
        command.append("12320K")
        command.append("-preset")
        command.append("ultrafast")
        command.append(savingPath)



        try {
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val closeIntent = Intent(hostActivity, ClosingService::class.java)
        closeIntent.putExtra("path", savingPath)
        closeIntent.putExtra("type", "trim")
        ContextCompat.startForegroundService(hostActivity!!, closeIntent)
        loadingDialog!!.setProgressVisible(true)
        if (!this@EditVideoActivity.isFinishing) {
            loadingDialog!!.show(
                supportFragmentManager,
                "dialog"
            )
        }



        EpEditor.execCmd(command, VideoUitls.getDuration(inputPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    trimApplyButton.isEnabled = true
                    hasEdits = true
                    deleteReverseFiles()
                    savedVideoPath = savingPath
                    if (inBackground) {
                        reopenPending = true
                    } else {
                        loadingDialog!!.dismiss()
                        resetEditor(false)
                        loadVideo(savingPath, false, 0, 0, true)
                    }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    trimApplyButton.isEnabled = true
                    if (inBackground) {
                        pendingDialogDismiss = true
                    } else {
                        loadingDialog!!.dismiss()
                    }
                }
            }

            override fun onProgress(progress: Float) {
            }
        })

    }

    private fun bindViews() {
        // Must run before anything touches a lateinit view or the lazy player, whose initializer
        // writes playerView.player. onCreate calls it only once the storage permission is granted.
        playerView = findViewById(R.id.playerView)

        trimMenuButton = findViewById(R.id.imgMenuTrim)
        reverseMenuButton = findViewById(R.id.imgMenuReverse)
        speedMenuButton = findViewById(R.id.imgMenuSpeed)
        musicMenuButton = findViewById(R.id.imgMenuMusic)
        playMenuButton = findViewById(R.id.imgMenuPlay)
        doneButton = findViewById(R.id.imgDone)

        bottomMenu = findViewById(R.id.constraintBottomMenu)
        trimMenu = findViewById(R.id.contraintMenuTrim)
        playMenu = findViewById(R.id.contraintMenuPlay)
        reverseMenu = findViewById(R.id.contraintMenuReverse)
        musicMenu = findViewById(R.id.contraintMenuMusic)
        speedMenu = findViewById(R.id.contraintMenuSpeed)


        trimApplyButton = findViewById(R.id.lblBtnApplyTrim)
        trimCancelButton = findViewById(R.id.lblBtnCancelTrim)

        trimPlayButton = findViewById(R.id.btnPlayTrim)
        playButton = findViewById(R.id.btnPlayVideo)
        reversePlayButton = findViewById(R.id.btnPlayReverse)

        playCurrentDurationLabel = findViewById(R.id.txtCurDurationPlay)
        playTotalDurationLabel = findViewById(R.id.txtTotalDurationPlay)
        trimCurrentDurationLabel = findViewById(R.id.txtCurDurationTrim)
        trimTotalDurationLabel = findViewById(R.id.txtTotalDurationTrim)

        trimSeekBar = findViewById(R.id.timelineViewTrim)
        playSeekBar = findViewById(R.id.seekbarPlay)

        cancelPlayButton = findViewById(R.id.lblBtnCancelPlay)

        reverseCurrentDurationLabel = findViewById(R.id.txtCurDurationReverse)
        reverseTotalDurationLabel = findViewById(R.id.txtTotalDurationReverse)
        reverseSeekBar = findViewById(R.id.timelineViewReverse)
        reverseApplyButton = findViewById(R.id.lblBtnApplyReverse)
        reverseCancelButton = findViewById(R.id.lblBtnCancelReverse)


        loadingDialog = ProgressDialog()
        loadingDialog!!.isCancelable = false

        musicMuteLayout = findViewById(R.id.linearMuteMusic)
        musicRemoveLayout = findViewById(R.id.linearRemoveMusic)
        musicAddLayout = findViewById(R.id.linearAddMusic)
        musicTitleLayout = findViewById(R.id.linearTitleMusic)

        musicTitleLabel = findViewById(R.id.txtMusicTitle)
        cancelMusicButton = findViewById(R.id.lblBtnCancelMusic)
        applyMusicButton = findViewById(R.id.lblBtnApplyMusic)

        speedSetProgressBar = findViewById(R.id.seekSpeed)
        speedTimeline = findViewById(R.id.timelineViewSpeed)
        speedCurrentDurationLavel = findViewById(R.id.txtCurDurationSpeed)
        speedTotalDurationLavel = findViewById(R.id.txtTotalDurationSpeed)
        speedPlayButton = findViewById(R.id.btnPlaySpeed)
        speedApplyButton = findViewById(R.id.lblBtnApplySpeed)
        speedCancelButton = findViewById(R.id.lblBtnCancelSpeed)
    }

    private fun setupToolbar() {
        // The status bar is made transparent, and the app bar is padded by the status bar height
        // so its buttons are not drawn underneath it. The back arrow goes through onBackPressed,
        // so it closes an open panel before it leaves the screen.
        StatusBarUtils.applyTransparentStatusBar(window,this)
        val topMargin: Int = StatusBarUtils.getStatusBarHeight(resources)
        findViewById<View>(R.id.appBar).setPadding(0, topMargin, 0, 0)
        val backButton: ImageButton = findViewById(R.id.imgBack)
        backButton.setOnClickListener { onBackPressed() }
    }

    private fun setupClickListeners() {
        // Menu entries, Done and the play buttons inside the panels share onClick. The apply and
        // cancel buttons are wired by each panel's setup method when the panel opens.
        doneButton.setOnClickListener(this)
        trimMenuButton.setOnClickListener(this)
        reverseMenuButton.setOnClickListener(this)
        speedMenuButton.setOnClickListener(this)
        musicMenuButton.setOnClickListener(this)
        playMenuButton.setOnClickListener(this)

        trimPlayButton.setOnClickListener(this)
        playButton.setOnClickListener(this)
        reversePlayButton.setOnClickListener(this)
        speedPlayButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // The trim, reverse, speed and music entries dim and disable Done while their panel is
        // open, and resetEditor restores it. The play entry leaves Done alone. A null view throws
        // at the non-null assertion.
        if (v!!.id == R.id.imgMenuTrim) {
            //Show Trim Menu
            val animator: ViewPropertyAnimator = doneButton.animate().alpha(0.5f)
            animator.duration = 300L
            doneButton.isEnabled = false

            currentState = TypeEditz.TRIM
            bottomMenu.visibility = View.GONE
            trimMenu.visibility = View.VISIBLE

            //Load Video
            setupTrimEditor()
        } else if (v.id == R.id.imgMenuReverse) {
            val animator: ViewPropertyAnimator = doneButton.animate().alpha(0.5f)
            animator.duration = 300L
            doneButton.isEnabled = false

            // A reversed video already exists, so the panel reopens on the merged file without
            // running FFmpeg again. Otherwise the user confirms first and splitVideo starts the
            // split, reverse and merge chain.
            if (hasReverseFile()) {
                currentState = TypeEditz.REVERSE
                bottomMenu.visibility = View.GONE
                reverseMenu.visibility = View.VISIBLE
                val reverseDir = PathUtils.getReverseDir(hostActivity!!)
                setupReverseEditor("$reverseDir/myConcatReverseVideo.mp4")
            } else {
                val dlgAlert = androidx.appcompat.app.AlertDialog.Builder(hostActivity!!)
                dlgAlert.setTitle("Reverse Video")
                dlgAlert.setMessage("This process could take some time for reverse video!")
                dlgAlert.setPositiveButton("Ok",
                    DialogInterface.OnClickListener { dialog, which ->
                        currentState = TypeEditz.REVERSE
                        splitVideo()

                    })
                dlgAlert.setNegativeButton(
                    "Cancel",
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int -> })
                // Runs after either dialog button. Choosing Ok has already set currentState to
                // REVERSE, so Done is re-enabled only when the user backed out.
                dlgAlert.setOnDismissListener {
                    run {
                        if (currentState != TypeEditz.REVERSE) {
                            val animator: ViewPropertyAnimator = doneButton.animate().alpha(1f)
                            animator.duration = 300L
                            doneButton.isEnabled = true
                        }
                    }
                }
                dlgAlert.show()
            }


        } else if (v.id == R.id.imgMenuSpeed) {
            val animator: ViewPropertyAnimator = doneButton.animate().alpha(0.5f)
            animator.duration = 300L
            doneButton.isEnabled = false

            currentState = TypeEditz.SPEED
            bottomMenu.visibility = View.GONE
            speedMenu.visibility = View.VISIBLE

            //Load Video
            setupSpeedEditor()
        } else if (v.id == R.id.imgMenuMusic) {
            val animator: ViewPropertyAnimator = doneButton.animate().alpha(0.5f)
            animator.duration = 300L
            doneButton.isEnabled = false

            currentState = TypeEditz.MUSIC
            bottomMenu.visibility = View.GONE
            musicMenu.visibility = View.VISIBLE

            //Load Video
            setupMusicControls()
        } else if (v.id == R.id.imgMenuPlay) {
            // Opening the play panel keeps Done enabled, unlike the editing panels.
            currentState = TypeEditz.PLAY
            bottomMenu.visibility = View.GONE
            playMenu.visibility = View.VISIBLE
            setupPlayControls()
        } else if (v.id == R.id.btnPlayVideo) {
            if (isPlaying()) {
                player.playWhenReady = false
                if (musicPlayer != null && musicPlayer!!.isPlaying) {
                    musicPlayer!!.pause()
                }
                playButton.setImageResource(R.drawable.ic_play_btn_blue)
            } else {
                player.playWhenReady = true
                if (musicPlayer != null && isMusicEnabled) {
                    musicPlayer!!.start()
                }
                playButton.setImageResource(R.drawable.ic_pause_btn_blue)
            }
        } else if (v.id == R.id.btnPlayTrim) {
            toggleTrimPlayback()
        } else if (v.id == R.id.btnPlayReverse) {
            toggleReversePlayback()
        } else if (v.id == R.id.btnPlaySpeed) {
            toggleSpeedPlayback()
        } else if (v.id == R.id.imgDone) {
            // Saving asks for confirmation only after some edit set hasEdits; otherwise a toast
            // explains that nothing changed. Each dialog callback re-enables Done, and the
            // positive one starts saveVideo.
            if (hasEdits) {
                doneButton.isEnabled = false
                if (isPlaying()) {
                    player.playWhenReady = false
                }
                if (musicPlayer != null && musicPlayer!!.isPlaying) {
                    musicPlayer!!.pause()
                }
                val alertDialog = ConfirmDialog(
                    "SAVE",
                    "Are you sure want to save?",
                    "SAVE",
                    "Cancel",
                    R.drawable.ic_dialog_save,
                    object : ConfirmDialog.Listener {
                        override fun onDismissed(dialogInterface: ConfirmDialog?) {
                            doneButton.isEnabled = true
                        }

                        override fun onPositiveClick(dialogInterface: ConfirmDialog?) {
                            dialogInterface!!.dismiss()
                            doneButton.isEnabled = true
                            saveEditedVideo()
                        }

                        override fun onNegativeClick(dialogInterface: ConfirmDialog?) {
                            dialogInterface!!.dismiss()
                            doneButton.isEnabled = true
                        }
                    })
                alertDialog.show(supportFragmentManager, "dialog")
            } else {
                showToast("Can't go ahead without any change")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video)
        hostActivity = this@EditVideoActivity
        Log.e("qwerty", "onCreate")
        // The non-null assertion throws if the activity was started without EXTRA_INPUT_PATH.
        val inputPathExtra = intent.getStringExtra(EXTRA_INPUT_PATH)!!

        this.inputPath = inputPathExtra
        this.initialInputPath = inputPathExtra
        // Without read permission the user is sent home and bindViews never runs. The views and
        // the lazy player are then never initialized, which is the case onDestroy's isInitialized
        // check covers.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            openHomeActivity()
        } else {
            bindViews()
            setupToolbar()
            setupClickListeners()


            // The ads are requested only when NetworkChecker.check() returns false; saveVideo
            // shows them under the same condition.
            if (!NetworkChecker(this@EditVideoActivity).check()) {
                loadBackupAd()
            }
            // A reversed video left from an earlier session belongs to another input, so it is
            // removed before editing starts.
            if (hasReverseFile()) {
                deleteReverseFiles()
            }

            val outputDir = PathUtils.getVideoTempDir(this@EditVideoActivity)
            val dir = File(outputDir)
            if (!dir.exists()) {
                PathUtils.deleteDir(dir)
            }

            // The first load plays at once and does not change inputPath, which already holds the
            // same path.
            loadVideo(initialInputPath, true, 0L, 0L)
            // Routes play and pause taps on the player's built-in controls through
            // PlaybackDispatcher, so the soundtrack and the panel icons follow them.
            playerView.setControlDispatcher(PlaybackDispatcher())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Release goes through player only if playerView was bound, because the first access to
        // player would run its initializer against an unbound lateinit view.
        if (::playerView.isInitialized) {
            if (isPlaying()) {
                player.playWhenReady = false
                player.stop()
            }
            player.release()
        }
        playTimer?.cancel()
        if (musicPlayer != null) {
            if (musicPlayer!!.isPlaying) {
                musicPlayer!!.stop()
            }
            musicPlayer!!.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // From here until the end of onResume, job callbacks defer their UI work to pending flags.
        inBackground = true
        if (isPlaying()) {
            player.playWhenReady = false
            playButton.setImageResource(R.drawable.ic_play_btn_blue)
            speedPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
            reversePlayButton.setImageResource(R.drawable.ic_play_btn_blue)
            trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        }
        // isMusicEnabled implies musicPlayer is set, because applyMusic clears the flag whenever
        // it drops the player after a failure.
        if (isMusicEnabled && musicPlayer!!.isPlaying) {
            musicPlayer!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("qwerty", "onResume")

        // Without write permission the user is sent home again. A denial made while the editor was
        // in the background is noticed here.
        if (ContextCompat.checkSelfPermission(
                hostActivity!!,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            openHomeActivity()
        } else {
            // Done is usable on the bottom menu and in the play panel. Every other panel keeps it
            // disabled until resetEditor closes it.
            if (bottomMenu.visibility == View.VISIBLE) {
                doneButton.isEnabled = true
            } else {
                if (currentState == TypeEditz.PLAY) {
                    doneButton.isEnabled = true
                } else {
                    doneButton.isEnabled = false
                }

            }
            musicAddLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            try {

                // At most one pending result is handled per resume, checked in the order shown,
                // and only while the loading dialog is still attached under its tag. inBackground
                // is true here because onPause set it. On the first resume after onCreate it is
                // false, so nothing runs.
                if (pendingDialogDismiss && (loadingDialog != null) && (supportFragmentManager.findFragmentByTag("dialog") != null) && inBackground) {
                    pendingDialogDismiss = false
                    try {
                        loadingDialog!!.dismiss()
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (savedPending && (loadingDialog != null) && (supportFragmentManager.findFragmentByTag("dialog") != null) && inBackground) {
                    // A save that finished in the background gets its toast and opens the player
                    // now. The ad path of saveVideo is skipped here.
                    savedPending = false
                    try {
                        loadingDialog!!.dismiss()
                        showToast(
                            "Video saved"
                        )

                        val intent = Intent(hostActivity, VideoPlayerActivity1::class.java)
                        intent.putExtra("videoPath", savedVideoPath)
                        startActivityForResult(intent, 1080)
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (pendingSave && (loadingDialog != null) && (supportFragmentManager.findFragmentByTag("dialog") != null) && inBackground) {
                    pendingSave = false
                    try {
                        loadingDialog!!.dismiss()
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (reopenPending && (loadingDialog != null) && (supportFragmentManager.findFragmentByTag("dialog") != null) && inBackground) {
                    // A trim or speed export that finished in the background is loaded now and
                    // becomes the new inputPath, as the foreground path in its callback would have
                    // done.
                    reopenPending = false
                    try {
                        loadingDialog!!.dismiss()

                        loadVideo(savedVideoPath, false, 0, 0, true)

                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                }
            } catch (e: Exception) {
                Log.e("qwerty", e.message.toString())
            }
        }
        // Cleared last, so the checks above still see the background state set by onPause.
        inBackground = false
    }

    override fun onStart() {
        super.onStart()
        Log.e("qwerty", "onStart")
    }


    /**
     * Toggles mute for the video and the added music
     */
    private fun toggleMute() {
        // Muting silences both players. Unmuting restores the video's volume only when no music is
        // active, because applyMusic keeps the video at 0 so that only the soundtrack is heard.
        // Toggling counts as an edit, because saveVideo drops the audio when isMuted is set.
        if (isMuted == false) {
            isMuted = true
            if (playerView != null) {
                player.volume = 0f
            }
            if (musicPlayer != null) {
                musicPlayer!!.setVolume(0f, 0f)
            }
            val volumeIconView = findViewById<ImageView>(R.id.imgMute)
            volumeIconView.setImageResource(R.drawable.ic_video_mute)

            musicMuteLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
        } else {
            isMuted = false
            if (playerView != null && isMusicEnabled == false) {
                player.volume = 1f
            }
            if (musicPlayer != null) {
                musicPlayer!!.setVolume(1f, 1f)
            }
            val volumeIconView = findViewById<ImageView>(R.id.imgMute)
            volumeIconView.setImageResource(R.drawable.ic_video_unmute)

            musicMuteLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
        }
        hasEdits = true
    }

    /**
     * Uri of the path most recently given to loadVideo. The three timelines read it in their setup
     * methods to draw frames.
     */
    private var videoUri: Uri? = null

    /**
     * Loads the video into the player and refreshes the active timeline
     */
    private fun loadVideo(
        VideoExtraPath: String,
        isPlay: Boolean,
        startMs: Long,
        endMs: Long,
        isNeedToChange: Boolean = false
    ) {
        // Only applied edits pass isNeedToChange true. Previews of the reverse file and panel
        // reloads leave the working file as it is.
        if (isNeedToChange) {
            this.inputPath = VideoExtraPath
        }
        // videoUri is replaced before the blank check, so a blank path still changes what the
        // timelines would read.
        this.videoUri = Uri.parse(VideoExtraPath)
        val file = File(VideoExtraPath)

        if (VideoExtraPath.isBlank()) {
            return
        }
        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri!!)
        // playWhenReady is set before prepare, so the video starts as soon as it is ready when
        // isPlay is true. The soundtrack is rewound to the start and started or paused to match.
        player.playWhenReady = isPlay
        if (musicPlayer != null && isMusicEnabled) {
            if (isMusicEnabled) {
                musicPlayer!!.seekTo(0)
                if (isPlay) {
                    musicPlayer!!.start()
                } else {
                    musicPlayer!!.pause()
                }
            }
        }
        player.prepare(mediaSource)
        // Handler() binds to the calling thread's looper, here the main thread. After 800 ms the
        // player's duration is stored, and the open panel gets its total-time label, its timeline
        // and a fresh selected range. In the play panel and on the bottom menu only the range is
        // recomputed.
        Handler().postDelayed(Runnable {
            videoDuration = player.duration.toFloat()
            if (currentState == TypeEditz.TRIM) {
                trimTotalDurationLabel.text = getTimeString(videoDuration.toLong()).toString()
                setupTrimTimeline()
            } else if (currentState == TypeEditz.REVERSE) {
                reverseTotalDurationLabel.text = getTimeString(videoDuration.toLong()).toString()
                setupReverseTimeline()
            } else if (currentState == TypeEditz.SPEED) {
                speedTotalDurationLavel.text = getTimeString(videoDuration.toLong()).toString()
                setupSpeedTimeline()
            }
            updateSelectedRange()
        }, 800)
    }

    private fun isPlaying(): Boolean {
        // Both conditions must hold. Buffering, an ended state or a pause all count as not
        // playing, which is what stops the progressTicker loops.
        return (player.playbackState == Player.STATE_READY) && player.playWhenReady
    }


    private fun applyMusic(item: MusicPass?) {
        try {
            // The previous track is released before a new MediaPlayer is made. Any exception below
            // releases the new one and switches music off.
            musicPlayer?.release()
            musicPlayer = MediaPlayer()
            // A non-empty editPath that exists on disk is used directly. Otherwise path is treated
            // as a content Uri, which plays through the resolver and is turned into a file path
            // for FFmpeg. A null item leaves the player without a data source, so prepare throws
            // and the catch turns music off.
            if (item != null && item.editPath != "" && File(item.editPath).exists()) {
                musicPlayer!!.setDataSource(item.editPath)
                musicPath = item.editPath
                musicTitleLabel.text = item.title
            } else if (item != null) {
                // getPathFromUri can throw inside this try, which is caught the same way as a
                // prepare failure.
                musicPlayer!!.setDataSource(hostActivity!!, Uri.parse(item.path))
                musicPath = getPathFromUri(Uri.parse(item.path))
                musicTitleLabel.text = item.title

            }
            musicPlayer!!.prepare()
            musicPlayer!!.isLooping = true
            // The video is rewound so that it and the newly prepared track start together.
            player.seekTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
            musicPlayer?.release()
            musicPlayer = null
            isMusicEnabled = false
            return
        }
        toggleMusicPlayback()
        // The video is silenced so that only the soundtrack is heard. If the user had muted,
        // toggleMute now flips mute off: music returns to full volume and the video stays at 0
        // because music is enabled.
        player.volume = 0f
        if (isMuted) {
            toggleMute()
        }
    }

    /**
     * Index of the segment being reversed. It moves up once per result and returns to 0 when the
     * chain ends or fails.
     */
    private var reverseIndex = 0

    /**
     * Starts the reverse step of the chain on the segments that splitVideo wrote. The reverse temp
     * directory is cleared so that concatReverseVideos sees only files from this run.
     */
    private fun startReverseCommand() {

        val segmentDir = PathUtils.getSplitDir(hostActivity!!)
        val segmentFiles = File(segmentDir).listFiles()

        val reverseDir = PathUtils.getReverseTempDir(hostActivity!!)
        val dir = File(reverseDir)
        if (dir.exists()) {
            PathUtils.deleteDir(dir)
        }
        dir.mkdirs()

        val outputNamePrefix = "reverse_video"
        val extension = ".mp4"
        // Reverses the segments one after another, then joins the reversed parts
        reverseCallback = { result ->
            reverseIndex++
            if (result != 0) {
                // A failed segment ends the chain: the lock from splitVideo is released and the
                // dialog closes, now or on resume, without a merge.
                reverseIndex = 0
                if (wakeLock != null && wakeLock!!.isHeld) {
                    wakeLock!!.release()
                }
                if (inBackground) {
                    pendingDialogDismiss = true
                } else {
                    loadingDialog!!.dismiss()
                }
            } else if (reverseIndex < segmentFiles!!.size) {
                // Example with three segments: the first launch reverses index 0, successes then
                // launch 1 and 2, and the third success makes reverseIndex 3, which is not below
                // the count, so the merge runs.
                lifecycleScope.launch {
                    reverseSegment(
                        dir,
                        outputNamePrefix,
                        extension,
                        reverseIndex,
                        segmentFiles!!,
                        reverseCallback
                    )
                }
            } else {
                reverseIndex = 0
                concatReverseVideos()
            }
        }

        // reverseCallback is assigned above before this first launch, so the first result already
        // reaches the chain logic.
        lifecycleScope.launch {
            reverseSegment(
                dir,
                outputNamePrefix,
                extension,
                reverseIndex,
                segmentFiles!!,
                reverseCallback
            )
        }

    }

    /**
     * Highest percent in 1..99 reported by the split or by the current reverse segment.
     */
    private var splitProgress = 0
    /**
     * No-op until startReverseCommand installs the chain logic.
     */
    private var reverseCallback: (Int) -> Unit = {}

    /**
     * Request 1080 is the return from VideoPlayerActivity1, and any open panel closes. Request
     * 2010 is the music picker: a successful result turns music on before applyMusic, which turns
     * it off again if preparing fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1080 -> {
                resetEditor(false)
            }
            2010 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.isMusicEnabled = true

                    // The cast is non-null, so a result without the "model" extra throws here.
                    val item = data?.getSerializableExtra("model") as MusicPass
                    Log.e("sdfsdfd", item.editPath + " pppp")

                    applyMusic(item)



                    hasEdits = true
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back in the speed panel sets the preview speed back to 1 at once and closes the panel after
     * 500 ms. In the reverse panel the unchanged inputPath is reloaded. In the music panel the
     * track and mute state are discarded. Anywhere else, resetEditor either closes the open panel
     * or leaves the activity.
     */
    override fun onBackPressed() {
        if (currentState == TypeEditz.SPEED) {
            Handler().postDelayed(Runnable {
                resetEditor(false)
            }, 500)
            player.applySpeed(1f)

        } else if (currentState == TypeEditz.REVERSE) {
            loadVideo(inputPath, false, 0, 0)
            resetEditor(false)
        }else if (currentState == TypeEditz.MUSIC){
            resetEditor(false,false)

        }

        else {
            resetEditor(true)
        }
    }

    /**
     * Closes whichever panel is visible and returns to the bottom menu. isConfirmationNeeded false
     * also discards the music and mute state, which the music panel's cancel and back paths use.
     * Only when no panel is open and isBackPress is true does it hand back to the default back
     * behaviour.
     */
    private fun resetEditor(isBackPress: Boolean,isConfirmationNeeded: Boolean = true) {
        //Reset Apply Button
        val animator: ViewPropertyAnimator = doneButton.animate().alpha(1f)
        animator.duration = 300L
        doneButton.isEnabled = true
        if (!isConfirmationNeeded) {

            isMusicEnabled = false
            isMuted = false
            musicTitleLabel.text = "DEFAULT"
            if (isMuted == false) {
                player.volume = 1f
            }
            if (musicPlayer != null) {
                musicPlayer?.stop()
            }

        }



        //Reset Current Editor
        currentState = TypeEditz.NONE
        if (isPlaying()) {
            player.playWhenReady = false
        }
        if (musicPlayer != null && musicPlayer!!.isPlaying) {
            musicPlayer!!.pause()
        }
        if (trimMenu.visibility == View.VISIBLE) {
            trimMenu.visibility = View.GONE
            bottomMenu.visibility = View.VISIBLE
        } else if (playMenu.visibility == View.VISIBLE) {
            playMenu.visibility = View.GONE
            bottomMenu.visibility = View.VISIBLE
        } else if (reverseMenu.visibility == View.VISIBLE) {
            reverseMenu.visibility = View.GONE
            bottomMenu.visibility = View.VISIBLE
        } else if (musicMenu.visibility == View.VISIBLE) {
            musicMenu.visibility = View.GONE
            bottomMenu.visibility = View.VISIBLE
        } else if (speedMenu.visibility == View.VISIBLE) {
            speedMenu.visibility = View.GONE
            bottomMenu.visibility = View.VISIBLE
        } else if (isBackPress) {
            super.onBackPressed()
        }
    }

    private fun setupMusicControls() {
        // Cancel drops the music choice. Apply keeps it and only closes the panel; the track is
        // mixed into the file later, by saveVideo.
        cancelMusicButton.setOnClickListener { v -> resetEditor(false,false) }

        applyMusicButton.setOnClickListener { v ->
            speedApplyButton.isEnabled = false
            resetEditor(false)
        }

        // The player keeps listeners until they are removed, so the one from the last opening is
        // taken off before a new one is added.
        musicListener?.let { player.removeListener(it) }
        musicListener = object : Player.EventListener {
            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.e("qwerty", "onRepeatModeChanged")
            }

            // Seeks and the loop back to the start both report a discontinuity. While music plays,
            // the track is rewound to 5 ms so it starts over with the video. In the trim panel,
            // toggleTrimPlayback then flips the trim preview's play state.
            override fun onPositionDiscontinuity(reason: Int) {

                Log.e("qwerty", "onPositionDiscontinuity")
                if (isMusicEnabled && musicPlayer != null && musicPlayer!!.isPlaying) {
                    musicPlayer!!.seekTo(5)
                    if (currentState == TypeEditz.TRIM) {
                        trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                        toggleTrimPlayback()
                    } else if (currentState == TypeEditz.REVERSE) {
                        reversePlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                    } else if (currentState == TypeEditz.SPEED) {
                        speedPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                    }
                }
            }
        }
        player.addListener(musicListener!!)

        // The preview and the soundtrack are paused before the picker opens. Its result comes back
        // to onActivityResult under request 2010.
        musicAddLayout.setOnClickAction { v ->

            if (isPlaying()) {
                player.playWhenReady = false
                if (isMusicEnabled && musicPlayer != null) {
                    musicPlayer!!.pause()
                }
            }
            musicAddLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            val musicListIntent = Intent(hostActivity, MusicListActivity::class.java)
            startActivityForResult(musicListIntent, 2010)
        }
        musicMuteLayout.setOnClickAction { v -> toggleMute() }

        // Removing music restores the video's sound unless muted, and flashes the button's
        // selected background for 500 ms as feedback.
        musicRemoveLayout.setOnClickAction { v ->
            if (!isMusicEnabled) {
                showToast("No song selected")
                return@setOnClickAction
            }
            isMusicEnabled = false
            musicTitleLabel.text = "DEFAULT"
            if (isMuted == false) {
                player.volume = 1f
            }
            if (musicPlayer != null) {
                musicPlayer?.stop()
            }

            musicRemoveLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                musicRemoveLayout.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            }, 500)
        }
    }

    /**
     * The play panel previews inputPath without changing it. After 900 ms the seek bar's maximum
     * is set to the duration in milliseconds, and the video and soundtrack start together from the
     * beginning.
     */
    private fun setupPlayControls() {
        playButton.setImageResource(R.drawable.ic_play_btn_blue)
        cancelPlayButton.setOnClickListener { v -> resetEditor(false) }

        playMenu.setOnClickListener { }
        playMenu.isEnabled = false

        loadVideo(inputPath, false, 0, 0)

        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            playSeekBar.max = (player.duration.toInt())
            playTotalDurationLabel.text = getTimeString(player.duration).toString()
            player.playWhenReady = true
            if (isMusicEnabled && musicPlayer != null) {
                musicPlayer!!.seekTo(0)
                musicPlayer!!.start()
            }
            playButton.setImageResource(R.drawable.ic_pause_btn_blue)
        }, 900)


        // The previous timer is cancelled first, so reopening the panel does not leave two timers
        // moving the same bar.
        playTimer?.cancel()
        val timer: Timer = Timer()
        playTimer = timer
        val task: TimerTask = object : TimerTask() {
            override fun run() = runOnUiThread {
                if (isPlaying()) {
                    playSeekBar.progress = player.currentPosition.toInt()
                    val playSeekBarTimeStr = getTimeString(player.currentPosition).toString()
                    runOnUiThread { playCurrentDurationLabel.text = playSeekBarTimeStr }
                }
            }
        }
        // Moves the seek bar every 80 ms while playing. Each tick is handed to the UI thread, the
        // only one the player and the views may be touched on.
        timer.scheduleAtFixedRate(task, 0L, 80L)
        // The bar counts milliseconds, so a user drag seeks the video and the soundtrack to the
        // same time. Example: dragging to 12000 seeks both to 12 s. Changes made by the timer have
        // fromUser false and are ignored.
        playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    playerView.player!!.seekTo(progress.toLong())
                    if (musicPlayer != null) {
                        musicPlayer!!.seekTo(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * The parameter inputPath is the reversed file and shadows the working-file field. Cancel
     * reloads the field, that is the unreversed video. Apply loads the parameter with
     * isNeedToChange true, which makes the reversed file the new working file. The range fields
     * are zeroed so the reverse panel starts from a clean selection.
     */
    private fun setupReverseEditor(inputPath: String) {
        lastPosition = 0
        videoDuration = 0f
        selectedDuration = 0
        trimStart = 0
        trimEnd = 0

        //Actions
        reverseCancelButton.setOnClickListener { view ->
            resetEditor(false)
            // this.inputPath is still the unreversed working file, so cancelling leaves the video
            // as it was.
            loadVideo(this.inputPath, false, 0, 0)
        }
        reverseApplyButton.setOnClickListener { view ->
            reverseApplyButton.isEnabled = false
            if (isPlaying()) {
                player.playWhenReady = false
            }
            if (musicPlayer != null && musicPlayer!!.isPlaying) {
                musicPlayer!!.pause()
            }
            resetEditor(false)
            hasEdits = true
            loadVideo(inputPath, true, 0, 0, true)
        }
        // Reposts itself every 17 ms on reverseSeekBar until playback stops, then removes itself.
        this.progressTicker = Runnable {
            if (playerView == null || !isPlaying()) {
                reverseSeekBar.removeCallbacks(progressTicker)
                return@Runnable
            }
            updateReverseProgress()
            reverseSeekBar.postDelayed(progressTicker, 17L)
        }

        loadVideo(inputPath, false, 0, 0)
        if (musicPlayer != null && isMusicEnabled) {
            musicPlayer!!.seekTo(0)
        }

    }


    private fun setupSpeedEditor() {
        speedPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        speedApplyButton.isEnabled = true
        // Cancel puts the preview back to normal speed at once and pauses and closes the panel 400
        // ms later.
        speedCancelButton.setOnClickListener { v ->
            Handler().postDelayed(Runnable {
                player.playWhenReady = false
                resetEditor(false)
            }, 400)
            player.applySpeed(1f)
        }
        // Apply puts the preview back to speed 1 and starts the export with the values the slider
        // chose. The pause follows 400 ms later, after startSpeedExport has shown its dialog.
        speedApplyButton.setOnClickListener { view ->
            speedApplyButton.isEnabled = false
            Handler().postDelayed(Runnable {
                if (isPlaying()) {
                    player.playWhenReady = false
                }
                if (musicPlayer != null && musicPlayer!!.isPlaying) {
                    musicPlayer!!.pause()
                }
            }, 400)
            player.applySpeed(1f)
            startSpeedExport()
        }
        // Each opening starts at normal speed: the slider goes back to 0 and both factors to 1, so
        // an export without moving the slider keeps the speed unchanged.
        speedSetProgressBar.setProgress(0.0)
        videoSpeed = 1f
        audioTempo = 1f
        speedSetProgressBar.setOnSeekBarChangeListener(object :
            StartPointSeekBar.OnSeekBarChangeListener {
            override fun onOnSeekBarValueChange(
                seekBar: StartPointSeekBar?,
                progress: Double
            ) {
                val divisionby = 2
                // The slider value, converted with toFloatValue, is halved and shifted by 1.
                // Example: 0 gives 1.0, 0.6 gives 1.3 and -1 gives 0.5. Values under 0.2 are
                // ignored and keep the previous factors.
                val playbackSpeed = (progress.toFloatValue() / divisionby) + 1

                Log.e("qwerty", playbackSpeed.toString())
                // Branches are tried in order, and shared edges go to the first match. Example:
                // 1.0 falls in the 0.8–1.05 band and keeps 1 and 1; 1.3 hits the 1.05–1.3 band and
                // gives video 0.75 and tempo 1.25; 0.5 hits the 0.2–0.5 band and gives 1.5 and
                // 0.68. The first branch is reached only at exactly 0.2.
                if (playbackSpeed >= .2) {
                    if ((playbackSpeed > 0) && (playbackSpeed <= .2)) {
                        videoSpeed = 1.75f
                        audioTempo = 0.65f
                    } else if ((playbackSpeed >= .2) && (playbackSpeed <= .5)) {
                        videoSpeed = 1.5f
                        audioTempo = 0.68f
                    } else if ((playbackSpeed >= .5) && (playbackSpeed <= .8)) {
                        videoSpeed = 1.25f
                        audioTempo = 0.75f
                    } else if ((playbackSpeed >= .8) && (playbackSpeed <= 1.05)) {
                        videoSpeed = 1f
                        audioTempo = 1f
                    } else if ((playbackSpeed >= 1.05) && (playbackSpeed <= 1.3)) {
                        videoSpeed = .75f
                        audioTempo = 1.25f
                    } else if (playbackSpeed >= 1.3) {
                        videoSpeed = .5f
                        audioTempo = 2f
                    }
                    // The preview plays at the audio tempo, plus 0.1 once the slider value reaches
                    // 1. Example: tempo 1.25 previews at 1.35 and tempo 0.68 previews at 0.68.
                    if (playbackSpeed >= 1) {
                        player.applySpeed(audioTempo + .1f)
                    } else if (playbackSpeed <= 1) {
                        player.applySpeed(audioTempo)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: StartPointSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: StartPointSeekBar?) {}
        })
        this.progressTicker = Runnable {
            if (playerView == null || !isPlaying()) {
                speedTimeline.removeCallbacks(progressTicker)
                return@Runnable
            }
            updateSpeedProgress()
            speedTimeline.postDelayed(progressTicker, 17L)
        }
        loadVideo(inputPath, false, 0, 0)
    }


    private fun setupTrimEditor() {
        trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
        trimCancelButton.setOnClickListener { view ->
            resetEditor(false)
        }

        // Playback and music are paused before the export reads trimStart and trimEnd from the
        // last handle positions.
        trimApplyButton.setOnClickListener { view ->
            trimApplyButton.isEnabled = false
            if (isPlaying()) {
                player.playWhenReady = false
            }
            if (musicPlayer != null && musicPlayer!!.isPlaying) {
                musicPlayer!!.pause()
            }
            startTrimExport()
        }

        // Reposts itself every 17 ms on trimSeekBar while playing and stops once isPlaying is
        // false.
        this.progressTicker = Runnable {

            if (playerView == null || !isPlaying()) {
                trimSeekBar.removeCallbacks(progressTicker)
                return@Runnable
            }
            updateTrimProgress()
            trimSeekBar.postDelayed(progressTicker, 17L)

        }

        // Preview without autoplay and without changing inputPath. The panel's timeline and range
        // are filled in by loadVideo's delayed callback.
        loadVideo(inputPath, false, 0, 8000)
        if (musicPlayer != null && isMusicEnabled) {
            musicPlayer!!.seekTo(0)
        }

    }

    private fun setupTrimTimeline() {
        // minDurationMs and maxDurationMs are Int, and dividing by the Float videoDuration gives a
        // float fraction. Example for 120000 ms: minimum 3000/120000 = 0.025 and maximum
        // 60000/120000 = 0.5. The maximum is applied only to videos at least 61 s long.
        if (videoDuration >= (minDurationMs + 1000)) {
            trimSeekBar.minProgressDiff = minDurationMs / videoDuration
            //Set Minimum Seconds
        }
        if (videoDuration >= (maxDurationMs + 1000)) {
            trimSeekBar.maxProgressDiff = maxDurationMs / videoDuration
        }
        // This replaces the value set above. Example: with a maximum of 0.5 the minimum becomes
        // min(0.3, 0.5) = 0.3, which is 36 s of a 120 s video.
        trimSeekBar.minProgressDiff = minOf(0.3f, trimSeekBar.maxProgressDiff)

        // Moving either handle pauses the preview, puts the playhead back to the window's start
        // and recomputes trimStart and trimEnd.
        trimSeekBar.delegate = object : TrimVideoTimelinePlayView.TimelineDelegate {
            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")

            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isPlaying()) {
                    player.playWhenReady = false
                    trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                }
                trimSeekBar.setProgress(0f)
                updateSelectedRange()
            }

            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isPlaying()) {
                    player.playWhenReady = false
                    trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                }
                trimSeekBar.setProgress(0f)
                updateSelectedRange()
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                // When a drag ends, the video jumps to the left handle. Example: handle 0.25 on a
                // 120000 ms video seeks to 30000.
                player.seekTo((videoDuration * trimSeekBar.leftProgress).toLong())
            }
        }
        trimSeekBar.setVideoPath(videoUri)


    }

    private fun setupReverseTimeline() {
        if (videoDuration >= (minDurationMs + 1000)) {
            reverseSeekBar.minProgressDiff = minDurationMs / videoDuration
            //Set Minimum Seconds
        }
        if (videoDuration >= (maxDurationMs + 1000)) {
            reverseSeekBar.maxProgressDiff = maxDurationMs / videoDuration
        }
        // A minimum gap of 1 replaces the values computed above, so the handles cannot narrow the
        // window.
        reverseSeekBar.minProgressDiff = 1f
        reverseSeekBar.post(progressTicker)
        reverseSeekBar.delegate = object : ReverseVideoTimelinePlayView.TimelineDelegate {
            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }
        }
        reverseSeekBar.setVideoPath(videoUri)


    }


    private fun setupSpeedTimeline() {
        if (videoDuration >= (minDurationMs + 1000)) {
            speedTimeline.minProgressDiff = minDurationMs / videoDuration
            //Set Minimum Seconds
        }
        if (videoDuration >= (maxDurationMs + 1000)) {
            speedTimeline.maxProgressDiff = maxDurationMs / videoDuration
        }
        // As on the reverse timeline, the window is kept at full width, and the playhead is reset
        // to the start.
        speedTimeline.minProgressDiff = 1f
        speedTimeline.setProgress(0f)
        speedTimeline.delegate = object :
            SpeedVideoTimelinePlayView.TimelineDelegate {
            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")

            }
        }
        speedTimeline.setVideoPath(videoUri)


    }

    /**
     * Only the directory's existence is checked. concatReverseVideos creates it, and
     * deleteReverseFiles or the next reverse run removes it.
     */
    private fun hasReverseFile(): Boolean {
        val reverseDir = PathUtils.getReverseDir(hostActivity!!)
        val dir = File(reverseDir)
        return dir.exists()
    }

    /**
     * Last file written by an export or a save. onResume reloads it or hands it to the player when
     * that work was deferred.
     */
    private var savedVideoPath = ""

    private fun deleteReverseFiles() {
        val reverseDir = PathUtils.getReverseDir(hostActivity!!)
        val dir = File(reverseDir)
        if (dir.exists()) {
            PathUtils.deleteDir(dir)
        }
    }

    private fun saveEditedVideo() {
        saveVideo()
    }

    // Saves the edited video: replaces or strips the audio with ffmpeg, or copies the file as is
    private fun saveVideo() {
        // The output goes into the save directory under a generated name, and the dialog is shown
        // before any of the three paths below.
        val savePath = PathUtils.getSaveDir(hostActivity!!)
        val dir = File(savePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val outputPath = dir.absolutePath + File.separator + PathUtils.getFileName()
        loadingDialog!!.setProgressVisible(true)
        if (!this@EditVideoActivity.isFinishing) {
            loadingDialog!!.show(
                supportFragmentManager,
                "dialog"
            )
        }
        // Stored on the field so that the ad close and dismiss callbacks, which run later, open
        // the player with this file.
        this.outputPath = outputPath

        val command = CmdList()

        // -stream_loop -1 applies to the music input that follows it and repeats the track without
        // end. -shortest then ends the output with the video. Example: a 20 s video with a 7 s
        // track gets the track about three times, cut at 20 s. The maps take video from input 0
        // and audio from input 1.
        if (isMusicEnabled && !isMuted) {
            command.clear()
            command.append("ffmpeg")
            command.append("-i")
            command.append(inputPath)
            command.append("-stream_loop")
            command.append("-1")
            command.append("-i")
            command.append(musicPath)
            command.append("-shortest")
            command.append("-map")
            command.append("0:v:0")
            command.append("-map")
            command.append("1:a:0")
            command.append("-y")
            if (!inputPath.contains(".webm")) {
                command.append("-c:a")
                command.append("copy")
            }
            command.append("-b:v")
            command.append("12320K")
            command.append("-preset")
            command.append("ultrafast")
            command.append(outputPath)
        } else if (isMuted == true) {
            command.clear()
            command.append("ffmpeg")
            command.append("-i")
            command.append(inputPath)
            command.append("-c")
            command.append("copy")
            command.append("-an")
            command.append("-b:v")
            command.append("12320K")
            if (!inputPath.contains(".webm")) {
                command.append("-c:a")
                command.append("copy")
            }
            command.append("-preset")
            command.append("ultrafast")
            command.append(outputPath)
        } else {
            // With neither music nor mute, the working file is copied byte for byte, replacing any
            // file of that name. MediaScannerConnection then adds it to the media store.
            speedApplyButton.isEnabled = true


            // Set before the copy so that if the activity is in the background, onResume still
            // shows the result. A foreground run clears it below.
            savedPending = true
            if (inputPath != null) {
                File(inputPath).copyTo(File(outputPath), true)
                showToast("Video saved")
                MediaScannerConnection.scanFile(
                    hostActivity,
                    arrayOf<String>(outputPath),
                    arrayOf<String>("video/mp4"),
                    MediaScannerConnection.OnScanCompletedListener { path, uri -> }
                )

                savedVideoPath = outputPath
            }


            if (!inBackground) {
                if (!this@EditVideoActivity.isFinishing) {
                    loadingDialog!!.dismiss()
                    savedPending = false


                    // Ads are tried only when NetworkChecker.check() returns false. The backup ad
                    // is preferred to the interstitial. Either ad opens the player from its own
                    // close callback, and the player opens directly when no ad is ready.
                    val net = NetworkChecker(this@EditVideoActivity)
                    if (!net.check()) {

                        if (backupAdLoaded) {
                            backupAd!!.show()
                        } else if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                            interstitialAd!!.show()
                        } else {
                            val intent = Intent(hostActivity, VideoPlayerActivity1::class.java)
                            intent.putExtra("videoPath", outputPath)
                            startActivityForResult(intent, 1080)


                            Log.e("qwerty", inputPath)
                        }
                    } else {
                        val intent = Intent(hostActivity, VideoPlayerActivity1::class.java)
                        intent.putExtra("videoPath", outputPath)
                        startActivityForResult(intent, 1080)


                        Log.e("qwerty", inputPath)
                    }
                }
            }
            return
        }
        // Reached only for the music and mute commands. The copy path returned above without
        // starting FFmpeg.
        try {
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val closeIntent = Intent(this, ClosingService::class.java)
        closeIntent.putExtra("path", outputPath)
        closeIntent.putExtra("type", "saved")
        ContextCompat.startForegroundService(this, closeIntent)


        // On success the file is scanned into the media store and the player opens, through an ad
        // when one is ready and check() returns false. In the background the work waits for
        // onResume through savedPending. A failure sets pendingSave.
        EpEditor.execCmd(command, VideoUitls.getDuration(inputPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    savedVideoPath = outputPath
                    MediaScannerConnection.scanFile(
                        hostActivity,
                        arrayOf<String>(outputPath),
                        arrayOf<String>("video/mp4"),
                        MediaScannerConnection.OnScanCompletedListener { path, uri -> }
                    )
                    if (inBackground) {
                        savedPending = true
                    } else {
                        loadingDialog!!.dismiss()
                        showToast("Video saved")
                        if (!NetworkChecker(this@EditVideoActivity).check() && backupAdLoaded) {
                            backupAd!!.show()
                        } else if (!NetworkChecker(this@EditVideoActivity).check() && interstitialAd != null && interstitialAd!!.isAdLoaded) {
                            interstitialAd!!.show()
                        } else {
                            val intent = Intent(hostActivity, VideoPlayerActivity1::class.java)
                            intent.putExtra("videoPath", outputPath)
                            startActivityForResult(intent, 1080)
                        }
                    }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    if (inBackground) {
                        pendingSave = true
                    } else {
                        loadingDialog!!.dismiss()
                    }
                }
            }

            override fun onProgress(progress: Float) {
            }
        })

    }


    /**
     * Builds the FFmpeg filter text. Example with audio, speed 0.5 and tempo 2.0:
     * "[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]", whose labels match the -map arguments in
     * startSpeedExport. Without audio: "setpts=0.5*PTS". Halving PTS halves the video's length.
     */
    private fun buildSpeedFilter(
        videoSpeed: String,
        soundSpeed: String,
        hasAudio: Boolean
    ): String? {
        var filter: String
        if (hasAudio) {
            filter =
                "[0:v]setpts=" + videoSpeed + "*PTS" + "[v];[0:a]atempo=" + soundSpeed + "[a]"
        } else {
            filter = "setpts=$videoSpeed*PTS"
        }
        return filter
    }


    private fun loadBackupAd() {
        // Sets up both interstitials. The AdLoader listener requests a new ad at once after a
        // failure and after a close. A close also opens the player with outputPath, which
        // saveVideo assigns before it shows an ad.
        try {
            createInterstitialAd()
            backupAd = AdLoader.getInstance().loadInterstitial(
                hostActivity,
                object : AdLoader.Listener {
                    override fun onFailed() {
                        backupAdLoaded = false
                        backupAd =
                            AdLoader.getInstance().loadInterstitial(this@EditVideoActivity, this)
                        Log.d("qwerty", "onFailed: ")
                    }

                    override fun onLoaded() {
                        backupAdLoaded = true
                        Log.d("qwerty", "onLoad: ")
                    }

                    override fun onClosed() {
                        backupAdLoaded = false

                        backupAd =
                            AdLoader.getInstance().loadInterstitial(this@EditVideoActivity, this)

                        val intent = Intent(
                            this@EditVideoActivity, VideoPlayerActivity1::class.java
                        )
                        intent.putExtra("videoPath", outputPath)
                        startActivityForResult(intent, 1080)

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bounds in milliseconds that the timeline setup methods turn into handle gaps.
     */
    private val minDurationMs = 3000
    private val maxDurationMs = 60000

    /**
     * First step of the reverse chain. The playing preview is paused, Done is dimmed, and the
     * input is cut into short segments that startReverseCommand reverses.
     */
    private fun splitVideo() {
        if (isPlaying()) {
            player.playWhenReady = false
        }
        if (musicPlayer != null && musicPlayer!!.isPlaying) {
            musicPlayer!!.pause()
        }
        // Done is disabled after 100 ms, after the confirmation dialog's dismiss listener has had
        // its turn.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            doneButton.isEnabled = false
            val animator: ViewPropertyAnimator = doneButton.animate().alpha(0.5f)
            animator.duration = 300L
        }, 100)

        loadingDialog!!.setProgressVisible(false)
        if (!this@EditVideoActivity.isFinishing) {
            loadingDialog!!.show(
                supportFragmentManager,
                "dialog"
            )
        }

        // The split directory is recreated, so startReverseCommand's listing holds only this run's
        // segments.
        val splitDir = PathUtils.getSplitDir(hostActivity!!)
        val dir = File(splitDir)
        if (dir.exists()) {
            PathUtils.deleteDir(dir)
        }
        dir.mkdirs()
        // The segment muxer replaces %03d with a three-digit counter: split_video000.mp4,
        // split_video001.mp4 and so on.
        val pattern: String = "split_video" + "%03d" + ".mp4"
        val outputDir = File(dir, pattern)
        val outputPath = outputDir.absolutePath

        val command = CmdList()

        command.append("ffmpeg")
        command.append("-y")
        command.append("-i")
        command.append(inputPath)
        command.append("-c:v")
        command.append("libx264")
        command.append("-crf")
        command.append("22")
        command.append("-map")
        command.append("0")
        // The segment muxer cuts at keyframes. force_key_frames puts one every 6 s and
        // sc_threshold 0 stops scene changes from adding others, so the cuts fall on 6-second
        // boundaries. Example: a 20 s video gives segments 0–6, 6–12, 12–18 and 18–20 s.
        command.append("-segment_time")
        command.append("6")
        command.append("-g")
        command.append("9")
        command.append("-sc_threshold")
        command.append("0")
        command.append("-force_key_frames")
        command.append("expr:gte(t,n_forced*6)")
        command.append("-f")
        command.append("segment")
        command.append("-b:v")
        command.append("12320K")
        if (!inputPath.contains(".webm")) {
            command.append("-c:a")
            command.append("copy")
        }
        command.append("-preset")
        command.append("ultrafast")
        command.append(outputDir.absolutePath)

        try {
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // ClosingService gets an empty path and type "reverse", because the output will be a set
        // of files rather than one.
        val closeIntent = Intent(hostActivity, ClosingService::class.java)
        closeIntent.putExtra("path", "")
        closeIntent.putExtra("type", "reverse")
        ContextCompat.startForegroundService(hostActivity!!, closeIntent)


        EpEditor.execCmd(command, VideoUitls.getDuration(inputPath), object : OnEditorListener {
            override fun onSuccess() {

                runOnUiThread(Runnable {
                    reverseApplyButton.isEnabled = true
                    Log.e("dsfsf", "onSuccess split")
                    // The wake lock stays held on success, because the chain goes on with the
                    // reverse step and the merge, which release it.
                    startReverseCommand()
                })
            }

            override fun onFailure() {
                runOnUiThread(Runnable {
                    reverseApplyButton.isEnabled = true

                    Log.e("dsfsf", "onFailure")
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    loadingDialog!!.dismiss()
                })
            }

            override fun onProgress(progress: Float) {
                runOnUiThread {
                    val progressInt = (progress * 100).toInt()
                    if (progressInt > 0 && progressInt < 100 && splitProgress <= progressInt) {
                        splitProgress = progressInt
                    }
                }
            }
        })
    }

    /**
     * Keeps the soundtrack and the panel icons in step with play and pause taps on the player's
     * controls. In the trim and speed panels it calls the matching toggle method before super
     * applies the change. Example: a tap on play while paused sees isPlaying false, so the toggle
     * starts playback and its timer, and super then sets playWhenReady true again.
     */
    private inner class PlaybackDispatcher : DefaultControlDispatcher() {


        override fun dispatchSetPlayWhenReady(
            player: Player,
            playWhenReady: Boolean
        ): Boolean {
            if (playWhenReady) {
                if (musicPlayer != null && isMusicEnabled) {
                    musicPlayer!!.start()
                }
                if (currentState == TypeEditz.TRIM) {
                    trimPlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
                    toggleTrimPlayback()

                } else if (currentState == TypeEditz.REVERSE) {
                    reversePlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
                } else if (currentState == TypeEditz.SPEED) {
                    speedPlayButton.setImageResource(R.drawable.ic_pause_btn_blue)
                    toggleSpeedPlayback()
                } else if (currentState == TypeEditz.PLAY) {
                    playButton.setImageResource(R.drawable.ic_pause_btn_blue)
                }
            } else {
                if (musicPlayer != null) {
                    if (musicPlayer!!.isPlaying) {
                        musicPlayer!!.pause()
                    }
                }
                if (currentState == TypeEditz.TRIM) {
                    trimPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                    toggleTrimPlayback()

                } else if (currentState == TypeEditz.REVERSE) {
                    reversePlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                } else if (currentState == TypeEditz.SPEED) {
                    speedPlayButton.setImageResource(R.drawable.ic_play_btn_blue)
                    toggleSpeedPlayback()
                } else if (currentState == TypeEditz.PLAY) {
                    playButton.setImageResource(R.drawable.ic_play_btn_blue)
                }
            }
            return super.dispatchSetPlayWhenReady(player, playWhenReady)
        }
    }

    /**
     * State values for currentState. NONE is the bottom menu with no panel open.
     */
    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }


    /**
     * Creates the interstitial for this screen's ad unit and attaches a listener to its load
     * config.
     */
    private fun createInterstitialAd() {
        // Your Test Device
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID")
        val unitId: String = AdIds().getFacebookInterstitialId()
        interstitialAd = InterstitialAd(hostActivity, unitId)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e("TAG", "--> onInterstitialDisplayed");
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e("TAG", "--> onInterstitialDismissed");

                // Dismissing the ad opens the saved video under request 1080, and coming back from
                // that screen closes any open panel.
                val intent = Intent(
                    hostActivity, VideoPlayerActivity1::class.java
                )
                intent.putExtra("videoPath", outputPath)
                startActivityForResult(intent, 1080)


            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("TAG", "onError --> " + adError.errorMessage);
            }

            override fun onAdLoaded(ad: Ad) {
                Log.e("TAG", "--> onAdLoaded");

            }

            override fun onAdClicked(ad: Ad) {
                Log.e("TAG", "--> onAdClicked");
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.e("TAG", "--> onLoggingImpression");
            }
        }
        interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()


    }



}
