/*
 * Shows the audio files that SongManager("Saved") returns and lets the user search them by name.
 * It also applies a chosen file as the default alarm, ringtone or notification tone, or as one
 * contact's ringtone. The list loads on a background AsyncTask each time the activity resumes with
 * storage permission. The list adapter calls back through TextVisibility: getSongPath and
 * getSongUri store the song the user acted on, and handleVisiblility shows the empty message.
 * onActivityResult later reads those stored values, so they must be set before results 17 or 20–22
 * arrive, or the !! reads throw. Setting a default scans the file with MediaScannerConnection
 * first, and the scan callback then writes the setting through RingtoneManager.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.ixvimex.photo.image.resize.cut.tools.adepters.SongListRecyclerAdapter
import com.example.videcropdemo.util.StatusBarUtils

import java.io.File
import java.net.URISyntaxException

/**
 * Also acts as the adapter's TextVisibility listener, because LoadSongsTask hands the activity to
 * the adapter as that callback.
 */
class SavedRingtoneActivity : AppCompatActivity() , SongListRecyclerAdapter.TextVisibility {
    lateinit var recyclerView: RecyclerView
    lateinit var searchField: EditText
    lateinit var emptyText: TextView
    /**
     * The full, unfiltered list; LoadSongsTask replaces it, and filterSongs always searches it
     * rather than what the adapter currently shows.
     */
    var songs = ArrayList<SongDetailsModel>()
    /**
     * Assigned to this in onCreate and read with !! elsewhere, so none of those reads may run
     * before onCreate.
     */
    var context: Context? = null
    var adapter: SongListRecyclerAdapter? = null
    lateinit var progressBar: ProgressBar
    /**
     * Saved by setcontactRingtone so the contact-pick result (request 12) can still find the file
     * after the picker returns.
     */
    var selectedUri:Uri?= null
    /**
     * Set through getSongUri; request 17 dereferences it with !!, so it must be set before that
     * result arrives.
     */
    private var songUri: Uri?=null
    /**
     * Set through getSongPath; requests 20, 21 and 22 pass it with !! to the scan-and-set methods.
     */
    private var songPath: String?=null

    private fun openHome(view: View) {
        // Finishing after the start removes this screen, so Back from the home screen does not
        // come back here.
        startActivity(Intent(this,MainActivity2::class.java))
        finish()
    }

