/*
 * Shows the saved result of an editing step, taking the output paths and the video flag from the
 * launching intent and reporting size, resolution or format for the first path. onCreate reads the
 * intent and fills the text panels through initview, then wires the taps through initviewListner.
 * For video, playback is set up each time onResume runs. The path list, the one reused preview
 * Dialog and its binding, and the first-play flags are shared by the info panel, the preview
 * dialog, the share actions and rename. The share actions, rename and the back and home buttons
 * all act from the views that onCreate and initview set up.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.NativeAD
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnNativeAds
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityMyCreationBinding
import com.ixvimex.photo.image.resize.cut.tools.databinding.DialogPreviewBinding
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils as GalleryFileUtils
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.dalong.francyconverflow.FancyCoverFlow
import com.dalong.francyconverflow.FancyCoverFlowAdapter
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.imagecropvideoeditlib.utils.click
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Result screen that every share, preview and rename action here works on, always starting from
 * data[0] except for multi-image sharing.
 */
class MyCreationActivity : BaseActivity() {
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Created once in onCreate and reused by every previewDialog call. onBackPressed and onPause
     * use it with !!, so they rely on onCreate having assigned it.
     */
    private var dialog: Dialog? = null
    /**
     * Inflated first in onCreate, so onBackPressed and onPause can read videoViewDialog before any
     * preview has opened. previewDialog replaces it on each call.
     */
    lateinit var bindingDialog: DialogPreviewBinding
    /**
     * Output paths taken from the "savedImages" entry of the "savedBundle" extra. Only index 0 is
     * shown, previewed, renamed or shared singly, and rename writes the new path back into index
     * 0. performShare is the only place that sends every entry.
     */
    var data: ArrayList<String>? = null
    /**
     * Source files for the before/after panel, read only in the "mResize" and "mCompress" branches
     * of initview.
     */
    var oldData: ArrayList<File>? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set from the "isVideo" extra. It chooses the VideoView or the ImageView, how getResolution
     * measures a file, the format label in the convert panel, and which share path runs.
     */
    private var isVideo: Boolean = false
    private var bundle = Bundle()
    /**
     * Lazy, so the binding is inflated on first access in onCreate, when layoutInflater is
     * available.
     */
    private val bindingLazy = lazy {
        ActivityMyCreationBinding.inflate(
            layoutInflater
        )
    }
    val binding get() = bindingLazy.value
    /**
     * Read by the prepared listener in initPlayer. It changes only if the play button tag is no
     * longer "play" when the video becomes ready.
     */
    private var isFirstPlay: Boolean = true
    /**
     * Same role as isFirstPlay, but for the player inside the preview dialog.
     */
    private var isFirstPlayDialog: Boolean = true

    /**
     * Package names checked by appInstalled in onCreate and passed to setPackage in shareToApp so
     * the attach intent goes only to that package.
     */
    var PERSONAL_PROFILE: String = "com.whatsapp"
    var BUSINESS_PROFILE: String = "com.whatsapp.w4b"
    /**
     * Set in onCreate before initview runs, because the "mCrop" branch uses both flags to decide
     * which direct-share button to show.
     */
    var isWasappP: Boolean = false
    var isWasappB: Boolean = false

    override fun getActivityContext(): AppCompatActivity = this

