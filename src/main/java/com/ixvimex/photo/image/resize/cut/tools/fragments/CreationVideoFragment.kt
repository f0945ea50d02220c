package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows a grid of media items and deletes the checked ones; mediaType decides which media store
 * lookup is used when a plain file delete fails on Android 11 or higher.
 */
class CreationVideoFragment:Fragment() {


    var mActivity: Activity? = null
    var type: String? = null
    var mContext: Context? = null
    var recyclerView: RecyclerView? = null
    var statusText: TextView? = null




    private var isLoaded = false
    private var isFirstLoad = false
    private var imageList: ArrayList<ImageModel>? = null
    private var videoList: ArrayList<VideoListModel>? = null
    private var audioList: ArrayList<AudioListModel>? = null
    private var photosAdapter: MyPhotosAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null

    private var actionButton: Button? = null

    private var bottomSheet: BottomSheetFragment? = null

    /**
     * Used as the request code for the delete confirmation.
     */
    private val spanCount = 30001

    /**
     * Must run before showImages, which dereferences these views with !!.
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
        // Only URIs this app lacks write permission for go to the system dialog, checked against
        // the current Binder caller's pid and uid.
        val uriWithoutPermission = ArrayList<Uri>()
        for (uri in uris) {
            if (requireActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                uriWithoutPermission.add(uri)
            }
        }
        val editPendingIntent = MediaStore.createDeleteRequest(resolver, uriWithoutPermission)
        // spanCount is the request code, so the user's answer to the confirmation comes back to
        // onActivityResult tagged 30001.
        startIntentSenderForResult(editPendingIntent.intentSender, spanCount, null, 0, 0, 0, null)
    }

    companion object {

        /**
         * The type is stored in the arguments Bundle under the key "type", so it is still there
         * when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(type: String?) =
            CreationVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }



        /**
         * Replaces the whole list and redraws the grid. findViews and photosAdapter must be set
         * first, or the !! calls throw. The list reference is kept, so later deletes read these
         * same items.
         */
        fun showImages(creationVideoFragment: CreationVideoFragment,images: ArrayList<ImageModel>) {
            Log.d("CreationVideoFragment", "YVCheck:->observe ${images.size}")
            creationVideoFragment.recyclerView!!.visibility = View.VISIBLE
            creationVideoFragment.statusText!!.visibility = View.INVISIBLE
            creationVideoFragment.imageList = images
            creationVideoFragment.photosAdapter!!.setAl_my_photos(images)
            creationVideoFragment.progressBar!!.visibility = View.GONE
            creationVideoFragment.recyclerView!!.visibility = View.VISIBLE
            creationVideoFragment.photosAdapter?.notifyDataSetChanged()

        }


        /**
         * Needs imageList set by showImages first. Headers never count as a selection; with
         * nothing checked a toast asks the user to select the current mediaType and no dialog
         * opens.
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
                        override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            val removableImageList: ArrayList<ImageModel> = ArrayList<ImageModel>()
                            val urisToDelete = ArrayList<Uri>()

                            // The loop walks a copy of imageList, so changes to the original list
                            // while it runs do not affect the iteration.
                            for (imageModel in ArrayList<ImageModel>(
                                creationVideoFragment.imageList!!
                            )) {
                                if (!imageModel.isHeader) {
                                    // Only checked, non-header items whose file still exists are
                                    // handled; all others stay in the list.
                                    if (imageModel.isCheck && imageModel.imagePath != null && File(imageModel.imagePath!!).exists()) {
                                        // A failed delete on Android 11 or higher does not remove
                                        // the item here; its content URI is collected for a system
                                        // delete request instead.
                                        if (!File(imageModel.imagePath!!).delete() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            // mediaType picks the store table; any value other
                                            // than pdf, audio or video is looked up as an image.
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

                                        } else {
                                            // The item leaves the list, and a scan of its path
                                            // lets the media store update its entry.
                                            removableImageList.add(imageModel)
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
                            // When any URI needs system confirmation, the list is left as is here;
                            // otherwise the items gathered in removableImageList are removed at
                            // once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!urisToDelete.isEmpty()) {
                                    Log.d("CreationVideoFragment", "onPositive: Videodeldted=>2")
                                    creationVideoFragment.requestMediaDelete(urisToDelete)
                                } else {
                                    Log.d("CreationVideoFragment", "onPositive: Videodeldted=>3")
                                    creationVideoFragment.removeImages(removableImageList)
                                }
                            } else {
                                Log.d("CreationVideoFragment", "onPositive: Videodeldted=>4")
                                creationVideoFragment.removeImages(removableImageList)
                            }
                        }

                        override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                        }

                        override fun onDismissDialog(bottomSheet: BottomSheetFragment?) {}
                    })
                creationVideoFragment.bottomSheet!!.show(creationVideoFragment.requireFragmentManager(), "dilaog")
            }
        }


    }

    @SuppressLint("ObsoleteSdkInt")
    fun getVideoDuration(path: String): String {
        // Returns the raw duration in milliseconds as text, or "0" when the file has no duration
        // metadata.
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(path, HashMap())
        return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
    }
    /**
     * Formats a file's duration as HH:MM:SS, e.g. 3725000 ms gives 01:02:05. A failed
     * setDataSource is swallowed, so any failure to read the duration ends in the outer catch and
     * returns "00".
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        return try {
            val retriever = MediaMetadataRetriever()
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

            val filePathColumn = arrayOf(MediaStore.Video.Media._ID)

            // The row is matched on the absolute path in the DATA column; with no matching row the
            // method falls through and returns true.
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
                        // The duration is compared as text, so only the exact string "0" makes
                        // this return false.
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


        return true
    }

    /**
     * Adds the audio store content URI for the file's path to uris; nothing is added when no row
     * matches, and errors are only logged.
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
     * Adds the image store content URI for the file's path to uris; nothing is added when no row
     * matches, and errors are only logged.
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




    var mediaType: String? = null
    private var progressBar: ProgressBar? = null
    /**
     * Builds a display label: "pdf" and "mp3" in any case become all capitals, anything else only
     * gets its first letter capitalised, e.g. "video" gives "Video". An empty text throws at
     * setCharAt.
     */
    private fun formatFileType(text: String): String {
        return if ("pdf".equals(text.toLowerCase()) || "mp3".equals(text.toLowerCase()))
            text.uppercase(
                Locale.getDefault()
            ) else {
            val sb = StringBuilder(text)
            sb.setCharAt(0, Character.toUpperCase(sb[0]))
            sb.toString()
        }
    }


}
