/*
 * Lists the device's audio tracks from MediaStore so the user can pick one, and returns the chosen
 * MusicPass to the caller as the "model" extra. onCreate wires the views, and bindAction then
 * starts loadJob. That job runs makeRequest, which builds songList and the parallel musicPasses
 * list on the IO dispatcher and then creates the MusicAdepter on the main thread. Adapter
 * callbacks control playback through MusicPlayHelper, show or hide the done button, and open
 * MusicTrimActivity, whose OK result is passed straight back to the caller. Songs and passes are
 * matched by the content Uri's string form. The GlobalScope jobs are cancelled in onDestroy, and
 * their loops stop by polling isCancelled.
 */
package com.example.imagecropvideoeditlib.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.helper.RecyclerViewPositionHelper
import com.example.imagecropvideoeditlib.utils.PathUtil
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.hide
import com.example.imagecropvideoeditlib.utils.show
import com.example.imagecropvideoeditlib.utils.showToast
import com.example.videcropdemo.util.StatusBarUtils
import com.valrerex.videomaker.photo.music.video.editor.music.adepters.MusicAdepter
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import com.valrerex.videomaker.photo.music.video.editor.music.model.Song
import com.valrerex.videomaker.photo.music.video.editor.music.utility.MusicPlayHelper
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicListActivity : BaseActivity() {

    private var musicAdapter: MusicAdepter? = null
    private var activityManager: ActivityManager? = null
    /**
     * Base album-art Uri, reassigned on every cursor row in getAllSong before an album id is
     * appended to it.
     */
    var sArtworkUri: Uri? = null
    /**
     * Set to this in onCreate and used as the Context for the adapter, the player and the metadata
     * reader, so every use with !! needs onCreate to have run.
     */
    private var hostActivity: MusicListActivity? = null
    private var doneButton: ImageButton? = null
    /**
     * Sent back as "model" when done is pressed with no selected song; while it is null that press
     * only disables the button.
     */
    private var pendingPass: MusicPass? = null
    /**
     * Songs whose duration could not be read or was not positive, collected by updateSongModel and
     * removed from both lists in refreshAdapter.
     */
    private var invalidSongs: ArrayList<Song>? = null
    /**
     * Stops repeated "trim" callbacks from starting MusicTrimActivity twice; onResume clears it.
     */
    private var trimStarted = false
    /**
     * Batch size used by fetchImage; setupMusicList raises it to 40 when there are more than 700
     * songs.
     */
    private var pageSize = 25
    private var fallbackPageSize = 20
    /**
     * loadJob covers the MediaStore load, fetchJob the batch threads and checkJob the missing-file
     * scan; onDestroy cancels each one.
     */
    private var loadJob: Job? = null
    private var fetchJob: Job? = null
    private var checkJob: Job? = null
    /**
     * One flag per fetchImage batch; a batch thread sets its slot once its loop ends, and
     * refreshAdapter treats "exactly one false left" as the final batch.
     */
    private var loadedFlags: Array<Boolean>? = null
    /**
     * The list backing the adapter; checkIfExists and refreshAdapter remove songs from it on the
     * main thread.
     */
    private var songList: ArrayList<Song>? = null
    /**
     * Built in getAllSong with the same filter as songList and sorted by title; it is searched by
     * path string to find the pass for a Song.
     */
    private var musicPasses: ArrayList<MusicPass>? = null

    /**
     * Must run before bindCallbacks, which dereferences doneButton with !!.
     */
    fun initView() {
        doneButton = findViewById(R.id.imgDone)
    }

    suspend fun makeRequest() {
        withContext(Dispatchers.IO) {
            // Both lists are created fresh before the query because getAllSong appends passes
            // through musicPasses?.add and would skip them while the list is null.
            musicPasses = ArrayList()
            invalidSongs = ArrayList()
            songList = getAllSong()
            // When the activity was destroyed during the query, the views are left alone and no
            // adapter is built.
            if (!loadJob!!.isCancelled) {
                withContext(Dispatchers.Main) {
                    findViewById<ProgressBar>(R.id.progressBar2).hide()
                    setupMusicList()
                }
            }
        }
    }

    /**
     * Runs on the main thread once songList is loaded: it toggles the empty label, picks the batch
     * size and installs the adapter.
     */
    private fun setupMusicList() {
        if (songList!!.isEmpty()) {
            findViewById<TextView>(R.id.music_tv_no_song).show()
        } else {
            findViewById<TextView>(R.id.music_tv_no_song).hide()
        }

        // Example: 750 songs gives pageSize 40, so fetchImage would make 18 full batches (720
        // songs) and a remainder of 30.
        if (songList!!.size > 700)
            pageSize = 40

        // Every callback first re-checks the done button from the selection, then acts on the type
        // string.
        musicAdapter = MusicAdepter(hostActivity!!, songList!!,
            action = { type, song ->
                if (songList!!.size == 0)
                    return@MusicAdepter
                doneButton!!.isEnabled = true
                val isEnble = songList?.filter {
                    it.isSelected
                }!!.isNotEmpty()
                if (isEnble)
                    doneButton!!.show()
                else
                    doneButton!!.hide()
                when (type) {
                    "play" -> {
                        // Playback uses the song's content Uri; song!! means a "play" callback
                        // must carry a song.
                        MusicPlayHelper.instence?.play(hostActivity!!, song!!.path)
                    }
                    "stop" -> {
                        MusicPlayHelper.instence?.stop()
                    }
                    "trim" -> {

                        // Before opening the trimmer, playback is released, the adapter's
                        // mPosition is reset to -1 and done is hidden, so the list shows nothing
                        // as playing when the user comes back.
                        if (!trimStarted) {
                            trimStarted = true
                            MusicPlayHelper.instence?.release()
                            musicAdapter!!.mPosition = -1
                            doneButton!!.visibility = View.GONE
                            val intent = Intent(hostActivity, MusicTrimActivity::class.java)
                            // MusicTrimActivity reads the full pass list from Constants.musicList.
                            // "pos" is the index of the song's pass in musicPasses, or -1 if it is absent.
                            Constants.musicList?.clear()
                            Constants.musicList?.addAll(musicPasses!!)
                            intent.putExtra("pos", musicPasses!!.indexOfFirst { it.path == song?.path.toString() })
                            // Request code 1010 is the one onActivityResult handles.
                            startActivityForResult(intent, 1010)
                        }

                    }
                    "refresh" -> {
                        // The label is hidden first and shown again only when the adapter's
                        // filtered mTempList exists and is empty.
                        findViewById<TextView>(R.id.music_tv_no_song).hide()
                        if (musicAdapter?.mTempList != null && musicAdapter?.mTempList!!.size == 0)
                            findViewById<TextView>(R.id.music_tv_no_song).show()
                    }
                }
            })
        findViewById<RecyclerView>(R.id.recyclerViewMusic).layoutManager =
            LinearLayoutManager(hostActivity)
        findViewById<RecyclerView>(R.id.recyclerViewMusic).adapter = musicAdapter
        findViewById<RecyclerView>(R.id.recyclerViewMusic).addOnScrollListener(

            object : RecyclerView.OnScrollListener() {
                val helper =
                    RecyclerViewPositionHelper(findViewById<RecyclerView>(R.id.recyclerViewMusic))

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            }
        )
    }

    /**
     * activityManager is looked up here for the memory checks in updateSongModel; loading runs on
     * GlobalScope, so only the explicit cancel in onDestroy ends it.
     */
    fun bindAction() {
        activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        findViewById<ProgressBar>(R.id.progressBar2).show()
        loadJob = GlobalScope.launch {

            // The MediaStore query starts 500 ms after launch.
            delay(500)
            makeRequest()
        }
    }

    fun bindCallbacks() {
        // The button disables itself first, so a second tap cannot send another result while this
        // one runs.
        doneButton!!.click {
            it.isEnabled = false
            // Only the first selected song in list order is returned.
            val song = songList?.find {
                it.isSelected
            }
            if (song == null) {
                pendingPass?.let {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("model", it)
                    })
                    finish()
                } ?: run { }
                return@click
            }
            try {
                // A zero duration is read from the file; release sits in finally so the retriever
                // is freed even when setDataSource throws, and that exception then reaches the
                // outer catch and its toast.
                if (song.duration == 0) {
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(hostActivity, song.path)
                        val duration =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // A duration string that is not an integer throws NumberFormatException,
                        // which also ends in the "corrupted" toast.
                        duration?.let { song.duration = it.toInt() }
                    } finally {
                        mmr.release()
                    }
                }
                // The result is the pass with the same path string; when none matches, the click
                // returns with no result set and the button still disabled.
                val pass = musicPasses!!.find {
                    it.path == song.path.toString()
                } ?: return@click
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("model", pass)
                })
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("This song is corrupted")
            }
        }

        // Only IME_ACTION_DONE does anything (it hides the keyboard), but returning true consumes
        // every editor action.
        findViewById<EditText>(R.id.music_et_search).setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }

        findViewById<EditText>(R.id.music_et_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each edit sends the full query text to the adapter's filter.
                musicAdapter?.filter?.filter(s)
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int, count: Int
            ) {
            }
        })
    }

    override fun getActivityContext(): AppCompatActivity = this
    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Order matters: views are found in initView before bindCallbacks uses them, and bindAction
     * runs last to start loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_list)


        // The content is laid out behind transparent system bars with dark icons, so the app bar
        // gets status-bar-height top padding below.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = Color.TRANSPARENT
        }

        findViewById<View>(R.id.appBar).setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(resources), 0, 0
        )

        hostActivity = this
        initView()
        setupViewActions()
        bindCallbacks()
        bindAction()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets "trim" open MusicTrimActivity again after returning from it.
        trimStarted = false


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK result from the trimmer is passed on unchanged as this activity's result and the
        // list closes; a cancel keeps the list open.
        if (requestCode == 1010) {
            Log.e("musicList", "onActivityResult")
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }

        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Cancelling is cooperative: the loops in getAllSong, checkIfExists and fetchImage stop
        // only when they next check isCancelled.
        super.onDestroy()
        Log.e("musicList", "onDestroy")
        MusicPlayHelper.instence?.release()
        fetchJob?.cancel(null)
        loadJob?.cancel(null)
        checkJob?.cancel(null)

    }


    /**
     * Called on fetchImage's worker threads for each song; postionWithmodelSize is the exclusive
     * end index of the song's batch.
     */
    private fun updateSongModel(song: Song, postion: Int, postionWithmodelSize: Int, path: String) {

        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(hostActivity, song.path)
            val duration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.let { song.duration = it.toInt() }
            mmr.release()
            // A null duration leaves the song as it is and is not counted as invalid; only a
            // readable value of zero or less is.
            if (duration != null && duration.toInt() <= 0) {
                invalidSongs?.add(song)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            invalidSongs?.add(song)
            Log.e("musicList", "updateModel $" + invalidSongs!!.size + " ")
            return
        }

        // availMem is in bytes, so dividing twice by 1024 gives MiB; for example 600 MiB passes
        // the 500 check.
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        val availablememory = (memoryInfo.availMem / 1024 / 1024)
        if (availablememory >= 500) {
            File(path, song.id.toString() + "_" + song.title + ".png")
        }

        // Posted to the UI thread because this method runs on a worker thread while the adapter
        // must be touched on the main thread.
        runOnUiThread { //handle your UI on this line
            refreshAdapter(postion, postionWithmodelSize, memoryInfo)

        }

    }

    /**
     * Decides on the last call of the final batch, meaning one unset flag left and postion equal
     * to the batch end minus one (49 for a batch ending at 50).
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter(
        postion: Int,
        postionWithmodelSize: Int,
        memoryInfo: ActivityManager.MemoryInfo
    ) {
        if (loadedFlags!!.filter { !it }.size == 1 && postion == postionWithmodelSize - 1) {

            Log.d("TAGS", "musi " + invalidSongs!!.size)
            // Passes, songs and the adapter's filtered list are all cleaned of invalid songs so
            // that a later path lookup cannot return a dropped track.
            if (invalidSongs?.isNotEmpty() == true) {
                invalidSongs?.forEach {
                    // A song with no matching pass is skipped, and the songs after it are still
                    // handled.
                    val pass = musicPasses?.find { mPass ->
                        mPass.path == it.path.toString()
                    } ?: return@forEach
                    musicPasses!!.remove(pass)
                }
                songList!!.removeAll(invalidSongs!!)
                musicAdapter?.mTempList?.removeAll(invalidSongs!!)
                musicAdapter?.notifyDataSetChanged()
            }
        }
        // Below 250 MiB free only the current row is redrawn; otherwise the whole list is
        // refreshed, and only on the final batch.
        if ((memoryInfo.availMem / 1024 / 1024) < 250) {
            Log.e("musicList", "Callllll if ")
            musicAdapter?.notifyItemChanged(postion)
        } else {
            Log.e(
                "musicList",
                "call ${loadedFlags!!.filter { !it }.size}  -- $postion == $postionWithmodelSize"
            )
            if (loadedFlags!!.filter { !it }.size == 1 && postion == postionWithmodelSize - 1) {

                Log.e("musicList", "Callllll")
                musicAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reads every column of external audio and keeps rows with size above 0, duration above 3000
     * ms and a non-empty title, adding a Song and a MusicPass with the same path string for each.
     */
    @SuppressLint("Recycle")
    suspend fun getAllSong(): ArrayList<Song> {
        val lstSongs: ArrayList<Song> = ArrayList()
        val mCr = contentResolver
        val selection: String? = null
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? =
            mCr.query(
                uri, null,
                selection, null, null
            )
        if (cursor != null) {
            // An empty or missing cursor gives an empty list.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val titleCol =
                    cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                val idCol = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val artistCol =
                    cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)

                // getColumnIndexOrThrow sits outside the row try, so a missing SIZE or DURATION
                // column makes getAllSong itself throw.
                var sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val durationCol =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)

                do {
                    val thisId = cursor.getLong(idCol)
                    // Content Uri of the track: for id 42 this is the external audio media Uri
                    // followed by /42.
                    val songPath = Uri.withAppendedPath(uri, thisId.toString())
                    val cursorAlbumId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                    try {
                        sArtworkUri = Uri.parse("content://media/external/audio/albumart")
                    } catch (e: Exception) {

                    }
                    // For album id 7 this appends /7 to the albumart base Uri.
                    val albumArtUri: Uri = ContentUris.withAppendedId(sArtworkUri!!, cursorAlbumId)
                    try {
                        if (cursor.getInt(sizeCol) > 0) {
                            Log.e(
                                "TAG",
                                "getAllSong: ${cursor.getInt(durationCol)}===${cursor.getString(titleCol)}"
                            )
                            // Clips of 3 seconds or less are left out; a 2500 ms track is skipped.
                            if (cursor.getInt(durationCol) > 3000) {
                                if (cursor.getString(titleCol)?.isEmpty() == false) {
                                    val thisId = cursor.getLong(idCol)
                                    val thisTitle = cursor.getString(titleCol)
                                    val thisArtist = cursor.getString(artistCol)
                                    val thisSize = cursor.getInt(sizeCol)
                                    val thisDuration = cursor.getInt(durationCol)

                                    lstSongs.add(
                                        Song(
                                            thisId,
                                            thisTitle,
                                            thisArtist,
                                            thisSize,
                                            thisDuration,
                                            albumArtUri,
                                            songPath
                                        )
                                    )

                                    // Added only when makeRequest has created musicPasses.
                                    musicPasses?.add(
                                        MusicPass(
                                            cursor.getString(titleCol),
                                            songPath.toString(),
                                            cursor.getString(artistCol)
                                        ).apply {
                                            // The DATA column's file-system path is kept alongside
                                            // the content Uri.
                                            originalPath = cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Audio.Media.DATA
                                                )
                                            )
                                        }
                                    )
                                }


                            }
                        }
                        // Checked after every row, so cancelling loadJob ends the scan within one
                        // row.
                        if (loadJob!!.isCancelled) {
                            Log.d("musicList", "getAllSong: " + loadJob!!.isCancelled)
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        // sort in alphabetical order
        lstSongs.sortWith(compareBy({ it.title }, { it.title }))
        musicPasses?.sortWith(compareBy({ it.title }, { it.title }))
        return lstSongs
    }


    /**
     * Makes the status bar transparent, pads the app bar by its height and maps the back button to
     * onBackPressed.
     */
    private fun setupViewActions() {
        com.example.imagecropvideoeditlib.utils.StatusBarUtils.setTransparent(window, this@MusicListActivity)
        findViewById<View>(R.id.appBar).setPadding(
            0,
            com.example.imagecropvideoeditlib.utils.StatusBarUtils.getStatusBarHeight(resources), 0, 0
        )
        findViewById<ImageButton>(R.id.imgBack).click {
            onBackPressed()
        }
    }

    private fun hideKeyboard() {
        // Focus is cleared before the keyboard is hidden through the search field's window token.
        findViewById<EditText>(R.id.music_et_search).clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.music_et_search).windowToken, 0)
    }

    private fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> hideKeyboard()
        }
        return true
    }

    /**
     * When the activity comes back into view, the playing row and done button are reset, and a
     * fresh scan drops songs whose files have disappeared.
     */
    override fun onRestart() {
        super.onRestart()
        if (musicAdapter != null) {
            doneButton!!.visibility = View.GONE
            musicAdapter!!.mPosition = -1
            musicAdapter!!.notifyDataSetChanged()
        }

        checkJob = GlobalScope.launch {
            checkIfExists()
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the activity is no longer visible; the player is released only
        // in onDestroy.
        MusicPlayHelper.instence?.stop()
    }

    /**
     * Finds the first song whose resolved file does not exist, removes it on the main thread, then
     * scans again from the start until none is missing.
     */
    private suspend fun checkIfExists() {
        withContext(Dispatchers.IO) {
            try {
                var modelNotFound =
                    songList?.find {
                        val file =
                            File(
                                if (PathUtil.getPath(hostActivity!!, it.path) != null)
                                    PathUtil.getPath(hostActivity!!, it.path)
                                else ""
                            )
                        !file.exists()
                    }
                // Every removal starts a full rescan; 3 missing files in 100 songs means 4 passes
                // over the list.
                while (modelNotFound != null) {
                    // Cancellation is checked between removals, so onDestroy stops further list
                    // changes.
                    if (checkJob!!.isCancelled)
                        break
                    songList!!.indexOf(modelNotFound)
                    val removedSong: Song = modelNotFound
                    // Removal and notify happen on Main so the adapter never sees its lists change
                    // off the UI thread.
                    withContext(Dispatchers.Main) {
                        songList!!.remove(removedSong)
                        musicAdapter?.mTempList?.remove(removedSong)
                        musicAdapter?.notifyDataSetChanged()
                    }
                    modelNotFound =
                        songList!!.find {
                            val file =
                                File(PathUtil.getPath(hostActivity!!, it.path) ?: "")
                            !file.exists()
                        }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Loads song metadata in batches of pageSize, one thread per batch plus one for the remainder.
    private suspend fun fetchImage() {
        withContext(Dispatchers.IO) {
            try {
                // Only one directory level is made; cacheDir already exists.
                val imagePath = File(cacheDir, "music")
                if (!imagePath.exists())
                    imagePath.mkdir()
                // Example: 60 songs with pageSize 25 gives totalLoopSize 2 and remainSize 10, so
                // threads cover indexes 0–24, 25–49 and 50–59.
                val totalLoopSize = songList!!.size / pageSize
                val remainSize = if (songList!!.size % pageSize == 0) 0 else {
                    songList!!.size % pageSize
                }
                // One slot more than the number of full batches.
                loadedFlags = Array(totalLoopSize + 1) { false }
                for (i in 1..totalLoopSize) {
                    // Equals (i - 1) * pageSize: 25 for i = 2.
                    val startPoint = i * pageSize - pageSize
                    thread {
                        // The exclusive end index is also passed on so refreshAdapter can spot the
                        // batch's last song.
                        val endPoint = i * pageSize
                        for (k in startPoint until endPoint) {
                            // Each thread checks fetchJob before every song; a cancel leaves its
                            // batch unfinished.
                            if (fetchJob!!.isCancelled)
                                break
                            val song = songList!![k]
                            updateSongModel(
                                song,
                                k,
                                endPoint,
                                imagePath.absolutePath
                            )
                        }
                        // Set after the loop, whether it finished or stopped on cancellation.
                        loadedFlags?.set(i, true)
                    }
                }

                if (remainSize != 0) {
                    thread {
                        val startPoint = totalLoopSize * pageSize
                        for (k in startPoint until totalLoopSize * pageSize + remainSize) {
                            if (fetchJob!!.isCancelled)
                                break
                            // Guards against songList having shrunk through removals while this
                            // thread runs.
                            if (songList!!.size > k) {
                                val song = songList!![k]
                                updateSongModel(
                                    song,
                                    k,
                                    totalLoopSize * pageSize + remainSize,
                                    imagePath.absolutePath
                                )
                            }
                        }
                        // The remainder thread marks slot totalLoopSize - 1 when full batches
                        // exist, and slot 0 when there are none.
                        if (totalLoopSize > 0)
                            loadedFlags?.set(totalLoopSize - 1, true)
                        else
                            loadedFlags?.set(totalLoopSize, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
