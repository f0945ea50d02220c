/*
 * Shows one tab of the user's saved media in a RecyclerView and lets the user select rows with a
 * long press and delete them. The "type" argument picks the tab: image, video or pdf, with any
 * other value handled as audio. onViewCreated runs findViews, setupDeleteButton and initAction in
 * that order, and initAction builds the adapter and observes the view model; showImages makes each
 * emitted list the one list that fragment and adapter share. Selection is kept in each
 * ImageModel's isCheck flag, which both classes read and write. onDeleteClick deletes checked
 * files, on Android 11+ falls back to a system delete request answered in onActivityResult, and
 * requestMediaDelete removes the deleted rows and any headers left empty.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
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
import android.os.Handler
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.videcropdemo.activitys.VideoPlayerListActivity_new
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel
import com.ixvimex.photo.image.resize.cut.tools.Class.CreationViewModel
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.ShowPhotoActivity
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds the tab's view references and its row list. Nearly every method dereferences these with
 * !!, so it must not be called before onViewCreated has run findViews and initAction.
 */
class CreationVideoFragment:Fragment() {

    var mActivity: Activity? = null
    /**
     * Path of the row the user last tapped. It is set in the adapter's click callback just before
     * openItem, which reads it to choose how the file is opened.
     */
    var type: String? = null
    /**
     * Filled in onViewCreated with the same context as the private context field. It is used for
     * the grid layout manager, toasts and the media scan after a deletion.
     */
    var mContext: Context? = null
    var recyclerView: RecyclerView? = null
    var statusText: TextView? = null

    /**
     * Set to true by the pdf branch of initAction and reset in LoadingTask.onPostExecute. While it
     * is true, LoadingTask adds a header only for a folder named "pdf", and while it is false only
     * for folders with other names.
     */
    private var isLoaded = false
    /**
     * Set to true when LoadingTask starts. onStart shows the "No Saved ..." text for an empty list
     * only while this is still false, so a running or finished scan decides the empty state
     * itself.
     */
    private var isFirstLoad = false
    /**
     * Rows of the current tab, with header rows mixed in among the file rows. After showImages
     * this is the same list object the adapter renders, so removals here change what the adapter
     * shows once it is notified.
     */
    private var imageList: ArrayList<ImageModel>? = null
    /**
     * Replaced by each value the view model emits. openItem passes it, together with an index, to
     * the video player.
     */
    private var videoList: ArrayList<VideoListModel>? = null
    private var audioList: ArrayList<AudioListModel>? = null
    private var photosAdapter: MyPhotosAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * The delete button. The adapter shows it when a long press starts selection mode and hides it
     * in setOnLongPress and setDelete.
     */
    private var actionButton: Button? = null

    /**
     * The confirmation sheet that onDeleteClick keeps here, so that onResume can dismiss it if it
     * is still showing.
     */
    private var bottomSheet: BottomSheetFragment? = null

    /**
     * Request code for the system delete request. onActivityResult compares it against this value
     * before handling the result.
     */
    private val deleteRequestCode = 30001

