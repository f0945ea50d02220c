/*
 * Lists songs on the device, filters them by name as the user types, and passes the chosen song's
 * path to RingdroidEditActivity. onResume starts the background Data task only when songList is
 * empty. Data loads songs through SongManager, keeps only entries whose file still exists, then
 * builds the adapter; the adapter's callbacks store songPath and show or hide doneButton. Typing
 * stops playback, hides doneButton and refilters the list. The done button ignores repeat taps,
 * then opens the editor after a short delay. initView must run before setupListeners and the text
 * watcher, because those dereference the view fields with !!.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.audiotrimmer.RingdroidEditActivity
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.SongListRecyclerAdapter
import com.ixvimex.photo.image.resize.cut.tools.mp3cut.SongDetailsModel
import com.ixvimex.photo.image.resize.cut.tools.mp3cut.SongManager
import com.ixvimex.photo.image.resize.cut.tools.mp3cut.hideKeyboardFrom
import com.ixvimex.photo.image.resize.cut.tools.mp3cut.showKeyboardFrom
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.universalvideoview.StatusBarUtil
import java.io.File
import java.io.IOException
import java.util.Locale

class CutMusicActivity : BaseActivity(), View.OnClickListener,
    SongListRecyclerAdapter.TextVisibility {
    /**
     * Set to the activity itself in onCreate; getSongs uses it, and so does the intent that opens
     * the editor.
     */
    var context: Context? = null
    var recyclerView: RecyclerView? = null
    var searchEditText: EditText? = null
    var noItemText: TextView? = null
    lateinit var doneButton: ImageButton
    var adapter: SongListRecyclerAdapter? = null
    var progressBar: ProgressBar? = null
    /**
     * Full, unfiltered list of songs; filterSongs hands the adapter filtered copies of it. Data
     * replaces it on a worker thread.
     */
    var songList: ArrayList<SongDetailsModel> = ArrayList()
    /**
     * Null means no song is selected. Only the adapter's SongSelect callbacks change it, and
     * onDoneClick reads it.
     */
    var songPath: String? = null
    /**
     * The elapsedRealtime value of the last done tap that onDoneClick accepted.
     */
    private var lastClickTime: Long = 0

    /**
     * Returns the file's embedded picture as a Bitmap, or null if there is none or it cannot be
     * decoded. A setDataSource failure is only logged, so the next step still runs and its own
     * catch handles the failure.
     */
    @Throws(IOException::class)
    fun GetImage(filepath: String?): Bitmap? {
        var bmp: Bitmap? = null
        val md = MediaMetadataRetriever()
        try {
            md.setDataSource(filepath)
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }
        try {
            val art = md.embeddedPicture
            // When there is no embedded art, art!! throws; the empty catch turns that into a null
            // result.
            bmp = BitmapFactory.decodeByteArray(art, 0, art!!.size)
        } catch (e: Exception) {
        }
        md.release()
        return bmp
    }

    fun getSongs(context: Context) {
        // Each call starts a new task. onResume calls it only while songList is empty.
        Data(context).execute()
    }

    /**
     * Only switches to the empty-state view; a false argument leaves the visibility unchanged.
     */
    override fun handleVisiblility(showNoItems: Boolean) {
        if (showNoItems) {
            noItemText!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }
    }

    fun initView() {
        recyclerView = findViewById(R.id.cut_music_Recycler_Song)
        searchEditText = findViewById(R.id.edittextsearch)
        noItemText = findViewById(R.id.cut_music_txtNoitemfound)
        progressBar = findViewById(R.id.cut_music_ProgressBar)
    }

    /**
     * Matches case-insensitive substrings using the default locale. For example, "ROCK" matches
     * "Rock Anthem". Empty text matches every song, so clearing the search restores the full list.
     * When nothing matches, the adapter keeps its previous list, but the RecyclerView is hidden.
     */
    fun filterSongs(text: String) {
        val matchingSongs: ArrayList<SongDetailsModel> = ArrayList()
        for (song in songList) {
            if (song.songName.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))) {
                matchingSongs.add(song)
            }
        }
        if (matchingSongs.size == 0) {
            noItemText!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        } else {
            noItemText!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            adapter!!.filterlist(matchingSongs)
        }
    }

    /**
     * Tapping the search field goes to onClick, which stops playback.
     */
    fun setupListeners() {
        searchEditText!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clEditText).setOnClickListener { focusSearchField(this, it) }
        findViewById<ImageView>(R.id.imageView23).setOnClickListener { showKeyboardForSearch(this, it) }
    }

    /**
     * Sets the shared activitychange flag before finishing, then stops the adapter's playback.
     */
    override fun onBackPressed() {
        Constants.activitychange = true
        super.onBackPressed()
        SongListRecyclerAdapter.StopMediaPlayer()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cut_music)
        StatusBarUtil.setStatusBarGradiant(this)
        context = this
        doneButton = findViewById(R.id.imgDone)
        initView()
        setupListeners()
        // This back button id comes from the audiotrimmer module's R class.
        findViewById<ImageButton>(com.example.audiotrimmer.R.id.imgBack).setOnClickListener { onBackClick(this, it) }
        doneButton.setOnClickListener { onDoneClick(this, it) }
        // Each edit stops playback and hides doneButton. songPath is not cleared here, so the
        // previous selection stays stored while the button is hidden.
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                SongListRecyclerAdapter.StopMediaPlayer()
                doneButton.visibility = View.INVISIBLE
                filterSongs(s.toString())
            }
        })
    }

    override fun onPause() {
        super.onPause()
        SongListRecyclerAdapter.StopMediaPlayer()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()
        // setText("") below fires afterTextChanged, which refilters with empty text. Once songs
        // are loaded, this shows the full list again on every resume.
        System.gc()
        searchEditText!!.setText("")
        doneButton.isEnabled = true
        doneButton.visibility = View.INVISIBLE
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        // Songs load only once; the list is kept across later resumes.
        if (songList.isEmpty()) {
            getSongs(context!!)
        }
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Both callbacks are empty. The selected path reaches this activity through the SongSelect
     * callback built in Data.onPostExecute.
     */
    override fun getSongUri(songUri: Uri) {}
    override fun getSongPath(songUri: String) {}

    /**
     * The only view registered here is the search field, so tapping it stops any preview playback.
     */
    override fun onClick(v: View?) {
        SongListRecyclerAdapter.StopMediaPlayer()
    }

    /**
     * An inner class so the task can reach the activity's views and fields.
     */
    inner class Data(var mContext: Context?) :
        AsyncTask<Void, Void, ArrayList<SongDetailsModel>>() {
        override fun onPreExecute() {
            // Search is disabled so that filterSongs cannot read songList while it is being
            // replaced.
            searchEditText!!.isEnabled = false
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
            noItemText!!.visibility = View.GONE
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void): ArrayList<SongDetailsModel> {
            Log.d("Background225", params.toString())
            // Assigns the shared field on the worker thread. The loop below drops entries whose
            // songPath no longer exists on disk.
            songList = SongManager("Cut").getAllSongs(mContext!!)
            val validList = ArrayList<SongDetailsModel>()
            for (model in songList) {
                val checkFile = File(model.songPath)
                if (checkFile.exists()) {
                    validList.add(model)
                }
            }
            // Clears only the list SongManager returned. validList is a separate instance, so the
            // filtered result survives.
            songList.clear()
            songList = validList
            return songList
        }

        /**
         * Reads the songList field instead of models; both refer to the same list that
         * doInBackground returned.
         */
        override fun onPostExecute(models: ArrayList<SongDetailsModel>?) {
            super.onPostExecute(models)
            searchEditText!!.isEnabled = true
            // The cast succeeds because getSongs passes the activity itself (context = this), and
            // the activity implements TextVisibility.
            adapter = SongListRecyclerAdapter(
                mContext!!, songList, false,
                mContext as SongListRecyclerAdapter.TextVisibility,
                object : SongListRecyclerAdapter.SongSelect {
                    override fun onSongSelect(path: String) {
                        this@CutMusicActivity.songPath = path
                        if (this@CutMusicActivity.songPath != null) {
                            doneButton.visibility = View.VISIBLE
                        } else {
                            doneButton.visibility = View.INVISIBLE
                        }
                    }

                    override fun onSongUnselect() {
                        this@CutMusicActivity.songPath = null
                        doneButton.visibility = View.INVISIBLE
                    }
                },
                {
                    this@CutMusicActivity.hideKeyboardFrom(
                        searchEditText!!
                    )
                }
            )
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(this@CutMusicActivity)
            recyclerView!!.layoutManager = layoutManager
            recyclerView!!.adapter = adapter
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            // If every file was missing, for example 5 songs found and 0 of them exist, the
            // empty-state text replaces the list.
            if (songList.size == 0) {
                noItemText!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            } else {
                noItemText!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun showKeyboardForSearch(activity: CutMusicActivity, view: View) {
            activity.showKeyboardFrom(activity.searchEditText!!)
            activity.searchEditText!!.requestFocus()
        }

        /**
         * Ignores repeated taps. A tap at 10000 ms followed by one at 11500 ms is ignored (1500 <
         * 2000); a tap at 12100 ms would be accepted.
         */
        fun onDoneClick(activity: CutMusicActivity, view: View) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 2000) return
            activity.lastClickTime = SystemClock.elapsedRealtime()

            if (activity.songPath != null) {
                val delayMillis: Long = 200
                // The editor opens 200 ms later on the main thread, using whatever songPath holds
                // at that moment.
                Handler(Looper.getMainLooper()).postDelayed({ openRingdroidEditor(activity) }, delayMillis)
            } else {
                Toast.makeText(activity, "Please Select Song", Toast.LENGTH_SHORT).show()
                activity.doneButton.isEnabled = true
            }
        }

        /**
         * Sets the shared activitychange flag and passes the selected path to the editor under the
         * "FILE_PATH" extra.
         */
        private fun openRingdroidEditor(activity: CutMusicActivity) {
            Constants.activitychange = true
            val intent = Intent(
                activity.context,
                RingdroidEditActivity::class.java
            )
            intent.putExtra("FILE_PATH", activity.songPath)
            activity.startActivity(intent)
            activity.doneButton.isEnabled = true
        }
        fun focusSearchField(activity: CutMusicActivity, view: View) {
            activity.searchEditText!!.requestFocus()
        }

        /**
         * Routes the header back button through onBackPressed, so the flag is set and playback
         * stops there as well.
         */
        fun onBackClick(activity: CutMusicActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