    /**
     * Runs when the media scan finishes. A non-empty path with a uri sets the scanned URI as the
     * default alarm. Otherwise the actual current alarm sound is read back, so it is kept.
     * setActualDefaultRingtoneUri throws SecurityException without WRITE_SETTINGS, and any failure
     * here is swallowed.
     */
    private fun onAlarmScanComplete(path: String?, uri: Uri?) {
        System.out.println("Ringtone file " + path + " was scanned seccessfully: " + uri)
        if (path != null && path.isNotEmpty() && uri != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri)
            } catch (t: Throwable) {
            }
        } else {
            val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, defaultUri)
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Applies the same rule as onAlarmScanComplete for TYPE_RINGTONE and is the callback used by
     * setAsRingtone. A scan that fails reports a null uri, so the current default ringtone is read
     * and written back unchanged. Any Throwable, such as a SecurityException without
     * write-settings access, is ignored.
     */
    private fun onRingtoneScanComplete(path: String?, uri: Uri?) {
        System.out.println("Ringtone file " + path + " was scanned seccessfully: " + uri)
        // Example: a scan that returns a content URI for the file makes that URI the default. A
        // null uri or an empty path takes the else branch instead.
        if (path != null && path.isNotEmpty() && uri != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    uri
                )
            } catch (t: Throwable) {
            }
        } else {
            val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    defaultUri
                )
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Same scan-result rule as the other callbacks, applied to TYPE_NOTIFICATION; it is reached
     * through setNotificationAs.
     */
    private fun onNotificationScanComplete(path: String?, uri: Uri?) {
        System.out.println("Ringtone file " + path + " was scanned seccessfully: " + uri)
        if (path != null && path.isNotEmpty() && uri != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_NOTIFICATION,
                    uri
                )
            } catch (t: Throwable) {
            }
        } else {
            val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_NOTIFICATION,
                    defaultUri
                )
            } catch (t: Throwable) {
            }
        }
    }
    private fun goBack(view: View) {
        onBackPressed()

    }

    /**
     * Does the same as onRingtoneScanComplete for TYPE_RINGTONE but is the callback used by
     * setRingtoneAs, which request 21 calls.
     */
    private fun onSystemRingtoneScanComplete(path: String?, uri: Uri?) {
        System.out.println("Ringtone file $path was scanned seccessfully: $uri")
        if (path != null && path.isNotEmpty() && uri != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    uri
                )
            } catch (t: Throwable) {
            }
        } else {
            val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    defaultUri
                )
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Each call starts a new LoadSongsTask; onResume calls it on every resume, so the list reloads
     * whenever the screen returns.
     */
    fun getSongs(context: Context) {
        LoadSongsTask(context).execute()

    }

    /**
     * Acts only when cond is true. A false value leaves the empty text and the list as they are.
     */
    override fun handleVisiblility(cond : Boolean) {
        if (cond){
            emptyText.text = "No ringtone saved yet"
            emptyText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. Being an
     * inner class lets all three touch the activity's views and fields.
     */
    inner class LoadSongsTask(var mContext: Context?) : AsyncTask<Void, Void, Unit>() {

        override fun onPreExecute() {
            // Search is off while loading. filterSongs dereferences adapter, which exists only
            // after onPostExecute, and songs is being replaced.
            searchField.isEnabled = false
            recyclerView.visibility = View.GONE
            emptyText.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?) {
            val songManager = SongManager("Saved")
            // Assigns a new list instead of filling the old one. The clear() in onResume therefore
            // empties the previous list, and this one takes its place.
            songs = songManager.getAllSongs(mContext!!)

        }

        override fun onPostExecute(result: Unit) {
            super.onPostExecute(result)
            // A new adapter is built on every load with the full list. mContext is the activity
            // passed from onResume, so the cast to TextVisibility holds. Song select and unselect
            // do nothing here, and the last lambda hides the keyboard for the search field.
            adapter = SongListRecyclerAdapter(
                mContext!!,
                songs,
                true,
                mContext as SongListRecyclerAdapter.TextVisibility,
                object : SongListRecyclerAdapter.SongSelect { override fun onSongSelect(path: String) {}; override fun onSongUnselect() {} },
                { this@SavedRingtoneActivity.hideKeyboardFrom(searchField) }
            )
            recyclerView.layoutManager = LinearLayoutManager(this@SavedRingtoneActivity)
            recyclerView.adapter = adapter
            searchField.isEnabled = true
            progressBar.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // The list is made visible above and then hidden again here when nothing was loaded,
            // so the empty message shows instead.
            if (songs.size == 0){

                emptyText.text = "No ringtone saved yet"
                emptyText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            else
            {
                emptyText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    fun initView() {
        recyclerView = findViewById(R.id.SavedRecycler)
        searchField = findViewById(R.id.SavedSearch)
        emptyText = findViewById(R.id.SavedNoitemfoundtxt)
        progressBar = findViewById(R.id.save_music_ProgressBar)
    }
    /**
     * Matches a case-insensitive substring of songName. Example: "BELL" matches "jingle bells". An
     * empty query matches every song, so clearing the search shows the full list again.
     */
    fun filterSongs(text: String) {
        val tempList = ArrayList<SongDetailsModel>()
        for (i in songs) {
            if (i.songName.lowercase().contains(text.lowercase())) {
                tempList.add(i)
            }
        }
        Log.d("filterdlist", tempList.size.toString())
        // With no match, filterlist is not called, so the adapter keeps its previous items behind
        // the hidden list.
        if (tempList.size == 0) {
            emptyText.text = "No song found"
            emptyText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
        else
        {
            emptyText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter!!.filterlist(tempList)
        }
    }

    // 17: write-settings check before picking a contact, 12: contact picked,
    // 20/21/22: write-settings check for alarm, ringtone and notification tone
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The checks below are separate ifs, not else-ifs. Only request 12 returns early. The
        // outcome depends on Settings.System.canWrite, not on resultCode.
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("RequestCode", requestCode.toString())
        if (requestCode == 17) {
            // Settings.System.canWrite exists from API 23. Older versions go straight to the
            // contact picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    // Runs only when write-settings access is granted; otherwise only the logs
                    // run. The picker it opens reports back here as request 12.
                    setcontactRingtone(songUri!!)
                   Log.d("Ringtone11", "onActivityResult: ring 4")
                }
                Log.d("Ringtone11", "onActivityResult: ring 5")
            } else {
                setcontactRingtone(songUri!!)
                Log.d("Ringtone11", "onActivityResult: ring 6")

            }
        }

        if (requestCode == 12) {
            Log.d("RingTonemm", "onActivityResult1: setcontact")
            // first check permission
            val permission = Manifest.permission.WRITE_CONTACTS
            // Updating the contact's ringtone needs WRITE_CONTACTS; without it only the error
            // toast shows and the activity still finishes.
            val res = context!!.checkCallingOrSelfPermission(permission)
            if (res == PackageManager.PERMISSION_GRANTED) {

                val values = ContentValues()
                val cr: ContentResolver = contentResolver
                var f: File? = null
                try {
                    f = File(selectedUri.toString())
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
                if (f!!.exists()) {

                    val uri = MediaStore.Audio.Media.getContentUriForPath(f.absolutePath)
                    try {
                        val selection: String = MediaStore.MediaColumns.DATA + "=?"
                        // Removes any MediaStore row already stored under this DATA path, so the
                        // insert below does not meet an existing row for the same file. A failed
                        // delete is ignored.
                        cr.delete(uri!!, selection, arrayOf(f.absolutePath))

                    } catch (e: java.lang.Exception) {
                    }
                    if (data != null) {
                        val contactData = data.data
                        // Only the contact's _ID and LOOKUP_KEY are requested; they are read as
                        // columns 0 and 1 to build the lookup URI.
                        val WHERE = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY)
                        val cursor = contentResolver.query(contactData!!, WHERE, null, null, null)
                        if (null != cursor && cursor.moveToFirst()) {
                            cursor.moveToFirst()
                            try {
                                val lookUpUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1))
                                Log.d("TAG212121", "onActivityResult: $lookUpUri")
                                if (lookUpUri == null) {
                                    return
                                } else {
                                    // Marks the file as a ringtone only (not an alarm,
                                    // notification or music) before it is inserted into
                                    // MediaStore.
                                    values.put(MediaStore.Images.Media.DATA, f.absolutePath)
                                    values.put(MediaStore.MediaColumns.TITLE, f.name)
                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                                    values.put(MediaStore.Audio.Media.IS_ALARM, false)
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                                    values.put(MediaStore.Audio.Media.IS_MUSIC, false)


                                    //Insert it into the database
                                    val newUri = MediaStore.Audio.Media.getContentUriForPath(f.absolutePath)
                                    // insert returns the URI of the new media row. That URI string
                                    // becomes the contact's CUSTOM_RINGTONE; when it is null,
                                    // nothing is updated and no toast shows.
                                    val outURI = cr.insert(newUri!!, values)
                                    if (outURI != null) {
                                        val uriString = outURI.toString()
                                        Log.d("TAG212121", "onActivityResult: $uriString")
                                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString)
                                        Log.e("Uri String for ${ContactsContract.Contacts.CONTENT_URI}", uriString)
                                        // The same ContentValues object carries the media columns
                                        // set earlier plus CUSTOM_RINGTONE, and the whole set is
                                        // passed to the update on the contact's lookup URI.
                                        cr.update(lookUpUri, values, null, null)

                                        Toast.makeText(this,"Ringtone is assigned to contact successfully",Toast.LENGTH_LONG).show()


                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                // Any exception in the lookup, insert or update lands here; the
                                // cursor is still closed in finally.
                                Log.e("TAG212121", "onActivityResult: ringtone not assigned", e)
                                Toast.makeText(this, "Sorry!!Something went wrong", Toast.LENGTH_SHORT).show()
                            } finally {
                                cursor.close()
                            }
                        } else {
                            cursor?.close()
                        }
                    }
                } else {
                    Toast.makeText(this,"File does not exist",Toast.LENGTH_LONG).show()
                }


            } else {
                Toast.makeText(context, "Sorry!!Something went wrong", Toast.LENGTH_SHORT).show()
            }
            // The activity closes after request 12 whatever the outcome, and return skips the
            // checks for 20–22.
            this@SavedRingtoneActivity.finish()
            return
        }


        // Alarm result. The success toast shows as soon as the scan is requested, before
        // onAlarmScanComplete writes the setting. The activity finishes even without
        // write-settings access.
        if (requestCode == 20) {
            Log.d("IsCalled", "Alarm")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    setAlarmAs(songPath!!)
                    Toast.makeText(context, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show()
                } else {
                    if (Settings.System.canWrite(context)) {
                        setAlarmAs(songPath!!)
                        Toast.makeText(context, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                setAlarmAs(songPath!!)
                Toast.makeText(context, "Default alarm tone is changed successfully", Toast.LENGTH_SHORT).show()
            }
            this.finish()
        }

        // Ringtone result, handled the same way as the alarm one but through setRingtoneAs and
        // onSystemRingtoneScanComplete.
        if (requestCode == 21) {
            Log.d("Ringtone11", "onActivityResult: ring0")
            Log.d("IsCalled", "Ringtone")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    Log.d("Ringtone11", "onActivityResult: ring1")
                    setRingtoneAs(songPath!!)
                    Toast.makeText(context, "11 Default ringtone is changed successfully", Toast.LENGTH_SHORT).show()

                    // Logs whether selectedUri is one of RingtoneManager's default-sound URIs.
                    Log.d("TAG", "onActivityResult: " + RingtoneManager.isDefault(selectedUri))

                } else {
                    Log.d("Ringtone11", "onActivityResult: ring2")
                    if (Settings.System.canWrite(context)) {
                        setRingtoneAs(songPath!!)
                        Toast.makeText(context, "22 Default ringtone is changed successfully", Toast.LENGTH_SHORT).show()
                    }
                    Log.d("TAG", "onActivityResult: else if")
                }
            } else {
                Log.d("Ringtone11", "onActivityResult: ring3")
                Log.d("TAG", "onActivityResult: else")
                setRingtoneAs(songPath!!)
                Toast.makeText(context, " 33  Default ringtone is changed successfully", Toast.LENGTH_SHORT).show()
            }
            this.finish()
        }

        // Notification result, handled the same way through setNotificationAs and
        // onNotificationScanComplete.
        if (requestCode == 22) {
            Log.d("IsCalled", "Notification")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    setNotificationAs(songPath!!)
                    Toast.makeText(context, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show()
                } else {
                    if (Settings.System.canWrite(context)) {
                        setNotificationAs(songPath!!)
                        Toast.makeText(context, "Default notification tone is changed successfully", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                setNotificationAs(songPath!!)
                Toast.makeText(context, "Default notification is changed successfully", Toast.LENGTH_SHORT).show()
            }
            this.finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stops the adapter's shared player so playback does not go on after leaving this screen.
        SongListRecyclerAdapter.StopMediaPlayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_ringtone)
        context = this
        // The layout draws behind a transparent status bar with dark icons. The app bar is then
        // padded by the status bar height to keep it below the icons.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.statusBarColor = Color.TRANSPARENT

        }
        findViewById<View>(R.id.appBar).setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(resources),
            0,
            0
        )
        initView()
        findViewById<ImageButton>(R.id.imgBtnHome).setOnClickListener { view: View ->
            openHome(view)
        }
        // This view id comes from another module's R class, not the app's own R.
        findViewById<ImageButton>(com.example.audiotrimmer.R.id.imgBack).setOnClickListener { view: View ->
            goBack(view)
        }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit stops playback and filters the full list again; beforeTextChanged and
            // onTextChanged do nothing.
            override fun afterTextChanged(s: Editable?) {
                SongListRecyclerAdapter.StopMediaPlayer()
                filterSongs(s.toString())
            }

        })
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen loses the foreground, including when a picker or
        // settings screen opens.
        SongListRecyclerAdapter.StopMediaPlayer()
    }

    override fun onResume() {
        super.onResume()
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val res = this.checkCallingOrSelfPermission(permission)
        // Without storage write permission the screen closes at once and no list is loaded.
        if (res != PackageManager.PERMISSION_GRANTED) {
            this.finish()
        }
        else
        {
            // Clearing first empties the old list before the task replaces songs with a new one.
            songs.clear()
            getSongs(context!!)
        }
    }

    /**
     * Called by the adapter; the parameter holds a file path, which requests 20–22 later scan.
     */
    override fun getSongPath(songUri: String) {
        songPath = songUri

    }

    override fun getSongUri(songUri: Uri) {
        this.songUri = songUri
    }

    /**
     * Shows the toast and returns true as soon as the scan is requested. The default ringtone is
     * set later in onRingtoneScanComplete.
     */
    fun setAsRingtone(ringUri: String): Boolean {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(ringUri),
            null
        ) { path: String?, uri: Uri? ->
            onRingtoneScanComplete(
                path,
                uri
            )
        }
        Toast.makeText(context, "Ringtone has been set successfully", Toast.LENGTH_SHORT).show()
        return true
    }


    /**
     * The file is scanned first so MediaStore has a URI for it; onAlarmScanComplete then sets it
     * as the default alarm.
     */
    fun setAlarmAs(filePath: String) {
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null) { path: String?, uri: Uri? ->
            this.onAlarmScanComplete(path, uri)
        }
    }

    /**
     * Scans the file, then onNotificationScanComplete sets the resulting URI as the default
     * notification tone.
     */
    fun setNotificationAs(filePath: String){
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null) { path: String?, uri: Uri? ->
            this.onNotificationScanComplete(path, uri)
        }
    }

    /**
     * Scans the file, then onSystemRingtoneScanComplete sets the resulting URI as the default
     * ringtone.
     */
    fun setRingtoneAs(filePath: String) {
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null) { path: String?, uri: Uri? ->
            this.onSystemRingtoneScanComplete(path, uri)
        }
    }
    fun setcontactRingtone(uri: Uri) {
        // Saved because the picked contact arrives later in onActivityResult with request code 12,
        // where this value is turned into a file.
        selectedUri = uri
        startActivityForResult(
            Intent(
                "android.intent.action.PICK",
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            ), 12
        )
    }


}
