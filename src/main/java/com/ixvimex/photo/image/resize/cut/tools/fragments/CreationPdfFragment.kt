/*
 * Lists the app's saved creations of one media kind (image, video, pdf or audio, chosen by the
 * "type" argument) in a RecyclerView, and lets the user open, multi-select and delete them.
 * onViewCreated binds the views, wires the delete button and runs initAction, which picks a
 * layout, starts the view model's pdf scan and observes its list. Each emitted list becomes both
 * photoList and the adapter's al_my_photos, so fragment and adapter share one list of ImageModel
 * rows, in which header rows come before the file rows that share their imgType. MyPhotosAdapter
 * turns long presses into selection mode and keeps each header's check in step with its group
 * through SelectionTask. Deleting goes through a confirmation sheet, then direct file deletion,
 * and on API 30+ a MediaStore delete request whose result returns through onActivityResult, after
 * which removeItems drops the deleted rows and any headers left without members.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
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
import java.util.Locale
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Every method that reads photoList, adapter or the bound views assumes onViewCreated has already
 * run bindViews and initAction; before that these fields are null and their !! accesses throw
 * NullPointerException.
 */
class CreationPdfFragment : Fragment() {

    /**
     * Set to true by LoadingTask.onPreExecute; while it is true, onStart does not replace an empty
     * list with the "No Saved ..." message, so a scan in progress is not reported as empty.
     */
    var isLoading = false

    /**
     * Read from the "type" argument in initAction. "image", "video", "pdf" and "audio" select the
     * layout, the empty-view text and the MediaStore table used when deleting; any other value
     * takes the audio-style else branch in initAction, and the image text and image table
     * elsewhere.
     */
    var mediaType: String? = null
    /**
     * True only after initAction's pdf branch; LoadingTask uses it to keep only the folder named
     * "pdf" and that folder's files, and onPostExecute sets it back to false.
     */
    var pdfMode = false
    var mContext: Context? = null
    var mActivity: Activity? = null
    /**
     * Starts as an empty list created in initAction and is replaced by each list the view model
     * emits; from then on it is the same instance as adapter.al_my_photos, so the checks the
     * adapter sets are what the delete and prune code reads.
     */
    var photoList: ArrayList<ImageModel>? = null
    /**
     * Path of the last clicked row, written by the click callback in initAction and read by
     * openItem to pick a viewer from substrings of the path.
     */
    var selectedPath: String? = null
    /**
     * Passed to the video player in openItem as the "videoList" extra; LoadingTask clears it
     * together with photoList and audioList.
     */
    var videoList: ArrayList<VideoListModel>? = null
    var audioList: ArrayList<AudioListModel>? = null
    var adapter: MyPhotosAdapter? = null
    var gridManager: GridLayoutManager? = null
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var emptyView: TextView? = null
    var deleteButton: Button? = null
    /**
     * Holds the most recent delete confirmation sheet so that onResume can dismiss it if it is
     * still showing when the fragment resumes.
     */
    var bottomSheet: BottomSheetFragment? = null
    /**
     * Request code shared by requestMediaDelete's startIntentSenderForResult and onActivityResult;
     * both sides must use the same value for the result of the system delete prompt to be
     * recognised.
     */
    val deleteRequestCode = 30001

