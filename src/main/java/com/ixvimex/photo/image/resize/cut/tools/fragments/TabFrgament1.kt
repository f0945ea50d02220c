/*
 * Shows four tool tabs that open image or video editors, and routes each tap to the matching
 * editor screen. The "type" argument picks image or video mode, and initAction tags, labels and
 * gives icons to every tab to match. A tap passes the host's OnClick gate, and a start method then
 * records the chosen Type and the image or video flag before checkStoragePermission runs. With
 * storage access granted, a URI passed in at creation goes straight to openEditor; with no URI,
 * pickMedia opens a gallery picker whose chosen path goes to openWithAd. The fields type, isVideo,
 * photoUri and videoUri carry the choice across the permission dialog and the picker.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.FreeHandCropActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageConvertActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageResizeActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.SelectVideoCropActivity
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.imagecropvideoeditlib.activity.EditVideoActivity1
import com.example.videcropdemo.activitys.VideoCompressorActivity
import com.example.videcropdemo.activitys.VideoConverterActivity
import com.example.videcropdemo.activitys.VideoCropBlurActivity1
import com.image.gallery.imagepicker.model.Config
import com.image.gallery.imagepicker.model.Image
import com.image.gallery.imagepicker.ui.imagepicker.ImagePicker
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.FileUtils

import java.io.File

/**
 * The host activity must implement OnClick, because onAttach casts it. The view fields stay null
 * until onViewCreated runs bindViews.
 */
class TabFrgament1 : Fragment() {
    private var cropLayout: ConstraintLayout? = null
    private var freeHandLayout: ConstraintLayout? = null
    private var compressLayout: ConstraintLayout? = null
    private var convertLayout: ConstraintLayout? = null
    private var containerLayout: ConstraintLayout? = null
    /**
     * Set by the start methods just before a permission check. Later, openEditor and openWithAd
     * read it to pick the screen to open, so it must be set before either of them runs.
     */
    private var type: Type? = null
    /**
     * Kept so that onRequestPermissionsResult can open the right picker after the dialog, when the
     * original call's argument is gone.
     */
    private var isVideo: Boolean = false
    /**
     * Set in onViewCreated together with activity, so both are null before the view exists. The !!
     * uses in checkStoragePermission depend on this.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    /**
     * Holds the "type" argument read in initAction. Only the value "image" counts; any other
     * value, null included, sets up the video tabs.
     */
    private var mediaType: String? = null
    /**
     * Set in onAttach and asked on every tab tap whether the action may go ahead.
     */
    private var clickListener: OnClick? = null
    /**
     * photoUri and videoUri come from the "uri" argument in initAction. At most one is set,
     * depending on the media type. When one is set, the picker is skipped and that media is opened
     * directly.
     */
    private var photoUri: Uri? = null
    private var videoUri: Uri? = null

    /**
     * Each tab maps to one image value and one video value: crop gives PHOTO_CROP or VIDEO_CROP,
     * free hand gives FREE_HAND_CROP or VIDEO_EDIT, compress gives PHOTO_RESIZE or VIDEO_RESIZE,
     * and convert gives PHOTO_CONVERT or VIDEO_CONVERT.
     */
    enum class Type {
        PHOTO_CROP,
        FREE_HAND_CROP,
        PHOTO_RESIZE,
        PHOTO_CONVERT,
        VIDEO_CROP,
        VIDEO_EDIT,
        VIDEO_RESIZE,
        VIDEO_CONVERT;
    }

