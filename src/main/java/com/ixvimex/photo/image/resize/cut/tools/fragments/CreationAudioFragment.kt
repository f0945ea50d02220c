/*
 * Shows the app's saved creations in a RecyclerView, lets the user select and delete them, and
 * opens a tapped item in a viewer. The fragment reads its media type from the "type" argument and
 * picks a grid or list layout. For audio, and any other type outside image, video and pdf, it asks
 * CreationViewModel to load; the list that LiveData delivers then becomes both photoList and the
 * adapter's al_my_photos. MyPhotosAdapter draws header, PDF, audio, video and image rows, keeps a
 * selection mode and a per-item isCheck flag, and keeps each section header's check in step
 * through SelectionTask. A delete starts at the delete button's confirmation sheet, deletes files
 * directly, and on Android R and later falls back to a MediaStore delete request whose answer
 * comes back in onActivityResult; it ends in updateAfterDelete, while onStart prunes rows whose
 * files have gone from disk.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvimex.photo.image.resize.cut.tools.Class.CreationViewModel
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.ShowPhotoActivity
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import com.example.videcropdemo.activitys.VideoPlayerListActivity_new
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel

import java.io.File
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Almost every lifecycle callback and click handler dereferences photoList, photosAdapter and the
 * view fields with !!, so they depend on onViewCreated having run bindViews and initAction first.
 */