    /**
     * Must run before setupDeleteButton and initAction, because both use these views without null
     * checks.
     */
    fun findViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.myphotos)

        statusText = view.findViewById<TextView>(R.id.empty_view)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar3)
        actionButton = view.findViewById<Button>(R.id.btnDelete)
    }

    // Asks the user to confirm deleting the media this app may not write to.
    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestMediaDelete(uris: List<Uri>) {
        val resolver: ContentResolver = requireContext().contentResolver
        val uriWithoutPermission = ArrayList<Uri>()
        // Only URIs that fail the write-permission check for the calling pid and uid go into the
        // request. URIs the app can already write are left out.
        for (uri in uris) {
            if (requireActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                uriWithoutPermission.add(uri)
            }
        }
        val editPendingIntent = MediaStore.createDeleteRequest(resolver, uriWithoutPermission)
        // deleteRequestCode is the request code, so the user's answer to the confirmation comes back to
        // onActivityResult tagged 30001.
        startIntentSenderForResult(editPendingIntent.intentSender, deleteRequestCode, null, 0, 0, 0, null)
    }

    /**
     * Returns the raw duration in milliseconds as text, for example "61000" for a clip of one
     * minute and one second. It returns "0" when the metadata holds no duration.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getVideoDuration(path: String): String {
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(path, HashMap())
        return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
    }
    /**
     * Formats a file's duration as hours, minutes and seconds. Example: 3725000 ms gives 1 hour,
     * 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05". Any failure returns "00".
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        return try {
            val retriever = MediaMetadataRetriever()
            // A failing setDataSource is ignored here. The extract below then finds no duration,
            // and the outer catch turns that into "00".
            try {
                retriever.setDataSource(context, Uri.fromFile(File(uri)))
            } catch (e: Exception) {
            }
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            val timeInMilis = time.toLong()
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilis),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMilis)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilis)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            "00"
        }

    }

    // Returns false only when the media store reports a duration of "0" for the video.
    @SuppressLint("Range")
    fun getVideoUricheck(ffile: File) : Boolean{
        try {

            // The query matches the media store row whose DATA column equals the file's absolute
            // path.
            val filePathColumn = arrayOf(MediaStore.Video.Media._ID)

            var cursor = requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                filePathColumn, MediaStore.Video.Media.DATA + " = ?", arrayOf(ffile.absolutePath), null
            )
            cursor?.let {
                if (cursor.moveToFirst()) {
                    var id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                    Log.d("CreationVideoFragment", "onPositive: ${cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)).equals("0")}")
                    try {
                        return !cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)).equals("0")
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        // Only a RecoverableSecurityException on Android 10 or higher is ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val recoverableSecurityException = e as?
                                    RecoverableSecurityException ?: throw e
                        } else {
                            throw e
                        }
                    }

                }
                cursor.close()
            }

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

        // Reached when the query returned null, no row matched, or an exception was caught, so all
        // of those cases count as a valid video.
        return true
    }

    /**
     * Looks up the audio row whose DATA column equals the file's absolute path and appends its
     * content URI to uris. Nothing is added when no row matches or the query fails, so uris can
     * end up shorter than the number of files passed in.
     */
    private fun collectAudioUri(ffile: File, uris: ArrayList<Uri>) {
        try {

            val filePathColumn = arrayOf(MediaStore.Audio.Media._ID)

            var cursor = requireContext().contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                filePathColumn, MediaStore.Audio.Media.DATA + " = ?", arrayOf(ffile.absolutePath), null
            )
            cursor?.let {
                if (cursor.moveToFirst()) {
                    var id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).also {

                        try {
                            uris.add(it)
                            Log.d("CreationVideoFragment", "onPositive: ")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            // Only a RecoverableSecurityException on Android 10 or higher is ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                e as? RecoverableSecurityException ?: throw e
                            } else {
                                throw e
                            }
                        }

                    }

                }
                cursor.close()
            }

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    /**
     * Same lookup as collectAudioUri, but in the images collection. onDeleteClick uses it for
     * every media type other than pdf, audio and video.
     */
    private fun collectImageUri(ffile: File, uris: ArrayList<Uri>) {
        try {

            val filePathColumn = arrayOf(MediaStore.Images.Media._ID)

            var cursor = requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                filePathColumn, MediaStore.Images.Media.DATA + " = ?", arrayOf(ffile.absolutePath), null
            )
            cursor?.let {
                if (cursor.moveToFirst()) {
                    var id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).also {

                        try {
                            uris.add(it)
                            Log.d("CreationVideoFragment", "onPositive: ")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            // Only a RecoverableSecurityException on Android 10 or higher is ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                e as? RecoverableSecurityException ?: throw e
                            } else {
                                throw e
                            }
                        }

                    }

                }
                cursor.close()
            }

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    /**
     * Read from the "type" argument in initAction. It drives the folder choice, the layout, the
     * empty-state text and the media store collection used for deletion.
     */
    var mediaType: String? = null
    private var progressBar: ProgressBar? = null
    /**
     * "pdf" or "mp3" in any case becomes fully upper-case, so "mp3" gives "MP3". Any other text
     * only gets its first character upper-cased, so "video" gives "Video". Empty text throws at
     * index 0.
     */
    private fun formatFileType(text: String): String {
        return if ("pdf".equals(text.lowercase()) || "mp3".equals(text.lowercase()))
            text.uppercase(
                Locale.getDefault()
            ) else {
            val sb = StringBuilder(text)
            sb.setCharAt(0, Character.toUpperCase(sb[0]))
            sb.toString()
        }
    }

    /**
     * Inside this class these private fields take the place of the Fragment's own context and
     * activity accessors. They are set in onViewCreated, so code that runs before it sees null.
     */
    private var context: Context? = null
    private var activity: Activity? = null

    /**
     * Requires the fragment arguments (requireArguments throws without them) and the views from
     * findViews. It starts with fresh empty lists, so calling it again drops the rows already
     * shown.
     */
    fun initAction() {
        mediaType = requireArguments().getString("type")

        imageList = ArrayList()
        videoList = ArrayList()
        audioList = ArrayList()

        statusText!!.visibility = View.INVISIBLE

        var file_media: File? = null
        val file_image: File
        // The adapter copies the still-empty imageList, so rows appear only after showImages hands
        // it the view model's list.
        photosAdapter = MyPhotosAdapter(
            context!!, imageList, object : MyPhotosAdapter.OnClickImage {
                override fun onClick(position: Int) {
                    type = imageList!![position].imagePath.toString()
                    Log.e("hgdfdfdfd", "===$type")
                    // openItem uses the index passed here only as the video player's position in
                    // videoList, which is the tapped position minus one.
                    openItem(position - 1)
                }

                override fun onDataChange() {}
            },
            actionButton!!
        )
        val application: Application = requireActivity().application
        // A new instance is built on every initAction call, so the observers below are tied to
        // this instance and this view's lifecycle.
        val viewModel = CreationViewModel(application)

        if (mediaType == "image") {
            Log.d("CreationVideoFragment", "initAction: $mediaType")
            // Three columns. createGridLayoutManager makes header rows span all three.
            gridLayoutManager = createGridLayoutManager(3)
            recyclerView!!.layoutManager = gridLayoutManager

            photosAdapter!!.setDelete(false)
            file_image = when {
                // Below Android 11 the folder is under the external storage root; from Android 11
                // it is under the public Pictures directory. In both cases the path ends in the
                // app name and then "image".
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    File(
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "image"
                    )
                }
                else -> {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "image"
                    )
                }
            }
        } else if (mediaType == "video") {
            Log.d("CreationVideoFragment", "initAction: $mediaType")
            gridLayoutManager = createGridLayoutManager(3)
            recyclerView!!.layoutManager = gridLayoutManager
            photosAdapter!!.setDelete(false)
            // The video folder follows the same version rule as the image folder, with "video" as
            // the last path segment.
            file_media = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    File(
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "video"
                    )
                }
                else -> {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "video"
                    )
                }
            }
            // Only this branch asks the view model for data, passing the video folder and the
            // media type.
            viewModel.getVideoData(file_media, requireContext(), mediaType!!)
        } else if (mediaType == "pdf") {
            Log.d("CreationVideoFragment", "initAction: $mediaType")
            // Pdf rows use a wide row layout, so this tab uses a single-column list instead of the
            // grid.
            val layoutManager = LinearLayoutManager(context)

            recyclerView!!.layoutManager = layoutManager

            // This makes a LoadingTask add a header only for the "pdf" folder, until its
            // onPostExecute clears the flag again.
            isLoaded = true
            photosAdapter!!.setDelete(false)
            file_image = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    File(
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "image"
                    )
                }
                else -> {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "image"
                    )
                }
            }

        } else {
            // The audio folder sits under the public Music directory on every Android version.
            gridLayoutManager = createGridLayoutManager(3)
            recyclerView!!.layoutManager = gridLayoutManager
            photosAdapter!!.setDelete(false)
            file_media = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + getString(
                    R.string.app_name
                ) + File.separator + "audio"
            )
        }

        // The observers are bound to the fragment view's lifecycle.
        viewModel.m_testVideosList.observe(viewLifecycleOwner, Observer<ArrayList<ImageModel>> { list ->
            showImages(
                this, list
            )
        })

        // Keeps the player's list in step with the view model. openItem reads it when a video row
        // is tapped.
        viewModel.mVideosList.observe(viewLifecycleOwner, Observer<ArrayList<VideoListModel>> { list ->
            videoList = list
        })

        // The adapter is attached after the layout manager, whose span lookup calls photosAdapter.
        recyclerView!!.adapter = photosAdapter

    }

    /**
     * Used for pdf rows only. The files collection covers files that are neither audio, image nor
     * video.
     */
    private fun addFileUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            // The delete request takes only media store URIs, so the pdf's row in the files
            // collection is looked up by its absolute path. If no row matches, the URI is skipped.
            val files = MediaStore.Files.getContentUri("external")
            // use closes the cursor even when an exception is thrown. Column 0 is _ID because it
            // is the only projected column.
            requireContext().contentResolver.query(files, arrayOf(MediaStore.Files.FileColumns._ID), MediaStore.Files.FileColumns.DATA + " = ?", arrayOf(ffile.absolutePath), null)?.use { cursor ->
                if (cursor.moveToFirst()) uris.add(ContentUris.withAppendedId(files, cursor.getLong(0)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the content URI of the video row whose path matches the file. Nothing is added when
     * no row matches.
     */
    private fun addMediaStoreUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val projection = arrayOf(MediaStore.Video.Media._ID)
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val cursor: Cursor? = requireContext().contentResolver.query(videoCollection, projection, selection, selectionArgs, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val contentUri = ContentUris.withAppendedId(videoCollection, id)

                    try {
                        uris.add(contentUri)
                        Log.d("CreationVideoFragment", "onPositive: ")
                    } catch (x: SecurityException) {
                        x.printStackTrace()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Only a recoverable security exception is swallowed
                            (x as? RecoverableSecurityException) ?: throw x
                        } else {
                            throw x
                        }
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the answer to the system delete request. Both approval and cancel rebuild the
     * removal list from the files that are actually gone, so a cancelled request removes no rows
     * that still have files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_OK) {
            val deletedList = ArrayList<ImageModel>()
            // This also picks up rows whose files onDeleteClick deleted directly. Those rows are
            // not removed there when a system request was started, and their files no longer
            // exist.
            for (model in ArrayList<ImageModel>(imageList!!)) {
                if (!model.isHeader && model.isCheck) {
                    if (!File(model.imagePath).exists()) {
                        deletedList.add(model)
                    }
                }
                // Every row is unchecked, including rows that are kept and header rows.
                model.isCheck = false
            }
            // Resolves to the ImageModel overload, which removes the rows and redraws.
            requestMediaDelete(deletedList)
        } else if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_CANCELED) {
            // The cancel path repeats the same scan. Files the user chose to keep still exist, so
            // their rows stay and only lose their check mark.
            val deletedList = ArrayList<ImageModel>()
            for (model in ArrayList<ImageModel>(imageList!!)) {
                if (!model.isHeader && model.isCheck) {
                    if (!File(model.imagePath).exists()) {
                        deletedList.add(model)
                    }
                }
                model.isCheck = false
            }
            requestMediaDelete(deletedList)
        }
    }

    /**
     * Leaves selection mode, which hides the delete button and redraws, and then clears every
     * check mark. It throws if initAction has not created imageList yet.
     */
    fun onBackPress() {
        if (photosAdapter != null) {
            photosAdapter!!.setOnLongPress(false)
        }
        for (i in imageList!!.indices) {
            imageList!![i].isCheck = false
        }
    }

    /**
     * Closes a leftover confirmation sheet and resets selection unless a long press has set
     * Constants.isLongPress.
     */
    override fun onResume() {
        super.onResume()
        Log.d("CreationVideoFragment", "onResume: ")
        try {
            // Any exception from the dismiss is ignored, so a sheet that cannot be dismissed does
            // not stop the resume.
            if (bottomSheet != null) {
                if (bottomSheet!!.showsDialog) {
                    bottomSheet!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
        // bindLongPress sets this flag when selection starts. While it is true, the check marks
        // survive a pause and resume.
        if (!Constants.isLongPress) {
            if (photosAdapter != null) {
                photosAdapter!!.setOnLongPress(false)
            }
            for (i in imageList!!.indices) {
                imageList!![i].isCheck = false
            }
        }
    }

    /**
     * Runs after onViewCreated, so imageList already exists. It removes rows whose files were
     * deleted while the fragment was stopped and then redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        Log.d("CreationVideoFragment", "onStart: ")
        // Drop entries whose files no longer exist
        val missingItems = ArrayList<ImageModel>()
        for (imageModel in ArrayList<ImageModel>(imageList!!)) {
            // Header rows have an empty path, so they are skipped here and are never treated as
            // missing files.
            if (imageModel.imagePath != "") {
                val file = File(imageModel.imagePath)
                if (!file.exists()) {
                    missingItems.add(imageModel)
                }
            }
        }
        imageList!!.removeAll(missingItems)

        val headerList = ArrayList<ImageModel>()
        for (i in imageList!!.indices) {
            val imgType = imageList!![i].imgType
            if (imageList!![i].isHeader) {
                var isExist = false
                for (k in i until imageList!!.size) {
                    if (imgType.equals(imageList!![k].imgType, ignoreCase = true)) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    headerList.add(imageList!![i])
                }
            }
        }
        imageList!!.removeAll(headerList)

        Log.d("CreationVideoFragment", "onPositive: ${imageList!!.size}")
        // The empty text is shown only when no LoadingTask has started. Otherwise that task's
        // onPostExecute handles the empty state.
        if (imageList!!.size == 0 && !isFirstLoad) {
            if (mediaType == "video") {
                statusText!!.text = "No Saved Video"
            } else if (mediaType == "pdf") {
                statusText!!.text = "No Saved Pdf"
            } else if (mediaType == "audio") {
                statusText!!.text = "No Saved Audio"
            } else {
                statusText!!.text = "No Saved Image"
            }
            recyclerView!!.visibility = View.INVISIBLE
            statusText!!.visibility = View.VISIBLE

            photosAdapter!!.setOnLongPress(false)
        }
        // Redraws every row, including after removals that did not empty the list.
        photosAdapter!!.notifyDataSetChanged()

    }

    /**
     * The order matters: the context fields must be set before findViews, and the views must be
     * found before the delete button is wired and initAction uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = getContext(); mContext = context
        activity = getActivity()

        findViews(view)
        setupDeleteButton()
        initAction()
    }

    /**
     * Chooses how to open the file by substrings of its path. "/pdf/" is tested first, then
     * "/image/" and "/audio/", and any other path opens the video player. For example, a path
     * ending in "/audio/song.mp3" goes to playAudio.
     */
    private fun openItem(curVideoPosition: Int) {

        if (type!!.contains("/pdf/")) {
            openPdf(type!!)
        } else if (type!!.contains("/image/")) {
            val intent = Intent(context, ShowPhotoActivity::class.java)
            intent.putExtra("image_url", type)
            // The image viewer gets the whole row list, headers included, together with the tapped
            // path.
            intent.putExtra("list", imageList)
            intent.putExtra("type", "view")
            intent.putExtra("isRateDialogShow", false)
            startActivity(intent)

        } else if (type!!.contains("/audio/")) {
            playAudio(type!!)
        } else {
            val intent = Intent(context, VideoPlayerListActivity_new::class.java)
            intent.putExtra("videoPath", type)
            intent.putExtra("videoList", videoList)
            // This index is the tapped adapter position minus one, taken as-is from the click
            // callback in initAction.
            intent.putExtra("videoPosition", curVideoPosition)
            intent.putExtra("type", "creation")
            intent.putExtra("isOpenFromMyCreation", true)
            startActivity(intent)

        }
    }

    /**
     * Opens the pdf through a FileProvider content URI, using the package name plus
     * ".fileprovider" as authority, and lets the user pick an app from a chooser. Nothing happens
     * when the file does not exist.
     */
    private fun openPdf(path1: String) {
        Log.d("CreationVideoFragment", "openPdf: ")
        val file = File(path1)
        val pdfOpenintent = Intent(Intent.ACTION_VIEW)
        val pdfFile = File(path1)
        val uriPdfPath =
            FileProvider.getUriForFile(context!!, context!!.packageName + ".fileprovider", file)
        if (pdfFile.exists()) {
            pdfOpenintent.setDataAndType(uriPdfPath, "application/pdf")
            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pdfOpenintent.flags = 67108864 or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context!!.startActivity(Intent.createChooser(pdfOpenintent, "Open Pdf Using..."))
        }
    }

    private fun playAudio(path: String) {
        try {
            val file = File(path)
            val uriAudio = FileProvider.getUriForFile(
                context!!, context!!.packageName + ".fileprovider", file
            )
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uriAudio, "audio/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If no app can handle the intent, the exception is caught below and only logged.
            context!!.startActivity(intent)
        } catch (e: Exception) {
            Log.e("CreationVideoFragment", " FAILED TO PLAY SONG $e")
        }
    }

    /**
     * Removes the given rows and then every header that has no following row of the same type. It
     * leaves selection mode and redraws, and shows the "No Saved ..." text when nothing is left.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun requestMediaDelete(list: ArrayList<ImageModel>) {

        // Rows are removed by equality, so this works on the caller's row objects whether or not
        // the list is the adapter's.
        imageList!!.removeAll(list)
        // The argument list is emptied and reused to collect headers, so callers must not read it
        // after this call.
        list.clear()
        // Collect the date headers that no longer have any item below them
        for (i in 0 until imageList!!.size) {
            val date = imageList!![i].imgType
            if (imageList!![i].isHeader) {
                var isNoChildrenExist = true
                // Only rows after the header are compared, ignoring case. Example: [header
                // "Video", v1, header "Audio"] with v1 deleted leaves two headers, each without a
                // following match, so both are removed and the list becomes empty.
                for (j in i + 1 until imageList!!.size) {
                    if (date.equals(imageList!![j].imgType, ignoreCase = true)) {
                        isNoChildrenExist = false
                        break
                    }
                }
                if (isNoChildrenExist) {
                    list.add(imageList!![i])
                }
            }
        }
        imageList!!.removeAll(list)
        Log.d("CreationVideoFragment", "YVCheck" + imageList!!.size)
        // With no rows left, the grid is hidden and the empty text is set according to mediaType.
        if (imageList!!.size == 0) {
            if (mediaType == "video") {
                statusText!!.text = "No Saved Video"
            } else if (mediaType == "pdf") {
                statusText!!.text = "No Saved Pdf"
            } else if (mediaType == "audio") {
                statusText!!.text = "No Saved Audio"
            } else {
                statusText!!.text = "No Saved Image"
            }
            recyclerView!!.visibility = View.INVISIBLE
            statusText!!.visibility = View.VISIBLE
            photosAdapter!!.setOnLongPress(false)
        }
        // Selection mode ends after every deletion, not only when the list becomes empty.
        photosAdapter!!.setOnLongPress(false)
        photosAdapter!!.notifyDataSetChanged()
    }

    /**
     * Header rows, view type SHOW_DATE, take the full width and every other row takes one column.
     * With spanCount 3 a header fills its own line and files sit three to a line. It relies on
     * photosAdapter being set before the layout runs.
     */
    fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(mContext, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getItemViewType returns 1 for headers, which equals SHOW_DATE.
                return if (photosAdapter!!.getItemViewType(position) == MyPhotosAdapter.SHOW_DATE) {
                    spanCount
                } else {
                    1
                }
            }
        }
        return gridLayoutManager
    }

    /**
     * The handler is the companion's onDeleteClick, which receives this fragment as a parameter.
     */
    fun setupDeleteButton() {
        actionButton!!.setOnClickListener { view: View -> onDeleteClick(this, view) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_creation_tab, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Redraws all rows when the adapter exists and does nothing before initAction.
     */
    fun setadapter(){
        if (photosAdapter!=null) {
            photosAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Scans the subfolders of file on a background thread and rebuilds imageList with one header
     * per folder, followed by that folder's files with the newest first.
     */
    inner class LoadingTask(var file: File) :
         AsyncTask<Void?, Void?, Void?>() {

        /**
         * Runs on the main thread before the scan. It marks a load as started for onStart, and
         * shows the spinner in place of the list and the empty text.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            isFirstLoad = true
            statusText!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }

        /**
         * Synchronized on the task instance, so it serializes only calls made on this same task.
         */
        @Synchronized
        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                // All three lists are emptied first, so a scan replaces rather than extends the
                // rows.
                imageList!!.clear()
                videoList!!.clear()
                audioList!!.clear()
                val folders: ArrayList<File> = ArrayList()
                // listFiles returns null when the folder is missing or not a directory. In that
                // case folders stays empty and no rows are added.
                if (file.listFiles() != null) {
                    file.listFiles()?.let { folders.addAll(it) }
                }
                for (folder in folders) {
                    for (file in folder.listFiles() ){
                        if (checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00:00:00" &&
                            checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00:00"&&
                            checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00"){
                            folders.remove(file)

                        }else{
                            Log.d("CreationVideoFragment", "doInBackground: ==>1<== "+file.absolutePath+"  "+file)

                        }
                    }

                }

                for (folder in folders) {

                    if (folder.listFiles().size > 0) {

                        // Folders whose path contains "mp3" get neither a header nor file rows.
                        if (!folder.absolutePath.contains("mp3")) {

                            // The folder name is compared in lower case, so "PDF" and "pdf" both
                            // count as the pdf folder.
                            val isPdf = folder.name.lowercase() == "pdf"
                            // Header rows carry the formatted folder name as type, an empty path
                            // and the header flag. The empty path is what lets onStart skip them.
                            if (!isPdf && !isLoaded) imageList!!.add(
                                ImageModel(
                                    formatFileType(folder.name),
                                    "",
                                    true,
                                    false,
                                    isMP3 = false,
                                    0
                                )
                            )
                            else if (isPdf && isLoaded)imageList!!.add(
                                ImageModel(
                                    formatFileType(folder.name),
                                    "",
                                    true,
                                    false,
                                    isMP3 = false,
                                    0
                                )
                            )

                            // A second listFiles call, which may differ from the size checked
                            // above if the folder changed in between.
                            val images: Array<File>? = folder.listFiles()
                            if (images != null && images.size > 0) {
                                // Newest files first
                                for (i in images.indices) {
                                    // Each pass moves the newest remaining file to index i.
                                    // Example: modified times [1, 3, 2] become [3, 1, 2] and then
                                    // [3, 2, 1].
                                    for (j in i + 1 until images.size) {
                                        if (images[i].lastModified() < images[j].lastModified()) {
                                            val tempFile = images[i]
                                            images[i] = images[j]
                                            images[j] = tempFile
                                        }
                                    }
                                }

                                // A file row is marked as MP3 when its folder is named "mp3" in
                                // any case.
                                val isMp3 = folder.name.lowercase() == "mp3"
                                var indexOfText = 0
                                for (image in images) {
                                    // Only files whose path contains "/image/" and no "pdf" become
                                    // rows, so other folders produce a header with no file rows.
                                    if (image.absolutePath.contains("/image/") && !image.absolutePath.contains(
                                            "pdf"
                                        )
                                    ) {

                                        // The counter cycles 1, 2, 0, 1, 2, 0 over the rows in
                                        // order and is passed to each ImageModel as its last
                                        // argument.
                                        indexOfText++
                                        if (indexOfText == 3) {
                                            indexOfText = 0
                                        }

                                        // File rows carry the raw folder name as type. Because the
                                        // header holds the formatted name, requestMediaDelete
                                        // matches the two ignoring case.
                                        imageList!!.add(
                                            ImageModel(
                                                folder.name,
                                                image.absolutePath,
                                                isHeader = false,
                                                isPDF = isPdf,
                                                isMP3 = isMp3,
                                                indexOfText
                                            )
                                        )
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
         * Runs on the main thread after the scan. It hides the spinner, redraws, and shows either
         * the list or the empty text.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Clearing the flag makes a later scan add headers for non-pdf folders again.
            isLoaded = false

            progressBar!!.visibility = View.GONE

            recyclerView!!.visibility = View.VISIBLE
            if (photosAdapter!= null){
                photosAdapter!!.notifyDataSetChanged()
            }
            // The empty text is shown when the scan left no rows, headers included.
            if (imageList!!.isEmpty() || photosAdapter == null) {
                recyclerView!!.visibility = View.INVISIBLE
                statusText!!.visibility = View.VISIBLE
                // The video case is detected from the scanned folder's path, while the other cases
                // use mediaType.
                if (file.absolutePath.contains("video")) {
                    statusText!!.text = "No Saved Video"

                } else if (mediaType == "pdf") {
                    statusText!!.text = "No Saved Pdf"

                } else if (mediaType == "audio") {
                    statusText!!.text = "No Saved Audio"
                } else {
                    statusText!!.text = "No Saved Image"
                }
            } else {
                recyclerView!!.visibility = View.VISIBLE
                statusText!!.visibility = View.INVISIBLE

            }
        }
    }

    var itemWidth = 0
    var al_my_photos = ArrayList<ImageModel>()
    var al_heard = ArrayList<ImageModel>()

    lateinit var rv_Recycler: RecyclerView
    private var allImages: java.util.ArrayList<ImageModel>? = null
    private val handler: Handler? = null

    private var myPhotosAdapter: MyPhotosAdapter? = null

    /**
     * Renders header, pdf, MP3, video and image rows from items. isSelectionMode decides whether
     * checkboxes show, and the check marks themselves live in each row's isCheck flag.
     * actionButton is the fragment's delete button, which the adapter shows or hides as selection
     * starts and ends.
     */
    class MyPhotosAdapter(
        val context: Context,
        val allImages: ArrayList<ImageModel>?,
        val clickListener: OnClickImage,
        val actionButton: Button
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Plain image rows use view type 0 rather than SHOW_IMAGE. SHOW_DATE, SHOW_PDF, SHOW_MP4
         * and SHOW_VIDEO match the literals that getItemViewType returns.
         */
        companion object {
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
            // One pool for every row's duration read; idle threads end after 10 seconds.
            private val durationExecutor = ThreadPoolExecutor(
                60, 80, 10, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>()
            ).apply { allowCoreThreadTimeOut(true) }
        }

        /**
         * The list the adapter renders. It starts as a copy of allImages, so later changes to that
         * list are not seen until al_my_photos is assigned.
         */
        internal var items : ArrayList<ImageModel>

        /**
         * allImages!! throws when the adapter is built with null.
         */
        init {
            this.items = arrayListOf()
            items.addAll(allImages!!)
        }

        /**
         * Another name for items. Assigning it swaps in the given list itself, not a copy, so the
         * caller and the adapter then share one list.
         */
        var al_my_photos: ArrayList<ImageModel>
            get() = items
            set(al_my_photos) {
                items = al_my_photos
                // Reports only the last index as inserted. showImages follows the assignment with
                // notifyDataSetChanged, which redraws everything.
                notifyItemInserted(al_my_photos.size - 1)
            }

        private val screenHeight: Int
        private val screenWidth: Int
        private val imageSize: Int
        private var selectionTask: SelectionTask? = null
        var isSelectionMode = false

        /**
         * The cast means the adapter must be given an Activity as context, or construction throws.
         */
        init {
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            screenHeight = metrics.heightPixels
            screenWidth = metrics.widthPixels
            // Cell size is a third of the screen width minus the _12sdp dimension in pixels. For
            // example, 1080 px wide with that dimension at 36 px gives 360 - 36 = 324 px.
            imageSize = screenWidth / 3 - context.resources.getDimension(R.dimen._12sdp).toInt()
        }

        /**
         * Counts header rows too, since they are items in the same list.
         */
        override fun getItemCount(): Int {
            return al_my_photos.size
        }

        /**
         * onClick receives the adapter position of the tapped row.
         */
        interface OnClickImage {
            fun onClick(Position: Int)

            fun onDataChange()
        }

        /**
         * Enters or leaves selection mode and always hides the delete button. It then redraws
         * every row so that checkboxes appear or disappear.
         */
        fun setOnLongPress(isSelectionMode: Boolean) {
            this.isSelectionMode = isSelectionMode
            actionButton.visibility = View.GONE
            notifyDataSetChanged()
        }

        /**
         * Same as setOnLongPress but without redrawing. initAction uses it while the adapter has
         * no rows yet.
         */
        fun setDelete(isSelectionMode: Boolean) {
            this.isSelectionMode = isSelectionMode
            actionButton.visibility = View.GONE
        }

        interface OnCheck {
            fun onCheck(isChecked: Boolean, Position: Int)
        }

        /**
         * One holder type serves every layout. findViewById returns null for views a layout lacks,
         * so each bind branch touches only the views its layout has.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var myphotos_image: ImageView?=null
            var imageView2: ImageView?=null
            var txtDate: TextView?=null
            var frameLayout: FrameLayout?=null
            var layout: ConstraintLayout?=null
            var mLayout: ConstraintLayout?=null
            var ivVideoPlay: ImageView?=null
            var maskImage: ImageView?=null
            var cbDelete: CustomCheckBox?=null
            var cbAll: CustomCheckBox?=null
            var txtTitle: TextView?=null
            var txtDuration: TextView?=null
            var cardView: CardView?=null
            var txtFileName: TextView?=null
            var txtSize: TextView?=null

            init {
                myphotos_image = itemView.findViewById(R.id.myphotos_image)
                imageView2 = itemView.findViewById(R.id.imageView10)
                txtDate = itemView.findViewById(R.id.txtDate)
                frameLayout = itemView.findViewById(R.id.fl_adplaceholder)
                layout = itemView.findViewById(R.id.constraintLt)
                mLayout = itemView.findViewById(R.id.layout)
                ivVideoPlay = itemView.findViewById(R.id.ivVideoPlay)
                maskImage = itemView.findViewById(R.id.maskImage)
                cbDelete = itemView.findViewById(R.id.cbDelete)
                cbAll = itemView.findViewById(R.id.cbAll)
                txtTitle = itemView.findViewById(R.id.txtTitle)
                txtDuration = itemView.findViewById(R.id.txtDuration)
                cardView = itemView.findViewById(R.id.cardView5)
                txtFileName = itemView.findViewById(R.id.txtFileName)
                txtSize = itemView.findViewById(R.id.txtFileSize)
            }
        }

        /**
         * The flags are tested in a fixed order: header, pdf, MP3, video, then image. A row with
         * both isPDF and isMP3 set is shown as pdf. onBindViewHolder tests them in the same order,
         * so each holder gets the branch that matches its layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (items[position].isHeader){
                return 1;
            }else if (items[position].isPDF){
                return 3;
            }else if (items[position].isMP3){
                return 4;
            }else if (items[position].isVideo){
                return 5;
            }else
            {
                return 0;
            }
        }

        /**
         * Picks the layout for the view type. The tag set here is overwritten for pdf rows when
         * they are bound.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when (viewType) {
                0->{
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.myphotos_adapter, parent, false)
                        .apply { tag = "image" }
                    ViewHolder(itemView)
                }
                5->{
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                        .apply { tag = "video" }
                    ViewHolder(itemView)
                }
                4->{
                    // MP3 rows reuse the video row layout and differ only in the tag. The bind
                    // code hides the video-only overlays.
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                        .apply { tag = "mp4" }
                    ViewHolder(itemView)
                }
                3->{
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_item_pdf_viewer, parent, false)
                        .apply { tag = "pdf" }
                    ViewHolder(itemView)
                }
                1->{
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_photo_header_row, parent, false)
                        .apply { tag = "title" }
                    ViewHolder(itemView)
                }

                else -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.myphotos_adapter, parent, false)
                        .apply { tag = "image" }
                    ViewHolder(itemView)
                }
            }

        }

        /**
         * Every listener captures the position it was bound with, so any change to items must be
         * followed by a notify call that binds the rows again.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            when {
                // The header's select-all box shows only in selection mode and reflects the header
                // row's own isCheck.
                items[position].isHeader -> {
                    val vHolder = holder as ViewHolder
                    vHolder.txtDate!!.text = items[position].imgType
                    vHolder.cbAll!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder.cbAll!!.visibility = View.VISIBLE
                        if (items[position].isCheck) vHolder.cbAll!!.setChecked(true, true) else vHolder.cbAll!!.setChecked(
                            false,
                            true
                        )
                        // Tapping the box checks or unchecks every row in the list, not only this
                        // group, and then redraws everything.
                        vHolder.cbAll!!.setOnClickListener {

                            if (items[position].isCheck) {
                                for (i in 0 until items.size) {
                                    items[i].isCheck = false
                                }
                                notifyDataSetChanged()
                            } else {
                                for (i in 0 until items.size) {
                                    items[i].isCheck = true
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                items[position].isPDF -> {
                    val vHolder = holder as ViewHolder
                    // Outside selection mode, a tap checks this row only when some row is already
                    // checked, so taps extend an existing selection but never start one; with no
                    // row checked it opens the pdf.
                    vHolder.itemView.setOnClickListener{  if (isSelectionMode) {
                        // Selection mode: Show checkboxes when clicking an item
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        // In selection mode a tap does not toggle the row. It only hides the
                        // checkbox and unchecks this row when no row is checked at all.
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }

                    } else {
                        // Selection mode is off

                        val check = items.filter { it.isCheck }
                        if (check.size!=0){
                            vHolder.cbDelete!!.visibility = View.VISIBLE
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true);
                        } else clickListener.onClick(position)

                    }
                    }
                    // A long press flips selection mode. Entering it checks this row. Afterwards,
                    // if any row is checked, this row is also checked, even when the press just
                    // left selection mode. This path neither shows the delete button nor redraws
                    // other rows.
                    vHolder.itemView.setOnLongClickListener { v ->

                        if (isSelectionMode) {
                            isSelectionMode = false
                        } else {
                            isSelectionMode = true
                            vHolder.cbDelete!!.visibility = View.VISIBLE
                            items[position].isCheck = true; vHolder.cbDelete!!.setChecked(
                                true, true
                            );
                        }
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true; vHolder.cbDelete!!.setChecked(
                                true, true
                            )
                        }else{
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        true
                    }
                    // The checkbox state is set again on every bind because holders are recycled
                    // between rows.
                    vHolder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        if (items[position].isCheck) {
                            vHolder.cbDelete!!.setChecked(true, true)
                        } else {
                            vHolder.cbDelete!!.setChecked(false, true)
                        }
                    }

                    // The tag set at inflation is replaced with the row's type.
                    vHolder.itemView.tag = items[position].imgType
                    // Toggles the row. When the toggle leaves no row checked, the checkbox hides
                    // and the row stays unchecked.
                    vHolder.cbDelete!!.setOnClickListener {
                        if (items[position].isCheck) {
                            items[position].isCheck = false; vHolder.cbDelete!!.setChecked(
                                false,
                                true
                            );
                            vHolder.cbDelete!!.visibility = View.GONE
                        } else {
                            items[position].isCheck = true; vHolder.cbDelete!!.setChecked(
                                true,
                                true
                            );
                            vHolder.cbDelete!!.visibility = View.VISIBLE
                        }
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }

                    }

                    // The row shows the file's name and a size from getSize, which gives "0 B" for
                    // a missing file because File.length returns 0 then.
                    vHolder.txtFileName!!.text = (File(items[position].imagePath)).name
                    vHolder.txtSize!!.text = "${getSize((File(items[position].imagePath)).length())}"
                }

                items[position].isMP3 ->{
                    val vHolder = holder as ViewHolder
                    // MP3 and video cells are square with the side imageSize from the init block.
                    vHolder.mLayout!!.layoutParams.width = imageSize
                    vHolder.mLayout!!.layoutParams.height = imageSize
                    vHolder.mLayout!!.requestLayout()
                    vHolder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)
                    vHolder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
                    val padding = context.resources.getDimension(R.dimen._8sdp).toInt()
                    vHolder.myphotos_image!!.setPadding(0, 0, 0, 0)
                    vHolder.cardView!!.setCardBackgroundColor(Color.TRANSPARENT)
                    vHolder.cardView!!.cardElevation = 0.toFloat()
                    val params =
                        vHolder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
                    // Margins are set in raw pixels, 10 on every side.
                    params.setMargins(10, 10, 10, 10)
                    vHolder.cardView!!.layoutParams = params

                    // Reset on every bind because holders are recycled.
                    vHolder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        if (items[position].isCheck) {
                            vHolder.cbDelete!!.setChecked(true, true)
                        } else {
                            vHolder.cbDelete!!.setChecked(false, true)
                        }
                    }
                    vHolder.myphotos_image!!.tag = items[position].imgType
                    vHolder.cbDelete!!.setOnClickListener { view: View? ->
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }
                    }
                    vHolder.txtTitle!!.text = (File(items[position].imagePath)).name
                    // While any item is checked, a tap adds this item to the selection; it never
                    // removes one. With none checked it plays the item.
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }else{
                            vHolder.cbDelete!!.visibility = View.GONE
                            clickListener.onClick(position)
                        }
                    }
                    // These overlays belong to the shared video layout and stay hidden for MP3
                    // rows.
                    vHolder.txtDuration!!.visibility = View.GONE
                    vHolder.maskImage!!.visibility = View.GONE
                    vHolder.ivVideoPlay!!.visibility = View.GONE
                    // A long press on the icon starts selection mode.
                    bindLongPress(
                        vHolder.myphotos_image!!,
                        items[position].imagePath,
                        items[position],
                        vHolder,
                        position
                    )
                }
                items[position].isVideo -> {

                    //video holder
                    val vHolder = holder as ViewHolder
                    // Loads a center-cropped 200 px bitmap of the file. The listener records in
                    // isImageLoaded whether the load worked.
                    Glide.with(context).asBitmap().load(items[position].imagePath)
                        .override(200).centerCrop().listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    this@MyPhotosAdapter.al_my_photos[position].isImageLoaded = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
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
                                    // The callback can arrive after rows were removed, so the
                                    // index is checked before writing.
                                    if (position < this@MyPhotosAdapter.al_my_photos.size) {
                                        this@MyPhotosAdapter.al_my_photos[position].isImageLoaded = true
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                return false
                            }
                        }).into(vHolder.myphotos_image!!)
                    vHolder.mLayout!!.layoutParams.width = imageSize
                    vHolder.mLayout!!.layoutParams.height = imageSize
                    vHolder.mLayout!!.requestLayout()
                    vHolder.txtTitle!!.text = (File(items[position].imagePath)).name
                    vHolder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        if (items[position].isCheck) {
                            vHolder.cbDelete!!.setChecked(true, true)
                        } else {
                            vHolder.cbDelete!!.setChecked(false, true)
                        }
                    }
                    vHolder.myphotos_image!!.tag = items[position].imgType
                    vHolder.cbDelete!!.setOnClickListener { view: View? ->
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }
                    }
                    // While any row is checked, a tap adds this row to the selection. With none
                    // checked, it reports the click to the fragment.
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        } else clickListener.onClick(position)

                    }
                    bindLongPress(
                        vHolder.myphotos_image!!,
                        items[position].imagePath,
                        items[position],
                        vHolder,
                        position
                    )

                    // Video rows show the duration text, the play icon and the mask. MP3 rows hide
                    // all three.
                    vHolder.txtDuration!!.visibility = View.VISIBLE
                    vHolder.ivVideoPlay!!.visibility = View.VISIBLE
                    vHolder.maskImage!!.visibility = View.VISIBLE

                    // An empty duration means it has not been read yet. The task stores the result
                    // on the row, so later binds show the stored text without reading the file
                    // again. Both branches queue the task on the shared durationExecutor.
                    if (items[position].duration == "") {
                        if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                            GetDurationTask(items[position].imagePath, position).executeOnExecutor(
                                durationExecutor, holder
                            )
                        } else {
                            GetDurationTask(items[position].imagePath, position).executeOnExecutor(
                                durationExecutor,
                                holder
                            )
                        }
                    } else {
                        vHolder.txtDuration!!.text = items[position].duration
                    }

                }
                else -> {
                    //image holder
                    val vHolder = holder as ViewHolder
                    // Plain images load as a center-cropped 200 px thumbnail, like video rows but
                    // without a load listener.
                    val requestOptions = Glide.with(context).load(items[position].imagePath)
                        .override(200).centerCrop()
                    requestOptions.into(vHolder.myphotos_image!!)

                    vHolder.mLayout!!.layoutParams.width = imageSize
                    vHolder.mLayout!!.layoutParams.height = imageSize
                    vHolder.mLayout!!.requestLayout()

                    vHolder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        // Selection mode: show the checkbox
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        if (items[position].isCheck) vHolder.cbDelete!!.setChecked(
                            true,
                            true
                        ) else vHolder.cbDelete!!.setChecked(false, true)
                    }
                    // The tag holds the row's type, as on MP3 and video rows.
                    vHolder.myphotos_image!!.setTag(items[position].imgType)
                    vHolder.cbDelete!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)

                        }
                    }

                    // With items checked, a tap adds this one to the selection. With none checked
                    // it opens the item.
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }else{
                            clickListener.onClick(position)
                        }

                    }
                    // Plain image rows start selection mode through the same helper as MP3 and
                    // video rows.
                    bindLongPress(
                        vHolder.myphotos_image!!,
                        items[position].imagePath,
                        items[position],
                        vHolder,
                        position
                    )
                }
            }
        }

        /**
         * Turns a byte count into text with decimal thresholds and binary divisors. Example: 999
         * gives "999 B", 2048 gives "2 KB", and 1500000 gives 1.43 and so "1.4 MB".
         */
        fun getSize(size: Long): String {
            var s = ""
            if (size < 1000) {
                s = "$size B"
            } else if (size >= 1000 && size < 1024000) {
                // Whole kilobytes are shown. 1000 bytes gives 0.98, which formats as "1 KB".
                s = DecimalFormat("#").format(size / 1024.toDouble()) + " KB"
            } else if (size >= 1024000 && size < 1048576000) {
                // The MB range starts at 1024000 bytes, which is 0.98 MB and formats as "1.0 MB".
                s = DecimalFormat("#.0").format(size / 1048576.toDouble()) + " MB"
            } else if (size >= 1048576000) {
                // From 1048576000 bytes up, values are shown in GB with two decimals.
                s = DecimalFormat("0.00").format(size / 1073741824.toDouble()) + " GB"
            }

            return s
        }

        /**
         * Restarts the header sync for the group of the row at value. A newer call cancels the
         * previous task.
         */
        fun select(value: Int) {
            // cancel(true) may interrupt a running task, but changes the old task already made
            // stay in place.
            selectionTask?.cancel(true)
            selectionTask = SelectionTask(value)
            // On Android 7.0 and 7.1 the task runs on its own thread pool.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                // A new executor is built for each call and shut down right after the task is
                // submitted. The queued task still runs, and the idle threads then end.
                val queue = LinkedBlockingQueue<Runnable>(80)
                val exe =
                    ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue)
                selectionTask!!.executeOnExecutor(exe)
                exe.shutdown()
            } else {
                // On other versions execute() uses AsyncTask's default serial executor.
                selectionTask!!.execute()
            }
        }

        /**
         * Sets isCheck on every row, headers included, whose type matches the row at value,
         * ignoring case. It then notifies a range that starts at the first matching non-header row
         * and has as many entries as rows were changed.
         */
        fun checkSameType(isChecked: Boolean, value: Int) {
            var indexOf = -1
            var notify = 0
            Log.d("MyPhotosAdapter", "onBindViewHolder: " + al_my_photos.size)
            for (i in al_my_photos.indices) {
                val imageModel = al_my_photos[i]
                // The reference row is read again on each loop pass, so its type is compared
                // case-insensitively against every row.
                if (imageModel.imgType
                        .equals(al_my_photos[value].imgType, true) && !imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    notify++
                    if (indexOf == -1) {
                        indexOf = i
                    }
                } else if (imageModel.imgType
                        .equals(al_my_photos[value].imgType, true) && imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    notify++
                }
            }
            // If no non-header row matched, indexOf stays -1.
            notifyItemRangeChanged(indexOf, notify)
        }

        /**
         * Wires the long press that starts selection mode on an MP3, video or image cell.
         */
        private fun bindLongPress(
            imageView2: ImageView,
            imagePath: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            i: Int
        ) {
            // Returning true consumes the long press, so no click follows it. When selection mode
            // is already on, the press does nothing else.
            imageView2.setOnLongClickListener { view ->
                if (!isSelectionMode) {
                    Constants.isLongPress = true
                    isSelectionMode = true
                    actionButton.visibility = View.VISIBLE
                    // Flips this row's checkbox and copies the new state to the row, so the row
                    // that started selection is normally checked.
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    items[i].isCheck = vHolder.cbDelete!!.isChecked
                    // Updates the group's header check mark in the background, then everything is
                    // redrawn.
                    select(i)
                    notifyDataSetChanged()
                }
                true
            }
        }

        /**
         * Sets the header of the group that the item at [value] belongs to as checked
         * when every item of that group is checked, and as unchecked otherwise.
         */
        inner class SelectionTask(private val value: Int) : AsyncTask<Void, Void, Void>() {
            /**
             * Index of the group's header, kept so the main-thread notify can reach it after
             * doInBackground has moved on.
             */
            private var headerPosition = 0
            override fun doInBackground(vararg voids: Void): Void? {
                val tempList: MutableList<ImageModel> = ArrayList()
                try {
                    // The group is every row whose type matches the row at value, ignoring case,
                    // with the header first when the list puts headers before their rows.
                    for (imgModel in al_my_photos) {
                        if (imgModel.imgType
                                .equals(al_my_photos[value].imgType, true)
                        ) tempList.add(imgModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Headers are skipped, so a group that has only a header counts as fully checked.
                var All = true
                for (item in tempList) if (!item.isCheck && !item.isHeader) {
                    All = false
                    break
                }
                try {
                    // Example: [header, a checked, b checked] checks the header, while [header, a
                    // checked, b unchecked] unchecks it. In both cases the change runs on the
                    // background thread and only the notify goes to the main thread.
                    if (tempList.size > 0 && All) {
                        headerPosition = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[headerPosition].isHeader) {
                            al_my_photos[al_my_photos.indexOf(
                                tempList[0]
                            )].isCheck = true
                            (context as Activity).runOnUiThread { notifyItemChanged(headerPosition) }
                        }
                    }else{
                        // An empty group makes tempList[0] throw here. The catch below only logs
                        // it.
                        headerPosition = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[headerPosition].isHeader) {
                            al_my_photos[al_my_photos.indexOf(
                                tempList[0]
                            )].isCheck = false
                            (context as Activity).runOnUiThread { notifyItemChanged(headerPosition) }
                        }

                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("sda", e.message!!)
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }

        /**
         * Reads the duration of the video at [path] in the background and shows it in the holder.
         */
        inner class GetDurationTask(val path: String?, val position: Int) :
            AsyncTask<ViewHolder?, Void?, Void?>() {
            override fun doInBackground(vararg viewHolders: ViewHolder?): Void? {
                // The holder is passed through executeOnExecutor as the task's only argument.
                val finalVHolder = viewHolders[0]
                if (finalVHolder != null) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(context, Uri.fromFile(File(path)))
                        } catch (e: Exception) {
                        }
                        val time = try {
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        } finally {
                            // The retriever is released even when the extract throws.
                            retriever.release()
                        }
                        // A missing duration throws here. The outer catch then leaves the row's
                        // duration empty, so the next bind starts another task.
                        val timeInMillisec = time!!.toLong()
                        // Example: 65000 ms formats as "00:01:05".
                        val duration = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeInMillisec),
                            TimeUnit.MILLISECONDS.toMinutes(timeInMillisec) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(timeInMillisec)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)
                            )
                        )
                        (context as Activity).runOnUiThread {
                            try {
                                // The position was captured when the task started, and the list
                                // may have changed since. The write is bounds-checked, and the
                                // holder's text is updated only while it still shows that row.
                                if (al_my_photos != null && al_my_photos.size > 0 && position < al_my_photos.size) {
                                    al_my_photos[position].duration = duration
                                }
                                // A recycled holder may now show another row, so its text changes
                                // only while it is still bound to the captured position.
                                if (finalVHolder.adapterPosition == position) {
                                    finalVHolder.txtDuration!!.text = duration
                                    finalVHolder.txtDuration!!.visibility = View.VISIBLE
                                }
                            } catch (exception: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }

        }
    }

    companion object {

        /**
         * Creates the fragment with the tab's media type stored under "type", which initAction
         * reads back.
         */
        @JvmStatic
        fun newInstance(type: String?) =
            CreationVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }

        /**
         * Called by the view model observer on the main thread. It shows the list, hides the empty
         * text and the spinner, and redraws.
         */
        fun showImages(creationVideoFragment: CreationVideoFragment,images: ArrayList<ImageModel>) {
            Log.d("CreationVideoFragment", "YVCheck:->observe ${images.size}")
            creationVideoFragment.recyclerView!!.visibility = View.VISIBLE
            creationVideoFragment.statusText!!.visibility = View.INVISIBLE
            // Fragment and adapter now hold the same list object, so requestMediaDelete's removals
            // reach the adapter directly.
            creationVideoFragment.imageList = images
            creationVideoFragment.photosAdapter!!.al_my_photos = images
            creationVideoFragment.progressBar!!.visibility = View.GONE
            creationVideoFragment.recyclerView!!.visibility = View.VISIBLE
            creationVideoFragment.photosAdapter?.notifyDataSetChanged()

        }

        /**
         * Shows a toast when no file row is checked, for example "Please select video". Otherwise
         * it asks for confirmation before deleting.
         */
        fun onDeleteClick(
            creationVideoFragment: CreationVideoFragment,
            view: View
        ) {
            var isImageSelected = false
            for (imageModel in creationVideoFragment.imageList!!) {
                if (!imageModel.isHeader) {
                    if (imageModel.isCheck) {
                        isImageSelected = true
                        break
                    }
                }
            }
            if (!isImageSelected) {
                Toast.makeText(
                    creationVideoFragment.mContext,
                    "Please select ${creationVideoFragment.mediaType}",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                creationVideoFragment.bottomSheet = BottomSheetFragment(
                    "DELETE", "Are you sure want to delete?", "Delete", "Cancel",
                    R.drawable.ic_dialog_delete, object : BottomSheetFragment.OnButtonClickListener {
                        // Deletes every checked row whose file exists. Rows whose files are
                        // deleted are removed at once, unless a system request was needed, in
                        // which case onActivityResult removes them later.
                        override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            val removableImageList: ArrayList<ImageModel> = ArrayList<ImageModel>()
                            val urisToDelete = ArrayList<Uri>()

                            for (imageModel in ArrayList<ImageModel>(
                                creationVideoFragment.imageList!!
                            )) {
                                if (!imageModel.isHeader) {
                                    // Rows without a path or whose file is already gone are
                                    // skipped and keep their check mark.
                                    if (imageModel.isCheck && imageModel.imagePath != null && File(imageModel.imagePath!!).exists()) {
                                        // A successful delete is followed by a media scan of the
                                        // old path below.
                                        val deleted = File(imageModel.imagePath!!).delete()
                                        // From Android 11, a file the app cannot delete directly
                                        // is handed to the system through its media store URI,
                                        // looked up in the collection that matches the tab's type.
                                        if (!deleted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            when (creationVideoFragment.mediaType) {
                                                "pdf" -> creationVideoFragment.addFileUri(
                                                    File(imageModel.imagePath!!),
                                                    urisToDelete
                                                )
                                                "audio" -> creationVideoFragment.collectAudioUri(
                                                    File(imageModel.imagePath!!),
                                                    urisToDelete
                                                )
                                                "video" -> creationVideoFragment.addMediaStoreUri(
                                                    File(imageModel.imagePath!!),
                                                    urisToDelete
                                                )
                                                else -> creationVideoFragment.collectImageUri(
                                                    File(imageModel.imagePath!!),
                                                    urisToDelete
                                                )
                                            }

                                        } else if (deleted) {
                                            removableImageList.add(imageModel)
                                            // Scanning the now-missing path updates the media
                                            // store entry for the deleted file.
                                            MediaScannerConnection.scanFile(
                                                creationVideoFragment.mContext, arrayOf<String>(
                                                    imageModel.imagePath!!
                                                ), null
                                            ) { path, uri -> }
                                        }
                                    }
                                }
                            }
                            Log.d("CreationVideoFragment", "onPositive: Videodeldted=>1")
                            // Below Android 11 no system request is made, so a file that fails to
                            // delete simply keeps its row.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!urisToDelete.isEmpty()) {
                                    Log.d("CreationVideoFragment", "onPositive: Videodeldted=>2")
                                    // Resolves to the Uri overload, which starts the system
                                    // confirmation. The row removal waits for onActivityResult.
                                    creationVideoFragment.requestMediaDelete(urisToDelete)
                                } else {
                                    Log.d("CreationVideoFragment", "onPositive: Videodeldted=>3")
                                    // No system request was needed, so the rows of the deleted
                                    // files are removed now.
                                    creationVideoFragment.requestMediaDelete(removableImageList)
                                }
                            } else {
                                // Android versions before 11 only remove the rows of files deleted
                                // directly.
                                Log.d("CreationVideoFragment", "onPositive: Videodeldted=>4")
                                creationVideoFragment.requestMediaDelete(removableImageList)
                            }
                        }

                        override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                        }

                        override fun onDismissDialog(bottomSheet: BottomSheetFragment?) {}
                    })
                // The sheet is kept in the fragment field so onResume can dismiss it.
                creationVideoFragment.bottomSheet!!.show(creationVideoFragment.requireFragmentManager(), "dilaog")
            }
        }

        var list: ArrayList<String>? = null
    }
}
