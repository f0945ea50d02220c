/*
 * Trims one audio track and returns it to the caller as a MusicPass, with editPath set to a new
 * WAV file or to an empty string when the whole track is kept. The song is either a single
 * MusicPass passed as "model", or an index "pos" into a list taken from Constants.musicList or
 * queried from MediaStore on a coroutine. The list step hands off to readIntentExtras, which calls
 * startMusic. That starts AudioPlayer playback and, on a separate thread, decodes the file with
 * SoundFile.create. WaveView handles edit the shared musicModel start and end times, a Handler
 * loop moves the progress line, and Done writes the selected frames with WriteWAVFile on a worker
 * thread. Calls need RECORD_AUDIO, so startMusic is retried from onRequestPermissionsResult or
 * onStart.
 */
package com.example.imagecropvideoeditlib.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.fragments.CustomDialog
import com.example.imagecropvideoeditlib.model.MusicModel
import com.example.imagecropvideoeditlib.music.utility.AudioPlayer
import com.example.audiotrimmer.Ringdroid.soundfile.MusicUitlis
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile
import com.example.imagecropvideoeditlib.music.widgets.WaveView
import com.example.imagecropvideoeditlib.utils.PathUtil
import com.example.imagecropvideoeditlib.utils.StatusBarUtils
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.hide
import com.example.imagecropvideoeditlib.utils.show
import com.example.imagecropvideoeditlib.utils.showToast
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicTrimActivity : AppCompatActivity() {

    /**
     * Position in songList of the playing song. It stays -1 in single-model mode, where every
     * lookup uses singlePass ?: songList[currentIndex] and so never reads the index.
     */
    var currentIndex: Int = -1
    /**
     * Thread running loadSoundFile for the current song. Next, Previous and onDestroy interrupt it
     * so its progress callback returns false and its result is dropped.
     */
    var loadThread: Thread? = null
    /**
     * Kept apart from audioPlayer.isPlaying; updateProgress reschedules itself only while this is
     * true.
     */
    var isPlaying: Boolean = false
    var progressDialog: ProgressDialog? = null
    var audioPlayer: AudioPlayer? = null
    /**
     * Set to this in onCreate; every activity!! below assumes onCreate has run.
     */
    var activity: MusicTrimActivity? = null
    /**
     * Created in initSongList on the main thread; progressRunnable is posted and removed through
     * it.
     */
    var handler: Handler? = null
    var progressRunnable: Runnable? = null
    /**
     * Decoded audio of the current song. It is null while decoding or after a failure, and Done
     * refuses to save while it is null.
     */
    var soundFile: SoundFile? = null
    /**
     * Matched in onRequestPermissionsResult to tell this request from others.
     */
    private val REQUEST_RECORD_AUDIO_PERMISSION = 3000
    /**
     * Holds startTime and endTime in milliseconds, the unit implied by the division by 1000 before
     * secondsToFrames. Its object is handed to WaveView through setModel in setupWaveView.
     */
    var musicModel: MusicModel? = null
    var uri: Uri? = null
    /**
     * List that Next and Previous step through. It is filled from Constants.musicList or by
     * getAllSong and stays empty in single-model mode.
     */
    var songList: ArrayList<MusicPass>? = null
    /**
     * While false, onBackPressed ignores back. Song switches clear it and the playback-start
     * callback sets it again.
     */
    var backAllowed = false
    var singlePass: MusicPass? = null
    /**
     * Set when RECORD_AUDIO is denied so that onStart, for example after returning from the
     * settings screen, calls startMusic once more.
     */
    var needStart = false
    var hasPermission = false
    var allSongs: ArrayList<MusicPass>? = null
    /**
     * Set by the completion callback so the Play button restarts with play(uri) instead of
     * resuming with start().
     */
    var playFromStart: Boolean = false
    /**
     * Coroutine running makeRequest. onDestroy cancels it, and getAllSong checks it on each cursor
     * row.
     */
    var loadJob: Job? = null

    /**
     * Without READ_EXTERNAL_STORAGE the activity closes at once, so callers must hold that
     * permission before starting it. Playback controls start disabled until a song is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_music_trim)
        activity = this@MusicTrimActivity
        findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = false
        findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = false
        findViewById<ImageButton>(R.id.imgBtnPlay).isEnabled = false
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            finish()
        } else {
            // bindCallbacks disables Next and Previous, so it must run before initSongList.
            // readIntentExtras, which initSongList may call right away, enables them afterwards
            // and that state has to stick.
            bindCallbacks()
            initSongList()
            StatusBarUtils.setTransparent(this@MusicTrimActivity.window, this@MusicTrimActivity)
            // The status bar is transparent from the line above, so the app bar is pushed down by
            // the bar's height to keep it visible.
            findViewById<View>(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(this@MusicTrimActivity.resources), 0, 0)

        }
    }

    /**
     * Loads the song chosen by singlePass or songList[currentIndex]. It stops any previous player,
     * checks that a file path can be resolved, builds musicModel, starts decoding on loadThread
     * and starts playback. Without RECORD_AUDIO it only requests the permission and allows back;
     * onRequestPermissionsResult calls it again once granted.
     */
    fun startMusic() {
        checkRecordPermission()

        if (hasPermission) {

            // No model and an empty list leave nothing to play, so the activity closes.
            if (singlePass == null && songList!!.size == 0) {
                Log.e("musicTrim", "Size o")
                showToast("please try again")
                finish()
                return
            }

            // The old player and its progress loop are stopped first so a queued runnable cannot
            // read a released player during the switch.
            findViewById<WaveView>(R.id.wave).reset()
            if (audioPlayer != null) {
                audioPlayer!!.release()
                isPlaying = false
                if (progressRunnable != null) {
                    handler?.removeCallbacks(progressRunnable!!)
                }

            }
            // For MediaStore songs the path is a content URI string built in getAllSong, for
            // example EXTERNAL_CONTENT_URI followed by "/42".
            uri = Uri.parse((singlePass ?: songList!![currentIndex]).path)
            // Above API 23 the file path is resolved from the URI through PathUtil.getPath. At API
            // 23 or below, originalPath is used directly, as on the line in the else branch.
            if (Build.VERSION.SDK_INT > 23) {
                if (singlePass == null) {
                    if (uri == null) {
                        Log.e("musicTrim", "Size x")
                        showToast("please try again")
                        finish()
                        return
                    }
                    // A URI that cannot be resolved to a file path cannot be decoded, so the
                    // activity gives up.
                    if (PathUtil.getPath(activity!!, uri!!) == null) {
                        Log.e("musicTrim", "Size x")
                        showToast("please try again")
                        finish()
                        return
                    }
                } else {
                    if (uri == null) {
                        Log.e("musicTrim", "Size x")
                        showToast("please try again")
                        finish()
                        return
                    }
                    if (singlePass!!.path == null) {
                        Log.e("musicTrim", "Size x")
                        showToast("please try again")
                        finish()
                        return
                    }
                }
            } else {
                musicModel = MusicModel((singlePass ?: songList!![currentIndex]).originalPath)
            }
            val songName = (singlePass ?: songList!![currentIndex]).title
            val singer = (singlePass ?: songList!![currentIndex]).artist
            audioPlayer = AudioPlayer()
            // When the track ends, the icon goes back to play and playFromStart tells the Play
            // button to start a fresh play(uri).
            audioPlayer!!.setActionComplete {
                isPlaying = false
                findViewById<ImageButton>(R.id.imgBtnPlay)
                    .setImageResource(R.drawable.ic_play_new)
                playFromStart = true
            }
            findViewById<TextView>(R.id.music_trim_tv_title).text = songName
            findViewById<TextView>(R.id.music_trim_tv_artist).text = singer

            // The bundled default_music.mp3 URI has no path PathUtil can resolve, so its URI
            // string is used as the model path unchanged.
            if (Build.VERSION.SDK_INT > 23) {
                if (uri.toString().contains("default_music.mp3")) {
                    musicModel = MusicModel(uri!!.toString())
                } else {
                    musicModel =
                        MusicModel(PathUtil.getPath(activity!!, uri!!).toString())
                }
            }
            if (uri != null) {
                // Done stays hidden and the percentage shows until onLoadFinished sees a decoded
                // soundFile.
                findViewById<ImageButton>(R.id.toolbar_imgBtnDone).hide()
                findViewById<TextView>(R.id.music_trim_tb_porgress).show()
                // Decoding runs on its own thread while playback starts on this call; both read
                // the same uri.
                loadThread = Thread {
                    loadSoundFileInBackground(this)
                }
                loadThread!!.start()

                // Runs once playback begins. The wave view is set up only if the activity is not
                // closing, because setupWaveView reads the player's duration. Back becomes allowed
                // again.
                audioPlayer?.play(activity, uri!!) {
                    isPlaying = true
                    findViewById<ImageButton>(R.id.imgBtnPlay)
                        .setImageResource(R.drawable.ic_pause_new)
                    if (!isFinishing) {
                        setupWaveView()
                        findViewById<View>(R.id.music_view).hide()
                        backAllowed = true

                    }
                    // Navigation buttons disabled while switching songs become usable again once playback starts
                    if (singlePass == null) {
                        if (!findViewById<ImageButton>(R.id.imgBtnNext).isEnabled) {
                            thread {
                                runOnUiThread {
                                    findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
                                }
                            }
                        }
                        if (!findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled) {
                            thread {
                                runOnUiThread {
                                    findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = true
                                }
                            }
                        }
                    }
                }

                // The visualiser is attached only when the player reports a session id other than
                // -1.
                val sessionId = audioPlayer!!.audioSessionId
                if (sessionId != -1) {
                    findViewById<WaveView>(R.id.wave).setAudioSessionId(sessionId)
                }
            }

        } else {
            // Back is allowed so the user can leave while the permission request is pending.
            backAllowed = true
        }
    }

    /**
     * Runs on loadThread; uri was set by startMusic just before the thread started.
     */
    private fun loadSoundFileInBackground(activity: MusicTrimActivity) {
        activity.loadSoundFile(activity.uri!!)
    }

    private fun onLoadProgress(activity: MusicTrimActivity, fractionComplete: Double): Boolean {
        Log.d("TAGSs", "progress $fractionComplete")
        activity.runOnUiThread { handleLoadProgress(fractionComplete, activity) }
        // Called on the decoding thread, so the UI update is posted to the main thread. The result
        // is false once this decoding thread has been interrupted, as Next, Previous and onDestroy
        // do, and that value goes back to the SoundFile.create progress listener.
        return !Thread.currentThread().isInterrupted

    }

    // A progress of -5.0 means the file could not be decoded
    private fun handleLoadProgress(fractionComplete: Double, activity: MusicTrimActivity) {
        if (fractionComplete == -5.0) {
            // With a single song there is nothing else to try, so the activity closes. In a list,
            // the next song is tried, or the previous one at the last index. For example, with 3
            // songs a failure at index 2 clicks Previous and moves to index 1. performClick runs
            // the normal listener, which interrupts this load and calls startMusic.
            if (singlePass != null || songList!!.size == 1) {
                activity.showToast("This song is not supported,Please try again", 1)
                finish()
            } else {
                if (currentIndex < songList!!.size - 1) {
                    findViewById<ImageButton>(R.id.imgBtnNext).performClick()
                } else {
                    findViewById<ImageButton>(R.id.imgBtnPrevious).performClick()
                }
            }
        } else {
            // Any other value is a fraction from 0 to 1 of decoding done.
            showLoadingPercent(fractionComplete)
        }
    }

    private fun showInitialLoading(activity: MusicTrimActivity) {
        activity.showLoadingPercent(0.0)
    }

    /**
     * Decodes the current song into soundFile on the calling thread, sending progress and the
     * finish step to the UI thread. soundFile is cleared first so Done waits for this song and not
     * the previous one. A default_music.mp3 URI needs singlePass; otherwise the
     * NullPointerException is caught below and reported as a load error.
     */
    fun loadSoundFile(uri: Uri) {
        soundFile = null
        val activity: MusicTrimActivity = this@MusicTrimActivity
        activity.runOnUiThread {
            showInitialLoading(activity)
        }
        try {
            val audioPath = when {
                uri.toString().contains("default_music.mp3") -> singlePass!!.path
                Build.VERSION.SDK_INT <= 23 -> (singlePass ?: (songList!![currentIndex])).originalPath
                else -> PathUtil.getPath(this.activity!!, uri)
            }
            val decoded = SoundFile.create(audioPath) { fractionComplete: Double ->
                return@create onLoadProgress(activity, fractionComplete)
            }
            // An interrupted decode is a song left by Next, Previous or onDestroy; its partial
            // result is dropped, so it cannot replace the current song's.
            if (!Thread.currentThread().isInterrupted) soundFile = decoded
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread {
                showLoadError(activity)
            }
        }
        // Runs after both success and failure; onLoadFinished decides from soundFile whether to
        // reveal Done.
        activity.runOnUiThread {
            onLoadFinished(activity)
        }
    }

    private fun showLoadError(activity: MusicTrimActivity) {
        Log.e("musicTrim", "Size e")
        activity.showToast("please try again")
    }

    /**
     * Returns the path of a new empty WAV file under the app's external files directory in a
     * "music" folder, created if needed. The name is the current time in milliseconds, for example
     * 1700000000000.wav, and a file already at that name is deleted and recreated.
     */
    fun createWavFilePath(): String {
        val myDir = File("${getExternalFilesDir(null)}/music/")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val fname = System.currentTimeMillis().toString() + ".wav"
        val file = File(myDir, fname)
        if (file.exists()) file.delete()
        file.createNewFile()

        return file.absolutePath
    }

    /**
     * After a failed decode soundFile is null, so the progress text stays up and Done stays
     * hidden.
     */
    private fun onLoadFinished(activity: MusicTrimActivity) {
        Log.d("TAGS", "Cals " + "")
        if (soundFile != null) {
            findViewById<ImageButton>(R.id.toolbar_imgBtnDone).show()
            findViewById<TextView>(R.id.music_trim_tb_porgress).hide()
        }
    }

    /**
     * Rounds to a whole percent; for example 0.456 becomes rint(45.6) = 46, shown as "Wait 46%".
     */
    fun showLoadingPercent(fractionComplete: Double) {
        findViewById<TextView>(R.id.music_trim_tb_porgress).text =
            "Wait ${Math.rint(fractionComplete * 100).toInt()}%"
    }

    /**
     * Creates the handler and list, then picks the song source. A "pos" extra with a non-empty
     * Constants.musicList copies that list and continues at once. A "pos" extra without one
     * queries MediaStore in the background behind the overlay and a non-cancelable dialog. No
     * "pos" extra means single-model mode.
     */
    fun initSongList() {
        Log.e("musicTrim", "Music call")
        handler = Handler()
        songList = ArrayList()
        progressDialog = ProgressDialog(activity)
        progressDialog?.setMessage("Please wait...")
        progressDialog?.setCancelable(false)
        findViewById<View>(R.id.music_view).hide()
        if (intent?.hasExtra("pos")!!) {
            if (Constants.musicList == null || Constants.musicList!!.size == 0) {
                findViewById<View>(R.id.music_view).show()
                progressDialog?.show()
                // The job is kept in loadJob so onDestroy can cancel the query and getAllSong can
                // stop early.
                loadJob = GlobalScope.launch {
                    makeRequest()
                }
            } else {
                songList?.clear()
                songList?.addAll(Constants.musicList!!)
                readIntentExtras()
            }

        } else {
            readIntentExtras()
        }
    }

    /**
     * Runs the MediaStore query on the IO dispatcher, then returns to the main thread to continue
     * with readIntentExtras, or to close the activity if the job was cancelled.
     */
    suspend fun makeRequest() {
        withContext(Dispatchers.IO) {
            allSongs = ArrayList()
            getAllSong()
            if (!loadJob!!.isCancelled) {
                withContext(Dispatchers.Main) {
                    loadSongOnMain(this@MusicTrimActivity)
                }
            } else {
                withContext(Dispatchers.Main) {
                    handleCancelledRequest(this@MusicTrimActivity)
                }
            }
        }
    }

    /**
     * Main-thread step after the query: removes the overlay and dialog, then reads the index and
     * starts playback.
     */
    private fun loadSongOnMain(activity: MusicTrimActivity) {
        activity.findViewById<View>(R.id.music_view).hide()
        activity.progressDialog?.dismiss()
        activity.readIntentExtras()
    }

    /**
     * Explains why RECORD_AUDIO is needed. Allow opens this app's settings screen, and the
     * negative action closes the activity. After settings, onStart retries because needStart was
     * set.
     */
    private fun showPermissionDialog(activity: MusicTrimActivity) {
        val bundle = Bundle()
        bundle.putString("title", "Permission Required")
        bundle.putString("msg", "Record Audio Permission are required to show wave.")
        bundle.putInt("positive", R.drawable.ic_dialog_allow)
        val permissionDialog = CustomDialog()
        permissionDialog.arguments = bundle
        permissionDialog.isCancelable = false
        permissionDialog.show(
            activity.supportFragmentManager, "custom_dialog"
        )
        permissionDialog.positive = {
            activity.startInstalledAppDetailsActivity(activity)
        }
        permissionDialog.nagetive = {
            permissionDialog.dismiss()
            activity.finish()
        }
    }

    /**
     * The query was cancelled, so the dialog is closed and the activity finishes without playing
     * anything.
     */
    private fun handleCancelledRequest(activity: MusicTrimActivity) {
        activity.progressDialog?.dismiss()
        activity.finish()
    }

    /**
     * Walks every row of the external audio table and adds each row with a size above zero to the
     * songList field as MusicPass(title, content URI of the row id). The list it returns is the
     * local songsList; makeRequest ignores the return value and relies on songList.
     */
    suspend fun getAllSong(): java.util.ArrayList<MusicPass> {
        val songsList = ArrayList<MusicPass>()
        val contentResolver = contentResolver
        val songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val songCursor = contentResolver.query(songUri, null, null, null, null)
        if (songCursor != null && songCursor.count > 0) {
            if (songCursor.moveToFirst()) {
                val songTitle = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                val songID = songCursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val albumID = songCursor.getLong(songCursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Media.ALBUM_ID))
                val songArtistColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val sizeColumn =
                    songCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE)
                do {
                    val currentID = songCursor.getLong(songID)
                    // Example: row id 42 gives EXTERNAL_CONTENT_URI + "/42". That string becomes
                    // the MusicPass path that startMusic later parses back with Uri.parse.
                    val albumRealID: Uri = Uri.withAppendedPath(songUri, currentID.toString())
                    try {
                        val size = songCursor.getInt(sizeColumn)
                        // Rows reporting size 0 are skipped.
                        if (size > 0) {

                            songList?.add(MusicPass(songCursor.getString(songTitle),
                                albumRealID.toString()))
                        }
                        // Checked on every row so a cancelled job stops reading the cursor early.
                        if (loadJob!!.isCancelled) {
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (songCursor.moveToNext())
            }
        }
        if (songCursor != null) {
            songCursor.close()
        }
        songsList.sortWith(compareBy({ it.artist }, { it.title }))
        // Sorts case-insensitively by title, so "beta" and "Alpha" end up as "Alpha", "beta"; both
        // keys are the same, so equal titles keep their query order.
        songList?.sortWith(compareBy({ it.title!!.lowercase() }, { it.title!!.lowercase() }))
        return songsList
    }

    /**
     * Reads the song choice from the intent, sets the navigation buttons and calls startMusic. The
     * intent must carry "pos" or a "model" extra, because the cast fails when neither is there. If
     * the activity is already finishing, for example when the query returns after the user left,
     * it only allows back and finishes.
     */
    fun readIntentExtras() {

        if (!isFinishing) {
            if (intent?.hasExtra("pos")!!) {
                currentIndex = intent?.getIntExtra("pos", -1)!!
            } else {
                singlePass = intent?.getSerializableExtra("model") as MusicPass
            }
            findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
            findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = true
            if (singlePass != null) {
                findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = false
                findViewById<ImageButton>(R.id.imgBtnNext).alpha = 0.5f

                findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = false
                findViewById<ImageButton>(R.id.imgBtnPrevious).alpha = 0.5f
            } else if (songList != null) {
                // At the list ends the matching button is dimmed; for example with 5 songs and pos
                // 4, Next is disabled, and with pos 0, Previous is.
                if (songList!!.size - 1 == currentIndex) {
                    findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnNext).alpha = 0.5f
                }
                if (currentIndex == 0) {
                    findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnPrevious).alpha = 0.5f
                }
            }
            startMusic()
        } else {
            backAllowed = true
            finish()
        }
    }

    /**
     * Wires the toolbar, overlay and playback buttons. Next and Previous start disabled and are
     * enabled later by readIntentExtras and the playback-start callback.
     */
    fun bindCallbacks() {
        findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = false
        findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = false
        findViewById<ImageButton>(R.id.toolbar_imgBtnClose).click {
            onBackPressed()
        }
        // Consumes clicks on the loading overlay
        findViewById<View>(R.id.music_view).click { }
        // Disabling the button blocks a second save while one is running. Playback is paused so
        // the progress loop stops during the save.
        findViewById<ImageButton>(R.id.toolbar_imgBtnDone).click {
            it.isEnabled = false
            if (audioPlayer!!.isPlaying) {
                audioPlayer!!.pause()
                if (progressRunnable != null) {
                    handler?.removeCallbacks(progressRunnable!!)
                }
            }
            if (soundFile == null) {
                showToast("Please wait...")
                it.isEnabled = true
                return@click
            }


            // Untrimmed selection: return the original song without cutting
            if (musicModel!!.startTime == 0L && musicModel!!.endTime == audioPlayer!!.duration.toLong()) {
                setResult(
                    RESULT_OK, if (singlePass == null) {
                        Intent().putExtra("model",
                            songList!![currentIndex].apply { editPath = "" })
                    } else {
                        Intent().putExtra("model", singlePass!!.apply { editPath = "" })
                    }
                )

                finish()
                return@click
            }
            MusicUitlis.setSoundFile(soundFile!!)
            // Milliseconds become seconds and then frames; for example a start of 12500 gives
            // secondsToFrames(12.5). The end is moved back 0.04 s before conversion.
            val startFrame = MusicUitlis.secondsToFrames(musicModel!!.startTime / 1000.0)
            val endFrame = MusicUitlis.secondsToFrames(musicModel!!.endTime / 1000.0 - 0.04)
            val endSeconds = musicModel!!.endTime / 1000
            val startSeconds = musicModel!!.startTime / 1000

            val saveDialog = ProgressDialog(activity).apply {
                setMessage("Please wait...")
                setCancelable(false)
            }
            // Writing runs off the main thread behind a non-cancelable dialog. On success the
            // model's editPath points at the new WAV and RESULT_OK is returned; on failure Done is
            // enabled again.
            val saveSoundFileThread: Thread = object : Thread() {
                override fun run() {
                    try {
                        val outPath = createWavFilePath()
                        // The third argument is a frame count, the end frame minus the start
                        // frame.
                        soundFile!!.WriteWAVFile(File(outPath), startFrame, endFrame - startFrame)
                        runOnUiThread {
                            saveDialog.dismiss()
                            val pass = singlePass ?: songList!![currentIndex]
                            pass.editPath = outPath
                            setResult(RESULT_OK, Intent().putExtra("model", pass))
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            saveDialog.dismiss()
                            it.isEnabled = true
                            showToast("please try again")
                        }
                    }
                }
            }
            saveDialog.show()
            saveSoundFileThread.start()

        }
        // Steps back one song. Going below 0, for example from index 0 to -1, sets the index back
        // to 0 and dims the button. Otherwise back and this button are blocked until the new song
        // starts playing. The old decode is interrupted so its progress callback ends it, and
        // startMusic loads the new index.
        findViewById<ImageButton>(R.id.imgBtnPrevious).click {
            try {

                currentIndex -= 1
                if (currentIndex < 0) {
                    findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnPrevious).alpha = 0.5f
                    currentIndex = 0
                } else {
                    backAllowed = false
                    it.isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
                    findViewById<ImageButton>(R.id.imgBtnNext).alpha = 1f
                    loadThread?.interrupt()
                    startMusic()
                }
            } catch (e: Exception) {
                Log.e("qweqwe", e.message.toString())
            }
        }
        // Steps forward one song. For example, with 3 songs, index 2 becomes 3, which is not below
        // the size, so it goes back to 2 and Next is dimmed. Otherwise it mirrors Previous: back
        // and this button wait for playback, and the old decode is interrupted before startMusic.
        findViewById<ImageButton>(R.id.imgBtnNext).click { it ->
            try {

                currentIndex += 1
                if (currentIndex >= songList!!.size) {
                    findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnNext).alpha = 0.5f
                    currentIndex -= 1
                } else {
                    backAllowed = false
                    it.isEnabled = false
                    findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = true
                    findViewById<ImageButton>(R.id.imgBtnPrevious).alpha = 1f
                    loadThread?.interrupt()
                    startMusic()
                }
            } catch (e: Exception) {
                Log.e("qweqwe", e.stackTrace.toString())
            }
        }
        // Three cases: playing pauses and stops the progress loop; after the track ended, playback
        // restarts through play(uri) and the visualiser is attached to the new session; otherwise
        // the player resumes and seeks to the trim start, so resuming begins at startTime and not
        // at the paused position.
        findViewById<ImageButton>(R.id.imgBtnPlay).click {
            try {
                if (audioPlayer!!.isPlaying) {
                    if (progressRunnable != null) {
                        handler?.removeCallbacks(progressRunnable!!)
                    }
                    audioPlayer!!.pause()
                    isPlaying = false
                    findViewById<ImageButton>(R.id.imgBtnPlay)
                        .setImageResource(R.drawable.ic_play_new)
                } else {
                    if (playFromStart) {
                        playFromStart = false
                        handler?.postDelayed(progressRunnable!!, 0)
                        audioPlayer?.play(activity, uri!!) {
                            isPlaying = true
                            findViewById<ImageButton>(R.id.imgBtnPlay)
                                .setImageResource(R.drawable.ic_pause_new)
                        }
                        val sessionId = audioPlayer!!.audioSessionId
                        if (sessionId != -1) {
                            findViewById<WaveView>(R.id.wave).setAudioSessionId(sessionId)
                        }
                    } else {
                        isPlaying = true
                        audioPlayer!!.start()
                        if (musicModel != null) {
                            audioPlayer?.seekTo(musicModel!!.startTime.toInt())
                        }
                        if (progressRunnable != null) {
                            handler?.postDelayed(progressRunnable!!, 0)
                        }

                        findViewById<ImageButton>(R.id.imgBtnPlay)
                            .setImageResource(R.drawable.ic_pause_new)

                    }
                }
            } catch (e: Exception) {
                Log.e("qweqwe", e.message.toString())
            }

        }
    }

    /**
     * Opens the system details screen for this app's package so the user can grant the permission
     * by hand. It runs as a new task without history and out of the recents list.
     */
    fun startInstalledAppDetailsActivity(activity: Activity?) {
        if (activity == null) return
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    // Moves the progress line between the trim handles and stops at the selected end
    private fun updateProgress(activity: MusicTrimActivity) {
        activity.findViewById<TextView>(R.id.music_trim_tv_diff).text =
            getTime(activity.audioPlayer!!.currentDuration.toInt())
        // Pixel width between the right edge of the left handle and the left edge of the right
        // handle. The current time is mapped linearly into it: with a 600 px gap, start 10000, end
        // 40000 and current 25000, the line sits 600 × 15000 / 30000 = 300 px past the left
        // handle.
        val fullWidth = activity.findViewById<View>(R.id.rightBottomView).x -
                (activity.findViewById<View>(R.id.leftBottomView).x +
                        activity.findViewById<View>(R.id.leftBottomView).width)


        val showProgress =
            fullWidth * (activity.audioPlayer!!.currentDuration - musicModel!!.startTime) /
                    (activity.musicModel!!.endTime - activity.musicModel!!.startTime)


        Log.e(
            "musicTrim",
            "showProgress $fullWidth $showProgress - ${
                activity.findViewById<View>(R.id.leftBottomView).x + activity.findViewById<View>(R.id.leftBottomView).width
            } - $fullWidth - ${activity.findViewById<View>(R.id.rightBottomView).x}"
        )
        activity.findViewById<View>(R.id.progressLine).x =
            activity.findViewById<View>(R.id.leftBottomView).x +
                    activity.findViewById<View>(R.id.leftBottomView).width + showProgress
        // Past the selected end, playback pauses, rewinds to 0 and the loop stops, with the line
        // pinned at the right handle.
        if (activity.audioPlayer!!.currentDuration > activity.musicModel!!.endTime) {
            activity.audioPlayer!!.pause()
            activity.audioPlayer!!.seekTo(0)
            activity.findViewById<ImageButton>(R.id.imgBtnPlay).setImageResource(R.drawable.ic_play_new)
            activity.handler?.removeCallbacks(activity.progressRunnable!!)
            activity.findViewById<View>(R.id.progressLine).x = activity.findViewById<View>(R.id.rightBottomView).x
            return
        } else {
            // Rescheduled every 100 ms only while isPlaying is true.
            if (activity.isPlaying) {
                activity.handler?.postDelayed(activity.progressRunnable!!, 100)
            }

        }

    }

    /**
     * Called once playback has started, because it needs the player's duration. endTime is set to
     * that duration, so the initial selection is the whole track. It then starts the progress loop
     * and registers the WaveView handle callback.
     */
    fun setupWaveView() {
        findViewById<WaveView>(R.id.wave).setModel(musicModel)
        findViewById<WaveView>(R.id.wave).setTotalDuration(audioPlayer!!.duration)
        findViewById<TextView>(R.id.music_trim_tv_start_time).text =
            getTime(musicModel!!.startTime.toInt())
        findViewById<TextView>(R.id.music_trim_tv_end_time).text =
            getTime(audioPlayer!!.duration)
        findViewById<TextView>(R.id.music_trim_tv_diff).text =
            getTime(audioPlayer!!.duration)
        musicModel!!.endTime = audioPlayer!!.duration.toLong()
        progressRunnable = Runnable {
            updateProgress(this)
        }
        handler?.postDelayed(progressRunnable!!, 100)
        // Runs on each handle event. It clamps start to at least 0 and end to at most the
        // duration, then refreshes the labels. "up" resumes from y when paused, "down" pauses, and
        // "move" shows the selected length.
        findViewById<WaveView>(R.id.wave)?.setAction { action, y ->
            if (musicModel!!.startTime.toInt() < 0) {
                musicModel!!.startTime = 0
            }
            if (musicModel!!.endTime.toInt() > audioPlayer!!.duration) {
                musicModel!!.endTime = audioPlayer!!.duration.toLong()
            }
            findViewById<TextView>(R.id.music_trim_tv_start_time).text =
                getTime((musicModel!!.startTime).toInt())
            findViewById<TextView>(R.id.music_trim_tv_end_time).text =
                getTime((musicModel!!.endTime).toInt())
            when (action) {
                "up" -> {
                    if (!audioPlayer!!.isPlaying) {
                        isPlaying = true
                        audioPlayer?.seekTo(y)
                        findViewById<ImageButton>(R.id.imgBtnPlay).setImageResource(R.drawable.ic_pause_new)
                        audioPlayer!!.start()
                        handler?.postDelayed(progressRunnable!!, 0)
                    }
                }
                "down" -> {
                    if (audioPlayer!!.isPlaying) {
                        audioPlayer!!.pause()
                        isPlaying = false
                        handler?.removeCallbacks(progressRunnable!!)
                        findViewById<ImageButton>(R.id.imgBtnPlay)
                            .setImageResource(R.drawable.ic_play_new)
                    }
                }
                "move" -> {
                    findViewById<TextView>(R.id.music_trim_tv_diff).text =
                        getTime((musicModel!!.endTime - musicModel!!.startTime).toInt())
                }
            }

        }
    }

    /**
     * Formats a millisecond count as a clock, for example 125000 as "00 : 02 : 05".
     * SimpleDateFormat treats the number as a date in milliseconds, and the GMT zone keeps a local
     * offset out of the hours.
     */
    fun getTime(progress: Int): String {
        val formatter =
            SimpleDateFormat("HH : mm : ss")
        formatter.timeZone = TimeZone.getTimeZone("GMT+0")
        return formatter.format(progress)
    }

    /**
     * Used from onStop. It pauses the player, shows the play icon and removes the pending progress
     * update.
     */
    fun pausePlayback() {
        if (audioPlayer != null) {
            audioPlayer?.pause()
            findViewById<ImageButton>(R.id.imgBtnPlay)
                .setImageResource(R.drawable.ic_play_new)
            if (progressRunnable != null) {
                handler?.removeCallbacks(progressRunnable!!)
            }
        }
    }

    /**
     * Back is ignored while a song is switching or loading, until backAllowed is set again.
     */
    override fun onBackPressed() {
        if (backAllowed) {
            super.onBackPressed()
        }
    }

    /**
     * With RECORD_AUDIO granted, the playback buttons are enabled and hasPermission is set.
     * Otherwise the request starts asynchronously and hasPermission stays false, so the current
     * startMusic call does nothing and the result callback retries.
     */
    fun checkRecordPermission() {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            findViewById<ImageButton>(R.id.imgBtnPlay).isEnabled = true
            findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = true
            findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
            hasPermission = true
        } else {
            backAllowed = true
            hasPermission = false
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                REQUEST_RECORD_AUDIO_PERMISSION
            )
        }
    }

    /**
     * Stops everything that could still reach this activity, namely the visualiser, player, decode
     * thread, MediaStore job and progress loop, before the base class tears it down.
     */
    override fun onDestroy() {
        findViewById<WaveView>(R.id.wave)?.release()
        audioPlayer?.release()
        loadThread?.interrupt()
        loadJob?.cancel()
        if (progressRunnable != null) {
            handler?.removeCallbacks(progressRunnable!!)
        }
        super.onDestroy()
    }

    /**
     * For the record request, granted means the first result is PERMISSION_GRANTED; other codes
     * leave hasPermission unchanged. When denied, needStart is set. If Android gives no rationale,
     * which it does after the user chose not to be asked again, a dialog leading to settings is
     * posted to run after this callback; otherwise the activity closes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            hasPermission =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (hasPermission) {
            startMusic()
        } else {
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this@MusicTrimActivity,
                Manifest.permission.RECORD_AUDIO
            )
            needStart = true
            if (!showRationale) {
                Handler().post {
                    showPermissionDialog(this)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Retries loading once after a denied permission, for example when the user comes back from
     * the settings screen.
     */
    override fun onStart() {
        super.onStart()
        if (needStart) {
            needStart = false
            startMusic()
        }
    }

    /**
     * Playback pauses whenever the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        pausePlayback()
    }

    override fun onPause() {
        super.onPause()
    }
}
