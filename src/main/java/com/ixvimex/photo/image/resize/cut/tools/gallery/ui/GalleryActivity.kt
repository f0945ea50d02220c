/*
 * Lists the device's photo or video albums, opens one album as a grid, collects the user's
 * selection and hands it to the editing screen chosen by the launch `type` and by the Config video
 * flag. Media is loaded in the background by loadMedia, shown by showAlbums, and opened by an
 * album click through showAlbumImages. The ImageAdapter callbacks then store the selection or, in
 * single mode, go straight to finishPickImages. Selection state is shared through static members
 * (Constant.selectedImage, Constant.selected_Media, ImageAdapter.isAbleToSelectMoreImg and the
 * companion `type`), so every tab switch, back step and launch clears them. onCreate must run
 * initView and createCustomDialog before any handler runs, because several members are lateinit or
 * dereferenced with !!. A separate path returns a uCrop result, copies it into a crop folder and
 * opens it in ShowPhotoActivity behind an interstitial ad.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.activitys.CompressMultiImagesActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.CompressVideosActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.FreeHandCropNewActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleConverterActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleCropNewActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.ShowPhotoActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.imageUri
import com.ixvimex.photo.image.resize.cut.tools.ads.BannerAd
import com.ixvimex.photo.image.resize.cut.tools.ads.ConnectionLiveData
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.gallery.adapter.AlbumAdapter
import com.ixvimex.photo.image.resize.cut.tools.gallery.adapter.ImageAdapter
import com.ixvimex.photo.image.resize.cut.tools.gallery.builder.type.MediaType
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Album
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Config
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.SavePath
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Video
import com.ixvimex.photo.image.resize.cut.tools.gallery.util.GalleryUtil
import com.ixvimex.photo.image.resize.cut.tools.gallery.util.Helper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.activity.EditVideoActivity1
import com.example.imagecropvideoeditlib.activity.MergeVideoActivity
import com.example.imagecropvideoeditlib.utils.showToast
import com.example.videcropdemo.activitys.MultiCropVideoActivity
import com.example.videcropdemo.activitys.MultipleVideoConverterActivity
import com.example.videcropdemo.activitys.VideoCompressorActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.FileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Each screen change is made by toggling views in place rather than by using fragments: the album
 * grid and the media grid share one layout, and the visibility of mRVImage is what onBackPressed
 * uses to tell which grid the user is on.
 */
class GalleryActivity : BaseActivity() {
    /**
     * Rebuilt by showAlbumImages each time an album is opened, with that album's media list and
     * the current mode flags.
     */
    private lateinit var mImageAdapter: ImageAdapter
    private lateinit var mPBAlbum: ProgressBar
    /**
     * Built and configured in onCreate; the tab handlers dereference it with !!, so they must not
     * fire before onCreate has run.
     */
    private var config: Config? = null
    /**
     * Filled only by the adapter's list callback. While it is still null, onDoneClick skips the
     * "please select" prompt and takes the hand-off branch, whose !! throws inside the try and
     * ends in the "Please try again" toast.
     */
    private var selectedUris: ArrayList<Uri>? = null
    /**
     * Filled alongside selectedUris. Callers cast it to ArrayList<Media?> before handing it on, so
     * the adapter must supply an ArrayList.
     */
    private var selectedMedia: List<Media?>? = null
    private var pickFinished = false
    /**
     * Created once in onCreate and reused by every corrupt-media prompt. Each prompt overwrites
     * the message and the button before building a new dialog.
     */
    var builder: AlertDialog.Builder? = null
    /**
     * Holds the most recent corrupt-media dialog, so that onPause can dismiss it if it is still
     * showing.
     */
    var alert: AlertDialog? = null
    /**
     * The watch-ad / subscribe dialog built by createCustomDialog. onBackPressed, onPause and the
     * adapter's show-dialog callback all use !!, so createCustomDialog must run before any of
     * them.
     */
    private var dialog: Dialog? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Updated by onConnectionChanged and read again by loadBannerAd when its delayed call fires.
     * The banner therefore depends on the state at that later moment, not at the moment the call
     * was scheduled.
     */
    var isConnected = false
    /**
     * One Bundle is reused for every analytics event. Each log site clears it first, so a category
     * from an earlier event cannot ride along with the next one.
     */
    val bundlemain = Bundle()
    var isImageUri: Uri? = null
    var isVideoUri: Uri? = null

    /**
     * Shows the shared interstitial with empty callbacks, so the user stays on this screen
     * afterward. It relies on InterstitialAdsHelper.instence being set; the !! throws if it is
     * null.
     */
    private fun onAnimationClick(view: View) {
        InterstitialAdsHelper.instence!!.showInterstitialAd(
            this@GalleryActivity,
            {
            },
            {
            },
            {},
            false
        )
    }