class CreationAudioFragment : Fragment() {
    /**
     * Path of the last tapped row, set by the click callback built in initAction and read by
     * openItem to pick a viewer.
     */
    var selectedPath: String? = null
    /**
     * Cached in onViewCreated and shadows the Fragment's own context accessor; it is null until
     * then, so the many context!! uses must run after the view exists.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    var mediaType: String? = null
    /**
     * Backing list for the rows. After the view model's first emission it is the very list the
     * adapter holds as al_my_photos, so deletion code can edit photoList and then just notify the
     * adapter.
     */
    var photoList: ArrayList<ImageModel>? = null
    /**
     * Passed whole to the video player in openItem together with the tapped position.
     */
    var videoList: ArrayList<VideoListModel>? = null
    /**
     * Replaced by the view model's audio list in initAction and filled in place by LoadingTask.
     */
    var audioList: ArrayList<AudioListModel>? = null
    var photosAdapter: MyPhotosAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set true only by the "pdf" branch of initAction; LoadingTask reads it to choose which folder
     * headers to add, and its onPostExecute sets it back to false.
     */
    private var pdfMode = false
    var progressBar: ProgressBar? = null
    var emptyView: TextView? = null
    var deleteButton: Button? = null
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Set true when LoadingTask starts. onStart checks it so that an empty list seen mid-load does
     * not switch to the empty message.
     */
    private var loading = false
    /**
     * Passed to startIntentSenderForResult in deleteMediaRequest; onActivityResult acts only on
     * results that carry this code.
     */
    private val deleteRequestCode: Int = 30001
    /**
     * Only inflates the layout; bindViews looks up the child views once onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_creation_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = getContext()
        activity = getActivity()
        // bindViews must come first because setupDeleteButton and initAction dereference
        // deleteButton, recyclerView and emptyView with !!.
        bindViews(view)
        setupDeleteButton()
        initAction()
    }

    /**
     * Asks the system, on Android R and later, to delete media the app could not remove itself.
     * createDeleteRequest wraps the URIs in a PendingIntent whose sender shows the system
     * confirmation. The user's answer arrives in onActivityResult under deleteRequestCode, where
     * the list is rebuilt from what is still on disk.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun deleteMediaRequest(uris: List<Uri>) {
        val resolver = requireContext().contentResolver
        // Outside an incoming IPC call, Binder's calling pid and uid are this process's own, so
        // the filter keeps only the URIs this app has no write grant for.
        val writeableUris = uris.filterTo(ArrayList()) { uri ->
            requireActivity().checkUriPermission(
                uri,
                Binder.getCallingPid(),
                Binder.getCallingUid(),
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED
        }
        val deleteIntentSender =
            MediaStore.createDeleteRequest(resolver, writeableUris).intentSender

        // The three zeros are the fill-in mask, flag values and extra flags, and the last null
        // means no options. Launching from the fragment routes the result to this fragment's
        // onActivityResult.
        startIntentSenderForResult(
            deleteIntentSender,
            deleteRequestCode,
            null,
            0,
            0,
            0,
            null
        )
    }


    /**
     * Returns the file's duration metadata in milliseconds as text, for example "65000", or "0"
     * when the retriever reports none. The retriever is released in finally even if setDataSource
     * throws, and that exception then reaches the caller.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getVideoDuration(path: String): String {
        val mp: MediaMetadataRetriever = MediaMetadataRetriever()
        val duration: String? = try {
            mp.setDataSource(path, HashMap<String?, String?>())
            mp.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            mp.release()
        }
        if (duration == null) {
            return "0"
        }
        return duration
    }

    /**
     * Finds the file's row in the MediaStore video collection by its DATA path and returns false
     * only when a row exists and its DURATION column reads exactly "0". No matching row, a caught
     * exception of any kind, or a rethrown SecurityException all end at the final return true.
     */
    fun getVideoUricheck(ffile: File): Boolean {
        try {
            val cursor = requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DURATION
                ),
                MediaStore.Video.Media.DATA + " = ?",
                arrayOf(ffile.absolutePath), null
            )
            // The inner try/finally closes the cursor on every exit, including the early return
            // from inside it.
            try {
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media._ID
                    )
                )
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                Log.d(
                    TAG,
                    "onPositive: " + cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                        .equals("0")
                )
                // The test is on the raw column text, so a stored "0" gives false and any other
                // value gives true.
                try {
                    return !cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)).equals("0")
                } catch (securityException: java.lang.SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A RecoverableSecurityException stops here and control falls through to
                        // return true; any other SecurityException is rethrown, caught by the
                        // outer handler, and gives the same result.
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                                ?: throw securityException
                    } else {
                        // Re-throw the exception as-is, since error handling for
                        // pre-Q security exceptions depend on the case.
                        throw securityException
                    }
                }
            }
            } finally {
                cursor?.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Builds the lists, the adapter and the layout for the media type in the "type" argument, then
     * subscribes to the view model. A row tap stores its path in selectedPath and goes on to
     * openItem. Every branch sets a layout manager and turns selection mode off, but only the
     * final branch, taken for "audio" and any other non-null type, starts a load.
     */
    fun initAction() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // instances are meant to come from newInstance.
        mediaType = requireArguments().getString("type")
        photoList = ArrayList()
        videoList = ArrayList()
        audioList = ArrayList()
        // The empty message stays hidden until data, or the lack of it, is known.
        emptyView!!.visibility = View.INVISIBLE
        // The adapter receives the fragment's host context, which its init casts to Activity, and
        // the delete button it shows when a long press starts selection mode.
        photosAdapter = MyPhotosAdapter(
            context!!,
            photoList,
            object : MyPhotosAdapter.OnClickImage {
                override fun onClick(position: Int) {
                    // photoList is the list the observer last installed, so the position indexes
                    // the same list the adapter draws.
                    selectedPath = photoList!![position].imagePath.toString()
                    Log.e("hgdfdfdfd", "===" + selectedPath)
                    openItem(position - 1)
                }

                override fun onDataChange() {}
            },
            deleteButton!!
        )
        // A new CreationViewModel is created from the Application each time initAction runs, and
        // the observers below attach to that instance.
        val mViewModel =
            CreationViewModel(requireActivity().application)
        if (mediaType == "image") {
            Log.d(TAG, "initAction: $mediaType")
            // Three columns; createGridLayout makes header rows take the full width.
            gridLayoutManager = createGridLayout(3)
            recyclerView!!.layoutManager = gridLayoutManager
            photosAdapter!!.setDelete(false)
            var file: File?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                file =
                    File(Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "image")
            } else {
                file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "image"
                )
            }
        } else if (mediaType == "video") {
            Log.d(TAG, "initAction: $mediaType")
            gridLayoutManager = createGridLayout(3)
            recyclerView!!.layoutManager = gridLayoutManager
            var file: File?
            photosAdapter!!.setDelete(false)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                file =
                    File(Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "video")
            } else {
                file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "video"
                )
            }
        } else if (mediaType == "pdf") {
            Log.d(TAG, "initAction: $mediaType")
            // PDF rows are full-width entries, so a LinearLayoutManager replaces the grid here.
            val lm = LinearLayoutManager(context)
            recyclerView!!.layoutManager = lm
            pdfMode = true
            photosAdapter!!.setDelete(false)
            var file: File?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                file =
                    File(Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "image")
            } else {
                file =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "image")
            }
        } else {
            gridLayoutManager = createGridLayout(3)
            recyclerView!!.layoutManager = gridLayoutManager
            photosAdapter!!.setDelete(false)

            // The audio folder is Music/<app name>/audio under public storage on every Android
            // version.
            var file: File?

            file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + getString(
                    R.string.app_name
                ) + File.separator + "audio"
            )

            // The loaded entries come back through the two LiveData fields observed below.
            // mediaType!! throws for a null type, which is the only way this branch can see one.
            mViewModel.getAudioData(file, requireContext(), mediaType!!)
        }


        // The observed list replaces photoList and becomes the adapter's al_my_photos, so both
        // refer to the same list instance. Removals made through photoList show in the grid after
        // notifyDataSetChanged. The observer is tied to the fragment view's lifecycle.
        mViewModel.m_testAudioList.observe(viewLifecycleOwner) { imageModels ->
            Log.d(
                TAG,
                "YAACheck:->observe " + imageModels.size
            )
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.INVISIBLE
            photoList = imageModels
            photosAdapter!!.al_my_photos = imageModels
            // The spinner is hidden once any emission arrives. An empty list still leaves the
            // RecyclerView visible and the empty view hidden.
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (photosAdapter != null) {
                photosAdapter!!.notifyDataSetChanged()
            }
        }
        // Only the audioList reference is replaced; the adapter is not notified, since it draws
        // photoList.
        mViewModel.mAudioList.observe(viewLifecycleOwner) { audioModels -> audioList = audioModels }
        // The adapter is attached after the layout manager, whose span lookup calls back into
        // photosAdapter whenever the grid lays out.
        recyclerView!!.adapter = photosAdapter
    }

    /**
     * Handles the answer to the system delete request from deleteMediaRequest. OK and CANCELED are
     * handled the same way: whether each checked file still exists on disk decides what gets
     * removed. Files deleted directly before the request, and any the user allowed, leave the
     * grid, while refused ones stay, and every entry, headers included, is unchecked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_OK) {
            val deletedMediaList: ArrayList<ImageModel> = ArrayList()
            // Iterates over a copy, so the loop does not depend on later changes to photoList.
            for (item: ImageModel in ArrayList(photoList!!)) {
                if (!item.isHeader && item.isCheck) {
                    val selectedP: String? = item.imagePath
                    val fdelete: File = File(selectedP!!)
                    // A checked file that still exists was not deleted and keeps its row.
                    if (!fdelete.exists()) {
                        deletedMediaList.add(item)
                    }
                }
                item.isCheck = false
            }
            // updateAfterDelete removes these rows, drops headers left empty and ends selection
            // mode.
            updateAfterDelete(deletedMediaList)
        } else if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_CANCELED) {
            val deletedMediaList: ArrayList<ImageModel> = ArrayList()
            for (item: ImageModel in ArrayList(photoList!!)) {
                if (!item.isHeader && item.isCheck) {
                    val selectedP: String? = item.imagePath
                    val fdelete: File = File(selectedP!!)
                    if (!fdelete.exists()) {
                        deletedMediaList.add(item)
                    }
                }
                item.isCheck = false
            }
            updateAfterDelete(deletedMediaList)
        }
    }

    /**
     * Formats a media file's length as HH:MM:SS. Errors from setDataSource are ignored; if no
     * duration can then be read, the !! or toLong throws and the outer catch returns "00", which
     * is distinct from any formatted value.
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        try {
            var hms: String? = null
            var durationL: Long = 0
            val mmr = MediaMetadataRetriever()
            try {
                // The path is wrapped as a file URI for the Context-based setDataSource overload.
                val s = Uri.fromFile(File(uri))
                mmr.setDataSource(context, s)
            } catch (e: Exception) {
            }
            val duration = try {
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                mmr.release()
            }
            durationL = duration!!.toLong()
            // Each field subtracts what the larger unit already holds, so minutes and seconds stay
            // in 0 to 59. For 3725000 ms, hours = 1, minutes = 62 − 60 = 2 and seconds = 3725 −
            // 3720 = 5, giving "01:02:05".
            hms = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationL),
                TimeUnit.MILLISECONDS.toMinutes(durationL) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        durationL
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(durationL) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(durationL)
                )
            )
            return hms
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "00"
    }

    /**
     * Scans a creations folder on a background thread. It fills photoList with a header for each
     * subfolder followed by that folder's audio files, newest first, and adds a matching
     * AudioListModel to audioList. Before the scan the UI switches to a spinner; afterwards it
     * shows the list or an empty message. All three list fields must be non-null before it runs,
     * since doInBackground clears them with !!.
     */
    inner class LoadingTask(var file: File) :
        AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // onStart reads this flag to hold back the empty message while a scan is running.
            loading = true
            emptyView!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }

        @Synchronized
        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                // The lists are emptied in place rather than replaced, so every holder of these
                // list references sees the new contents.
                photoList!!.clear()
                videoList!!.clear()
                audioList!!.clear()
                val mainDirectory: MutableList<File?> = ArrayList()
                // listFiles returns null for a missing or unreadable folder, which leaves
                // mainDirectory empty.
                if (file.listFiles() != null) {
                    file.listFiles()?.let { mainDirectory.addAll(it) }
                }
                // From Android R on, the given folder is replaced. A path containing "/video"
                // reads Pictures/<app>/video, plus Music/<app>/video when that exists; a path
                // containing "/audio" reads Music/<app>/audio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (file.absolutePath.contains("/video")) {
                        mainDirectory.clear()
                        var folder =
                            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + getString(
                                R.string.app_name
                            ) + File.separator + "video")
                        Log.d(TAG, "doInBackground: " + mainDirectory.size)
                        folder.listFiles()?.let { mainDirectory.addAll(it) }
                        folder =
                            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + getString(
                                R.string.app_name
                            ) + File.separator + "video")
                        if (folder.exists()) {
                            mainDirectory.addAll(folder.listFiles()!!)
                        }
                    } else if (file.absolutePath.contains("/audio")) {
                        mainDirectory.clear()
                        val folder =
                            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + getString(
                                R.string.app_name
                            ) + File.separator + "audio")
                        // If this folder is absent, listFiles()!! throws; the catch at the end of
                        // doInBackground prints it and the lists stay empty.
                        mainDirectory.addAll(folder.listFiles()!!)
                    }
                }

                // newest folders first
                var i = 0
                // Each pass moves the newest remaining entry to index i. With timestamps [5, 9,
                // 7], pass 0 swaps to [9, 5, 7] and pass 1 to [9, 7, 5]. lastModified gives 0 for
                // a path that no longer exists, so such entries sort last.
                while (i < mainDirectory.size) {
                    for (j in i + 1 until mainDirectory.size) {
                        if (mainDirectory[i]!!.lastModified() < mainDirectory[j]!!.lastModified()) {
                            //swap elements
                            val temp = mainDirectory[i]
                            mainDirectory[i] = mainDirectory[j]
                            mainDirectory[j] = temp
                        }
                    }
                    i++
                }
                for (mainDir: File? in mainDirectory) {
                    val allFiles = mainDir!!.listFiles()
                    for (file: File? in allFiles!!) {
                        if (checkVideoDurationValidation(requireContext(), file!!.absolutePath) == "00:00:00" &&
                            checkVideoDurationValidation(requireContext(), file.absolutePath) == "00:00" &&
                            checkVideoDurationValidation(requireContext(), file.absolutePath) == "00"
                        ) {
                            mainDirectory.remove(file)
                            continue
                        }
                        Log.d(
                            TAG,
                            "doInBackground: ==>1<== " + file.absolutePath + "  " + file
                        )
                    }
                }
                for (mainDir: File? in mainDirectory) {
                    Log.d(
                        TAG,
                        "doInBackground: name " + (checkVideoDurationValidation(
                            requireContext(),
                            mainDir!!.absolutePath
                        ) != "00:00:00") + " "
                    )
                    // Only subfolders with at least one entry add anything; listFiles()!! throws
                    // for a plain file among them, and the outer catch ends the scan.
                    if (mainDir.listFiles()!!.size > 0) {
                        // A folder whose path contains "mp3" anywhere adds no header and no rows.
                        if (!mainDir.absolutePath.contains("mp3")) {
                            // Outside pdf mode every folder except one named pdf gets a header; in
                            // pdf mode only the pdf folder does. Headers carry an empty path,
                            // which is how getItemViewType and onStart tell them apart.
                            // formatTitle turns "audio" into "Audio".
                            if (mainDir.name.lowercase(Locale.getDefault()) != "pdf" && !pdfMode) {
                                photoList!!.add(
                                    ImageModel(
                                        formatTitle(mainDir.name),
                                        "",
                                        isHeader = true,
                                        isCheck = false,
                                        isImageLoaded = false
                                    )
                                )
                            } else if (mainDir.name.lowercase(Locale.getDefault()) == "pdf" && pdfMode) {
                                photoList!!.add(
                                    ImageModel(
                                        formatTitle(mainDir.name),
                                        "",
                                        isHeader = true,
                                        isCheck = false,
                                        isImageLoaded = false
                                    )
                                )
                            }
                            val allFiles = mainDir.listFiles()
                            if (allFiles != null && allFiles.size > 0) {
                                var i = 0
                                // The same newest-first swap sort as for the folders, here applied
                                // to the files of one folder.
                                while (i < allFiles.size) {
                                    for (j in i + 1 until allFiles.size) {
                                        if (allFiles[i].lastModified() < allFiles[j].lastModified()) {
                                            //swap elements
                                            val temp = allFiles[i]
                                            allFiles[i] = allFiles[j]
                                            allFiles[j] = temp
                                        }
                                    }
                                    i++
                                }
                                var isaudioReq = false
                                isaudioReq = mainDir.name.lowercase(Locale.getDefault()) == "mp3"
                                for (file: File? in allFiles) {
                                    // Only files whose path contains "/audio/" and that still
                                    // exist are considered, and any path containing ".wav" is left
                                    // out.
                                    if (file!!.absolutePath.contains("/audio/") && File(
                                            file.absolutePath
                                        ).exists()
                                    ) {

                                        Log.d(
                                            TAG,
                                            "doInBackground:eavvvvv " + (checkVideoDurationValidation(
                                                requireContext(), file.absolutePath
                                            ) == "00")
                                        )


                                        // Each row is flagged isMP3, so the adapter binds it as an
                                        // audio tile; the same file also goes into audioList,
                                        // which keeps the two lists in the same order.
                                        if (!file.absolutePath.contains(".wav")) {
                                            photoList!!.add(
                                                ImageModel(
                                                    mainDir.name,
                                                    file.absolutePath,
                                                    isHeader = false,
                                                    isPDF = mainDir.name.lowercase(Locale.getDefault()) == "pdf",
                                                    isMP3 = true
                                                )
                                            )
                                            audioList!!.add(
                                                AudioListModel(
                                                    file
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread after the scan. Clearing pdfMode makes a later load start
         * outside pdf mode; then either the list or an empty message is shown.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            pdfMode = false
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (photosAdapter != null) {
                photosAdapter!!.notifyDataSetChanged()
            }
            // A null adapter is treated like an empty list.
            if (photoList!!.isEmpty() || photosAdapter == null) {
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE
                // The folder path is tested before mediaType, so any path containing "video" shows
                // "No Saved Video" whatever the media type.
                if (file.absolutePath.contains("video")) {
                    emptyView!!.text = "No Saved Video"
                } else if (mediaType == "pdf") {
                    emptyView!!.text = "No Saved Pdf"
                } else if (mediaType == "audio") {
                    emptyView!!.text = "No Saved Audio"
                } else {
                    emptyView!!.text = "No Saved Image"
                }
            } else {
                recyclerView!!.visibility = View.VISIBLE
                emptyView!!.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Finds the file's row in the MediaStore images collection by its DATA path and appends to
     * uris the collection URI with that row's _ID added. With no row nothing is added, and query
     * errors are printed and swallowed.
     */
    private fun addImageUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val cursor = requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    MediaStore.Images.Media._ID
                ),
                MediaStore.Images.Media.DATA + " = ?",
                arrayOf(ffile.absolutePath), null
            )
            // moveToFirst is false for an empty result, so a file the media index does not know
            // adds nothing.
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media._ID
                    )
                )
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                try {
                    uris.add(contentUri)
                    Log.d(TAG, "onPositive: ")
                } catch (securityException: java.lang.SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                                ?: throw securityException
                    } else {
                        // Re-throw the exception as-is, since error handling for
                        // pre-Q security exceptions depend on the case.
                        throw securityException
                    }
                }
            }
            cursor?.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same lookup as addImageUri, against the MediaStore video collection.
     */
    private fun addVideoUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val cursor = requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    MediaStore.Video.Media._ID
                ),
                MediaStore.Video.Media.DATA + " = ?",
                arrayOf(ffile.absolutePath), null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media._ID
                    )
                )
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                try {
                    uris.add(contentUri)
                    Log.d(TAG, "onPositive: ")
                } catch (securityException: java.lang.SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                                ?: throw securityException
                    } else {
                        // Re-throw the exception as-is, since error handling for
                        // pre-Q security exceptions depend on the case.
                        throw securityException
                    }
                }
            }
            cursor?.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same lookup as addImageUri, against the MediaStore audio collection.
     */
    private fun addAudioUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val cursor = requireContext().contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    MediaStore.Audio.Media._ID
                ),
                MediaStore.Audio.Media.DATA + " = ?",
                arrayOf(ffile.absolutePath), null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media._ID
                    )
                )
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                try {
                    uris.add(contentUri)
                    Log.d(TAG, "onPositive: ")
                } catch (securityException: java.lang.SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                                ?: throw securityException
                    } else {
                        // Re-throw the exception as-is, since error handling for
                        // pre-Q security exceptions depend on the case.
                        throw securityException
                    }
                }
            }
            cursor?.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * PDFs are addressed through their row in MediaStore's files collection, found by path. With
     * no row, or on a failed lookup, which is only logged, no URI is added.
     */
    private fun addPdfUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val files = MediaStore.Files.getContentUri("external")
            // use closes the cursor on every path. Column 0 is _ID, the only projected column.
            requireContext().contentResolver.query(files, arrayOf(MediaStore.Files.FileColumns._ID), MediaStore.Files.FileColumns.DATA + " = ?", arrayOf(ffile.absolutePath), null)?.use { cursor ->
                if (cursor.moveToFirst()) uris.add(ContentUris.withAppendedId(files, cursor.getLong(0)))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the deleted entries from photoList, removes every header with no later entry of the
     * same imgType, then leaves selection mode and rebinds all rows. With [header A, a1, header B,
     * b1] and b1 deleted, the list first becomes [header A, a1, header B]; header B has no later B
     * entry, so the result is [header A, a1].
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun updateAfterDelete(deletedMediaList: ArrayList<ImageModel>) {
        // removeAll matches by equals; callers build deletedMediaList from elements of photoList
        // itself.
        photoList!!.removeAll(deletedMediaList)
        // The same list is reused to collect empty headers, so it is cleared first.
        deletedMediaList.clear()
        // drop headers whose section has no items left
        for (i in photoList!!.indices) {
            val imgType: String? = photoList!![i].imgType
            if (photoList!![i].isHeader) {
                var isHeaderExists = false
                for (j in i + 1 until photoList!!.size) {
                    if (imgType.equals(photoList!![j].imgType, ignoreCase = true)) {
                        isHeaderExists = true
                        break
                    }
                }
                if (!isHeaderExists) deletedMediaList.add(photoList!![i])
            }
        }
        photoList!!.removeAll(deletedMediaList)
        Log.d(TAG, "Jay Mataji: " + photoList!!.size)
        // With nothing left, the message is chosen from mediaType, the list is hidden and the
        // empty view shown.
        if (photoList!!.size == 0) {
            if (mediaType == "video")
                emptyView!!.text = "No Saved Video"
            else if (mediaType == "pdf")
                emptyView!!.text = "No Saved Pdf"
            else if (mediaType == "audio")
                emptyView!!.text = "No Saved Audio"
            else
                emptyView!!.text = "No Saved Image"

            recyclerView!!.visibility = View.INVISIBLE
            emptyView!!.visibility = View.VISIBLE
            photosAdapter!!.setOnLongPress(false)
        }
        // Selection mode ends after every delete, whether or not rows remain, and every row is
        // rebound.
        photosAdapter!!.setOnLongPress(false)
        photosAdapter!!.notifyDataSetChanged()
    }

    /**
     * Called from outside the fragment on back press. It leaves selection mode, which also hides
     * the delete button, and unchecks every entry; photoList must already exist.
     */
    fun onBackPress() {
        if (photosAdapter != null) {
            photosAdapter!!.setOnLongPress(false)
        }
        for (i in 0 until photoList!!.size) {
            photoList!![i].isCheck = false
        }
    }

    /**
     * Dismisses a delete sheet still on screen, ignoring any error from that. Unless the shared
     * Constants.isLongPress flag marks a long-press selection in progress, it also leaves
     * selection mode and clears every check.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        try {
            if (bottomSheet != null && bottomSheet!!.showsDialog) {
                bottomSheet!!.dismiss()
            }
        } catch (e: Exception) {
        }
        // The adapter sets Constants.isLongPress to true when a long press starts selection mode.
        if (!Constants.isLongPress) {
            if (photosAdapter != null) {
                photosAdapter!!.setOnLongPress(false)
            }
            for (i in 0 until photoList!!.size) {
                photoList!![i].isCheck = false
            }
        }
    }

    /**
     * Drops rows whose file vanished from disk after the list was built, then headers left without
     * entries. If nothing remains and no scan is running, it shows the empty message.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()

        Log.d(TAG, "onStart: ")

        val imageDataList: ArrayList<ImageModel> = ArrayList()
        for (item: ImageModel in ArrayList(photoList!!)) {
            // Headers have an empty imagePath, so the existence test never removes them here; only
            // the header pass below can.
            if (item.imagePath != "") {
                val selectedP: String? = item.imagePath
                val fdelete: File = File(selectedP!!)
                if (!fdelete.exists()) {
                    imageDataList.add(item)
                }
            }
        }
        photoList!!.removeAll(imageDataList)

        // drop headers whose section has no items left
        val deletedMediaList: ArrayList<ImageModel> = ArrayList()
        for (i in photoList!!.indices) {
            val imgType: String? = photoList!![i].imgType
            if (photoList!![i].isHeader) {
                var isHeaderExists = false
                for (j in i + 1 until photoList!!.size) {
                    if (imgType.equals(photoList!![j].imgType, ignoreCase = true)) {
                        isHeaderExists = true
                        break
                    }
                }
                if (!isHeaderExists) deletedMediaList.add(photoList!![i])
            }
        }
        photoList!!.removeAll(deletedMediaList)

        Log.d(TAG, "onPositive: " + photoList!!.size)
        // While LoadingTask runs, photoList can be empty only for the moment, so the empty message
        // waits for its onPostExecute.
        if (photoList!!.size == 0 && !loading) {
            if (mediaType == "video")
                emptyView!!.text = "No Saved Video"
            else if (mediaType == "pdf")
                emptyView!!.text = "No Saved Pdf"
            else if (mediaType == "audio")
                emptyView!!.text = "No Saved Audio"
            else
                emptyView!!.text = "No Saved Image"
            recyclerView!!.visibility = View.INVISIBLE
            emptyView!!.visibility = View.VISIBLE
            photosAdapter!!.setOnLongPress(false)
        }
        photosAdapter!!.notifyDataSetChanged()
    }

    /**
     * The span lookup calls photosAdapter!! on every layout pass, so the adapter must exist before
     * the grid is used; initAction creates it first.
     */
    private fun createGridLayout(span: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(context, span)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Header rows span all columns, and every other row takes one cell. With span = 3, a
            // header fills a whole row and items sit three per row.
            override fun getSpanSize(position: Int): Int {
                return if (photosAdapter!!.getItemViewType(position) == MyPhotosAdapter.SHOW_DATE) span else 1
            }
        }
        return layoutManager
    }

    /**
     * The ids come from fragment_creation_tab, the layout inflated in onCreateView.
     */
    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.myphotos)
        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progressBar3)
        deleteButton = view.findViewById(R.id.btnDelete)
    }

    /**
     * Wires the delete button. With no checked non-header entry it shows a toast naming the media
     * type; otherwise it opens a BottomSheetFragment asking for confirmation, kept in bottomSheet
     * so onResume can dismiss it.
     */
    private fun setupDeleteButton() {
        deleteButton!!.setOnClickListener {
            var isAnyCheck = false
            for (item: ImageModel in photoList!!) {
                if (!item.isHeader && item.isCheck) {
                    isAnyCheck = true
                    break
                }
            }
            if (!isAnyCheck) {
                Toast.makeText(context, "Please select $mediaType", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            //open bootomsheet of delete dialog
            bottomSheet = BottomSheetFragment(
                "DELETE",
                "Are you sure want to delete?",
                "Delete",
                "Cancel",
                R.drawable.ic_dialog_delete,
                object : BottomSheetFragment.OnButtonClickListener {
                    // The sheet closes before the delete work runs.
                    override fun onPositive(bottomMenuDialogFragment: BottomSheetFragment?) {
                        bottomMenuDialogFragment!!.dismiss()

                        val deletedMediaList: ArrayList<ImageModel> = ArrayList()
                        val mediaToDelete: ArrayList<Uri> = ArrayList()
                        for (item: ImageModel in ArrayList(photoList!!)) {
                            // Headers and entries without a path are skipped, so only real files
                            // are deleted.
                            if (!item.isHeader && item.isCheck && item.imagePath != null) {
                                val selectedP: String = item.imagePath!!
                                val fdelete: File = File(selectedP)
                                if (fdelete.exists()) {
                                    // Each checked file is first deleted directly. On R and later,
                                    // a failed direct delete falls back to collecting a MediaStore
                                    // URI for a system delete request. A deleted
                                    // item goes into deletedMediaList and the media scanner is
                                    // told about the path, so the media index drops it.
                                    val deleted = fdelete.delete()
                                    if (!deleted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        when (mediaType) {
                                            "image" -> {
                                                addImageUri(File(item.imagePath!!), mediaToDelete)
                                            }
                                            "video" -> {
                                                addVideoUri(File(item.imagePath!!), mediaToDelete)
                                            }
                                            "pdf" -> {
                                                addPdfUri(File(item.imagePath!!), mediaToDelete)
                                            }
                                            "audio" -> {
                                                addAudioUri(
                                                    File(item.imagePath!!),
                                                    mediaToDelete
                                                )
                                            }
                                            else -> {
                                                addImageUri(
                                                    File(item.imagePath!!),
                                                    mediaToDelete
                                                )
                                            }
                                        }
                                    } else if (deleted) {
                                        deletedMediaList.add(item)
                                        MediaScannerConnection.scanFile(
                                            context,
                                            arrayOf(item.imagePath),
                                            null
                                        ) { path, uri -> }
                                    }
                                }
                            }
                        }
                        Log.d(TAG, "onPositive: " + "Videodeldted=>1")
                        // On R and later, if any direct delete failed, the refresh waits for
                        // onActivityResult, which rechecks every checked file on disk and so also
                        // picks up the files deleted directly here. Otherwise deletedMediaList is
                        // applied at once. Before R, failed deletes keep their rows and their
                        // checks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            //check for list of media to delete
                            if (mediaToDelete.isNotEmpty()) {
                                //delete from uri
                                Log.d(TAG, "onPositive: " + "Videodeldted=>2")
                                deleteMediaRequest(mediaToDelete)
                            } else {
                                //refresh data
                                Log.d(TAG, "onPositive: " + "Videodeldted=>3")
                                updateAfterDelete(deletedMediaList)
                            }
                        } else {
                            Log.d(TAG, "onPositive: " + "Videodeldted=>4")
                            updateAfterDelete(deletedMediaList)
                        }
                    }

                    override fun onDismissDialog(bottomMenuDialogFragment: BottomSheetFragment?) {}
                    override fun onNegative(bottomMenuDialogFragment: BottomSheetFragment?) {
                        bottomMenuDialogFragment!!.dismiss()
                    }
                })
            // Shown on the FragmentManager this fragment belongs to; requireFragmentManager throws
            // if the fragment is not attached.
            bottomSheet!!.show(requireFragmentManager(), "dilaog")
        }
    }

    /**
     * Chooses the viewer from substrings of selectedPath, which must already be set, as the click
     * callback in initAction does. A path containing "/pdf/" goes to a PDF chooser, "/image/" to
     * ShowPhotoActivity with the whole photoList, and "/audio/" to an external audio player. Any
     * other path goes to the video player list with videoList and the given position.
     */
    private fun openItem(curVideoPosition: Int) {
        // The tests run in this order, so a path that contains both "/pdf/" and "/image/" opens as
        // a PDF.
        if (selectedPath!!.contains("/pdf/")) {
            openPdf(selectedPath!!)
        } else if (selectedPath!!.contains("/image/")) {
            val intent = Intent(context, ShowPhotoActivity::class.java)
            intent.putExtra("image_url", selectedPath)
            intent.putExtra("list", photoList)
            intent.putExtra("type", "view")
            intent.putExtra("isRateDialogShow", false)
            startActivity(intent)
        } else if (selectedPath!!.contains("/audio/")) {
            playAudio(selectedPath!!)
        } else {
            val intent = Intent(context, VideoPlayerListActivity_new::class.java)
            intent.putExtra("videoPath", selectedPath)
            intent.putExtra("videoList", videoList)
            intent.putExtra("videoPosition", curVideoPosition)
            intent.putExtra("type", "creation")
            intent.putExtra("isOpenFromMyCreation", true)
            startActivity(intent)
        }
    }

    /**
     * Builds a content URI through the app's FileProvider, whose authority is the package name
     * followed by ".fileprovider", and opens a viewer chooser only if the file exists.
     */
    fun openPdf(path: String) {
        Log.d(TAG, "openPdf: ")
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        val myFile = File(path)
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots, and that exception reaches the caller.
        val uri = FileProvider.getUriForFile(
            context!!,
            context!!.packageName + ".fileprovider", file
        )
        if (myFile.exists()) {
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context!!.startActivity(Intent.createChooser(intent, "Open Pdf Using..."))
        }
    }

    fun playAudio(path: String?) {
        try {
            val file = File(path)
            val uri =
                FileProvider.getUriForFile(
                    context!!,
                    context!!.packageName + ".fileprovider",
                    file
                )
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, "audio/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context!!.startActivity(intent)

        } catch (e: Exception) {
            Log.e(TAG, " FAILED TO PLAY SONG $e")
        }
    }

    /**
     * Binds a flat list of ImageModel entries in which a section header comes before its items. A
     * long press turns on selection mode; after that, taps toggle isCheck instead of opening, and
     * a header's checkbox checks the whole section. After each toggle, select runs a SelectionTask
     * that sets the header's check from whether all of its items are checked.
     */
    class MyPhotosAdapter(
        context: Context, imageList: ArrayList<ImageModel>?,
        onClickImage: OnClickImage, btnDelete: Button
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val context: Context
        val imageList: ArrayList<ImageModel>?
        val screenHeight: Int
        val screenWidth: Int
        /**
         * Side of a square tile: a third of the screen width minus the _12sdp dimension. On a
         * screen 1080 pixels wide, if that dimension is 36 px, the tile is 360 − 36 = 324 px.
         */
        val itemSize: Int
        /**
         * The most recently started task; select cancels it before starting the next.
         */
        var selectionTask: SelectionTask? = null
        val deleteButton: Button
        /**
         * When true, rows show their checkboxes and taps toggle checks instead of opening items.
         */
        var isSelectionMode = false
        val clickListener: OnClickImage
        /**
         * Binding, counting and selection all read this list; the constructor's imageList is only
         * stored.
         */
        var al_my_photos = ArrayList<ImageModel>()
            set(value) {
                // Setting the list signals an insert only at its last index; the observer in
                // initAction follows with notifyDataSetChanged.
                field = value
                notifyItemInserted(value.size - 1)
            }

        /**
         * One holder class serves every row layout. findViewById gives null for an id the inflated
         * layout lacks, so each field is nullable and each bind branch uses only the views of its
         * own row type.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var myphotos_image: ImageView? = itemView.findViewById(R.id.myphotos_image)
            var imageView2: ImageView? = itemView.findViewById(R.id.imageView10)
            var txtDate: TextView? = itemView.findViewById(R.id.txtDate)
            var frameLayout: FrameLayout? = itemView.findViewById(R.id.fl_adplaceholder)
            var layout: ConstraintLayout? = itemView.findViewById(R.id.constraintLt)
            var mLayout: ConstraintLayout? = itemView.findViewById(R.id.layout)
            var ivVideoPlay: ImageView?
            var maskImage: ImageView? = itemView.findViewById(R.id.maskImage)
            var cbDelete: CustomCheckBox? = itemView.findViewById(R.id.cbDelete)
            var cbAll: CustomCheckBox? = itemView.findViewById(R.id.cbAll)
            var txtTitle: TextView? = itemView.findViewById(R.id.txtTitle)
            var txtDuration: TextView? = itemView.findViewById(R.id.txtDuration)
            var cardView: CardView? = itemView.findViewById(R.id.cardView5)
            var txtFileName: TextView? = itemView.findViewById(R.id.txtFileName)
            var txtSize: TextView? = itemView.findViewById(R.id.txtFileSize)

            init {
                ivVideoPlay = itemView.findViewById(R.id.ivVideoPlay)
            }
        }

        /**
         * The checks run in order: a header with an empty path is SHOW_DATE; otherwise isPDF beats
         * isMP3, isMP3 beats isVideo, and anything else is an image. Audio rows from LoadingTask
         * carry isMP3, so they get SHOW_MP4 and the video row layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (al_my_photos[position].isHeader && al_my_photos[position].imagePath == "") {
                SHOW_DATE
            } else {
                if (al_my_photos[position].isPDF) {
                    SHOW_PDF
                } else if (al_my_photos[position].isMP3) {
                    SHOW_MP4
                } else if (al_my_photos[position].isVideo) {
                    SHOW_VIDEO
                } else SHOW_IMAGE
            }
        }

        /**
         * The context is cast to Activity to read the display metrics, so the adapter must be
         * built with an Activity context; the fragment passes its host's context.
         */
        init {
            this.context = context
            this.imageList = imageList
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            screenWidth = displayMetrics.widthPixels
            clickListener = onClickImage
            val w = (this.screenWidth / 3)
            val dec = context.resources.getDimension(R.dimen._12sdp).toInt()
            itemSize = w - dec
            this.deleteButton = btnDelete
        }

        /**
         * Formats a byte count with binary divisors. 999 gives "999 B"; 5000 gives 5000 / 1024 ≈
         * 4.88, shown as "5 KB"; 1500000 gives 1500000 / 1048576 ≈ 1.43, shown as "1.4 MB". Values
         * from 1000 to 1023 already show as "1 KB".
         */
        fun getSize(size: Long): String {
            val sb = StringBuilder()
            if (size < 1000L) {
                sb.append(size).append(" B")
            } else if (size < 1024000L) {
                sb.append(DecimalFormat("#").format(size / 1024.0)).append(" KB")
            } else if (size < 1048576000L) {
                sb.append(DecimalFormat("#.0").format(size / 1048576.0)).append(" MB")
            } else {
                sb.append(DecimalFormat("0.00").format(size / 1073741824.0)).append(" GB")
            }
            return sb.toString()
        }

        /**
         * Branches on the same flags as getItemViewType, except that the first test here is
         * isHeader alone. Each listener captures the position from bind time and indexes
         * al_my_photos with it. Checkboxes stay hidden unless isSelectionMode is on, and are then
         * set from the entry's isCheck.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val holder = viewHolder as ViewHolder
            if (al_my_photos[position].isHeader) {
                holder.txtDate!!.text = al_my_photos[position].imgType
                holder.cbAll!!.visibility = View.GONE
                if (isSelectionMode) {
                    holder.cbAll!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) holder.cbAll!!.setChecked(
                        true,
                        true
                    ) else holder.cbAll!!.setChecked(false, true)
                    // The header checkbox flips itself and passes the new state to
                    // setCheckForType, which applies it to every entry of the section.
                    holder.cbAll!!.setOnClickListener { v ->
                        holder.cbAll!!.setChecked(!holder.cbAll!!.isChecked, true)
                        setCheckForType(holder.cbAll!!.isChecked, position)
                    }
                }
            } else if (al_my_photos[position].isPDF) {
                // A PDF row reacts to taps on the whole row, opening or toggling depending on
                // selection mode.
                holder.itemView.setOnClickListener { v ->
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                // PDF rows start selection mode here rather than through setupLongClick. Returning
                // true consumes the long press.
                holder.itemView.setOnLongClickListener { v ->
                    isSelectionMode = true
                    Constants.isLongPress = true
                    deleteButton.visibility = View.VISIBLE
                    holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                    select(position)
                    notifyDataSetChanged()
                    true
                }
                holder.cbDelete!!.visibility = View.GONE
                if (isSelectionMode) {
                    holder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) holder.cbDelete!!.setChecked(
                        true,
                        true
                    ) else holder.cbDelete!!.setChecked(false, true)
                }
                holder.itemView.tag = al_my_photos[position].imgType
                holder.cbDelete!!.setOnClickListener { view ->
                    Log.d(TAG, "onBindViewHolder: ")
                    holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                    select(position)
                }
                // The row shows the file's name and its size as formatted by getSize.
                holder.txtFileName!!.text = File(al_my_photos[position].imagePath).name
                holder.txtSize!!.text = getSize(File(al_my_photos[position].imagePath).length())
            } else if (al_my_photos[position].isMP3) {
                // Audio tiles are forced to itemSize square and show a fixed music icon on a flat,
                // transparent card with 10 px margins.
                holder.mLayout!!.layoutParams.width = itemSize
                holder.mLayout!!.layoutParams.height = itemSize
                holder.mLayout!!.requestLayout()
                holder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)
                holder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
                val padding = context.resources.getDimension(R.dimen._8sdp).toInt()
                holder.myphotos_image!!.setPadding(0, 0, 0, 0)
                holder.cardView!!.setCardBackgroundColor(Color.TRANSPARENT)
                holder.cardView!!.setCardElevation(0f)
                val layoutParams = holder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(10, 10, 10, 10)
                holder.cardView!!.layoutParams = layoutParams
                holder.cbDelete!!.visibility = View.GONE
                if (isSelectionMode) {
                    holder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) holder.cbDelete!!.setChecked(
                        true,
                        true
                    ) else holder.cbDelete!!.setChecked(false, true)
                }
                holder.myphotos_image!!.tag = al_my_photos[position].imgType
                holder.cbDelete!!.setOnClickListener { v ->
                    Log.d(TAG, "onBindViewHolder: ")
                    holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                    select(position)
                }
                holder.txtTitle!!.text = File(al_my_photos[position].imagePath).name
                holder.myphotos_image!!.setOnClickListener { v ->
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                holder.txtDuration!!.visibility = View.GONE
                holder.maskImage!!.visibility = View.GONE
                holder.ivVideoPlay!!.visibility = View.GONE
                setupLongClick(
                    holder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    holder,
                    position
                )
            } else if (al_my_photos[position].isVideo) {
                // Glide decodes a frame of the video into a bitmap centre-cropped to 200 px. The
                // listener records in isImageLoaded whether that worked, and returning false from
                // both callbacks lets Glide show the result or error as usual.
                Glide.with(context).asBitmap()
                    .load(al_my_photos[position].imagePath).override(
                        200
                    ).centerCrop().listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                al_my_photos[position].isImageLoaded = false
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                // The list can shrink before Glide calls back, so the position is
                                // bounds-checked first.
                                if (position < al_my_photos.size) al_my_photos[position].isImageLoaded =
                                    true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return false
                        }
                    }).into(holder.myphotos_image!!)
                holder.mLayout!!.layoutParams.width = itemSize
                holder.mLayout!!.layoutParams.height = itemSize
                holder.mLayout!!.requestLayout()
                holder.txtTitle!!.text = File(al_my_photos[position].imagePath).name
                holder.cbDelete!!.visibility = View.GONE
                if (isSelectionMode) {
                    holder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) holder.cbDelete!!.setChecked(
                        true,
                        true
                    ) else holder.cbDelete!!.setChecked(false, true)
                }
                holder.myphotos_image!!.tag = al_my_photos[position].imgType
                holder.cbDelete!!.setOnClickListener { v ->
                    Log.d(TAG, "onBindViewHolder: ")
                    holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                    select(position)
                }
                // Taps on a video tile do nothing until its thumbnail has loaded.
                holder.myphotos_image!!.setOnClickListener { v ->
                    if (al_my_photos[position].isImageLoaded) {
                        if (!isSelectionMode) {
                            clickListener.onClick(position)
                        } else {
                            holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                            al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                            select(position)
                        }
                    } else {
                        Log.e("hellow", "elseeeee")
                    }
                }
                setupLongClick(
                    holder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    holder,
                    position
                )
                holder.txtDuration!!.visibility = View.VISIBLE
                holder.ivVideoPlay!!.visibility = View.VISIBLE
                holder.maskImage!!.visibility = View.VISIBLE
                // An empty duration means none is cached yet. GetDurationTask reads it in the
                // background and stores it in the entry, so later binds of this row show the
                // cached text.
                if (al_my_photos[position].duration == "") {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        // Each call builds a pool with 60 core threads, at most 80, an 80-slot
                        // queue and a 10-second keep-alive, and runs the one task on it. shutdown
                        // lets that task finish but accepts no more work.
                        val workQueue = LinkedBlockingQueue<Runnable>(80)
                        val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue)
                        GetDurationTask(
                            al_my_photos[position].imagePath,
                            position
                        ).executeOnExecutor(executor, holder)
                        executor.shutdown()
                    } else {
                        val workQueue = LinkedBlockingQueue<Runnable>(80)
                        val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue)
                        GetDurationTask(
                            al_my_photos[position].imagePath,
                            position
                        ).executeOnExecutor(executor, holder)
                        executor.shutdown()
                    }
                } else holder.txtDuration!!.text = al_my_photos[position].duration
            } else {
                // Image tiles load the file through Glide at 200 px, centre-cropped, into a square
                // of itemSize.
                Glide.with(context)
                    .load(al_my_photos[position].imagePath)
                    .override(200).centerCrop().into(holder.myphotos_image!!)

                holder.mLayout!!.layoutParams.width = itemSize
                holder.mLayout!!.layoutParams.height = itemSize
                holder.mLayout!!.requestLayout()

                holder.cbDelete!!.visibility = View.GONE
                if (isSelectionMode) {
                    holder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) holder.cbDelete!!.setChecked(
                        true,
                        true
                    ) else holder.cbDelete!!.setChecked(false, true)
                }
                holder.myphotos_image!!.tag = al_my_photos[position].imgType
                holder.cbDelete!!.setOnClickListener { view ->
                    Log.d(TAG, "onBindViewHolder: ")
                    holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                    select(position)
                }
                holder.myphotos_image!!.setOnClickListener { v ->
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = holder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                setupLongClick(
                    holder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    holder,
                    position
                )
            }
        }

        /**
         * A long press outside selection mode turns it on and sets the shared
         * Constants.isLongPress flag that onResume checks. It also shows the delete button,
         * toggles this row's check, updates the header through select, and rebinds every row so
         * the checkboxes appear. In selection mode a long press changes nothing, and returning
         * true consumes it, so the click listener does not also run.
         */
        fun setupLongClick(
            imageView2: ImageView,
            imagePath: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            position: Int
        ) {
            imageView2.setOnLongClickListener { v ->
                if (imageModel.isImageLoaded && imageModel.isVideo) {
                    if (!isSelectionMode) {
                        Constants.isLongPress = true
                        isSelectionMode = true
                        deleteButton.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                } else {
                    if (!isSelectionMode) {
                        Constants.isLongPress = true
                        isSelectionMode = true
                        deleteButton.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                }
                true
            }
        }


        /**
         * Inflates one layout per view type and tags the root view with the row kind. SHOW_MP4
         * reuses the video row layout, and an unknown type falls back to the image layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View
            val holder: ViewHolder
            when (viewType) {
                SHOW_DATE -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_photo_header_row, parent, false)
                    view.tag = "title"
                    holder = ViewHolder(view)
                }
                SHOW_VIDEO -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                    view.tag = "video"
                    holder = ViewHolder(view)
                }
                SHOW_IMAGE -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.myphotos_adapter, parent, false)
                    view.setTag("image")
                    holder = ViewHolder(view)
                }
                SHOW_PDF -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_item_pdf_viewer, parent, false)
                    view.setTag("pdf")
                    holder = ViewHolder(view)
                }
                // Audio rows share row_layout_video; their bind branch hides the duration, mask
                // and play icon.
                SHOW_MP4 -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                    view.setTag("mp4")
                    holder = ViewHolder(view)
                }
                else -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.myphotos_adapter, parent, false)
                    view.setTag("image")
                    holder = ViewHolder(view)
                }
            }
            return holder
        }

        /**
         * Runs off the main thread after a check changes. Entry A1 being checked alone in a
         * section [header A, a1, a2] leaves header A unchecked; once a2 is checked too, header A
         * is checked and redrawn.
         */
        inner class SelectionTask(val position: Int) :
            AsyncTask<Void?, Void?, Void?>() {
            var selectedIndex = 0

            /**
             * Gathers every entry whose imgType equals that of the tapped row, ignoring case, so a
             * header named "Audio" and items named "audio" count as one section.
             */
            override fun doInBackground(vararg voids: Void?): Void? {
                val name: MutableList<ImageModel> = ArrayList()
                try {
                    for (mainDir in al_my_photos) {
                        if (mainDir.imgType.equals(
                                al_my_photos[position].imgType, ignoreCase = true
                            )
                        ) name.add(
                            mainDir
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only non-header entries decide; a group with no items at all counts as fully
                // selected.
                var isAllSelected = true
                for (item: ImageModel in name) {
                    if (!item.isCheck && !item.isHeader) {
                        isAllSelected = false
                        break
                    }
                }
                // keep the section header's check state in line with its items
                if (name.size > 0 && isAllSelected) {
                    // LoadingTask adds each header before its items, so in lists it builds,
                    // name[0] is the section header.
                    try {
                        // With name empty, name[0] throws IndexOutOfBoundsException, which is
                        // caught and logged below.
                        selectedIndex = al_my_photos.indexOf(name[0])
                        // The adapter notification is posted to the UI thread because this code
                        // runs on the background thread.
                        if (al_my_photos[selectedIndex].isHeader) {
                            al_my_photos[al_my_photos.indexOf(name[0])].isCheck = true
                            (context as Activity).runOnUiThread { notifyItemChanged(selectedIndex) }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Log.e("sda", e.message!!)
                    }
                } else {
                    // Same lookup as above, clearing the header instead of setting it.
                    try {
                        selectedIndex = al_my_photos.indexOf(name[0])
                        if (al_my_photos[selectedIndex].isHeader) {
                            al_my_photos[al_my_photos.indexOf(name[0])].isCheck = false
                            (context as Activity).runOnUiThread { notifyItemChanged(selectedIndex) }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Log.e("sda", e.message!!)
                    }
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }

        /**
         * Cancels the previous SelectionTask, interrupting it if it is running, and starts a new
         * one for this position.
         */
        fun select(position: Int) {
            if (selectionTask != null) selectionTask!!.cancel(true)
            selectionTask = SelectionTask(position)
            // On Android N and N_MR1 the task runs on a fresh pool that is shut down right after;
            // elsewhere execute uses AsyncTask's default serial executor.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val workQueue = LinkedBlockingQueue<Runnable>(80)
                val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue)
                selectionTask!!.executeOnExecutor(executor)
                executor.shutdown()
            } else selectionTask!!.execute()
        }

        /**
         * Sets selection mode and hides the delete button without rebinding any rows.
         */
        fun setDelete(enabled: Boolean) {
            isSelectionMode = enabled
            deleteButton.visibility = View.GONE
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setOnLongPress(enabled: Boolean) {
            isSelectionMode = enabled
            deleteButton.visibility = View.GONE
            notifyDataSetChanged()
        }

        /**
         * Applies one check state to the whole section of the row at position: every entry, header
         * or item, whose imgType matches ignoring case gets isChecked.
         */
        fun setCheckForType(isChecked: Boolean, position: Int) {
            Log.d(TAG, "onBindViewHolder: " + al_my_photos.size)

            var startPosition = -1
            var count = 0
            for (i in al_my_photos.indices) {
                val mainDir = al_my_photos[i]
                if (mainDir.imgType.equals(
                        al_my_photos[position].imgType, ignoreCase = true
                    ) && !mainDir.isHeader
                ) {
                    mainDir.isCheck = isChecked
                    if (startPosition == -1) {
                        startPosition = i
                    }
                    count++
                } else if (mainDir.imgType.equals(
                        al_my_photos[position].imgType, ignoreCase = true
                    ) && mainDir.isHeader
                ) {
                    mainDir.isCheck = isChecked
                    count++
                }
            }
            // startPosition is the index of the first matching non-header entry and count the
            // number of matches, the header included; that range is rebound.
            notifyItemRangeChanged(startPosition, count)
        }

        override fun getItemCount(): Int {
            return al_my_photos.size
        }

        /**
         * Reads a video's duration in the background and formats it as HH:MM:SS, the same way as
         * checkVideoDurationValidation, so 65000 ms gives "00:01:05". The result goes to the entry
         * and to the holder's duration text on the UI thread. If no duration can be read, the
         * exception is printed and the row keeps its previous text.
         */
        inner class GetDurationTask(
            val videoPath: String?,
            val position: Int
        ) : AsyncTask<ViewHolder?, Void?, Void?>() {

            /**
             * The holder is the one passed to executeOnExecutor in onBindViewHolder; a null holder
             * makes the task do nothing.
             */
            override fun doInBackground(vararg viewHolders: ViewHolder?): Void? {
                val holder = viewHolders[0]
                if (holder != null) {
                    try {
                        var hms: String? = null
                        var durationL: Long = 0
                        val mmr = MediaMetadataRetriever()
                        try {
                            val s = Uri.fromFile(File(videoPath))
                            mmr.setDataSource(context, s)
                        } catch (e: Exception) {
                        }
                        val duration = try {
                            mmr.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            )
                        } finally {
                            mmr.release()
                        }
                        // A null duration makes !! throw, which is caught at the bottom.
                        durationL = duration!!.toLong()
                        hms = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(durationL),
                            TimeUnit.MILLISECONDS.toMinutes(durationL) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    durationL
                                )
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(durationL) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(durationL)
                            )
                        )
                        // Views and the list are changed on the UI thread; any error there is
                        // ignored.
                        val finalHms = hms
                        (context as Activity).runOnUiThread {
                            try {
                                // The list can change while the task runs, so the write is
                                // bounds-checked.
                                if (al_my_photos.size > 0 && position < al_my_photos.size)
                                    al_my_photos[position].duration =
                                        finalHms
                                holder.txtDuration!!.text = finalHms
                                holder.txtDuration!!.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }
        }

        /**
         * The fragment implements onClick to open the item, through selectedPath and openItem, and
         * leaves onDataChange empty.
         */
        interface OnClickImage {
            fun onClick(position: Int)
            fun onDataChange()
        }

        interface OnCheck {
            fun onCheck(isCheck: Boolean, position: Int)
        }

        /**
         * View-type codes returned by getItemViewType; createGridLayout compares against SHOW_DATE
         * to give headers the full row.
         */
        companion object {
            private const val TAG = "MyPhotosAdapter"
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
        }
    }


    companion object {
        private const val TAG = "CreationTabFragment"

        /**
         * Stores the type under "type", the key initAction reads. "image", "video" and "pdf" get
         * their own branches, and any other non-null value is handled as audio.
         */
        fun newInstance(type: String?): CreationAudioFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val mediaFragment = CreationAudioFragment()
            mediaFragment.arguments = bundle
            return mediaFragment
        }
    }

    /**
     * Rebinds every row; it does nothing before initAction has created the adapter.
     */
    fun setadapter(){
        if (photosAdapter!=null){
            photosAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Makes a section title from a folder name: "pdf" and "mp3", in any case, become "PDF" and
     * "MP3"; any other name only has its first character upper-cased, so "audio" gives "Audio" and
     * "myClips" gives "MyClips". It expects a non-empty name, since sb[0] throws on an empty one.
     */
    fun formatTitle(text :String):String{
        if (text.lowercase(Locale.getDefault()) == "pdf" || text.lowercase(Locale.getDefault()) == "mp3") {
            return  text.uppercase(Locale.getDefault())
        }  else {
            val sb = StringBuilder(text)
            sb.setCharAt(0, Character.toUpperCase(sb[0]))
            return sb.toString()
        }
    }

}