    /**
     * Replaces the default back behaviour. It pauses both players, then always opens MainActivity2
     * and finishes this screen, instead of returning to whatever screen launched it.
     */
    override fun onBackPressed() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        if (dialog!!.isShowing && bindingDialog.videoViewDialog.isPlaying) {
            bindingDialog.videoViewDialog.pause()
        }
        // The same flag is set before the home button navigates, so both exits leave Constants in
        // the same state.
        Constants.setActivitychange(true)
        startActivity(Intent(this, MainActivity2::class.java))
        finish()
    }

    /**
     * The order matters here. The dialog and its binding are created before any handler can touch
     * them, the install flags are set before initview reads them, and a null path list ends the
     * activity before anything indexes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGradiant(this)

        sharedPreferences =
            getSharedPreferences("data", MODE_PRIVATE)
        bindingDialog = DialogPreviewBinding.inflate(layoutInflater)
        dialog = Dialog(this)
        // The "savedBundle" extra is required, and the !! throws if the launcher did not supply
        // it. The bundle may still lack "savedImages", which leaves data null.
        var bundleExtra = intent.getBundleExtra("savedBundle")
        data = bundleExtra!!.getSerializable("savedImages") as ArrayList<String>?
        isVideo = intent.getBooleanExtra("isVideo", false)

        if (appInstalled(PERSONAL_PROFILE)) isWasappP = true
        if (appInstalled(BUSINESS_PROFILE)) isWasappB = true

        // The native ad slot becomes visible only when the device is online, the user is not
        // subscribed, and the ad loader calls OnNativeAdsShow. In every other path, including a
        // load error, the slot is set to GONE.
        if (NetworkHelper.isOnline(this)) {
            if (!BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
                AdsManageFinal.ActivityBuilder()
                    .Load_HOME_NativeAds(
                        this,
                        BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!,
                        findViewById(R.id.fl_mmadplaceholder_viewphoto),
                        R.layout.layout_google_native_banner_ad,
                        NativeAD.NariveBanner,
                        object : OnNativeAds {
                            override fun OnNativeAdsShow() {
                                findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).visibility =
                                    View.VISIBLE
                            }

                            override fun OnNativeAdsClick() {

                            }

                            override fun OnNativeAdsError() {
                                findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).visibility =
                                    View.GONE
                            }

                        })
            } else {
                findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).visibility = View.GONE
        }


        // A missing path list closes the screen here, before initview and initviewListner, which
        // both index data[0].
        if (data == null) {
            finish()
            return
        }


        initview(data!!)
        initviewListner()
        // Video results show the player container, which onResume then loads. Image results show
        // the still view, which initsetAdapter fills right away.
        if (isVideo) {
            binding.clVideo.visibility = View.VISIBLE
            binding.imgESelected.visibility = View.GONE
        } else {
            binding.clVideo.visibility = View.GONE
            binding.imgESelected.visibility = View.VISIBLE
            initsetAdapter()
        }



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }


    /**
     * Pauses and suspends the inline VideoView and resets its icon, and also pauses and dismisses
     * any open preview. Because of this, a preview never survives the activity being paused, and
     * onResume has to prepare the inline video again.
     */
    override fun onPause() {
        super.onPause()
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.playBtn.setImageResource(R.drawable.ic_video_new_play)
            binding.videoView.suspend()
        }
        // The dialog is dereferenced here before the null check below, so this handler also relies
        // on onCreate having run.
        if (dialog!!.isShowing && bindingDialog.videoViewDialog.isPlaying) {
            bindingDialog.videoViewDialog.pause()
            bindingDialog.playBtnDialog.setImageResource(R.drawable.ic_video_new_play)
        }
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


    /**
     * For video results it reloads data[0] into the inline player on every resume, including the
     * first one after onCreate. It skips this while Constants reports that an ad is showing, so
     * playback is not restarted behind an ad.
     */
    override fun onResume() {
        super.onResume()

        if (!Constants.isAdsShowing()) {
            if (isVideo) {
                binding.clVideo.visibility = View.VISIBLE
                binding.imgESelected.visibility = View.GONE
                initPlayer(data!![0])
            }

        }

    }

    override fun onStart() {
        super.onStart()
        logD("onStartdasda", "=>${data}")
    }


    fun performShare(data: ArrayList<String>) {
        Constants.setAdsClicking(true)
        // The share button is disabled to stop repeated taps. The delayed post at the end of this
        // method turns it back on after 1000 ms, whether or not the share sheet has opened by
        // then.
        binding.imgbtnShare.isEnabled = false
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.type = "text/plain"
            intent.type = if (isVideo) "video/*" else "image/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName()
            )
            val uriList = ArrayList<Uri>()


            // launch returns at once, so the surrounding try/catch only covers the synchronous
            // intent setup. Failures while building URIs or starting the activity go to the
            // CoroutineExceptionHandler and are only logged.
            GlobalScope.launch(CoroutineExceptionHandler { _, e -> Log.d(TAG, "performShare: ${e.message}") }) {
                withContext(Dispatchers.IO) {
                    for (i in data.indices) {
                        // FileProvider throws IllegalArgumentException if the file lies outside
                        // the roots configured for this authority, and that exception ends the
                        // loop and reaches the coroutine handler.
                        val uri: Uri = FileProvider.getUriForFile(
                            this@MyCreationActivity,
                            "com.ixvimex.photo.image.resize.cut.tools.fileprovider",
                            File(data.get(i))
                        )
                        uriList.add(uri)
                    }

                    // Only the URI list is attached. startActivity then runs on the main
                    // dispatcher once the IO block has returned.
                    intent.putExtra(Intent.EXTRA_STREAM, uriList)

                }

                withContext(Dispatchers.Main) {
                   startActivity(intent)



                }
            }



        }catch (e: Exception){
            Log.d(TAG, "performShare: ${e.message}")
        }

        Handler(Looper.getMainLooper()).postDelayed({
            binding.imgbtnShare.isEnabled = true

        },1000)
    }

    /**
     * Scans the file first so that the media scanner hands back a content URI, then sends that URI
     * with ACTION_ATTACH_DATA only to the given package and request code 2. The MIME type always
     * comes from the extension "png", whatever the real file type is.
     */
    private fun shareToApp(path: String, profile: String) {
        Constants.setAdsClicking(true)
        MediaScannerConnection.scanFile(
            this, arrayOf(path), null
        ) { pathName: String?, uri: Uri? ->
            Log.i("ExternalStorage", "Scanned $pathName:")
            Log.i("ExternalStorage", "-> uri=$uri")
            val sendIntent = Intent(Intent.ACTION_ATTACH_DATA)
            val dataType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")
            sendIntent.setDataAndType(uri, dataType)
            sendIntent.putExtra("mimeType", dataType)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.setPackage(profile)
            startActivityForResult(sendIntent, 2)
        }
    }





    /**
     * Writes a new data path and display name into the row of the audio collection whose id is
     * given. id.toLong() and the update run inside a catch-all, so a bad id or a failed update is
     * silently ignored.
     */
    private fun updateMediaStoreEntry(id: String, newPath: String, newName: String) {
        try {
            val values = ContentValues()
            values.put(MediaStore.Audio.Media.DATA, newPath)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName)
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong())
            contentResolver.update(uri, values, null, null)
        }catch (e: Exception){}

    }


    /**
     * File.length() gives 0 for a missing file, so a missing path shows the formatted size of zero
     * rather than an error.
     */
    fun calculateFileSize(path:String):String{
        val length = File(path).length()
        return FileUtils.getFileSize(length)
    }

    /**
     * Maps the extension found in the path to a MIME type through MimeTypeMap. For example,
     * "/x/out.webp" gives "webp" and then "image/webp". The result is null when no mapping is
     * known.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }
    /**
     * Turns a Uri into a filesystem path case by case. For an external-storage document id such as
     * "primary:DCIM/a.mp4", it returns the external storage root plus "/DCIM/a.mp4", and a
     * non-primary volume falls through to null. Download ids are parsed as numbers and looked up
     * in the public downloads provider.
     */
    fun getPathVideo(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (GalleryFileUtils.isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if (GalleryFileUtils.isDownloadsDocument(uri)) {

                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLong()
                )
                return GalleryFileUtils.getDataColumn(context, contentUri, null, null)
            } else if (GalleryFileUtils.isMediaDocument(uri)) {
                // A media document id such as "video:42" is split at the colon. The first part
                // picks the images, video or audio collection, and the second part becomes the _id
                // selection argument.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return GalleryFileUtils.getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return GalleryFileUtils.getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }


    /**
     * Looks up the audio row whose DATA column equals the path. If several rows match, the last
     * one the cursor visits wins. It returns 0 when the query gives no cursor or no row.
     */
    fun getSongIdFromMediaStore(songPath: String,context: Context): Long {
        var songId:Long = 0
        val resolver: ContentResolver = context.contentResolver
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Audio.Media._ID)
        val selection = MediaStore.Audio.AudioColumns.DATA + "=?"
        val selectionArgs = arrayOf(songPath)
        val sortBy = MediaStore.Audio.Media.TITLE + " ASC"
        val cursor = resolver.query(uri, columns, selection, selectionArgs, sortBy)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)).toLong()
            }
            cursor.close()
        }
        return songId
    }



    /**
     * Loads only data[0] into the still image view through Glide, using a file Uri.
     */
    fun initsetAdapter() {
        Glide.with(this).load(Uri.fromFile(File(data!![0])))
            .into(binding.imgESelected)

    }

    /**
     * Chooses a panel layout from the "isname" extra. A missing or unrecognised value leaves the
     * layout's default visibility and texts, apart from the title, which always comes from
     * Constant.selectModulName.
     */
    fun initview(data: ArrayList<String>) {
        binding.titleText.setText(Constant.selectModulName)
        val isname: String? = intent.getStringExtra("isname")
        if (isname != null) {
            when (isname) {
                "mResize" -> {
                    binding.clSingalbox.setVisibility(View.GONE)
                    binding.clTwobox.setVisibility(View.VISIBLE)
                    var bundleExtra = intent.getBundleExtra("savedBundle")
                    oldData = bundleExtra?.getSerializable("oldImages") as ArrayList<File>
                    binding.txtEname.setText(Constant.selectModulName)
                    binding.txtOSize.setText(calculateFileSize(oldData!![0].absolutePath))
                    binding.txtOResolution.setText(getResolution(oldData!![0].absolutePath))
                    binding.txtECompressed.setText(calculateFileSize(data[0]))
                    binding.txtImgpath.setText(data[0])
                    binding.txtEResolution.setText(getResolution(data[0]))
                }
                "mConvert" -> {
                    binding.clSingalbox.setVisibility(View.VISIBLE)
                    binding.clTwobox.setVisibility(View.GONE)
                    binding.txtname.setText(Constant.selectModulName)
                    binding.txtImgpath.setText(data[0])
                    binding.txtResolution.setText(getResolution(data[0]))
                    if (isVideo) {
                        // For video, the label is the subtype part of the MIME type, so
                        // "video/mp4" shows "mp4".
                        var type = getMimeType(data[0])!!.split("/").toTypedArray()
                        binding.txtCompressed.setText(type[1])
                    }else{
                        // For images, jpeg and jpg both show "JPG" and webp shows "WEBP". Any
                        // other type, including an unknown (null) one, shows "PNG".
                        when (getMimeType(data[0])) {
                            "image/jpeg" -> {
                                binding.txtCompressed.setText("JPG")
                            }
                            "image/jpg" -> {
                                binding.txtCompressed.setText("JPG")
                            }
                            "image/webp" -> {
                                binding.txtCompressed.setText("WEBP")
                            }
                            else -> {
                                binding.txtCompressed.setText("PNG")
                            }
                        }
                    }
                }
                "mCrop" -> {
                    binding.clSingalbox.setVisibility(View.VISIBLE)
                    binding.clTwobox.setVisibility(View.GONE)
                    binding.txtname.setText(Constant.selectModulName)
                    binding.txtCompressed.setText(calculateFileSize(data[0]))
                    binding.txtImgpath.setText(data[0])
                    binding.txtResolution.setText(getResolution(data[0]))


                    // With only the personal package installed, only its button shows. With only
                    // the business package installed, only that button shows. With both installed,
                    // the last check hides both. With neither installed, the layout defaults stay.
                    if (isWasappP){
                        binding.clPWB.visibility = View.GONE
                        binding.clPWP.visibility = View.VISIBLE
                    }

                    if (isWasappB){
                        binding.clPWB.visibility = View.VISIBLE
                        binding.clPWP.visibility = View.GONE
                    }

                    if (isWasappB && isWasappP){
                        binding.clPWB.visibility = View.GONE
                        binding.clPWP.visibility = View.GONE
                    }

                }
                "mEdit" -> {
                    // Edit and merge results hide the size/format text and show only the path and
                    // resolution.
                    binding.clSingalbox.setVisibility(View.VISIBLE)
                    binding.clTwobox.setVisibility(View.GONE)
                    binding.txtCompressed.setVisibility(View.GONE)
                    binding.txtname.setText(Constant.selectModulName)
                    binding.txtImgpath.setText(data[0])
                    binding.txtResolution.setText(getResolution(data[0]))
                }

                "mCompress" -> {
                    binding.clSingalbox.setVisibility(View.GONE)
                    binding.clTwobox.setVisibility(View.VISIBLE)
                    var bundleExtra = intent.getBundleExtra("savedBundle")
                    oldData = bundleExtra!!.getSerializable("oldImages") as ArrayList<File>
                    binding.txtEname.setText(Constant.selectModulName)
                    binding.txtOSize.setText(calculateFileSize(oldData!![0].absolutePath))
                    binding.txtOResolution.setText(getResolution(oldData!![0].absolutePath))
                    binding.txtECompressed.setText(calculateFileSize(data[0]))
                    binding.txtImgpath.setText(data[0])
                    binding.txtEResolution.setText(getResolution(data[0]))
                }
                "mMerge" -> {
                    binding.clSingalbox.setVisibility(View.VISIBLE)
                    binding.clTwobox.setVisibility(View.GONE)
                    binding.txtCompressed.setVisibility(View.GONE)
                    binding.txtname.setText(Constant.selectModulName)
                    binding.txtImgpath.setText(data[0])
                    binding.txtResolution.setText(getResolution(data[0]))
                }
            }
        }
    }

    /**
     * Wires every tap on the screen. Single-file actions always use data[0], which rename may have
     * replaced by the time a later tap runs.
     */
    fun initviewListner() {

        binding.BtnHome.click {
            Constants.setActivitychange(true)
            startActivity(Intent(this, MainActivity2::class.java))
            finish()
        }

        binding.Btnback.click {
            onBackPressed()
        }


        // Video results go through the single-file chooser in shareVideo, and image results
        // through the multi-file performShare.
        binding.clShare.click {
            if (isVideo) {
                shareVideo(data!!)
            } else {
                performShare(data!!)
            }
        }

        binding.clPWP.click {
            shareToApp(data!![0],  PERSONAL_PROFILE)
        }

        binding.clPWB.click {
            shareToApp(data!![0], BUSINESS_PROFILE)
        }

        binding.imgRename.click {
            rename()
        }

        // Tapping the inline video pauses it and resets its icon before the full-screen preview
        // opens, so two players do not run at once.
        binding.videoView.click {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.playBtn.setImageResource(R.drawable.ic_video_new_play)
            }
            previewDialog(data!![0])

        }

        binding.imgESelected.click {
            previewDialog(data!![0])
        }

        // The tag records the last user action, "stop" or "play". The prepared listener in
        // initPlayer compares against it when the video becomes ready.
        binding.playBtn.setOnClickListener {
            if (binding.videoView.isPlaying) {
                binding.playBtn.tag = "stop"
                binding.videoView.pause()
                binding.playBtn.setImageResource(R.drawable.ic_video_new_play)

            } else {
                binding.playBtn.tag = "play"
                binding.videoView.start()
                binding.playBtn.setImageResource(R.drawable.ic_video_pause_new)

            }

        }


    }

    /**
     * One Dialog instance is reused for every preview, and only its content binding is replaced.
     */
    fun previewDialog(pathname: String) {
        // A fresh binding is inflated on each call and then set as the dialog content, so earlier
        // preview views and their listeners are dropped. onPause and onBackPressed then act on
        // this newest binding.
        bindingDialog = DialogPreviewBinding.inflate(layoutInflater)
        dialog!!.setCancelable(true)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        dialog!!.setContentView(bindingDialog.root)
        // The window size is set after setContentView, so the transparent-background dialog fills
        // the screen.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isVideo) {
            // The dialog player is loaded before the dialog is shown. Whether it starts at once
            // depends on the network and subscription checks in initDialogPlayer.
            initDialogPlayer(pathname)
            bindingDialog.imgPreview.visibility = View.GONE
            bindingDialog.clVideo.visibility = View.VISIBLE

            bindingDialog.playBtnDialog.setOnClickListener {
                if (bindingDialog.videoViewDialog.isPlaying) {
                    bindingDialog.playBtnDialog.tag = "stop"
                    bindingDialog.videoViewDialog.pause()
                    bindingDialog.playBtnDialog.setImageResource(R.drawable.ic_video_new_play)

                } else {
                    bindingDialog.playBtnDialog.tag = "play"
                    bindingDialog.videoViewDialog.start()
                    bindingDialog.playBtnDialog.setImageResource(R.drawable.ic_video_pause_new)

                }

            }
        } else {
            bindingDialog.imgPreview.visibility = View.VISIBLE
            bindingDialog.clVideo.visibility = View.GONE
            Glide.with(this).load(Uri.fromFile(File(pathname)))
                .into(bindingDialog.imgPreview)
        }
        bindingDialog.clickImgClose.click {
            dialog!!.dismiss()

        }
        dialog!!.show()


    }


    /**
     * Renames data[0] in its own folder, keeping the part of the file name after the first dot.
     * The dialog width is the screen width minus a 1/8.5 margin, for example 1080 - 127 = 953 px.
     * The name is split at dots, so "IMG_1.jpg" gives the hint "IMG_1" and the extension "jpg".
     */
    fun rename() {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.file_rename)
        dialog.setCancelable(false)
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        dialog.window!!.setLayout(width - (width / 8.5).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val save = dialog.findViewById<TextView>(R.id.save)
        val cancel = dialog.findViewById<TextView>(R.id.cancel)
        val filename = dialog.findViewById<TextView>(R.id.filename)
        var path = data!![0].split("/")
        var fnameExt = path[path.size - 1].split("\\.".toRegex()).toTypedArray()
        var fname = fnameExt[0]
        var fExt = fnameExt[1]
        filename.hint = fname
        cancel.setOnClickListener { dialog.dismiss() }
        // A blank or whitespace-only entry only shows a toast. Both SDK branches below then run
        // the same steps: build the new path, refuse an existing target, move the file, and update
        // the media index.
        save.setOnClickListener {
            if (filename.text.trim().isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // replaceFirst swaps the old base name in the last path segment for the
                    // trimmed input. For example, "/s/IMG_1.jpg" with "Trip" becomes
                    // "/s/Trip.jpg". The parent folder is kept through substringBeforeLast("/").
                    val newPath = data!![0].substringBeforeLast("/") + "/" + path[path.size - 1].replaceFirst(fname, filename.text.toString().trim())
                    Log.d(TAG, "onCreate: Path->" + data!![0])
                    Log.d(TAG, "onCreate: Path->" + path)
                    Log.d(TAG, "onCreate: Path->" + path[path.size - 1])
                    Log.d(TAG, "onCreate: Path->" + fname)
                    Log.d(TAG, "onCreate: Path->" + fExt)
                    Log.d(TAG, "onCreate: Path->" + newPath)
                    val currentFile = File(data!![0])
                    val newFile = File(newPath)
                    // An existing file at the target is never overwritten. The user gets a toast,
                    // and the dialog stays open for another name.
                    if (!newFile.exists()) {
                        if (moveFile(currentFile, newFile)) {
                            // After a successful move, the old path's row is deleted from the
                            // external files collection, and a scan broadcast is sent for the new
                            // file so the media index can pick it up.
                            applicationContext.contentResolver.delete(
                                MediaStore.Files.getContentUri("external"),
                                MediaStore.Files.FileColumns.DATA + "=?",
                                arrayOf<String>(currentFile.absolutePath)
                            )
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(newFile)
                            applicationContext.sendBroadcast(intent)
                            // The id comes from the audio-collection lookup by the new path, which
                            // gives 0 when no audio row matches. updateMediaStoreEntry ignores any
                            // error.
                            updateMediaStoreEntry(getSongIdFromMediaStore(newFile.absolutePath, this).toString(), newFile.path,filename.text.toString().trim())
                            // data[0] is updated so that later shares, previews and renames use
                            // the new path. The path pieces computed when the dialog opened are
                            // not recomputed, though.
                            data!![0] = newPath
                            binding.txtImgpath.setText(data!![0])
                            dialog.dismiss()
                            Log.d(TAG, "onCreate: Path->Success")
                        } else {
                            dialog.dismiss()
                            Log.d(TAG, "onCreate: Path->Fail")
                        }
                    } else {
                        Toast.makeText(this, "Please Enter Valid Name", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val newPath = data!![0].substringBeforeLast("/") + "/" + path[path.size - 1].replaceFirst(fname, filename.text.toString().trim())
                    Log.d(TAG, "onCreate: Path->" + data!![0])
                    Log.d(TAG, "onCreate: Path->" + path)
                    Log.d(TAG, "onCreate: Path->" + path[path.size - 1])
                    Log.d(TAG, "onCreate: Path->" + fname)
                    Log.d(TAG, "onCreate: Path->" + fExt)
                    Log.d(TAG, "onCreate: Path->" + newPath)
                    val currentFile = File(data!![0])
                    val newFile = File(newPath)
                    if (!newFile.exists()) {
                        if (moveFile(currentFile, newFile)) {
                            applicationContext.contentResolver.delete(
                                MediaStore.Files.getContentUri("external"),
                                MediaStore.Files.FileColumns.DATA + "=?",
                                arrayOf<String>(currentFile.absolutePath)
                            )
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(newFile)
                            applicationContext.sendBroadcast(intent)
                            updateMediaStoreEntry(getSongIdFromMediaStore(newFile.absolutePath, this).toString(), newFile.path,filename.text.toString().trim())
                            data!![0] = newPath
                            binding.txtImgpath.setText(data!![0])
                            dialog.dismiss()
                            Log.d(TAG, "onCreate: Path->Success")
                        } else {
                            dialog.dismiss()
                            Log.d(TAG, "onCreate: Path->Fail")
                        }
                    } else {
                        Toast.makeText(this, "Please Enter Valid Name", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }


    /**
     * For video, width and height come from MediaMetadataRetriever. Any failure, including missing
     * metadata under !!, returns "00 x 00", and finally always releases the retriever.
     */
    private fun getResolution(uri: String): String {

        if (isVideo) {
            var retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(uri)
                val width =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
                val height =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
                return "${width} x $height"
            } catch (e: Exception) {

            } finally {
                retriever.release()
            }
            return "00 x 00"
        } else {
            // For images, inJustDecodeBounds reads only the header, so no pixels are loaded. If
            // decoding fails, BitmapFactory leaves outWidth and outHeight at -1, which gives "-1 x
            // -1".
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(uri, options)
            logD("dsfdsfdsf", "-->$uri")
            return "${options.outWidth} x ${options.outHeight}"
        }

    }


    /**
     * Shares data[0] alone through a system chooser, using a FileProvider URI whose authority is
     * the package name plus ".fileprovider", with read and write grant flags. As in performShare,
     * the button is disabled for one second.
     */
    fun shareVideo(data: ArrayList<String>) {
        Constants.setAdsClicking(true)
        binding.imgbtnShare.isEnabled = false
        try {
            val uri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".fileprovider",
                File(data[0])
            )
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName()
            )
            share.type = "video/*"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    share,
                    "Share  File"
                )
            )
            Log.d("TAG", "initClick: =====>$uri")
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("TAG", "initClick: =====>")
        }

        var FILE_LIST = ArrayList<String>()
        applicationContext.packageName
        FILE_LIST = ArrayList()


        Handler(Looper.getMainLooper()).postDelayed({
            binding.imgbtnShare.isEnabled = true

        },1000)

    }


    /**
     * The URI is loaded, and the tag is set to "play" so that the first prepared callback goes to
     * the start branch. The pause branch runs only if the user has switched the tag to "stop"
     * before the video is ready.
     */
    private fun initPlayer(pathname: String) {
        Log.d(TAG, "initPlayer: $pathname")
        Log.d(TAG, "initPlayer: Video Uri Is ${GalleryFileUtils.getUri(File(pathname))}")
        binding.videoView.setVideoURI(GalleryFileUtils.getUri(File(pathname)))
        binding.playBtn.tag = "play"


        binding.videoView.setOnPreparedListener { mp ->
            if (isFirstPlay && (binding.playBtn.tag != "play")) {
                isFirstPlay = false
                binding.videoView.pause()
            } else {
                binding.playBtn.setImageResource(R.drawable.ic_video_pause_new)
                binding.videoView.start()
                binding.videoView.requestFocus()
            }
        }

        // At the end of playback, only the icon changes, to ic_play_new. The tag keeps its last
        // value.
        binding.videoView.setOnCompletionListener { mp ->
            binding.playBtn.setImageResource(R.drawable.ic_play_new)
        }


        // pause() is called right after loading when the user is online and subscribed, and always
        // when offline.
        if (NetworkHelper.isOnline(this)) {
            if (BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
                binding.videoView.pause()
            }
        } else {
            binding.videoView.pause()

        }
    }

    /**
     * Mirrors initPlayer for the preview dialog's player, using isFirstPlayDialog and
     * playBtnDialog. Unlike the inline player, it also calls start() directly when the user is
     * online and not subscribed.
     */
    private fun initDialogPlayer(pathname: String) {
        bindingDialog.videoViewDialog.setVideoURI(GalleryFileUtils.getUri(File(pathname)))
        bindingDialog.playBtnDialog.tag = "play"


        bindingDialog.videoViewDialog.setOnPreparedListener { mp ->
            if (isFirstPlayDialog && (bindingDialog.playBtnDialog.tag != "play")) {
                isFirstPlayDialog = false
                bindingDialog.videoViewDialog.pause()
            } else {
                bindingDialog.playBtnDialog.setImageResource(R.drawable.ic_video_pause_new)
                bindingDialog.videoViewDialog.start()
                bindingDialog.videoViewDialog.requestFocus()
            }
        }

        bindingDialog.videoViewDialog.setOnCompletionListener { mp ->
            bindingDialog.playBtnDialog.setImageResource(R.drawable.ic_play_new)
        }



        if (NetworkHelper.isOnline(this)) {
            if (!BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
                bindingDialog.videoViewDialog.start()
            } else {
                bindingDialog.videoViewDialog.pause()
            }
        } else {
            bindingDialog.videoViewDialog.pause()
        }
    }


    /**
     * Returns false without trying anything if the source or its folder is missing. Otherwise it
     * returns the result of File.renameTo, which is false when the rename fails, for example
     * across filesystems, and no copy is attempted.
     */
    private fun moveFile(from: File, to: File): Boolean {
        return if (from.parentFile!!.exists()) {
            if (from.exists()) {
                from.renameTo(to)
            } else false
        } else false
    }

    @SuppressLint("WrongConstant")
    fun Context.appInstalled(packageName: String?): Boolean {
        return try {
            packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (ex: PackageManager.NameNotFoundException) {
            false
        }
    }


     /**
      * Cover-flow adapter over a list of file paths. Count, items and ids map directly to list
      * positions, and taps report the path back through onItemClick.
      */
     class AdapterViewPager(
        var mContext: Context,
        var list: ArrayList<String>,
        var monItemClick: onItemClick
    ) : FancyCoverFlowAdapter() {

        interface onItemClick {
            fun OnItemView(pathName: String)
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Adds nothing of its own and returns the base class's drop-down view unchanged.
         */
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val view: View =
                super.getDropDownView(
                    position,
                    convertView,
                    parent
                )
            return view
        }

        /**
         * A view is inflated only when none is offered for reuse. Its width is one third of the
         * display width, for example 1080 / 3 = 360 px, and its holder is stored in the tag. Every
         * call reloads the image and replaces the click listener, so a recycled view always
         * reports its current position's path.
         */
        override fun getCoverFlowItem(
            position: Int,
            reuseableView: View?,
            viewGroup: ViewGroup?
        ): View {
            var reuseableView = reuseableView
            if (reuseableView == null) {
                val viewHolder = ViewHolder()
                reuseableView =
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_slide_saveview,
                        null
                    )
                val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val i: Int = manager.defaultDisplay.width / 3
                reuseableView.layoutParams =
                    FancyCoverFlow.LayoutParams(i, ViewGroup.LayoutParams.WRAP_CONTENT)
                viewHolder.imgE_selected = reuseableView.findViewById(R.id.imgE_selected)
                viewHolder.image_preview = reuseableView.findViewById(R.id.image_preview)

                reuseableView.tag = viewHolder
            }

            val holder = reuseableView!!.tag as ViewHolder
            Glide.with(mContext).load(
                Uri.fromFile(
                    File(
                        list.get(
                            position
                        )
                    )
                )
            ).into(holder.imgE_selected!!)

            holder.imgE_selected!!.setOnClickListener {
                monItemClick.OnItemView(
                    list.get(
                        position
                    )
                )
            }
            return reuseableView
        }

        class ViewHolder {
            var imgE_selected: ImageView? = null
            var image_preview: ImageView? = null
        }


    }


}