    companion object {
        /**
         * Stores the media type under the "type" key; initAction reads it back through
         * requireArguments, which throws IllegalStateException when the fragment has no arguments
         * bundle, so instances should be created here.
         */
        fun newInstance(type: String?): CreationPdfFragment {
            val fragment = CreationPdfFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_creation_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = context
        mActivity = activity
        // Order matters: setupDeleteButton and initAction both dereference deleteButton,
        // recyclerView and emptyView with !!, so the views must be bound first.
        bindViews(view)
        setupDeleteButton()
        initAction()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Leaves selection mode (this hides the delete button and rebinds every row without
     * checkboxes) and clears every row's check, so a later press of the delete button finds
     * nothing selected.
     */
    fun onBackPress() {
        if (adapter != null) {
            adapter!!.setOnLongPress(false)
        }
        for (i in photoList!!.indices) {
            photoList!![i].isCheck = false
        }
    }

    /**
     * Looks up the four views in fragment_creation_tab; each id must exist in that layout, or the
     * later !! accesses fail.
     */
    fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.myphotos)
        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progressBar3)
        deleteButton = view.findViewById(R.id.btnDelete)
    }

    /**
     * Builds the adapter and layout manager for mediaType and subscribes to the view model's list.
     * Only the pdf branch starts a scan, through getPdfData, on the app-named folder in shared
     * storage: DIRECTORY_DOCUMENTS on API 30 and above, the external storage root below that.
     */
    fun initAction() {
        mediaType = requireArguments().getString("type")
        photoList = ArrayList()
        videoList =ArrayList()
        audioList = ArrayList()
        // Hidden until onStart or the observer below decides whether there is anything to show.
        emptyView!!.visibility = View.INVISIBLE
        // The adapter receives the delete button, which it shows when selection mode starts and
        // hides when it ends; rows are bound from al_my_photos, which the observer below fills.
        adapter = MyPhotosAdapter(mContext!!, photoList, object : MyPhotosAdapter.OnClickImage {
            override fun onClick(position: Int) {
                // position is the adapter position captured when the row was bound; once the first
                // emission has arrived, photoList and al_my_photos are the same list, so it
                // indexes the clicked row.
                selectedPath = photoList!![position].imagePath.toString()
                Log.e("hgdfdfdfd","==="+selectedPath)
                // openItem receives one less than the clicked position; only its video branch uses
                // the value, passing it as videoPosition to the player.
                openItem(position - 1)
            }

            override fun onDataChange() {
            }
        }, deleteButton!!)
        // Created directly with the application, so each run of initAction makes a fresh instance
        // that only this method and the observer below hold.
        val model = CreationViewModel(requireActivity().application)
        if (mediaType == "image") {
            Log.d("CreationTabFragment", "initAction: $mediaType")
            // Three columns; the span lookup in createGridManager makes header rows fill a whole
            // row.
            gridManager = createGridManager(3)
            recyclerView!!.layoutManager = gridManager
            // Starts with selection mode off and the delete button hidden; setDelete does not
            // rebind, which is fine while no rows exist yet.
            adapter!!.setDelete(false)

            val vSrcPath: File
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                vSrcPath = File(
                    Environment.getExternalStorageDirectory().absolutePath + File.separator
                            + getString(R.string.app_name) + File.separator + "image"
                )
            } else {
                vSrcPath = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "image"
                )
            }
        } else if (mediaType == "video") {
            Log.d("CreationTabFragment", "initAction: $mediaType")
            gridManager = createGridManager(3)
            recyclerView!!.layoutManager = gridManager
            adapter!!.setDelete(false)

            val vSrcPath: File
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                vSrcPath = File(
                    Environment.getExternalStorageDirectory().absolutePath + File.separator
                            + getString(R.string.app_name) + File.separator + "video"
                )
            } else {
                vSrcPath = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                        .absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator + "video"
                )
            }

        } else if (mediaType == "pdf") {
            Log.d("CreationTabFragment", "initAction: $mediaType")
            // Pdf rows use a one-column list, so no span lookup is needed in this mode.
            val gridManager = LinearLayoutManager(mContext)
            recyclerView!!.layoutManager = gridManager
            // Marks pdf mode for LoadingTask, which keeps only the "pdf" folder and its files
            // while this is set.
            pdfMode = true
            adapter!!.setDelete(false)

            val vSrcPath: File
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                vSrcPath = File(
                    Environment.getExternalStorageDirectory().absolutePath + File.separator
                            + getString(R.string.app_name) + File.separator
                )
            } else {
                // On API 30 and above the pdfs live under the public Documents directory, in a
                // folder named after the app's name string.
                vSrcPath = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                    ).absolutePath + File.separator + getString(
                        R.string.app_name
                    ) + File.separator
                )
            }
            // Runs only in the pdf branch; the rows shown on screen come from m_testPdfList,
            // observed below for every media type.
            model.getPdfData(vSrcPath,requireContext(),mediaType!!)


        } else {
            // Any type other than image, video or pdf, such as "audio", gets the same three-column
            // grid.
            gridManager = createGridManager(3)
            recyclerView!!.layoutManager = gridManager
            adapter!!.setDelete(false)

            val vSrcPath =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
                            + File.separator + getString(R.string.app_name) + File.separator + "audio"
                )

        }
        // Observed with the fragment's view lifecycle as owner, so this callback follows this
        // fragment's view.
        model.m_testPdfList.observe(viewLifecycleOwner){
            // Each emission replaces the whole list, turns off the spinner and shows the grid; an
            // empty emission still shows the grid rather than the empty view.
            Log.d("CreationTabFragment", "YCheck:->observe ${it.size}")
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.INVISIBLE
            // Assigning the same emitted list to photoList and to al_my_photos keeps fragment and
            // adapter on one shared instance, so checks made in rows are seen by
            // setupDeleteButton, removeItems and onActivityResult.
            photoList = it
            // The setter also calls notifyItemInserted for the last index; the
            // notifyDataSetChanged below then rebinds every row anyway.
            adapter!!.al_my_photos=it
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }

        // Attached after each branch has set the layout manager, so the span lookup is in place
        // before the first layout pass.
        recyclerView!!.adapter = adapter
    }

    /**
     * Handles the result of the system delete prompt started by requestMediaDelete. Both outcomes
     * run the same pass: a checked non-header row is dropped only if its file is gone, which
     * covers files deleted directly in onPositive as well as those the user approved, while rows
     * the user declined keep their existing files and stay. Every row is unchecked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_OK) {
            val removeList = ArrayList<ImageModel>()
            // Iterates over a copy, and the rows are removed later in removeItems.
            for (obj in ArrayList(photoList!!)) {
                if (!obj.isHeader) {
                    if (obj.isCheck) {
                        if (!File(obj.imagePath).exists()) {
                            removeList.add(obj)
                        }
                    }
                }
                obj.isCheck = false
            }
            // removeItems also drops headers left without members, ends selection mode and rebinds
            // every row.
            removeItems(removeList)
        } else if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled prompt still removes rows whose files this app deleted itself before
            // asking, since those files no longer exist.
            val removeList = ArrayList<ImageModel>()
            for (obj in ArrayList(photoList!!)) {
                if (!obj.isHeader) {
                    if (obj.isCheck) {
                        if (!File(obj.imagePath).exists()) {
                            removeList.add(obj)
                        }
                    }
                }
                obj.isCheck = false
            }
            removeItems(removeList)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("CreationTabFragment", "onResume: ")
        try {
            // A confirmation sheet still showing when the fragment resumes is dismissed; any
            // exception thrown while dismissing is ignored.
            if (bottomSheet != null) {
                if (bottomSheet!!.showsDialog) {
                    bottomSheet!!.dismiss()
                }
            }
        } catch (ignored: Exception) {
        }
        // Constants.isLongPress is a shared flag that the adapter's long-press handlers set to
        // true; while it is false, selection mode and all checks are cleared here.
        if (!Constants.isLongPress) {
            if (adapter != null) {
                adapter!!.setOnLongPress(false)
            }
            for (i in photoList!!.indices) {
                photoList!![i].isCheck = false
            }
        }
    }

    /**
     * Brings the list back in line with the file system each time the fragment starts: rows whose
     * files were deleted elsewhere are dropped, then headers with no remaining members, then the
     * empty view is shown if nothing is left.
     */
    override fun onStart() {
        super.onStart()
        Log.d("CreationTabFragment", "onStart: ")
        val tempList = ArrayList<ImageModel>()
        for (obj in ArrayList(photoList!!)) {
            // Rows with an empty imagePath skip the existence check, so this pass keeps them.
            if (obj.imagePath != "") {
                if (!File(obj.imagePath).exists()) {
                    tempList.add(obj)
                }
            }
        }
        photoList!!.removeAll(tempList)
        val tempList2 = ArrayList<ImageModel>()
        // A header is kept only if some later row has the same imgType, compared ignoring case, so
        // a header must come before its members. Example: a header with imgType "Pdf" followed by
        // one file row with imgType "pdf"; once that file row is removed above, the header has no
        // later match and is removed too.
        for (i in photoList!!.indices) {
            val dateTaken = photoList!![i].imgType
            if (photoList!![i].isHeader) {
                var isNotAvailable = false
                for (j in i + 1 until photoList!!.size) {
                    if (dateTaken.equals(photoList!![j].imgType, ignoreCase = true)) {
                        isNotAvailable = true
                        break
                    }
                }
                if (!isNotAvailable) {
                    tempList2.add(photoList!![i])
                }
            }
        }
        photoList!!.removeAll(tempList2)
        Log.d("CreationTabFragment", "onPositive: " + photoList!!.size)
        // The isLoading check keeps the empty message from appearing while LoadingTask is still
        // filling the list.
        if (photoList!!.size == 0 && !isLoading) {
            if (mediaType == "video") {
                emptyView!!.text = "No Saved Video"
            } else if (mediaType == "pdf") {
                emptyView!!.text = "No Saved Pdf"
            } else if (mediaType == "audio") {
                emptyView!!.text = "No Saved Audio"
            } else {
                emptyView!!.text = "No Saved Image"
            }
            recyclerView!!.visibility = View.INVISIBLE
            emptyView!!.visibility = View.VISIBLE
            adapter!!.setOnLongPress(false)
        }
        // Rebinds every row, which also refreshes the positions that the row listeners captured.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Picks a viewer from substrings of selectedPath, tested in this order: "/image pdf/" opens a
     * pdf chooser, "/image/" opens ShowPhotoActivity with the whole list, "/audio/" hands the file
     * to an external audio app, and any other path goes to the video player. selectedPath must be
     * set beforehand, as the click callback does.
     */
    fun openItem(curVideoPosition:Int){
        if (selectedPath!!.contains("/image pdf/")){
            openPdfFile(selectedPath)
        }else if (selectedPath!!.contains("/image/")){
            val intent = Intent(mContext, ShowPhotoActivity::class.java)
            intent.putExtra("image_url", selectedPath)
            // An ArrayList matches the Serializable overload of putExtra, so every ImageModel in
            // the list must be serializable when the intent is sent.
            intent.putExtra("list", photoList)
            intent.putExtra("type", "view")
            intent.putExtra("isRateDialogShow", false)
            startActivity(intent)
        } else if(selectedPath!!.contains("/audio/")) {
            playAudio(selectedPath)
        }else {
            val intent = Intent(mContext, VideoPlayerListActivity_new::class.java)
            intent.putExtra("videoPath", selectedPath)
            intent.putExtra("videoList", videoList)
            intent.putExtra("videoPosition", curVideoPosition)
            intent.putExtra("type", "creation")
            intent.putExtra("isOpenFromMyCreation",true)
            startActivity(intent)
        }
    }

    /**
     * Wraps the file in a content URI from the FileProvider registered under the package name plus
     * ".fileprovider", then offers a chooser of pdf viewers. getUriForFile throws
     * IllegalArgumentException if the path lies outside the provider's configured roots, and
     * nothing is launched when the file no longer exists.
     */
    fun openPdfFile(path: String?) {
        Log.d("CreationTabFragment", "openPdf: ")
        val vFile = File(path)
        val vIntent = Intent(Intent.ACTION_VIEW)
        val file = File(path)
        val uri = FileProvider.getUriForFile(
            mContext!!,
            mContext!!.packageName + ".fileprovider", vFile
        )
        if (file.exists()) {
            vIntent.setDataAndType(uri, "application/pdf")
            vIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI even though
            // the file belongs to this app.
            vIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
            mContext!!.startActivity(Intent.createChooser(vIntent, "Open Pdf Using..."))
        }
    }

    fun playAudio(path:String?){
        try {
            val file = File(path)
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".fileprovider", file)

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, "audio/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mContext!!.startActivity(intent)
        } catch (ex: Exception) {
            Log.e("CreationTabFragment", " FAILED TO PLAY SONG $ex")
        }
    }

    /**
     * AsyncTask that rebuilds photoList from the subfolders of file: onPreExecute shows the
     * spinner on the main thread, doInBackground fills the list off the main thread, and
     * onPostExecute shows either the rows or the empty message.
     */
    inner class LoadingTask(var file: File) : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            isLoading = true
            emptyView!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }

        @Synchronized
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                photoList!!.clear()
                videoList!!.clear()
                audioList!!.clear()
                val myFilesA = ArrayList<File>()
                // listFiles returns null when file is not a readable directory; in that case
                // myFilesA stays empty and no rows are added.
                if (file.listFiles() != null) {
                    java.util.Collections.addAll(myFilesA, *file.listFiles()?:run { arrayOf<File>() })
                }
                for (f in myFilesA) {
                    Log.d("CreationTabFragment", "doInBackground: name ${!(checkVideoDurationValidation(requireContext(),f.absolutePath).equals("00:00:00"))} ")
                    // Only subfolders that contain files and whose path does not contain "mp3"
                    // produce rows.
                    if (f.listFiles().size > 0 && !f.absolutePath.contains("mp3")) {
                        // isPDF is true for a folder named "pdf" in any case. In pdf mode only
                        // that folder adds rows; otherwise every other folder adds just its header
                        // row, per the two branches below.
                        val isPDF = f.name.lowercase(Locale.ROOT) == "pdf"
                        if (!isPDF && !pdfMode) {
                            photoList!!.add(
                                ImageModel(
                                    formatName(f.name), "", true, false, false,
                                    0
                                )
                            )
                        } else if (isPDF && pdfMode) {
                            photoList!!.add(
                                ImageModel(
                                    formatName(f.name), "", true, false, false,
                                    0
                                )
                            )
                        }
                        // File rows are added only in pdf mode, one per file, each carrying the
                        // folder name and the file's absolute path.
                        val vSrcPath = f.listFiles()
                        if (vSrcPath != null && vSrcPath.size > 0) {
                            val isMP3 = f.name.lowercase(Locale.ROOT) == "mp3"
                            for (file in vSrcPath) {
                                if (isPDF && pdfMode) {
                                    photoList!!.add(
                                        ImageModel(
                                            f.name, file.absolutePath,
                                            false, isPDF, isMP3, 0
                                        )
                                    )
                                }
                            }
                        }
                    }

                }
            } catch (e: IndexOutOfBoundsException) {
                // Any exception is printed and ends the scan, keeping the rows added so far.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(v: Void?) {
            super.onPostExecute(v)
            // Turns pdf filtering off again, so a later scan keeps non-pdf folders unless
            // initAction sets pdfMode first.
            pdfMode = false
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            // The empty message is shown when nothing was added or when there is no adapter;
            // otherwise the list is shown.
            if (photoList!!.isEmpty() || adapter == null) {
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE
                // A scanned path containing "video" takes priority over mediaType when choosing
                // the empty text.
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
     * Returns the file's duration as HH:MM:SS. Errors from setDataSource are swallowed, and any
     * later failure, such as a null or unparsable duration, ends in the catch and the result "00".
     * Example: 3,725,000 ms gives hours 1, minutes 62 − 60 = 2 and seconds 3725 − 3720 = 5, so
     * "01:02:05".
     */
    fun checkVideoDurationValidation(context:Context,uri:String):String{
        val formattedDuration: String
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.fromFile(File(uri)))
            } catch (ex: java.lang.Exception) {
            }
            val time = try {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                // Released in finally, so the retriever's native resources are freed even if
                // extraction throws.
                retriever.release()
            }
            // The duration metadata is in milliseconds; a null value makes the !! throw, which the
            // outer catch turns into "00".
            val timeInMillis = java.lang.Long.parseLong(time!!)
            formattedDuration = java.lang.String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMillis),
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMillis)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
                )
            )
            return formattedDuration
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return "00"
    }

    /**
     * Asks the media scanner to scan str, then deletes the MediaStore row at the URI the scan
     * reports, using the activity's content resolver.
     */
    fun filedeleted(str: String) {
        MediaScannerConnection.scanFile(requireActivity(), arrayOf(str), null) { path: String?, uri: Uri? ->
            requireActivity().contentResolver.delete(uri!!, null, null)
        }
    }

    // Ask the user to confirm deleting the media this app has no write access to
    @RequiresApi(30)
    fun requestMediaDelete(uris: List<Uri>) {
        // Only URIs for which this process lacks write permission go into the request.
        // createDeleteRequest returns a PendingIntent for the system confirmation, and its outcome
        // reaches onActivityResult with deleteRequestCode.
        val contentResolver = requireContext().contentResolver
        val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris.filter {
            // Binder.getCallingPid and getCallingUid return this process's own ids when called
            // outside an incoming binder call, so the check asks whether this app itself may write
            // each URI.
            requireActivity().checkUriPermission(
                it,
                Binder.getCallingPid(),
                Binder.getCallingUid(),
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED
        })
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startIntentSenderForResult(pendingIntent.intentSender, deleteRequestCode, null, 0, 0, 0, null)
    }

    /**
     * Looks up the MediaStore Files row whose DATA column equals songPath and returns its _id.
     * With several matches the last one read wins; 0 means no match or a null cursor, which
     * addPdfUri treats as nothing to add.
     */
    fun getFilePathToMediaID(songPath: String, context: Context): Long {
        val contentResolver = context.contentResolver
        val queryUri = MediaStore.Files.getContentUri("external")
        val selection = MediaStore.MediaColumns.DATA + "=?"
        val selectionArgs = arrayOf(songPath)
        val cursor = contentResolver.query(queryUri, arrayOf("_id"), selection, selectionArgs, null)
        var mediaId = 0L
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val idIndex = cursor.getColumnIndex("_id")
                mediaId = cursor.getString(idIndex).toLong()
            }
            cursor.close()
        }
        return mediaId
    }

    /**
     * Returns false only when a MediaStore video row with this path exists and its duration column
     * reads "0"; no row, a null cursor or any exception all give true.
     */
    fun getVideoUricheck(ffile: File): Boolean {
        try {
            val projection = arrayOf("_id", "duration")
            val selectionArgs = arrayOf(ffile.absolutePath)
            val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val cursor = requireContext().contentResolver.query(queryUri, projection, "_data = ?", selectionArgs, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    ContentUris.withAppendedId(queryUri, id)
                    Log.d(
                        "CreationTabFragment",
                        "onPositive: " + cursor.getString(cursor.getColumnIndex("duration")).equals("0")
                    )
                    try {
                        val isZero = cursor.getString(cursor.getColumnIndex("duration")).equals("0")
                        cursor.close()
                        return !isZero
                    } catch (securityException: SecurityException) {
                        securityException.printStackTrace()
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            throw securityException
                        } else {
                            securityException as? RecoverableSecurityException ?: throw securityException
                        }
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun removeItems(removeList: ArrayList<ImageModel>) {
        photoList!!.removeAll(removeList)
        // Clearing the list lets it be reused for headers; the caller's list is therefore empty
        // when this method returns.
        removeList.clear()
        for (i in photoList!!.indices) {
            val dateTaken = photoList!![i].imgType
            if (photoList!![i].isHeader) {
                var isNotAvailable = false
                for (j in i + 1 until photoList!!.size) {
                    if (dateTaken.equals(photoList!![j].imgType, ignoreCase = true)) {
                        isNotAvailable = true
                        break
                    }
                }
                if (!isNotAvailable) {
                    removeList.add(photoList!![i])
                }
            }
        }
        photoList!!.removeAll(removeList)
        Log.d("CreationTabFragment", "Jay Mataji: " + photoList!!.size)
        // When nothing is left, the empty text matches mediaType and the grid is hidden behind the
        // message.
        if (photoList!!.size == 0) {
            if (mediaType == "video") {
                emptyView!!.text = "No Saved Video"
            } else if (mediaType == "pdf") {
                emptyView!!.text = "No Saved Pdf"
            } else if (mediaType == "audio") {
                emptyView!!.text = "No Saved Audio"
            } else {
                emptyView!!.text = "No Saved Image"
            }
            recyclerView!!.visibility = View.INVISIBLE
            emptyView!!.visibility = View.VISIBLE
            adapter!!.setOnLongPress(false)
        }
        adapter!!.setOnLongPress(false)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Folder names "pdf" and "mp3" in any case become fully upper case; any other name only has
     * its first character upper-cased, so "image" gives "Image". The name must be non-empty,
     * because setCharAt(0) throws on an empty builder.
     */
    fun formatName(name: String): String {
        val nameChar: String
        nameChar = if (name.lowercase(Locale.getDefault()) == "pdf" || name.lowercase(Locale.getDefault()) == "mp3") {
            name.uppercase(Locale.getDefault())
        } else {
            val builder = StringBuilder(name)
            builder.setCharAt(0, builder[0].uppercaseChar())
            builder.toString()
        }
        return nameChar
    }

    /**
     * Header rows (SHOW_DATE) span every column, so each group starts on its own line, while every
     * other row takes one cell. With spanCount 3, a header followed by four images lays out as the
     * header line, then three images, then one.
     */
    fun createGridManager(spanCount: Int): GridLayoutManager {
        val manager = GridLayoutManager(mContext, spanCount)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Asks the adapter for the view type, so the adapter must be set before layout
                // runs; initAction attaches it at the end.
                return if (adapter!!.getItemViewType(position) == MyPhotosAdapter.SHOW_DATE) spanCount else 1
            }
        }
        return manager
    }

    /**
     * A click first requires at least one checked non-header row, otherwise it shows a toast
     * naming mediaType. It then opens the confirmation sheet, whose positive action deletes the
     * checked files and removes their rows, either at once or after the system prompt.
     */
    fun setupDeleteButton() {
        deleteButton!!.setOnClickListener { view: View? ->
            var selected = false
            for (imageModel in photoList!!) {
                if (!imageModel.isHeader) {
                    if (imageModel.isCheck) {
                        selected = true
                        break
                    }
                }
            }
            if (!selected) {
                Toast.makeText(mContext, "Please select $mediaType", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val dialog = BottomSheetFragment(
                "DELETE",
                "Are you sure want to delete?",
                "Delete",
                "Cancel",
                R.drawable.ic_dialog_delete,
                object : BottomSheetFragment.OnButtonClickListener {
                    override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                        bottomSheetDialog!!.dismiss()
                        // removedIndex holds rows whose files this app deleted itself;
                        // itemsToUpdate collects MediaStore URIs for files it could not delete.
                        val removedIndex = ArrayList<ImageModel>()
                        val itemsToUpdate = ArrayList<Uri>()
                        for (obj in ArrayList(photoList!!)) {
                            if (!obj.isHeader && obj.isCheck) {
                                if (obj.imagePath != null && File(obj.imagePath!!).exists()) {
                                    val deleted = File(obj.imagePath!!).delete()
                                    // On API 30 and above, a failed direct delete queues the
                                    // file's MediaStore URI, looked up in the table for mediaType,
                                    // for a user-confirmed delete; below API 30 such a row simply
                                    // stays.
                                    if ((!deleted) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                                        when (mediaType) {
                                            "video" -> addVideoUri(File(obj.imagePath!!), itemsToUpdate)
                                            "audio" -> addAudioUri(File(obj.imagePath!!), itemsToUpdate)
                                            "pdf" -> addPdfUri(
                                                File(obj.imagePath!!), itemsToUpdate,
                                                getFilePathToMediaID(obj.imagePath!!,requireContext())
                                            )
                                            else -> addImageUri(
                                                File(obj.imagePath!!), itemsToUpdate
                                            )
                                        }
                                    } else if (deleted) {
                                        removedIndex.add(obj)
                                        // Rescans the deleted path so the media index drops its
                                        // entry; the completion callback does nothing.
                                        MediaScannerConnection.scanFile(
                                            mContext, arrayOf(obj.imagePath), null
                                        ) { path: String?, uri: Uri? -> }
                                    }
                                }
                            }
                        }
                        Log.d("CreationTabFragment", "onPositive: Videodeldted=>1")
                        // When URIs were queued, removal waits for onActivityResult, which also
                        // removes the rows in removedIndex because their files are gone and they
                        // are still checked; when nothing was queued, the rows are removed now.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (itemsToUpdate.isNotEmpty()) {
                                Log.d(
                                    "CreationTabFragment",
                                    "onPositive: Videodeldted=>2->$itemsToUpdate"
                                )
                                requestMediaDelete(itemsToUpdate)
                            } else {
                                Log.d("CreationTabFragment", "onPositive: Videodeldted=>3")
                                removeItems(removedIndex)
                            }
                        } else {
                            Log.d("CreationTabFragment", "onPositive: Videodeldted=>4")
                            removeItems(removedIndex)
                        }
                    }

                    override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                        bottomSheetDialog!!.dismiss()
                    }

                    override fun onDismissDialog(bottomSheetFragment: BottomSheetFragment?) {}
                })
            // Kept so that onResume can dismiss the sheet if it is still showing.
            bottomSheet = dialog
            dialog.show(requireFragmentManager(), "dilaog")
        }
    }

    /**
     * Rebinds every row without changing the data.
     */
    fun setadapter() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }
    /**
     * Finds the Images row whose DATA path equals the file and appends its content URI to uris. No
     * match or a null cursor adds nothing, and any exception is printed and swallowed.
     */
    fun addImageUri(
        fileToDelete: File,
        uris: ArrayList<Uri>
    ) {
        try {
            val projection = arrayOf(MediaStore.Images.Media._ID)

            // Match on the file path
            val selection = MediaStore.Images.Media.DATA + " = ?"
            val selectionArgs = arrayOf<String?>(fileToDelete.absolutePath)

            val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentResolver: ContentResolver = requireContext().contentResolver
            val cursor = contentResolver.query(
                queryUri,
                projection,
                selection,
                selectionArgs,
                null
            ) ?: return
            if (cursor.moveToFirst()) {
                val id =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val deleteUri = ContentUris.withAppendedId(queryUri, id)
                try {
                    uris.add(deleteUri)
                    Log.d("CreationTabFragment", "onPositive: ")
                } catch (securityException: SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        throw securityException
                    } else {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                                ?: throw securityException
                    }
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the MediaStore files URI for pdfId. Nothing is added when pdfId is 0.
     */
    fun addPdfUri(
        fileToDelete: File,
        uris: ArrayList<Uri>,
        pdfId: Long
    ) {
        try {
            if (pdfId == 0L) return
            // Built on the Files collection of the "external" volume, the same table
            // getFilePathToMediaID queries, so the id refers to the same row.
            val deleteUri = ContentUris.withAppendedId(
                MediaStore.Files.getContentUri("external"),
                pdfId
            )
            Log.d("CreationTabFragment", "getPdfUri: $deleteUri")
            uris.add(deleteUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same lookup as addImageUri against the Video table; the Images column constants it uses name
     * the shared _id and _data media columns, so they work on this table too.
     */
    fun addVideoUri(
        fileToDelete: File,
        uris: ArrayList<Uri>
    ) {
        try {
            val projection: Array<String> = arrayOf(MediaStore.Images.Media._ID)

            // Match on the file path
            val selection: String = MediaStore.Images.Media.DATA + " = ?"
            val selectionArgs = arrayOf<String>(fileToDelete.absolutePath)

            // Query for the ID of the media matching the file path
            val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val contentResolver: ContentResolver = requireContext().contentResolver
            val c = contentResolver.query(queryUri, projection, selection, selectionArgs,null )?:return
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val deleteUri = ContentUris.withAppendedId(queryUri, id)
                try {
                    uris.add(deleteUri)
                    Log.d("CreationTabFragment", "onPositive: ")
                } catch (securityException: SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        throw securityException
                    } else {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException ?: throw securityException
                    }
                }
            }
            c.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same lookup as addImageUri against the Audio table; only the first matching row is added.
     */
    fun addAudioUri(
        fileToDelete: File,
        uris: ArrayList<Uri>
    ) {
        try {
            val projection: Array<String> = arrayOf(MediaStore.Audio.Media._ID)

            // Match on the file path
            val selection: String = MediaStore.Audio.Media.DATA + " = ?"
            val selectionArgs = arrayOf<String>(fileToDelete.absolutePath)

            // Query for the ID of the media matching the file path
            val queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            val contentResolver: ContentResolver = requireContext().contentResolver
            val c = contentResolver.query(queryUri, projection, selection, selectionArgs,null )?:return
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                val deleteUri = ContentUris.withAppendedId(queryUri, id)
                try {
                    uris.add(deleteUri)
                    Log.d("CreationTabFragment", "onPositive: ")
                } catch (securityException: SecurityException) {
                    securityException.printStackTrace()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        throw securityException
                    } else {
                        val recoverableSecurityException =
                            securityException as? RecoverableSecurityException ?: throw securityException
                    }
                }
            }
            c.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun getVideoDuration(path: String): String {
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(path, HashMap())
        var duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if (duration == null) {
            duration = "0"
        }
        return duration
    }

    /**
     * Binds ImageModel rows as headers, pdf rows, audio tiles, video tiles or image tiles, and
     * owns selection mode. Rows are always read from al_my_photos. context must be an Activity,
     * because init and the background tasks cast it to one.
     */
    class MyPhotosAdapter constructor(
        val context: Context,
        val imageList: ArrayList<ImageModel>?,
        val onClickImage: OnClickImage,
        val btnDelete: Button
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replacing the list notifies only an insert at its last index; callers that replace it
         * wholesale also call notifyDataSetChanged.
         */
        var al_my_photos = ArrayList<ImageModel>()
            set(value) {
                field = value
                notifyItemInserted(value.size - 1)
            }
        /**
         * When true, every row shows its checkbox and clicks toggle checks instead of opening
         * items; long presses turn it on, and setDelete and setOnLongPress set it.
         */
        var selectionMode = false
        /**
         * Side length of the square tiles for audio, video and images, fixed in init.
         */
        val itemWidth: Int
        val screenWidth: Int
        val screenHeight: Int
        /**
         * Only the most recent SelectionTask is kept, so that each new select can cancel the
         * previous one.
         */
        var selectionTask: SelectionTask? = null

        /**
         * onClick receives the bind-time adapter position of a row tapped outside selection mode.
         */
        interface OnClickImage {
            fun onClick(index: Int)
            fun onDataChange()
        }

        interface OnCheck {
            fun onCheck(isCheck: Boolean, position: Int)
        }

        /**
         * One holder class serves all five layouts; fields whose ids are missing from the inflated
         * layout stay null, so each bind branch touches only the views its own layout has.
         */
        inner class ViewHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txtDate: TextView? = null
            var myphotos_image: ImageView? = null
            var frameLayout: FrameLayout? = null
            var layout: ConstraintLayout? = null
            var mLayout: ConstraintLayout? = null
            var ivVideoPlay: ImageView? = null
            var maskImage: ImageView? = null
            var cbDelete: CustomCheckBox? = null
            var cbAll: CustomCheckBox? = null
            var imageView2: ImageView? = null
            var txtTitle: TextView? = null
            var txtDuration: TextView? = null
            var cardView: CardView? = null
            var txtFileName: TextView? = null
            var txtSize: TextView? = null

            init {
                myphotos_image =
                    itemView.findViewById(R.id.myphotos_image)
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
         * Checks in order: a header with an empty path is SHOW_DATE, then isPDF, then isMP3 (shown
         * as SHOW_MP4), then isVideo; anything else, including a header that has a path, is
         * SHOW_IMAGE.
         */
        override fun getItemViewType(position: Int): Int {
            return if (al_my_photos[position].isHeader && al_my_photos[position].imagePath == "") {
                SHOW_DATE
            } else if (al_my_photos[position].isPDF) {
                SHOW_PDF
            } else if (al_my_photos[position].isMP3) {
                SHOW_MP4
            } else if (al_my_photos[position].isVideo) {
                SHOW_VIDEO
            } else {
                SHOW_IMAGE
            }
        }

        /**
         * Each view type inflates its own layout; audio and video share row_layout_video, and the
         * root view's tag names the kind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val vh: ViewHolder
            when (viewType) {
                SHOW_DATE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_photo_header_row, parent, false)
                    view.tag = "title"
                    vh = ViewHolder(view)
                }
                SHOW_PDF -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_item_pdf_viewer, parent, false)
                    view.tag = "pdf"
                    vh = ViewHolder(view)
                }
                SHOW_MP4 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                    view.tag = "mp4"
                    vh = ViewHolder(view)
                }
                SHOW_VIDEO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_layout_video, parent, false)
                    view.tag = "video"
                    vh = ViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.myphotos_adapter, parent, false)
                    view.tag = "image"
                    vh = ViewHolder(view)
                }
            }
            return vh
        }

        /**
         * Branches on the row's flags in the order isHeader, isPDF, isMP3, isVideo, then image.
         * Click handlers capture position at bind time, so after rows are inserted or removed the
         * adapter must be fully rebound, as removeItems and setOnLongPress do, before clicks reach
         * the right row.
         */
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {
            if (al_my_photos[position].isHeader) {
                val vHolder = viewHolder as ViewHolder
                vHolder.txtDate!!.text = al_my_photos[position].imgType
                // The header checkbox is hidden outside selection mode; inside it, the box shows
                // the header's own isCheck, which SelectionTask and selectGroup maintain.
                vHolder.cbAll!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbAll!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) {
                        vHolder.cbAll!!.setChecked(true, true)
                    } else {
                        vHolder.cbAll!!.setChecked(false, true)
                    }
                    // A tap flips the box and then applies its new state to every row in the
                    // header's group.
                    vHolder.cbAll!!.setOnClickListener { view: View? ->
                        vHolder.cbAll!!.setChecked(!vHolder.cbAll!!.isChecked, true)
                        selectGroup(vHolder.cbAll!!.isChecked, position)
                    }
                }
            } else if (al_my_photos[position].isPDF) {
                val vHolder = viewHolder as ViewHolder
                // The whole pdf row is clickable: it opens the file outside selection mode and
                // toggles its check inside it.
                vHolder.itemView.setOnClickListener { view: View? ->
                    if (!selectionMode) {
                        onClickImage.onClick(position)
                    } else {
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                // A long press on a pdf row turns selection mode on even if it is already on,
                // toggles this row, updates the header through select and rebinds every row so all
                // checkboxes appear; Constants.isLongPress records it so onResume does not clear
                // the selection.
                vHolder.itemView.setOnLongClickListener { view: View? ->
                    Constants.isLongPress = true
                    selectionMode = true
                    btnDelete.visibility = View.VISIBLE
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                    notifyDataSetChanged()
                    return@setOnLongClickListener true
                }
                vHolder.cbDelete!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) {
                        vHolder.cbDelete!!.setChecked(true, true)
                    } else {
                        vHolder.cbDelete!!.setChecked(false, true)
                    }
                }
                // Replaces the "pdf" tag set in onCreateViewHolder with the row's imgType.
                vHolder.itemView.tag = al_my_photos[position].imgType
                vHolder.cbDelete!!.setOnClickListener { view: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                }
                vHolder.txtFileName!!.text = File(al_my_photos[position].imagePath).name
                // File.length returns 0 for a missing file, so a vanished pdf shows "0 B".
                vHolder.txtSize!!.text = getSize(
                    File(al_my_photos[position].imagePath).length()
                )
            } else if (al_my_photos[position].isMP3) {
                val vHolder = viewHolder as ViewHolder
                // Forces a square tile of itemWidth; requestLayout makes the new size take effect
                // on a recycled view.
                vHolder.mLayout!!.layoutParams.width = itemWidth
                vHolder.mLayout!!.layoutParams.height = itemWidth
                vHolder.mLayout!!.requestLayout()
                // Audio tiles show a fixed music icon instead of a thumbnail, with the card's
                // background and elevation cleared and small fixed margins.
                vHolder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)
                vHolder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
                var padding = context.resources.getDimension(R.dimen._8sdp).toInt()
                vHolder.myphotos_image!!.setPadding(0, 0, 0, 0)
                vHolder.cardView!!.setCardBackgroundColor(Color.TRANSPARENT)
                vHolder.cardView!!.cardElevation = 0f
                val params = vHolder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(10, 10, 10, 10)
                vHolder.cardView!!.layoutParams = params
                vHolder.cbDelete!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) {
                        vHolder.cbDelete!!.setChecked(true, true)
                    } else {
                        vHolder.cbDelete!!.setChecked(false, true)
                    }
                }
                vHolder.myphotos_image!!.tag = al_my_photos[position].imgType
                vHolder.cbDelete!!.setOnClickListener { view: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                }
                vHolder.txtTitle!!.text = File(al_my_photos[position].imagePath).name
                vHolder.myphotos_image!!.setOnClickListener {
                    if (!selectionMode) {
                        onClickImage.onClick(position)
                    } else {
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                // The duration, mask and play overlays of the shared video layout are hidden for
                // audio.
                vHolder.txtDuration!!.visibility = View.GONE
                vHolder.maskImage!!.visibility = View.GONE
                vHolder.ivVideoPlay!!.visibility = View.GONE
                bindLongClick(
                    vHolder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    vHolder, position
                )
            } else if (al_my_photos[position].isVideo) {
                val vHolder = viewHolder as ViewHolder
                // Glide decodes a frame of the video as a bitmap, limited to 200 px and
                // centre-cropped; the listener records whether it loaded, and tap handling depends
                // on that.
                val requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(al_my_photos[position].imagePath)
                    .override(200)
                    .centerCrop()
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                // Returning false in both callbacks lets Glide carry on with its
                                // normal handling of the target.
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
                                // Bounds-checked because the list may have shrunk before the load
                                // finished.
                                if (position < al_my_photos.size) {
                                    al_my_photos[position].isImageLoaded = true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return false
                        }
                    })
                requestBuilder.into(vHolder.myphotos_image!!)
                vHolder.mLayout!!.layoutParams.width = itemWidth
                vHolder.mLayout!!.layoutParams.height = itemWidth
                vHolder.mLayout!!.requestLayout()
                vHolder.txtTitle!!.text = File(al_my_photos[position].imagePath).name
                vHolder.cbDelete!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) {
                        vHolder.cbDelete!!.setChecked(true, true)
                    } else {
                        vHolder.cbDelete!!.setChecked(false, true)
                    }
                }
                vHolder.myphotos_image!!.tag = al_my_photos[position].imgType
                vHolder.cbDelete!!.setOnClickListener { view: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                }
                vHolder.myphotos_image!!.setOnClickListener {
                    // Taps do nothing until the thumbnail has loaded.
                    if (al_my_photos[position].isImageLoaded) {
                        if (!selectionMode) {
                            onClickImage.onClick(position)
                        } else {
                            vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                            al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                            select(position)
                        }
                    } else {
                        Log.e("hellow", "elseeeee")
                    }
                }
                bindLongClick(
                    vHolder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    vHolder, position
                )
                vHolder.txtDuration!!.visibility = View.VISIBLE
                vHolder.ivVideoPlay!!.visibility = View.VISIBLE
                vHolder.maskImage!!.visibility = View.VISIBLE
                // The duration is cached in the model. When it is empty, a GetDurationTask
                // computes it on a newly created pool; shutdown after submitting still lets that
                // task run, and the pool's threads end afterwards.
                if (al_my_photos[position].duration == "") {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(80)
                        val tpe = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue as LinkedBlockingQueue<Runnable>)
                        GetDurationTask(
                            al_my_photos[position].imagePath,
                            position
                        ).executeOnExecutor(
                            tpe,
                            vHolder
                        )
                        tpe.shutdown()
                    } else {
                        val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(80)
                        val tpe = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue as LinkedBlockingQueue<Runnable>)
                        GetDurationTask(
                            al_my_photos[position].imagePath,
                            position
                        ).executeOnExecutor(
                            tpe,
                            vHolder
                        )
                        tpe.shutdown()
                    }
                } else {
                    // A cached duration is shown directly, with no background work.
                    vHolder.txtDuration!!.text = al_my_photos[position].duration
                }
            } else {
                val vHolder = viewHolder as ViewHolder
                // Image tiles load the file itself through Glide, scaled to 200 px and
                // centre-cropped.
                val requestBuilder =
                    Glide.with(context).load(al_my_photos[position].imagePath).override(200)
                        .centerCrop()
                requestBuilder.into(vHolder.myphotos_image!!)
                vHolder.mLayout!!.layoutParams.width = itemWidth
                vHolder.mLayout!!.layoutParams.height = itemWidth
                vHolder.mLayout!!.requestLayout()
                vHolder.cbDelete!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbDelete!!.visibility = View.VISIBLE
                    if (al_my_photos[position].isCheck) {
                        vHolder.cbDelete!!.setChecked(true, true)
                    } else {
                        vHolder.cbDelete!!.setChecked(false, true)
                    }
                }
                vHolder.myphotos_image!!.tag = al_my_photos[position].imgType
                vHolder.cbDelete!!.setOnClickListener { view: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                }
                vHolder.myphotos_image!!.setOnClickListener {
                    if (!selectionMode) {
                        onClickImage.onClick(position)
                    } else {
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                bindLongClick(
                    vHolder.myphotos_image!!,
                    al_my_photos[position].imagePath,
                    al_my_photos[position],
                    vHolder, position
                )
            }
        }

        /**
         * Below 1000 bytes the raw count is shown, below 1024000 whole kilobytes of 1024 bytes,
         * below 1048576000 megabytes with one decimal, and gigabytes with two decimals beyond
         * that. Examples: 500 gives "500 B", 1500 gives 1.46 and so "1 KB", 5,000,000 gives 4.77
         * and so "4.8 MB", 2,000,000,000 gives 1.86 GB. DecimalFormat rounds half-even and uses
         * the default locale's decimal separator.
         */
        fun getSize(size: Long): String {
            val builder = StringBuilder()
            if (size < 1000L) {
                builder.append(size).append(" B")
            } else if (size >= 1000L && size < 1024000L) {
                builder.append(DecimalFormat("#").format(size.toDouble() / 1024.0)).append(" KB")
            } else if (size >= 1024000L && size < 1048576000L) {
                builder.append(DecimalFormat("#.0").format(size.toDouble() / 1048576.0)).append(" MB")
            } else {
                builder.append(DecimalFormat("0.00").format(size.toDouble() / 1073741824.0)).append(" GB")
            }
            return builder.toString()
        }

        override fun getItemCount(): Int {
            return al_my_photos.size
        }

        /**
         * Enters selection mode from a tile's long press, but only when it is not already on: it
         * shows the delete button, toggles this row, updates its header through select and rebinds
         * every row. The listener returns true in every case, so a long press never also fires the
         * click listener.
         */
        fun bindLongClick(
            imageView: ImageView,
            videoUri: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            position: Int
        ) {
            imageView.setOnLongClickListener { view: View? ->
                if (imageModel.isImageLoaded && imageModel.isVideo) {
                    if (!selectionMode) {
                        Constants.isLongPress = true
                        selectionMode = true
                        btnDelete.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                        return@setOnLongClickListener true
                    }
                } else {
                    if (!selectionMode) {
                        Constants.isLongPress = true
                        selectionMode = true
                        btnDelete.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        al_my_photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                        return@setOnLongClickListener true
                    }
                }
                true
            }
        }

        /**
         * Reads the video's duration off the main thread and formats it as HH:MM:SS, so 65,000 ms
         * gives "00:01:05". The result is posted to the main thread; it is cached in the model
         * only if position is still inside the list, and written to the holder only if that holder
         * is still bound to the same position, so a recycled holder never shows another row's
         * duration.
         */
        inner class GetDurationTask(val path: String?, val position: Int) :
            AsyncTask<ViewHolder?, Void?, Void?>() {
            override fun doInBackground(vararg viewHolders: ViewHolder?): Void? {
                val vHolder = viewHolders[0]
                if (vHolder != null) {
                    try {
                        val metaRetriever = MediaMetadataRetriever()
                        try {
                            metaRetriever.setDataSource(
                                context,
                                Uri.fromFile(File(path))
                            )
                        } catch (ex: Exception) {
                        }
                        // A missing duration makes the !! throw; the outer catch prints it and the
                        // text stays unchanged.
                        val duration = try {
                            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        } finally {
                            metaRetriever.release()
                        }
                        val timeInMillisec = duration.toLong()
                        val finalTimerString: String = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeInMillisec),
                            TimeUnit.MILLISECONDS.toMinutes(timeInMillisec) -
                                    TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(
                                            timeInMillisec
                                        )
                                    ),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) -
                                    TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(
                                            timeInMillisec
                                        )
                                    )
                        )
                        (context as Activity).runOnUiThread {
                            try {
                                if (al_my_photos.size > 0 && position < al_my_photos.size) {
                                    al_my_photos[position].duration = finalTimerString
                                }
                                if (vHolder.adapterPosition == position) {
                                    vHolder.txtDuration!!.text = finalTimerString
                                    vHolder.txtDuration!!.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }
        }

        /**
         * Cancels the previous SelectionTask (cancel(true) has no effect on one that has already
         * finished), then starts a new one for position. On API 24 and 25 it runs on its own pool;
         * elsewhere execute() uses AsyncTask's default serial executor.
         */
        fun select(position: Int) {
            if (selectionTask != null) {
                selectionTask?.cancel(true)
            }
            selectionTask = SelectionTask(position)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(80)
                val tpe = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue as LinkedBlockingQueue<Runnable>)
                selectionTask!!.executeOnExecutor(tpe)
                tpe.shutdown()
            } else {
                selectionTask!!.execute()
            }
        }

        /**
         * Recomputes the header check for position's group: it collects every row with the same
         * imgType, ignoring case, and checks the group's first row, when that row is a header,
         * only if all non-header members are checked, then refreshes that row on the main thread.
         * Example: a header with three files, two of them checked, leaves the header unchecked;
         * checking the third checks it. An empty group makes tempList[0] throw
         * IndexOutOfBoundsException, which is logged.
         */
        inner class SelectionTask constructor(val position: Int) :
            AsyncTask<Void?, Void?, Void?>() {
            /**
             * Index of the group's first row, read by the main-thread callback that refreshes it.
             */
            var indexFromAl = 0
            override fun doInBackground(vararg params: Void?): Void? {
                val tempList = ArrayList<ImageModel>()
                try {
                    for (obj in al_my_photos) {
                        if (obj.imgType.equals(
                                al_my_photos[position].imgType,
                                ignoreCase = true
                            )
                        ) {
                            tempList.add(obj)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var allChild = true
                for (obj in tempList) {
                    if (!obj.isCheck) {
                        if (!obj.isHeader) {
                            allChild = false
                            break
                        }
                    }
                }
                try {
                    if (tempList.size > 0 && allChild) {
                        indexFromAl = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[indexFromAl].isHeader) {
                            al_my_photos[al_my_photos.indexOf(tempList[0])].isCheck = true
                            (context as Activity).runOnUiThread {
                                notifyItemChanged(
                                    indexFromAl
                                )
                            }
                        }
                    } else {
                        indexFromAl = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[indexFromAl].isHeader) {
                            al_my_photos[al_my_photos.indexOf(tempList[0])].isCheck = false
                            (context as Activity).runOnUiThread { notifyItemChanged(indexFromAl) }
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("sda", e.message!!)
                }
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
            }
        }

        /**
         * Sets selection mode and hides the delete button without rebinding rows; initAction calls
         * it before any rows exist.
         */
        fun setDelete(delete: Boolean) {
            selectionMode = delete
            btnDelete.visibility = View.GONE
        }

        /**
         * Also rebinds every row so checkboxes appear or disappear; the rows' isCheck values are
         * left as they are.
         */
        fun setOnLongPress(value: Boolean) {
            selectionMode = value
            btnDelete.visibility = View.GONE
            notifyDataSetChanged()
        }

        /**
         * Sets isCheck on every row whose imgType matches the row at position, header included. It
         * then refreshes a range that starts at the first matching non-header row, with count
         * covering every match, including the header.
         */
        fun selectGroup(isChecked: Boolean, position: Int) {
            Log.d("MyPhotosAdapter", "onBindViewHolder: ${al_my_photos.size}")
            var index = -1
            var count = 0
            for (i in 0 until al_my_photos.size) {
                val obj = al_my_photos[i]
                if (obj.imgType.equals(al_my_photos[position].imgType, ignoreCase = true)) {
                    if (!obj.isHeader) {
                        obj.isCheck = isChecked
                        if (index == -1) {
                            index = i
                        }
                        count++
                    }
                }
                if (obj.imgType.equals(al_my_photos[position].imgType, ignoreCase = true) && obj.isHeader) {
                    obj.isCheck = isChecked
                    count++
                }
            }
            notifyItemRangeChanged(index, count)
        }

        /**
         * View-type ids returned by getItemViewType; they only need to be distinct, and SHOW_MP4
         * is the type used for isMP3 rows.
         */
        companion object {
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
        }

        /**
         * Runs after the property initializers above, since Kotlin runs initializers and init
         * blocks in source order, and fixes itemWidth once per adapter: a third of the screen
         * width minus the _12sdp dimension in pixels, so a 1080 px wide screen gives 360 minus
         * that margin. The cast needs an Activity context; any other Context throws
         * ClassCastException.
         */
        init {
            val display = (context as Activity).windowManager
            val outMetrics = DisplayMetrics()
            display.defaultDisplay.getMetrics(outMetrics)
            screenHeight = outMetrics.heightPixels
            screenWidth = outMetrics.widthPixels
            itemWidth =
                screenWidth / 3 - context.resources.getDimension(R.dimen._12sdp).toInt()
        }
    }
}