    /**
     * Receives the album list from loadMedia on the main thread. It stores the list, because
     * showAlbumImages later indexes it by the clicked position, and it binds a two-column grid
     * whose click listener switches into album mode.
     */
    private fun showAlbums(albumList: List<Album>) {
        mAlbumList = albumList

        for (album in mAlbumList) {
            Log.d(TAG, "loadMedia: " + album.mediaUris)
        }

        val gridLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        val albumClickListener = object : AlbumAdapter.OnAlbumSelected {
            override fun onAlbumClicked(position: Int, folderName: String) {
                // Clears the adapter's static selection cap before a new album is shown, so a cap
                // reached in a previous album does not carry over.
                ImageAdapter.isAbleToSelectMoreImg = false

                mRVAlbum.visibility = View.GONE
                showAlbumImages(position, folderName)
                // Done stays hidden until the single-URI callback in showAlbumImages reports a
                // selection in multiple mode.
                findViewById<ImageView>(R.id.imgDoneImage).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.toolbarImage).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtFolderName).text = folderName
                mImage.visibility = View.GONE
                mVideo.visibility = View.GONE
                // The tab strip is hidden while an album is open. onBackPressed makes it visible
                // again when leaving the album.
                findViewById<View>(R.id.mTopView).visibility = View.INVISIBLE
                findViewById<View>(R.id.mTopShadow).visibility = View.VISIBLE
            }
        }

        albumAdapter = AlbumAdapter(this, mAlbumList, albumClickListener)

        // Hidden just before the check below, so the else branch is the one that runs here and
        // both tabs are enabled once albums are shown.
        mPBAlbum.visibility = View.GONE

        if (mPBAlbum.visibility == View.VISIBLE) {
            mVideo.isEnabled = false
            mImage.isEnabled = false

        } else {
            mVideo.isEnabled = true
            mImage.isEnabled = true
        }

        mRVAlbum.layoutManager = gridLayoutManager
        mRVAlbum.adapter = albumAdapter

    }

    /**
     * Fed by the ConnectionLiveData observer registered in onCreate. For example, if the device
     * connects and then drops within 200 ms, the false call hides the placeholder and the delayed
     * loadBannerAd sees isConnected false and keeps it hidden.
     */
    private fun onConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected

        if (isConnected) {
            // LiveData delivers observer callbacks on the main thread, so myLooper is the main
            // looper here and the banner load runs on the UI thread.
            Handler(Looper.myLooper()!!).postDelayed({ loadBannerAd() }, 200)
        } else {
            findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
        }
    }

    /**
     * Shows the leaderboard banner only when the device is online and the "subscribed" preference
     * is false. In every other case the placeholder is set to GONE so it takes no space.
     */
    private fun loadBannerAd() {
        if (isConnected) {
            if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
                findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.VISIBLE
                // Use BannerAdLeaderBoard for displaying the banner ad.
                BannerAd.loadBannerAdLEADERBOARD(
                    this@GalleryActivity,
                    findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto),
                    false
                )
            } else {
                findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
        }
    }

    /**
     * A single timestamp shared by the tab clicks (700 ms window), Done (2000 ms) and single-mode
     * picking (1800 ms), so the windows interact. For example, a tab tap 600 ms after tapping Done
     * is ignored, because 600 is less than 700.
     */
    var lastClickTime: Long = 0
    /**
     * Switches to the image tab. It sets the video flag, reloads the album list, restyles both tab
     * labels and their shadows, and drops any selection made on the other tab.
     */
    private fun onImageTabClick(view: View) {
        // Prevent rapid double click
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        // Set before loadMedia, which chooses between images and videos by asking Config for the
        // video flag.
        config!!.setmFromVideo(false)
        loadMedia()
        findViewById<View>(R.id.mImageView).visibility = View.VISIBLE
        mImage.setTextColor(ContextCompat.getColor(this, R.color.text_select))
        findViewById<View>(R.id.mImageView)
            .setBackground(ContextCompat.getDrawable(this, R.drawable.ic_banner_up_line))
        mVideo.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))
        findViewById<View>(R.id.mVideoView).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.mImageShadow).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.mVideoShadow).visibility = View.INVISIBLE
        // The shared selection lists are cleared so that items picked on the video tab cannot
        // reach an image tool.
        Constant.selectedImage.clear()
        Constant.selected_Media.clear()
        ImageAdapter.isAbleToSelectMoreImg = false
    }

    /**
     * Mirror of onImageTabClick for videos, sharing the same 700 ms debounce timestamp.
     */
    private fun onVideoTabClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        config!!.setmFromVideo(true)
        loadMedia()
        findViewById<View>(R.id.mVideoView).visibility = View.VISIBLE
        mVideo.setTextColor(ContextCompat.getColor(this, R.color.text_select))
        findViewById<View>(R.id.mVideoView)
            .setBackground(ContextCompat.getDrawable(this, R.drawable.ic_banner_up_line))
        mImage.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))
        findViewById<View>(R.id.mImageView).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.mVideoShadow).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.mImageShadow).visibility = View.INVISIBLE
        Constant.selectedImage.clear()
        Constant.selected_Media.clear()
        ImageAdapter.isAbleToSelectMoreImg = false
    }

    /**
     * Both back icons route to onBackPressed, which either leaves album mode or closes the screen.
     */
    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    private fun onBackImageClick(view: View) {
        onBackPressed()
    }

    /**
     * Hands the multi-select result on to finishPickImages. A selection that exists but is empty
     * gets a type-specific prompt instead. The 2000 ms window stops a double tap from launching
     * the target screen twice.
     */
    private fun onDoneClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        // Only a non-null, empty list reaches the prompt. A null list goes to the hand-off branch
        // below.
        if (selectedUris != null && selectedUris!!.isEmpty()) {
            if (Config.mFromVideo) {
                val toast = Toast.makeText(this, "Please select video", Toast.LENGTH_SHORT)
                toast.show()

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Re-enable the Done button on the main thread after 1 second delay
                        findViewById<ImageView>(R.id.imgDoneImage).isEnabled = true
                    },
                    1000
                )
            } else {
                val toast = Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT)
                toast.show()

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Re-enable the Done button on the main thread after 1 second delay
                        findViewById<ImageView>(R.id.imgDoneImage).isEnabled = true
                    },
                    1000
                )
            }
        } else {
            try {
                // Exceptions from the cast or from routing are caught here, so a failed
                // hand-off leaves the user on this screen with a prompt.
                finishPickImages(selectedUris!!, selectedMedia as ArrayList<Media?>)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Handler for the dialog's watch-ad button. When online with a helper instance, it shows the
     * interstitial with empty callbacks. Without an instance, it starts a fresh load and asks the
     * user to retry.
     */
    private fun onWatchAdClicked(view: View) {
        if (NetworkHelper.isOnline(this)) {
            if (InterstitialAdsHelper.instence != null) {
                InterstitialAdsHelper()
                InterstitialAdsHelper.instence!!.showInterstitialAd(
                    this@GalleryActivity,
                    {
                    },
                    {
                    },
                    {},
                    false
                )

            } else {
                // Returns without loading for subscribed users; the toast is shown either way.
                loadInterstitialAd()
                Toast.makeText(this@GalleryActivity, "Try Again Later", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(
                this@GalleryActivity,
                "Please check internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Requires createCustomDialog to have run, as dialog is dereferenced with !!.
     */
    private fun onCloseDialogClicked(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Grid of albums, shown while not in album mode.
     */
    private lateinit var mRVAlbum: RecyclerView
    /**
     * Grid of one album's media. Its visibility is what onBackPressed uses to decide between
     * leaving the album and leaving the screen.
     */
    private lateinit var mRVImage: RecyclerView
    private var selectedImageUri: Uri? = null
    /**
     * Given an empty list in onCreate and replaced on each successful load. showAlbumImages
     * indexes it with the clicked album position.
     */
    private lateinit var mAlbumList: List<Album>
    private lateinit var albumAdapter: AlbumAdapter

    /**
     * Runs GalleryUtil.getMedia on the io scheduler and delivers the album list to showAlbums on
     * the main thread. On error the stack trace is only printed and the current album list stays
     * as it was.
     */
    fun loadMedia(isRefresh: Boolean = false) {
        // Read from a freshly built Config rather than from the config field. The tab handlers and
        // onCreate set the flag on config just before calling this.
        val mediaType = if (Config().ismFromVideo()) {
            MediaType.VIDEO
        } else {
            MediaType.IMAGE
        }
        // The subscription is kept in loadDisposable. Each call disposes and replaces the previous
        // one.
        if (::loadDisposable.isInitialized) {
            loadDisposable.dispose()
        }
        loadDisposable = GalleryUtil.getMedia(this, mediaType)
            .subscribeOn(Schedulers.io()) // Perform work on a background thread
            .observeOn(AndroidSchedulers.mainThread()) // Observe on the main thread
            .subscribe({ albumList ->
                showAlbums(albumList)

            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * Switches to album mode and fills mRVImage with the media of mAlbumList[position]. The
     * position must be a valid index into the same list that AlbumAdapter was built from. Three
     * listeners wire the adapter's selection, upsell and corrupt-item events back to this
     * activity.
     */
    fun showAlbumImages(position: Int, folderName: String?) {
        findViewById<ConstraintLayout>(R.id.toolbarImage).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtFolderName).text = folderName
        setAlbumMode(true)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val gridLayoutManager = GridLayoutManager(this, 3)

        val imageClickListener = object : ImageAdapter.OnImageClick {
            // Per-item callback. In multiple mode a non-empty URI makes Done visible; an empty URI
            // hides Done and prompts the user.
            override fun selectMedia(uri: Uri) {
                if (isMultiple) {
                    if (uri.toString().isNotEmpty()) {
                        findViewById<ImageView>(R.id.imgDoneImage).visibility = View.VISIBLE
                        selectedImageUri = uri

                    } else {
                        findViewById<ImageView>(R.id.imgDoneImage).visibility = View.INVISIBLE
                        Toast.makeText(this@GalleryActivity, "Please Select Image", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (uri.toString().isNotEmpty()) {
                        selectedImageUri = uri

                    } else {
                        Toast.makeText(this@GalleryActivity, "Please Select Image", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Whole-selection callback. In multiple mode it only records the lists and hides Done
            // once the selection is empty, leaving the hand-off to onDoneClick. In single mode it
            // hands off at once.
            override fun selectMedia(uri: java.util.ArrayList<Uri>, position: Int, mediaUris: List<Media>) {
                if (isMultiple) {
                    this@GalleryActivity.selectedUris = uri
                    this@GalleryActivity.selectedMedia = mediaUris

                    if (selectedUris!!.isEmpty()) {
                        findViewById<ImageView>(R.id.imgDoneImage).visibility =
                            View.INVISIBLE
                    }
                } else {
                    // Single-mode picks share lastClickTime. For example, a second tap 1500 ms
                    // after the first is dropped, because 1500 is less than 1800.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1800) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()

                    this@GalleryActivity.selectedUris = uri
                    this@GalleryActivity.selectedMedia = mediaUris
                    finishPickImages(
                        this@GalleryActivity.selectedUris!!,
                        this@GalleryActivity.selectedMedia as ArrayList<Media?>
                    )
                }
            }
        }

        // The adapter decides when to call this. It shows the dialog built by createCustomDialog,
        // whose buttons lead to the subscription screen or to an ad.
        val showDialogListener = object : ImageAdapter.OnShowDialog {
            override fun showDialog() {
                dialog!!.show()
            }
        }

        // The type string is inserted twice. For example, "video" yields "This video is corrupted.
        // Please select another video."
        val corruptImageClickListener = object : ImageAdapter.OnCorruptClick {
            override fun onCorruptImageClicked(type: String) {
                builder!!.setMessage("This $type is corrupted. Please select another $type.")

                builder!!.setPositiveButton("Ok") { dialog, which ->
                    dialog.dismiss()
                }

                // The new dialog is stored in alert so that onPause can dismiss it.
                alert = builder!!.create()
                alert!!.show()
            }
        }

        // The adapter takes the album's media list together with the multiple-selection flag and
        // the video flag, and reports back through the three listeners above.
        mImageAdapter = ImageAdapter(
            this,
            mAlbumList[position].mediaUris,
            imageClickListener,
            isMultiple,
            showDialogListener,
            Config().ismFromVideo(),
            corruptImageClickListener
        )

        mRVImage.layoutManager = gridLayoutManager
        mRVImage.adapter = mImageAdapter

    }

    /**
     * Only an empty path is rejected. A null path passes the check and is sent on as a null
     * "image_url" extra. All three ad callbacks start the same ShowPhotoActivity intent, so the
     * viewer opens whether the ad shows, is dismissed or fails. The last argument passes the
     * subscription state from the "subscribed" preference.
     */
    fun openCroppedPhoto(imagePath: String?, uri: Uri?) {
        if (imagePath != null && imagePath == "") {
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
            return
        }

        InterstitialAdsHelper().showInterstitialAd(this, {
            val intent = Intent(this, ShowPhotoActivity::class.java)
            intent.setData(uri)
            intent.putExtra("image_url", imagePath)
            intent.putExtra("type", "photo")
            startActivity(intent)
        }, {
            val intent = Intent(this@GalleryActivity, ShowPhotoActivity::class.java)
            intent.setData(uri) // Pass the URI directly
            intent.putExtra("image_url", imagePath)
            intent.putExtra("type", "photo")
            startActivity(intent)
        }, {
            val intent = Intent(this@GalleryActivity, ShowPhotoActivity::class.java)
            intent.setData(uri) // Pass the URI directly
            intent.putExtra("image_url", imagePath)
            intent.putExtra("type", "photo")
            startActivity(intent)
        }, AdsPrefs.getBoolean(this, "subscribed", false))
    }

    /**
     * True shows the media grid with the album toolbar; false shows the album grid with the main
     * toolbar. Each call sets all four views, so the two pairs never appear together.
     */
    fun setAlbumMode(albumMode: Boolean) {
        if (albumMode) {
            mRVAlbum.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.toolbar).visibility = View.INVISIBLE

            mRVImage.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.toolbarImage).visibility = View.VISIBLE
        } else {
            mRVAlbum.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.toolbar).visibility = View.VISIBLE

            mRVImage.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.toolbarImage).visibility = View.INVISIBLE
        }
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI from its id. For example, row id 42 gives the images collection URI ending in
     * /42. If there is no row and the file exists, a new row holding only the DATA path is
     * inserted and the insert's result is returned; otherwise it returns null.
     */
    fun getImageContentUri(context: Context?, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        // Only the first matching row is used. The cursor is closed on both branches.
        if (cursor != null && cursor.moveToFirst()) {
            // _ID is the only projected column, so this index refers to it.
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            return Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Integer.toString(id)
            )
        } else {
            cursor?.close()
            return if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    /**
     * Builds a Video model from the first row of a query on the given URI, filling names, size,
     * dimensions, date, duration, MIME type and file path. A null URI throws at the !!. The cursor
     * is closed by use, including on the early return inside it.
     */
    fun getPath(uri: Uri?): Video? {

        val videoItem = Video()

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA
        )

        val contentResolver: ContentResolver = this.contentResolver

        // getColumnIndexOrThrow below raises IllegalArgumentException if the provider omits any
        // projected column.
        val cursor: Cursor? = contentResolver.query(uri!!, projection, null, null, null)

        if (cursor != null) cursor.use {

            val columnindex_data: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val column_id: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val column_duration: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            val column_name: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val column_title: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
            val column_width: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
            val column_height: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
            val column_date: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            val column_resolution: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)
            val column_size: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val column_mime: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)

            cursor.moveToFirst()

            videoItem._ID = cursor.getLong(column_id)

            // The content URI is rebuilt from the video collection and the row id, rather than
            // taken from the URI that was passed in.
            videoItem.setContentUri(ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoItem._ID!!
            ).toString())

            // Falls back to the title when the display name is null.
            if (cursor.getString(column_name) != null) {
                videoItem.nameWithExt = cursor.getString(column_name)
            } else {
                videoItem.nameWithExt = cursor.getString(column_title)
            }

            videoItem.title = cursor.getString(column_title)

            videoItem.width = cursor.getString(column_width)
            videoItem.height = cursor.getString(column_height)

            // DATE_MODIFIED is stored in seconds, so it is scaled to milliseconds before
            // formatting. For example, 60 becomes 60000. A non-numeric value raises
            // NumberFormatException, a subclass of the caught IllegalArgumentException, and leaves
            // dateAdded unset.
            try {
                videoItem.dateAdded =
                    Helper.humanReadableDate(cursor.getString(column_date).toLong() * 1000)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

            videoItem.duration = Helper.parseTimeFromMilliseconds(cursor.getString(column_duration))

            videoItem.resolution = cursor.getString(column_resolution)

            try {
                videoItem.size = cursor.getLong(column_size)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            videoItem.sizeReadable = Helper.humanReadableByteCount(cursor.getLong(column_size), false)

            videoItem.mime = cursor.getString(column_mime)

            // Both location and path receive the DATA column's file path.
            videoItem.location = cursor.getString(columnindex_data)

            videoItem.path = cursor.getString(columnindex_data)

            videoItem.isChecked = false

            return videoItem
        }

        // Reached only when the query returns no cursor at all.
        return null
    }


    /**
     * Binds the lateinit views used throughout. It must run before anything reads mImage, mVideo,
     * mPBAlbum or either RecyclerView, which is why onCreate calls it before its first tab
     * visibility change.
     */
    fun initView() {
        mRVAlbum = findViewById(R.id.rv_album)
        mRVImage = findViewById(R.id.rv_image)
        mPBAlbum = findViewById(R.id.pb_album)
        mImage = findViewById(R.id.mImage)
        mVideo = findViewById(R.id.mVideo)

        val animationView = findViewById<ImageView>(R.id.animationView)

        animationView?.setOnClickListener { view ->
            onAnimationClick(view)
        }

    }


    /**
     * Checks WRITE_EXTERNAL_STORAGE only. onCreate finishes the screen without it, and onResume
     * backs out.
     */
    fun hasStoragePermission(): Boolean {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Subscribed users skip the load entirely. Otherwise the first callback reveals the ad icon,
     * and the second clears the preloaded ad and hides the icon, so the icon is visible only while
     * an ad is ready.
     */
    fun loadInterstitialAd() {
        if (AdsPrefs.getBoolean(this, "subscribed", false)) return

        InterstitialAdsHelper().loadInterstitialAdIcon(
            this,
            false,
            {
                findViewById<ImageView>(R.id.animationView)?.visibility = View.VISIBLE

            },
            {
                InterstitialAdsHelper.preloadedInterstitialAd = null
                findViewById<ImageView>(R.id.animationView)?.visibility = View.INVISIBLE

            }
        )
    }

    /**
     * Acts only on a successful uCrop result. It logs a crop analytics event and forwards any
     * returned data to onCropResult. mFirebaseAnalytics is set in onCreate, so this relies on
     * onCreate having run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {

            if (resultCode == RESULT_OK) {
                bundlemain.clear()
                bundlemain.putString(
                    "crop_category",
                    "image"
                )
                mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                if (data != null) {
                    onCropResult(data)
                }
            }
        }
    }

    /**
     * Always closes the upsell dialog and resets the shared imageUri. Inside an album it returns
     * to the album grid and clears the selection state; at the album grid it performs the normal
     * back behaviour.
     */
    override fun onBackPressed() {
        if ((dialog!!).isShowing) {
            this@GalleryActivity.dialog!!.dismiss()
        }
        imageUri = null
        if (mRVImage.visibility == View.VISIBLE) {
            // The image tab stays hidden for merge after returning from an album.
            if (type == "MERGE") {
                mImage.visibility = View.GONE
            } else {
                mImage.visibility = View.VISIBLE
            }

            mVideo.visibility = View.VISIBLE
            findViewById<View>(R.id.mTopView).visibility = View.VISIBLE
            findViewById<View>(R.id.mTopShadow).visibility = View.INVISIBLE
            setAlbumMode(false)
            findViewById<ImageView>(R.id.imgDoneImage).visibility = View.INVISIBLE

            // Restores the same values onCreate starts with, so reopening an album begins with
            // nothing selected.
            Constant.lastSelectedPosition = -1
            Constant.selectedImage.clear()
            Constant.selected_Media.clear()

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: the dialog and views are created before any code that dereferences them, and
     * the media load starts only after config has set the video flag.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_image)

        StatusBarUtil.setStatusBarGradiant(this)

        // finish() does not return from onCreate. The rest of the setup still runs before the
        // screen closes.
        if (!hasStoragePermission()) {
            finish()
        }

        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        ConnectionLiveData(this@GalleryActivity).observe(this@GalleryActivity) { isConnected ->
            onConnectionChanged(
                isConnected
            )
        }

        Glide.with(this).load(R.drawable.ic_bg_main).into(findViewById<ImageView>(R.id.image_mainbg));
        Glide.with(this).load(R.drawable.ic_top_bar).into(findViewById<ImageView>(R.id.img_main));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        builder = AlertDialog.Builder(this)

        // Stored in the companion, so it is shared by all instances of this screen; a later launch
        // overwrites it for any instance still on the back stack. A missing extra stores null, and
        // then no branch of finishPickImages matches.
        type = intent.getStringExtra("type")
        // Defaults to multiple selection when the caller does not say otherwise.
        isMultiple = intent.getBooleanExtra("isMultiple", true)



        // Must precede anything that shows or dismisses dialog.
        createCustomDialog()

        // Must precede the mImage visibility change just below.
        initView()

        if (type == "MERGE") {
            mImage.visibility = View.GONE
        } else {
            mImage.visibility = View.VISIBLE
        }

        // Resets the shared selection, which may still hold values from an earlier visit to this
        // screen.
        Constant.lastSelectedPosition = -1
        Constant.selectedImage.clear()
        Constant.selected_Media.clear()



        config = Config()

        val r = resources
        config!!.setMultipleMode(true)

        config!!.setFolderMode(true)

        // Overridden by the type check below: MERGE starts on videos, and every other type starts
        // on images.
        config!!.setmFromVideo(Config().ismFromVideo())

        config!!.setMaxSize(10)

        config!!.setImageCount(10)

        config!!.setRequestCode(103)

        config!!.setDoneTitle(r.getString(R.string.imagepicker_action_done))

        config!!.setFolderTitle(r.getString(R.string.imagepicker_title_folder))

        config!!.setImageTitle(r.getString(R.string.imagepicker_title_image))

        config!!.setLimitMessage(r.getString(R.string.imagepicker_msg_limit_images))

        config!!.setSavePath(SavePath.DEFAULT)

        config!!.setAlwaysShowDoneButton(false)

        config!!.setKeepScreenOn(false)

        if (type == "MERGE") {
            config!!.setmFromVideo(true)
        } else {
            config!!.setmFromVideo(false)
        }

        // Depends on the layout's initial progress bar visibility; showAlbums enables both tabs
        // once albums arrive.
        if (mPBAlbum.visibility == View.VISIBLE) {
            mVideo.isEnabled = false
            mImage.isEnabled = false
        } else {
            mVideo.isEnabled = true
            mImage.isEnabled = true
        }
        mRVAlbum.visibility = View.VISIBLE

        mImage.setOnClickListener { v -> onImageTabClick(v) }

        mVideo.setOnClickListener { v -> onVideoTabClick(v) }

        loadInterstitialAd()

        // Subscribers never see the ad icon. loadInterstitialAd also returns early for them.
        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            findViewById<ImageView>(R.id.animationView)?.visibility = View.INVISIBLE
        }else{
            try {
                loadInterstitialAd()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // The album list reaches showAlbums only after onCreate returns, because observeOn posts
        // the result to the main looper, which is busy running this method.
        if (hasStoragePermission()) {
            loadMedia(true)
        }

        // Runs before showAlbums can replace it (see above), so the list is initialised whether or
        // not the load succeeds.
        mAlbumList = ArrayList()

        findViewById<ImageView>(R.id.imgBack).setOnClickListener { v -> onBackButtonClick(v) }

        findViewById<ImageView>(R.id.imgBackImage).setOnClickListener { v -> onBackImageClick(v) }

        // onDoneClick is the only hand-off path in multiple mode; single mode hands off from the
        // adapter callback.
        findViewById<ImageView>(R.id.imgDoneImage).setOnClickListener { v -> onDoneClick(v) }

        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            findViewById<ImageView>(R.id.animationView)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Resets the static selection cap for the next screen. It also disposes the pending load so
     * its result is not delivered to showAlbums after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        ImageAdapter.isAbleToSelectMoreImg = false
        if (::loadDisposable.isInitialized) {
            loadDisposable.dispose()
        }
    }

    /**
     * Dismisses both dialogs so that neither is still showing when the activity is covered by
     * another screen. Passing 0, 0 to overridePendingTransition removes the transition animation.
     */
    override fun onPause() {
        super.onPause()

        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        if (alert != null) {
            if (alert!!.isShowing) {
                alert!!.dismiss()
            }
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Runs on every return to the screen. It backs out if storage permission was revoked, hides
     * the ad icon for subscribers, and re-enables Done after one second.
     */
    public override fun onResume() {
        super.onResume()


        // Inside an album this only returns to the album grid; otherwise it closes the screen.
        if (!hasStoragePermission()) {
            this@GalleryActivity.onBackPressed()
        }
        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            findViewById<ImageView>(R.id.animationView)?.visibility = View.INVISIBLE
        }

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Re-enable the Done button on the main thread after 1 second delay
                findViewById<ImageView>(R.id.imgDoneImage).isEnabled = true
            },
            1000
        )


    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(0, 0)
    }

    /**
     * Builds the upsell dialog once, with a transparent window background and a width of 85
     * percent of the display. Try opens the subscription screen, watch-ad goes to
     * onWatchAdClicked, and close dismisses it.
     */
    fun createCustomDialog() {

        dialog = Dialog(this@GalleryActivity)
        (dialog!!).window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(R.layout.new_custom_dialog_layout_final)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val displayWidth = displayMetrics.widthPixels
        val dialogWindow = dialog!!.window
        // For example, a 1080 px wide display gives (1080 * 0.85).toInt() = 918 px. The height
        // wraps the content.
        dialogWindow!!.setLayout((displayWidth * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        val btnTry = dialog!!.findViewById<ImageView>(R.id.btnTry)
        val btnClose = dialog!!.findViewById<ImageView>(R.id.btnClose)
        val btnwatchAds = dialog!!.findViewById<ImageView>(R.id.btnwatchad)

        btnTry.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("StaticFieldLeak")
            override fun onClick(v: View) {

                // Dismissed before starting the subscription screen, so it is not still showing
                // when the user returns.
                dialog!!.dismiss()
                val intent = Intent(this@GalleryActivity, SubscriptionBackgroundActivity::class.java)
                intent.putExtra("AppOpen", "SettingsActivity")
                startActivity(intent)
            }
        })

        btnwatchAds.setOnClickListener { view -> onWatchAdClicked(view) }

        btnClose.setOnClickListener { view -> onCloseDialogClicked(view) }
    }


    /**
     * Routes the selection by the companion type and the Config video flag, and records the module
     * in Constant.selectModulName. Most targets receive the URI list under "EXTRA_SELECTED_URI"
     * inside a Bundle stored as "BUNDLE", after an analytics "imagecrop_click" event. Several
     * branches read index 0, so they need at least one selection. A type matching no branch does
     * nothing except set pickFinished.
     */
    fun finishPickImages(uris: ArrayList<Uri>, mediaUris: ArrayList<Media?>) {
        pickFinished = true

        when (type) {
            "CROP" -> {
                Constant.selectModulName = "CROPED"
                if (Config.mFromVideo) {
                    val intent = Intent(this, MultiCropVideoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "EXTRA_SELECTED_URI", uris
                    )
                    intent.putExtra("BUNDLE", bundle)

                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "crop_video"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    val photos = ArrayList<String>()
                    for (i in uris.indices) {
                        // Video paths come from the uCrop FileUtils, while the image branches
                        // below use the gallery package's own FileUtils.
                        photos.add(FileUtils.getPath(this, uris[i]))
                    }


                    // All three callbacks start the same intent, so the crop screen opens whether
                    // the ad shows, closes or fails. The last argument passes the subscription
                    // state.
                    InterstitialAdsHelper().showInterstitialAd(
                        this@GalleryActivity,
                        {
                            overridePendingTransition(0, 0)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                        },
                        {
                            overridePendingTransition(0, 0)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                        },
                        {
                            overridePendingTransition(0, 0)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                        },
                        AdsPrefs.getBoolean(this, "subscribed", false)
                    )
                } else {
                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "crop_image"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    Log.e(
                        TAG,
                        "finishPickImages: " + com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(
                        this@GalleryActivity, uris[0])
                    )
                    // One match blocks the whole batch. For example, three picks where one path
                    // contains ".webp" show the toast, and nothing is launched.
                    var isrwebp = false
                    for (uri in uris) {
                        val imagePath =
                            com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(this@GalleryActivity, uri)
                        if (imagePath.contains(".webp")) {
                            isrwebp = true
                        }
                    }
                    if (isrwebp) {
                        Toast.makeText(this, "webp Image not supported", Toast.LENGTH_SHORT).show()
                    } else {

                        val intent = Intent(this, MultipleCropNewActivity::class.java)
                        // With these flags, an existing MultipleCropNewActivity in the task is
                        // brought forward, and everything above it is cleared instead of a second
                        // copy being started.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                        val bundle = Bundle()
                        bundle.putSerializable("EXTRA_SELECTED_URI", uris)
                        intent.putExtra("BUNDLE", bundle)

                        InterstitialAdsHelper().showInterstitialAd(
                            this@GalleryActivity,
                            {
                                overridePendingTransition(0, 0)
                                startActivity(intent)
                            },
                            {
                                overridePendingTransition(0, 0)
                                startActivity(intent)
                            },
                            {
                                overridePendingTransition(0, 0)
                                startActivity(intent)
                            },
                            AdsPrefs.getBoolean(this, "subscribed", false)
                        )
                    }
                }
            }

            "RESIZER" -> {
                Constant.selectModulName = "RESIZEED"

                if (Config.mFromVideo) {
                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "resize_video"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    val photos = ArrayList<String>()
                    for (i in uris.indices) {
                        photos.add(FileUtils.getPath(this, uris[i]))
                    }

                    // Only the first video's file path and URI are passed on, together with a
                    // fixed output path under the external storage root.
                    startActivity(
                        VideoCompressorActivity.createIntent(
                            this,
                            photos[0],
                            Environment.getExternalStorageDirectory()
                                .toString() + "/Image Crop/Video/demo.mp4",
                            uris[0]
                        )
                    )

                } else {

                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "resize_image"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    val intent = Intent(this, ImageMultiResizeActivity::class.java)
                    // Only the first selected image is passed, as the intent data.
                    intent.data = uris[0]

                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                }
            }

            "CONVERT" -> {
                Constant.selectModulName = "CONVERTED"
                if (Config.mFromVideo) {
                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "convert_video"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    val photos = ArrayList<String>()
                    for (i in uris.indices) {
                        photos.add(FileUtils.getPath(this, uris[i]))
                    }
                    overridePendingTransition(0, 0)
                    // Every video path is passed, but only the first URI.
                    startActivity(
                        MultipleVideoConverterActivity.createIntent(
                            this,
                            photos,
                            "",
                            uris[0] // first video uri as a parameter
                        )
                    )
                    overridePendingTransition(0, 0)

                } else {

                    Log.e(
                        TAG,
                        "finishPickImages: " + com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(
                            this@GalleryActivity,
                            uris[0])
                    )
                    var isrwebp = false
                    for (uri in uris) {
                        val imagePath =
                            com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(this@GalleryActivity, uri)
                        if (imagePath.contains(".webp")) {
                            isrwebp = true
                        }
                    }
                    if (isrwebp) {
                        Toast.makeText(this, "webp Image not supported", Toast.LENGTH_SHORT).show()
                    } else {

                        bundlemain.clear()
                        bundlemain.putString(
                            "home_category",
                            "convert_image"
                        )
                        mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                        val intent =
                            Intent(this@GalleryActivity, MultipleConverterActivity::class.java)

                        val bundle = Bundle()


                        bundle.putSerializable(
                            "EXTRA_SELECTED_URI", uris
                        )
                        intent.putExtra("BUNDLE", bundle)
                        Log.d(TAG, "finishPickImages: " + bundle)
                        overridePendingTransition(0, 0)
                        startActivity(intent)
                        overridePendingTransition(0, 0)

                    }
                }
            }

            "COMPRESS" -> {
                Constant.selectModulName = "COMPRESSED"
                if (Config.mFromVideo) {
                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "compress_video"
                    )
                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    // Unlike the other branches, this one passes the Media list rather than the
                    // URIs. It also finishes this screen, so back from the compressor does not
                    // return here.
                    val intent = Intent(this, CompressVideosActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "EXTRA_SELECTED_URI", mediaUris
                    )
                    intent.putExtra("BUNDLE", bundle)
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(0, 0)

                } else {

                    var isrwebp = false
                    for (uri in uris) {
                        val imagePath =
                            com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(this@GalleryActivity, uri)
                        if (imagePath.contains(".webp")) {
                            isrwebp = true
                        }
                        val imagePathRaw =
                            com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(this@GalleryActivity, uri)
                        // A path containing ".cr2" sets the same flag, so the webp toast is shown
                        // for those images as well.
                        if (imagePathRaw.contains(".cr2")) {
                            isrwebp = true
                        }
                    }
                    if (isrwebp) {
                        Toast.makeText(this, "webp Image not supported", Toast.LENGTH_SHORT).show()
                    } else {

                        bundlemain.clear()
                        bundlemain.putString(
                            "home_category",
                            "compress_image"
                        )
                        mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                        val intent =
                            Intent(this@GalleryActivity, CompressMultiImagesActivity::class.java)
                        val bundle = Bundle()
                        // Sent as a parcelable list, so Media must be Parcelable. This branch also
                        // finishes this screen after launching.
                        bundle.putParcelableArrayList(
                            "EXTRA_SELECTED_URI",
                            mediaUris
                        )
                        intent.putExtra("BUNDLE", bundle)
                        overridePendingTransition(0, 0)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(0, 0)

                    }
                }
            }

            "EDIT" -> {
                Constant.selectModulName = "EDITED"
                if (Config.mFromVideo) {
                    bundlemain.clear()
                    bundlemain.putString(
                        "home_category",
                        "edit_video"
                    )

                    mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                    val photos = ArrayList<String>()
                    for (i in uris.indices) {
                        photos.add(FileUtils.getPath(this, uris[i]))
                    }
                    overridePendingTransition(0, 0)
                    // The editor gets only the first video's path and the same fixed output path
                    // used by the resize branch.
                    startActivity(
                        EditVideoActivity1.createIntent(
                            this,
                            photos[0],
                            Environment.getExternalStorageDirectory()
                                .toString() + "/Image Crop/Video/demo.mp4"
                        )
                    )
                    overridePendingTransition(0, 0)
                } else {

                    var isrwebp = false
                    for (uri in uris) {
                        val imagePath =
                            com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils.getPath(this@GalleryActivity, uri)
                        if (imagePath.contains(".webp")) {
                            isrwebp = true
                        }
                    }
                    if (isrwebp) {
                        Toast.makeText(this, "webp Image not supported", Toast.LENGTH_SHORT).show()
                    } else {
                        bundlemain.clear()
                        bundlemain.putString(
                            "home_category",
                            "edit_image"
                        )

                        mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                        val intent =
                            Intent(this@GalleryActivity, FreeHandCropNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "EXTRA_SELECTED_URI", uris
                        )
                        intent.putExtra("BUNDLE", bundle)
                        overridePendingTransition(0, 0)
                        startActivity(intent)
                        overridePendingTransition(0, 0)

                    }
                }
            }

            "MERGE" -> {
                Constant.selectModulName = "MERGEED"
                // Merging needs at least two items. For example, a single pick only shows the
                // toast and stays here.
                if (uris.size < 2) {
                    showToast("Please select minimum two videos")
                } else {
                    val intent = Intent(this@GalleryActivity, MergeVideoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "EXTRA_SELECTED_URI", uris
                    )
                    intent.putExtra("BUNDLE", bundle)
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                }
            }
        }
    }

    /**
     * Checked with isInitialized before each dispose, because it stays unset until the first
     * loadMedia call.
     */
    private lateinit var loadDisposable: Disposable
    /**
     * Tab labels bound in initView. Their visibility and enabled state are switched by onCreate,
     * showAlbums, the album click and onBackPressed.
     */
    lateinit var mImage: TextView
    lateinit var mVideo: TextView
    /**
     * Set from the "isMultiple" extra in onCreate and passed to ImageAdapter. It decides whether
     * picks wait for Done or hand off at once.
     */
    var isMultiple = true


    /**
     * Copies the uCrop output into the crop folder and opens the copy. If the copy throws,
     * imagePath stays null, and openCroppedPhoto still opens the viewer with the cropped URI and a
     * null path.
     */
    fun onCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            // Copy the cropped file and retrieve its absolute path
            var imagePath: String? = null
            try {
                imagePath = copyFileToCropFolder(resultUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (imagePath != null && imagePath == "") {
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                return
            }
            openCroppedPhoto(imagePath, resultUri)
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                .show()
        }
    }




    /**
     * Supplies this activity as the AppCompatActivity that BaseActivity asks for.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }


    /**
     * Picks the crop folder by SDK level: below API 30 it sits under the external storage root,
     * and otherwise under the public Pictures directory. The file is named from the current date
     * and time to the second, plus ".png", so two crops in the same second share one file and the
     * second replaces the first. The cropped bytes are read from the URI's path, so that path must
     * be a readable local file.
     */
    @Throws(Exception::class)
    fun copyFileToCropFolder(croppedFileUri: Uri): String {

        val cropDirectory: File = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(
                Environment.getExternalStorageDirectory().getPath()
                    .toString() + File.separator + "Image Crop/image/crop"
            )
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    .toString() + File.separator + "Image Crop/image/crop"
            )
        }

        // Create the "Image Crop" directory if it doesn't exist
        if (!cropDirectory.exists()) {
            // mkdirs creates every missing parent folder; its boolean result is not checked.
            cropDirectory.mkdirs()
        }

        val currentDate = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFile = File(cropDirectory, "$currentDate.png")
        Log.e("TAG", "imageFile=>$imageFile")




        // Create the file if it doesn't exist
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var destinationPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

        destinationPath = String.format(
            "%d_%s", Calendar.getInstance()
                .timeInMillis, croppedFileUri.lastPathSegment
        )
        // The output stream truncates an existing file, and both streams are closed by use even if
        // the transfer throws.
        FileInputStream(File(croppedFileUri.path)).use { inputStream ->
            FileOutputStream(imageFile).use { outputStream ->

                val inChannel: FileChannel = inputStream.channel
                val outChannel: FileChannel = outputStream.channel
                // Copies from offset 0 for the input's full size in one channel transfer.
                inChannel.transferTo(0, inChannel.size(), outChannel)
            }
        }


        // Asks the media scanner to index the new file. The scan runs asynchronously, and the
        // empty callback means nothing waits for it.
        MediaScannerConnection.scanFile(applicationContext,
            arrayOf(imageFile.absolutePath),
            null,
            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                // File scanned and added to the gallery
            })

        // The path returned here becomes the "image_url" extra for ShowPhotoActivity.
        return imageFile.absolutePath
    }

    companion object {
        /**
         * Starts as a single space until onCreate stores the launch extra. Because it lives in the
         * companion, every instance of this screen reads the same value.
         */
        var type: String? = " "
    }
}