    companion object {
        /**
         * Stores the media type as given. The "uri" key is written only for a non-null uri, so
         * initAction reads its default "" when none was passed.
         */
        fun newInstance(type: String?, uri: Uri?): TabFrgament1 {
            val fragment = TabFrgament1()
            val args = Bundle()
            Log.e("qweqwe", "uri: $uri")
            args.putString("type", type)
            if (uri != null) {
                args.putString("uri",uri.toString())
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * The four enable methods are posted 500 ms after a start method, so a tab becomes tappable
     * again whether or not the editor or picker has opened by then.
     */
    private fun enableConvertLayout() {
        convertLayout!!.isEnabled = true
    }
    private fun enableCropLayout() {
        cropLayout!!.isEnabled = true
    }
    private fun enableFreeHandLayout() {
        freeHandLayout!!.isEnabled = true
    }
    private fun enableCompressLayout() {
        compressLayout!!.isEnabled = true
    }
    /**
     * The tag comes from initAction. "image" chooses the photo Type, and any other tag, "video"
     * included, chooses the video Type. The same pattern is repeated in the three start methods
     * below.
     */
    private fun startConvert(view : View) {
        if (view.tag == "image") {
            type = Type.PHOTO_CONVERT
            checkStoragePermission(false)
        } else {
            type = Type.VIDEO_CONVERT
            checkStoragePermission(true)
        }
        Handler().postDelayed({ enableConvertLayout() }, 500)
    }
    private fun startCrop(view : View) {
        if (view.tag == "image") {
            type = Type.PHOTO_CROP
            checkStoragePermission(false)
        } else {
            type = Type.VIDEO_CROP
            checkStoragePermission(true)
        }
        Handler().postDelayed({ enableCropLayout() }, 500)
    }
    private fun startFreeHand(view : View) {
        if (view.tag == "image") {
            type = Type.FREE_HAND_CROP
            checkStoragePermission(false)
        } else {
            type = Type.VIDEO_EDIT
            checkStoragePermission(true)
        }
        Handler().postDelayed( {enableFreeHandLayout()}, 500)
    }
    private fun startResize(view : View) {
        if (view.tag == "image") {
            type = Type.PHOTO_RESIZE
            checkStoragePermission(false)
        } else {
            type = Type.VIDEO_RESIZE
            checkStoragePermission(true)
        }
        Handler().postDelayed( {enableCompressLayout()}, 500)
    }

    /**
     * Used only for media passed in at creation, so no interstitial ad is shown on this path. A
     * null uri, or a null or empty sourceUri, ends with a toast. Image types hand the URI to the
     * next screen. Video types hand over the file path sourceUri together with a fixed output path
     * under external storage.
     */
    private fun openEditor(uri: Uri?, sourceUri: String?) {
        if (uri == null || sourceUri == null || sourceUri.equals("")) {
            Toast.makeText(context, "Something want to wrong.", Toast.LENGTH_SHORT).show()
            return
        }

        if (type == Type.PHOTO_CROP) {
            try {
                // The crop output goes to a file in the cache directory. The crop is started
                // against the host activity with request code 69, so its result goes to the
                // activity and not to this fragment's onActivityResult, which does not check 69.
                val destinationUri = Uri.fromFile(File(activity!!.cacheDir, "SampleCropImage"))
                var uCrop = UCrop.of(uri, destinationUri)
                uCrop = configureCrop(uCrop)
                uCrop.start(activity!!, 69)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (type == Type.FREE_HAND_CROP) {
            val intent = Intent(context, FreeHandCropActivity::class.java)
            intent.setData(uri)
            startActivity(intent)
        }else if (type == Type.PHOTO_CONVERT) {
            val intent = Intent(context, ImageConvertActivity::class.java)
            intent.setData(uri)
            startActivity(intent)
        } else if (type == Type.PHOTO_RESIZE) {
            val intent = Intent(context, ImageResizeActivity::class.java)
            intent.setData(uri)
            startActivity(intent)
        } else if (type == Type.VIDEO_CROP) {
            // A garbage collection is requested before the video editor starts. The editors use
            // request code 200, and this fragment's onActivityResult does not check for it.
            System.gc()
            startActivityForResult(
                VideoCropBlurActivity1.createIntent(
                    context, sourceUri,
                    Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                ), 200
            )
        } else if (type == Type.VIDEO_EDIT) {
            System.gc()
            startActivityForResult(
                EditVideoActivity1.createIntent(
                    context, sourceUri,
                    Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                ), 200
            )
        } else if (type == Type.VIDEO_CONVERT) {
            // This local uri hides the parameter, so the converter gets the MediaStore URI built
            // from the file path and not the URI passed in. The "" argument is passed through to
            // createIntent unchanged.
            var uri = getVideoContentUri(context, File(sourceUri))
            startActivityForResult(
                VideoConverterActivity.createIntent(requireContext(), sourceUri, "", uri), 200
            )
        } else if (type == Type.VIDEO_RESIZE) {
            // Same lookup as for convert. The compressor gets the file path, the fixed output path
            // and the MediaStore URI.
            var uri = getVideoContentUri(context, File(sourceUri))
            startActivityForResult(
                VideoCompressorActivity.createIntent(
                    context, sourceUri,
                    Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4",
                    uri
                ), 200
            )
        }
    }

    /**
     * Handles a file path chosen in the picker. For each Type except VIDEO_RESIZE, the same launch
     * action is passed three times as the helper's callbacks, so the same screen opens whichever
     * callback the helper runs. The stored "subscribed" flag (default false) goes in as the last
     * argument.
     */
    private fun openWithAd(sourceUri: String) {

        if (type == Type.PHOTO_CROP) {
            try {

                Log.d("TabFrgament", "openActivitys: PHOTO_CROP ")
                val adsHelper = InterstitialAdsHelper()
                adsHelper.showInterstitialAd(
                    requireContext(),
                    {
                        // The content URI is looked up inside each callback, so the MediaStore
                        // query or insert happens only when a callback runs. The !! throws if
                        // getImageContentUri returns null, which happens when the file does not
                        // exist.
                        val uri = getImageContentUri(context, File(sourceUri))
                        var uCrop = UCrop.of(uri!!, Uri.fromFile(File(activity!!.cacheDir, "SampleCropImage")))
                        uCrop = configureCrop(uCrop)
                        uCrop.start(activity!!, 69)
                    },
                    {
                        val uri = getImageContentUri(context, File(sourceUri))
                        var uCrop = UCrop.of(uri!!, Uri.fromFile(File(activity!!.cacheDir, "SampleCropImage")))
                        uCrop = configureCrop(uCrop)
                        uCrop.start(activity!!, 69)
                    },
                    {
                        val uri = getImageContentUri(context, File(sourceUri))
                        var uCrop = UCrop.of(uri!!, Uri.fromFile(File(activity!!.cacheDir, "SampleCropImage")))
                        uCrop = configureCrop(uCrop)
                        uCrop.start(activity!!, 69)
                    },
                    AdsPrefs.getBoolean(requireContext(), "subscribed", false)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (type == Type.FREE_HAND_CROP) {
            // Free-hand crop, convert and resize all pass the image's MediaStore URI as intent
            // data. They differ only in the activity class.
            Log.d("TabFrgament", "openActivitys: FREE_HAND_CROP ")
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    val intent = Intent(context, FreeHandCropActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, FreeHandCropActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, FreeHandCropActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )
        } else if (type == Type.PHOTO_CONVERT) {
            Log.d("TabFrgament", "openActivitys: PHOTO_CONVERT ")
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    val intent = Intent(context, ImageConvertActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, ImageConvertActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, ImageConvertActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )
        } else if (type == Type.PHOTO_RESIZE) {
            Log.d("TabFrgament", "openActivitys: PHOTO_RESIZE ")
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    val intent = Intent(context, ImageResizeActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, ImageResizeActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                {
                    val intent = Intent(context, ImageResizeActivity::class.java)
                    intent.setData(getImageContentUri(context, File(sourceUri)))
                    startActivity(intent)
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )
        } else if (type == Type.VIDEO_CROP) {
            // The video crop and edit screens get the raw file path and not a content URI, with
            // the same output path and request code 200 as in openEditor.
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    System.gc()
                    startActivityForResult(
                        VideoCropBlurActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                {
                    System.gc()
                    startActivityForResult(
                        VideoCropBlurActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                {
                    System.gc()
                    startActivityForResult(
                        VideoCropBlurActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )


        } else if (type == Type.VIDEO_EDIT) {
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    startActivityForResult(
                        EditVideoActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                {
                    startActivityForResult(
                        EditVideoActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                {
                    startActivityForResult(
                        EditVideoActivity1.createIntent(
                            context, sourceUri,
                            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4"
                        ), 200
                    )
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )
        } else if (type == Type.VIDEO_CONVERT) {
            // Convert resolves the video's MediaStore URI inside each callback before starting the
            // converter.
            val adsHelper = InterstitialAdsHelper()
            adsHelper.showInterstitialAd(
                requireContext(),
                {
                    var uri = getVideoContentUri(context, File(sourceUri))
                    startActivityForResult(
                        VideoConverterActivity.createIntent(requireContext(), sourceUri, "", uri), 200
                    )
                },
                {
                    var uri = getVideoContentUri(context, File(sourceUri))
                    startActivityForResult(
                        VideoConverterActivity.createIntent(requireContext(), sourceUri, "", uri), 200
                    )
                },
                {
                    var uri = getVideoContentUri(context, File(sourceUri))
                    startActivityForResult(
                        VideoConverterActivity.createIntent(requireContext(), sourceUri, "", uri), 200
                    )
                },
                AdsPrefs.getBoolean(requireContext(), "subscribed", false)
            )
        } else if (type == Type.VIDEO_RESIZE) {
            // VIDEO_RESIZE does not call the ad helper; the compressor is started at once with the
            // same arguments as in openEditor.
            var uri = getVideoContentUri(context, File(sourceUri))
            startActivityForResult(
                VideoCompressorActivity.createIntent(
                    context, sourceUri,
                    Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4",
                    uri
                ), 200
            )
        }
    }

    /**
     * Needs both WRITE and READ external storage granted to go on. If WRITE is missing, both are
     * requested under code 1001, and onRequestPermissionsResult repeats this routing. photoUri is
     * checked before videoUri, and with neither set the picker opens for the given media type.
     */
    private fun checkStoragePermission(isVideo: Boolean) {
        this.isVideo = isVideo
        if (ContextCompat.checkSelfPermission(
                context!!,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (photoUri != null) {
                    // FileUtils turns the URI into a file path. A null path ends the photo branch
                    // with no message.
                    val sourceUri = FileUtils.getPath(context, photoUri!!)
                    if (sourceUri != null) {
                        try {
                            if (sourceUri.contains("file:///")) {
                                photoUri = getImageContentUri(context, File(photoUri?.path!!))
                            }

                            // The whole image is decoded only to test that it can be read. A null
                            // bitmap means the file could not be decoded and leads to the
                            // "corrupted" toast. The bitmap is not passed on.
                            val img : Bitmap? = BitmapFactory.decodeFile(sourceUri)
                            if (img != null) {
                                openEditor(photoUri, sourceUri)
                            } else {
                                Toast.makeText(
                                    context,
                                    "This image is corrupted.Please try another image",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // e.message!! throws if the exception has no message, and that throw
                            // happens inside the catch block.
                            Log.e("qweqwe", e.message!!)
                        }
                    }
                } else if (videoUri != null) {
                    var sourceUri = FileUtils.getPath(context, videoUri!!)
                    if (sourceUri == null || sourceUri.equals("")) {
                        // Rebuild the absolute path from the part after the primary storage root
                        try {
                            // Example: a path of "/external/storage/emulated/0/DCIM/a.mp4" splits
                            // into two parts, so the rebuilt path becomes
                            // "/storage/emulated/0/DCIM/a.mp4". With no match, the current value
                            // is kept, and openEditor rejects it.
                            if (videoUri!!.path.toString().split(Regex("/storage/emulated/0/")).toTypedArray().size > 1) {
                                sourceUri = videoUri!!.path.toString().split(Regex("/storage/emulated/0/")).toTypedArray()[1]
                                sourceUri = "/storage/emulated/0/$sourceUri"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // openEditor is called even when the path is still null or empty; openEditor
                    // then shows its error toast.
                    openEditor(videoUri, sourceUri)
                } else pickMedia(isVideo)
            }
        } else {
            // The order of this array matters: onRequestPermissionsResult reads grantResults[0] as
            // WRITE and grantResults[1] as READ.
            requestPermissions(
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                ), 1001
            )
        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path. For
     * example, row _ID 42 gives EXTERNAL_CONTENT_URI with "/42" appended. With no row, an existing
     * file is inserted as a new row and the URI from insert is returned; a missing file gives
     * null. The query runs through requireContext(), so the fragment must be attached.
     */
    fun getImageContentUri(context: Context?, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = requireContext().getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used. If more than one row has the same path, the
            // others are ignored.
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                // The inserted row sets only the DATA path. Its result can be null, and that null
                // is returned as it is.
                requireContext().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }


    /**
     * Reads the DATA column of the first row for contentUri. A null contentUri, or a null cursor,
     * throws through !!. With no rows, moveToFirst fails and getString then throws. The cursor is
     * closed in finally whatever the outcome.
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Files.FileColumns.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    /**
     * The video counterpart of getImageContentUri. It runs the same path-equality query and the
     * same insert fallback against MediaStore.Video, and also needs the fragment attached.
     */
    fun getVideoContentUri(context: Context?, videoFile: File): Uri? {
        val filePath = videoFile.absolutePath
        val cursor = requireContext().getContentResolver().query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID),
            MediaStore.Video.Media.DATA + "=? ",
            arrayOf(filePath),
            null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            if (videoFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Video.Media.DATA, filePath)
                requireContext().getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    // Sets the tab items' tags, icons and labels for the chosen media type
    fun initAction() {
        var mIV: ConstraintLayout
        var mTV: View

        // Reading the arguments with requireArguments throws if the fragment was made without a
        // Bundle. newInstance always supplies one.
        mediaType = requireArguments().getString("type")

        if (mediaType == "image") {
            val childCount = containerLayout!!.childCount
            if (childCount > 0) {
                // lopCtr is raised before use, so lopCtr - 1 is the zero-based child index. For
                // example, with four tabs the indexes run 0, 1, 2, 3.
                var lopCtr = 0
                while (lopCtr < childCount) {
                    lopCtr++

                    mIV = containerLayout!!.getChildAt(lopCtr - 1) as ConstraintLayout
                    // Every tab gets this tag, and the start methods use it to choose the photo or
                    // video Type.
                    mIV.tag = "image"

                    // The casts assume this layout: child 0 of each tab is an ImageView, and child
                    // 1 is a ConstraintLayout with at least two TextViews. Any other structure
                    // throws ClassCastException.
                    val nCount = mIV.childCount
                    if (nCount > 0) {
                        var inCtr = 0
                        while (inCtr < nCount) {
                            inCtr++

                            if (lopCtr - 1 == 0) {
                                if (inCtr - 1 == 0) {
                                    (mIV.getChildAt(inCtr - 1) as ImageView).setImageResource(
                                        R.drawable.ic_crop
                                    )
                                }
                            } else if (lopCtr - 1 == 1) {
                                if (inCtr - 1 == 0) {
                                    (mIV.getChildAt(inCtr - 1) as ImageView).setImageResource(
                                        R.drawable.ic_free_hand
                                    )
                                } else {
                                    mTV = (mIV.getChildAt(inCtr - 1) as ConstraintLayout).getChildAt(0)
                                    (mTV as TextView).setText("Free Hand")
                                }
                            }
                            // For every tab, the second TextView in child 1 gets the media word,
                            // so each label reads as the tool name followed by "Image".
                            if (inCtr - 1 == 1) {
                                mTV = (mIV.getChildAt(inCtr - 1) as ConstraintLayout).getChildAt(1)
                                (mTV as TextView).setText("Image");
                            }
                        }
                    }
                }
            }

            // When the argument was given, the passed URI is kept as photoUri.
            // checkStoragePermission then opens it directly instead of showing the picker.
            if(requireArguments().getString("uri","")!=="") {
                photoUri = Uri.parse(requireArguments().getString("uri",""))
                Log.d("TabFrgament", "MIAB $photoUri")
            }

        } else {
            val childCount = containerLayout!!.childCount
            if (childCount > 0) {
                var lopCtr = 0
                while (lopCtr < childCount) {
                    lopCtr++

                    mIV = containerLayout!!.getChildAt(lopCtr - 1) as ConstraintLayout
                    mIV.tag = "video"

                    val nCount = mIV.childCount
                    if (nCount > 0) {
                        var inCtr = 0
                        while (inCtr < nCount) {
                            inCtr++

                            if (lopCtr - 1 == 0) {
                                if (inCtr - 1 == 0) {
                                    (mIV.getChildAt(inCtr - 1) as ImageView).setImageResource(
                                        R.drawable.ic_video_crop
                                    )
                                }
                            } else if (lopCtr - 1 == 1) {
                                if (inCtr - 1 == 0) {
                                    (mIV.getChildAt(inCtr - 1) as ImageView).setImageResource(
                                        R.drawable.ic_video_edit
                                    )
                                } else {
                                    mTV = (mIV.getChildAt(inCtr - 1) as ConstraintLayout).getChildAt(0)
                                    (mTV as TextView).setText("Edit")
                                }
                            }
                            if (inCtr - 1 == 1) {
                                mTV = (mIV.getChildAt(inCtr - 1) as ConstraintLayout).getChildAt(1)
                                (mTV as TextView).setText("Video");
                            }
                        }
                    }
                }
            }
            if(requireArguments().getString("uri","")!=="") {
                videoUri = Uri.parse(requireArguments().getString("uri",""))
                Log.d("TabFrgament", "MIAB $videoUri")
            }
        }
    }

    /**
     * Wraps the given request with free-style cropping turned on, so the crop frame is not held to
     * a fixed ratio. The withOptions result is returned for the caller to start.
     */
    private fun configureCrop(options: UCrop): UCrop {
        var options = options
        val options1: UCrop.Options = UCrop.Options()
        options1.setFreeStyleCropEnabled(true)
        options = options.withOptions(options1)
        return options
    }

    @SuppressLint("GestureBackNavigation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 is the code set in pickMedia. The first picked item's path goes to
        // openWithAd. If EXTRA_IMAGES is missing, !! throws, and an empty list makes index 0
        // throw.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val images = data.getParcelableArrayListExtra<Image>(Config.EXTRA_IMAGES)!!
            val path = images[0].path
            Log.d("TabFrgament", "onActivityResult: $path")
            openWithAd(path)

        } else if (1001 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    var intent = Intent(context, SelectVideoCropActivity::class.java)
                    intent.setData(data.getData())
                    startActivity(intent)
                } else Toast.makeText(context, "Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement OnClick.
        clickListener = context as OnClick
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All four tabs and their container come from this one layout. bindViews looks them up by
        // id.
        return inflater.inflate(R.layout.fragment_tag, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1001) {
            // The size check guards only index 0. Index 1 is read on the expectation that both
            // requested permissions came back.
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("TabFrgament", "onRequestPermissionsResult: $isVideo")
                if (photoUri != null) {
                    val sourceUri = FileUtils.getPath(context, photoUri!!)
                    if (sourceUri != null) {
                        try {
                            val img : Bitmap? = BitmapFactory.decodeFile(sourceUri)
                            if (img != null) openEditor(photoUri, sourceUri)
                            else Toast.makeText(
                                context,
                                "This image is corrupted.Please try another image",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (videoUri != null) {
                    val sourceUri = FileUtils.getPath(context, videoUri!!)
                    openEditor(videoUri, sourceUri)
                } else pickMedia(isVideo)
            } else {
                // The settings dialog shows when the rationale check is false for WRITE, or for
                // READ once WRITE's check is true. When both are true, a refusal shows nothing.
                var showRational: Boolean =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                if (showRational) {
                    showRational = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                }
                if (!showRational) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("Permission Required")
                    builder.setMessage("Permission are required to this feature.")
                    builder.setPositiveButton(
                        "OK"
                    ) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        // The OK button opens this app's system settings page, so the user can
                        // grant storage access there.
                        startInstalledAppDetailsActivity(activity)
                    }
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context and activity are captured first, because listeners and initAction use them.
        // bindViews must come before setClickListeners and initAction, which both dereference the
        // bound views with !!.
        context = getContext()
        activity = getActivity()
        bindViews(view)
        setClickListeners()
        initAction()
    }

    private fun bindViews(view: View) {
        // The ids for crop, free hand, compress and convert map to the four tab fields.
        // containerTab holds the tabs that initAction goes through.
        cropLayout = view.findViewById(R.id.clCrop)
        freeHandLayout = view.findViewById(R.id.clFreehand)
        compressLayout = view.findViewById(R.id.clCompress)
        convertLayout = view.findViewById(R.id.clConvert)

        containerLayout = view.findViewById(R.id.containerTab);
    }

    private fun pickMedia(isVideo: Boolean) {
        // The listener takes the first path of a non-null list and sends it to openWithAd. An
        // empty list would make index 0 throw.
        Config.setListener { images ->

            Log.d("TabFrgament", "chooseImage: ")

            if (images!= null){

                val sourceUri: String = images[0].path

                Log.d("TabFrgament", "chooseImage: $sourceUri")
                openWithAd(sourceUri)
            }
        }

        // The picker allows a single item, and the image or video mode follows isVideo. Request
        // code 100 matches the first branch of onActivityResult.
        ImagePicker.with(this)
            .setFolderMode(true)
            .setFolderTitle("Gallery")  // folder selection title
            .setMultipleMode(false)
            .setImageCount(1)
            .setMaxSize(10)
            .setIsVideo(isVideo)
            .setBackgroundColor("#ffffff")  // background color
            .setAlwaysShowDoneButton(true)
            .setRequestCode(100)
            .setKeepScreenOn(true)
            .start() // start image picker activity with request code
    }

    /**
     * Each tab disables itself on tap to absorb repeated taps. It is enabled again by the delayed
     * call inside the start methods, or at once when the host's onClick returns false.
     */
    private fun setClickListeners() {
        convertLayout!!.setOnClickListener { v: View ->
            convertLayout!!.isEnabled = false
            // A false result from the host cancels the action, and the tab is enabled again at
            // once. A true result leaves re-enabling to the 500 ms delayed call.
            if (clickListener!!.onClick()) {
                startConvert(v)
            } else convertLayout!!.isEnabled = true
        }
        cropLayout!!.setOnClickListener { v: View ->
            cropLayout!!.isEnabled = false

            if (clickListener!!.onClick()) {
                startCrop(v)
            } else cropLayout!!.isEnabled = true

        }
        freeHandLayout!!.setOnClickListener { v: View ->
            freeHandLayout!!.isEnabled = false

            if (clickListener!!.onClick()) {
                startFreeHand(v)
            } else freeHandLayout!!.isEnabled = true

        }
        compressLayout!!.setOnClickListener { v: View ->
            compressLayout!!.isEnabled = false

            if (clickListener!!.onClick()) {
                startResize(v)
            } else compressLayout!!.isEnabled = true

        }
    }

    /**
     * A null activity returns without doing anything. Otherwise the intent opens the settings page
     * for "package:" followed by this app's package name.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
        if (context == null) {
            return
        }

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        // The new-task, no-history and exclude-from-recents flags keep the settings screen from
        // staying in the back stack or the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }



    /**
     * The host implements this interface. Returning true lets a tapped tab start its action, and
     * returning false cancels it and enables the tab again.
     */
    interface OnClick{
        fun onClick() : Boolean
    }
}
