package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.app.RecoverableSecurityException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.ixvimex.photo.image.resize.cut.tools.Class.CreationViewModel
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.ShowPhotoActivity
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.example.videcropdemo.activitys.VideoPlayerListActivity_new
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel
import java.io.File

/**
 * Lists saved creations of the one media type named by the "type" argument. Image, video and audio
 * use a three-column grid, and pdf uses a single-column list.
 */
class CreationVideoFragment : Fragment() {
    private val spanCount = 0
    var isLoaded = false
    var isFirstLoad = false
    private var context: Context? = null
    private var activity: Activity? = null

    private var gridLayoutManager: GridLayoutManager? = null
    private var photosAdapter: MyPhotosAdapter? = null
    private var imageList: ArrayList<ImageModel>? = null
    private var videoList: ArrayList<VideoListModel>? = null
    private var audioList: ArrayList<AudioListModel>? = null
    private var statusText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var actionButton: Button? = null
    private var type: String? = ""
    private var mediaType: String? = "image"
    private var bottomSheet: BottomSheetFragment? = null


    fun initAction() {
        // requireArguments() throws if the fragment has no arguments. A missing "type" leaves
        // mediaType null, which matches no branch below and falls through to the audio folder.
        mediaType = requireArguments().getString("type")

        // The lists are rebuilt on every call, and the adapter is handed this same imageList
        // instance. The removals in onStart and onActivityResult therefore act on the list the
        // adapter holds.
        imageList = ArrayList()
        videoList = ArrayList()
        audioList = ArrayList()

        statusText!!.visibility = View.INVISIBLE

        var file_media: File? = null
        val file_image: File
        photosAdapter = MyPhotosAdapter(
            context!!, imageList, object : MyPhotosAdapter.OnClickImage {
                override fun onClick(position: Int) {
                    // The tapped item's path is kept in type because openItem chooses the viewer
                    // from substrings of that path.
                    type = imageList!![position].imagePath.toString()
                    Log.e("hgdfdfdfd", "===$type")
                    openItem(position - 1)
                }


                override fun onDataChange() {}
            },
            actionButton!!
        )
        val application: Application = requireActivity().application
        val viewModel = CreationViewModel(application)

        if (mediaType == "image") {
            Log.d("CreationVideoFragment", "initAction: $mediaType")
            gridLayoutManager = createGridLayoutManager(3)
            recyclerView!!.layoutManager = gridLayoutManager

            photosAdapter!!.setDelete(false)
            // Below Android 11 (R) the folder sits under the storage root, and from R on it sits
            // under the public Pictures directory. Both end in "<app name>/image".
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
            // Video is the only branch here that asks the view model to load data. The other
            // branches only set the layout and the folder.
            viewModel.getVideoData(file_media, requireContext(), mediaType!!)
        } else if (mediaType == "pdf") {
            Log.d("CreationVideoFragment", "initAction: $mediaType")
            val layoutManager = LinearLayoutManager(context)

            recyclerView!!.layoutManager = layoutManager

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
                    // For pdf, Android 11 and above uses the Documents directory. The last path
                    // segment is still "image" on both sides.
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + getString(
                            R.string.app_name
                        ) + File.separator + "image"
                    )
                }
            }

        } else {
            gridLayoutManager = createGridLayoutManager(3)
            recyclerView!!.layoutManager = gridLayoutManager
            photosAdapter!!.setDelete(false)
            // Audio has no SDK split and always resolves under the public Music directory.
            file_media = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + getString(
                    R.string.app_name
                ) + File.separator + "audio"
            )
        }

        // The observers are bound to the activity's lifecycle, not the fragment view's. Each call
        // to initAction registers another pair, and they stay active while the activity lives.
        viewModel.m_testVideosList.observe(requireActivity(), Observer<ArrayList<ImageModel>> { list ->
            showImages(
                list
            )
        })

        viewModel.mVideosList.observe(requireActivity(), Observer<ArrayList<VideoListModel>> { list ->
            showVideos(
                list
            )
        })

        recyclerView!!.adapter = photosAdapter

    }

    private fun addFileUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            // The authority here ends in ".provider", while openPdf and playAudio use
            // ".fileprovider". Each one resolves only if a provider is declared for it. If the
            // file is outside that provider's paths, getUriForFile throws, and the URI is skipped.
            val contentUri: Uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", ffile)
            uris.add(contentUri)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addMediaStoreUri(ffile: File, uris: ArrayList<Uri>) {
        try {
            val projection = arrayOf(MediaStore.Video.Media._ID)
            // The lookup matches the exact absolute path in the DATA column and takes only the
            // first row. If no row matches, nothing is added.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OK and CANCELED are handled the same way. Checked rows whose file no longer exists are
        // removed, headers are never removed, and every row's check is cleared.
        if (requestCode == spanCount && resultCode == Activity.RESULT_OK) {
            val deletedList = ArrayList<ImageModel>()
            for (model in ArrayList<ImageModel>(imageList!!)) {
                if (!model.isHeader && model.isCheck) {
                    if (!File(model.imagePath).exists()) {
                        deletedList.add(model)
                    }
                }
                model.isCheck = false
            }
            removeDeletedItems(deletedList)
        } else if (requestCode == spanCount && resultCode == Activity.RESULT_CANCELED) {
            val deletedList = ArrayList<ImageModel>()
            for (model in ArrayList<ImageModel>(imageList!!)) {
                if (!model.isHeader && model.isCheck) {
                    if (!File(model.imagePath).exists()) {
                        deletedList.add(model)
                    }
                }
                model.isCheck = false
            }
            removeDeletedItems(deletedList)
        }
    }


    fun onBackPress() {
        if (photosAdapter != null) {
            photosAdapter!!.setOnLongPress(false)
        }
        // imageList is only set by initAction. This must not run before the view has been created,
        // or the !! throws.
        for (i in imageList!!.indices) {
            imageList!![i].isCheck = false
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("CreationVideoFragment", "onResume: ")
        // A bottom sheet still showing is dismissed on return. Any failure while dismissing is
        // ignored so the rest of resume still runs.
        try {
            if (bottomSheet != null) {
                if (bottomSheet!!.showsDialog) {
                    bottomSheet!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
        // The selection survives only while Constants.isLongPress is true. Otherwise long-press
        // mode is turned off and every check is cleared.
        if (!Constants.isLongPress) {
            if (photosAdapter != null) {
                photosAdapter!!.setOnLongPress(false)
            }
            for (i in imageList!!.indices) {
                imageList!![i].isCheck = false
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        Log.d("CreationVideoFragment", "onStart: ")
        // Drop entries whose files no longer exist
        val s = ArrayList<ImageModel>()
        for (image_list in ArrayList<ImageModel>(imageList!!)) {
            if (image_list.imagePath != "") {
                val file = File(image_list.imagePath)
                if (!file.exists()) {
                    s.add(image_list)
                }
            }
        }
        imageList!!.removeAll(s)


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
        // The empty state is shown only when nothing is left and isFirstLoad is false. A null or
        // unknown mediaType gets "No Saved Image". INVISIBLE keeps the list's layout space.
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
        // The removals above can touch any positions, so the whole adapter is refreshed. The lint
        // suppression on onStart covers this call.
        photosAdapter!!.notifyDataSetChanged()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are cached once the view exists. Later uses with !! assume the fragment is still
        // attached.
        context = getContext()
        activity = getActivity()

        // initAction dereferences statusText, recyclerView and actionButton with !!, so the views
        // must be bound first.
        findViews(view)
        initViews()
        initAction()
    }

    private fun openItem(curVideoPosition: Int) {

        // The checks run in this order, so a path containing both "/pdf/" and "/image/" opens as a
        // pdf. Any path matching none of them goes to the video player. For example, ".../<app
        // name>/image/a.jpg" opens ShowPhotoActivity.
        if (type!!.contains("/pdf/")) {
            openPdf(type!!)
        } else if (type!!.contains("/image/")) {
            val intent = Intent(context, ShowPhotoActivity::class.java)
            intent.putExtra("image_url", type)
            // The list goes in as a Serializable extra, so every ImageModel in it must be
            // serializable when the intent is sent.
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
            intent.putExtra("videoPosition", curVideoPosition)
            intent.putExtra("type", "creation")
            intent.putExtra("isOpenFromMyCreation", true)
            startActivity(intent)


        }
    }

    private fun openPdf(path1: String) {
        Log.d("CreationVideoFragment", "openPdf: ")
        val file = File(path1)
        val pdfOpenintent = Intent(Intent.ACTION_VIEW)
        val pdfFile = File(path1)
        // Building the URI does not require the file to exist. If the file is missing, the check
        // below simply starts no chooser.
        val uriPdfPath =
            FileProvider.getUriForFile(context!!, context!!.packageName + ".fileprovider", file)
        if (pdfFile.exists()) {
            pdfOpenintent.setDataAndType(uriPdfPath, "application/pdf")
            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pdfOpenintent.flags = 67108864 or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Wrapping the intent in a chooser makes the user pick a pdf viewer each time instead
            // of using a default.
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
            // The read grant lets the receiving player open the content URI. If no app can handle
            // the intent, startActivity throws, and the error is only logged.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context!!.startActivity(intent)
        } catch (e: Exception) {
            Log.e("CreationVideoFragment", " FAILED TO PLAY SONG $e")
        }
    }
}
