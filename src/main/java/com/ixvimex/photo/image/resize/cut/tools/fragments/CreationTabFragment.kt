/*
 * Lists the app's saved media of one kind as item rows grouped under header rows, opens a tapped
 * item and deletes a checked set. onViewCreated binds the views, wires the delete button and calls
 * initAction. initAction reads the "type" argument, builds MyPhotosAdapter and makes photoList and
 * the adapter share each list the view model emits. Selection lives in each ImageModel's isCheck:
 * a long press starts selection mode, and SelectionTask keeps each group header in step with its
 * items. Confirmed deletes remove files directly or, from Android R on, through a MediaStore
 * prompt answered in onActivityResult; removeItems then drops deleted rows and emptied headers.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Create it through newInstance, or with a "type" argument set, because initAction calls
 * requireArguments, which throws when no arguments exist.
 */
class CreationTabFragment : Fragment() {
    /**
     * Set from the "type" argument in initAction. It picks the folder, the layout, the delete
     * route and the empty-view text. The code matches "image", "video", "pdf" and "audio"; any
     * other value takes the grid else-branch.
     */
    private var mediaType: String? = null
    /**
     * True only between initAction's "pdf" branch and LoadingTask.onPostExecute, which resets it.
     * While it is true, LoadingTask adds a header only for a folder named pdf.
     */
    private var pdfMode = false
    /**
     * Path of the last tapped item. The adapter click callback writes it and openItem reads it
     * with !!, so the callback must set it first.
     */
    private var selectedPath: String? = null
    private var loading = false
    /**
     * Both are taken from the host in onViewCreated and read with !! afterwards, so they are only
     * usable while a view exists.
     */
    var mContext: Context? = null
    var mActivity: Activity? = null
    /**
     * The rows shown, headers included. After the first observer emission this is the same list
     * object as the adapter's al_my_photos, so isCheck changes and removals made through either
     * side are seen by both.
     */
    private var photoList: ArrayList<ImageModel>? = null
    private var videoList: ArrayList<VideoListModel>? = null
    private var audioList: ArrayList<AudioListModel>? = null
    private var adapter: MyPhotosAdapter? = null
    /**
     * Grid manager for the non-pdf branches; the pdf branch installs a local LinearLayoutManager
     * instead.
     */
    private var layoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var deleteButton: Button? = null
    /**
     * Kept so that onResume can dismiss a confirmation sheet that is still showing.
     */
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Request code that ties requestMediaDelete's system prompt to the matching branch in
     * onActivityResult.
     */
    private val deleteRequestCode = 30001

    /**
     * Adapter over one flat list that mixes header rows and item rows. Its rows come through the
     * al_my_photos setter. In selection mode each row shows a checkbox, and every check change
     * starts a SelectionTask that brings the group's header box into line.
     */
    class MyPhotosAdapter(
        val context: Context,
        private val sourceList: ArrayList<ImageModel>?,
        val clickListener: OnClickImage,
        private val deleteButton: Button
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the last started task. select cancels it before starting the next one, so only the
         * newest header sync is meant to finish.
         */
        private var selectionTask: SelectionTask? = null
        private var photos: ArrayList<ImageModel> = ArrayList()
        /**
         * When true, rows show checkboxes and tapping an image toggles its check instead of
         * opening it.
         */
        var selectionMode = false
        val screenWidth: Int
        val screenHeight: Int
        val imageSize: Int
        /**
         * Assigning this swaps in a new list object rather than copying it, so the caller and the
         * adapter share the rows afterwards.
         */
        var al_my_photos: ArrayList<ImageModel>
            get() = photos
            set(al_my_photos) {
                photos = al_my_photos
                // Only the last index is announced as inserted. initAction's observer follows the
                // assignment with notifyDataSetChanged, which redraws every row.
                notifyItemInserted(photos.size - 1)
            }

        init {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            screenWidth = displayMetrics.widthPixels
            // Three square cells fit across the screen, each reduced by the _12sdp dimension. With
            // a 1080 px wide screen and that dimension at 30 px, imageSize is 360 - 30 = 330 px.
            // The cast above requires context to be an Activity.
            imageSize = screenWidth / 3 - context.resources.getDimension(R.dimen._12sdp).toInt()
        }

        /**
         * Only imgType of the row at position drives the match, compared case-insensitively. The
         * imgType argument is used only in the log line. The header and the items of the group all
         * receive isChecked.
         */
        fun setCheckedByType(isChecked: Boolean, position: Int, imgType: String?) {
            Log.d("MyPhotosAdapter", "pathacheck:(1) $imgType")
            // Index of the first non-header row in the matching group, used as the start of the
            // notified range. A matching header is counted but does not set the start.
            var selectStart = -1
            var changedCount = 0
            for (i in photos.indices) {
                val imageModel = photos[i]
                // Rows built by LoadingTask give headers formatLabel(folder.name) and items the
                // raw folder name. The case-insensitive compare is what ties a header such as
                // "Image" to items of type "image".
                if (imageModel.imgType.equals(
                        photos[position].imgType,
                        ignoreCase = true
                    ) && !imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    if (selectStart == -1) {
                        selectStart = i
                    }
                    changedCount++
                } else if (imageModel.imgType.equals(
                        photos[position].imgType,
                        ignoreCase = true
                    ) && imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    changedCount++
                }
            }
            // For rows [header A, a1, a2, header B, b1] and position 0, a1 sets selectStart to 1.
            // The header, a1 and a2 bring changedCount to 3, so rows 1 through 3 are notified.
            notifyItemRangeChanged(selectStart, changedCount)
        }

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {
            // The branch follows isHeader alone, while the holder layout was chosen by
            // getItemViewType. Both casts succeed because onCreateViewHolder always returns this
            // adapter's ViewHolder.
            if (photos[position].isHeader) {
                val vHolder = viewHolder as ViewHolder
                vHolder.txtDate!!.text = photos[position].imgType
                // Hidden by default so that a recycled header holder does not keep a visible box
                // after selection mode ends.
                vHolder.cbAll!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbAll!!.visibility = View.VISIBLE
                    if (photos[position].isCheck) {
                        vHolder.cbAll!!.setChecked(true, true)
                    } else {
                        vHolder.cbAll!!.setChecked(false, true)
                    }
                    // Listeners are set again on every bind because holders are recycled, and position is
                    // the position at bind time. The header checkbox pushes its new state to every
                    // row of the same type.
                    vHolder.cbAll!!.setOnClickListener {
                        vHolder.cbAll!!.setChecked(!vHolder.cbAll!!.isChecked, true)
                        // The new state is the toggled value read back from the box, so the whole
                        // group follows what the user now sees.
                        setCheckedByType(vHolder.cbAll!!.isChecked, position, photos[position].imagePath)
                    }
                }
            } else {
                val vHolder = viewHolder as ViewHolder
                // Glide loads the file path as a thumbnail sized to 200 by 200 px and
                // center-cropped to fill the square cell set below.
                Glide.with(context).load(photos[position].imagePath).override(200).centerCrop()
                    .into(vHolder.myphotos_image!!)

                // Cells are forced square at imageSize. requestLayout applies the changed params
                // to a holder that may already be laid out.
                vHolder.mLayout!!.layoutParams.width = imageSize
                vHolder.mLayout!!.layoutParams.height = imageSize
                vHolder.mLayout!!.requestLayout()
                // Hidden unless selection mode is on, so a recycled holder never shows a stale
                // checkbox.
                vHolder.cbDelete!!.visibility = View.GONE
                if (selectionMode) {
                    vHolder.cbDelete!!.visibility = View.VISIBLE
                    if (photos[position].isCheck) {
                        vHolder.cbDelete!!.setChecked(true, true)
                    } else {
                        vHolder.cbDelete!!.setChecked(false, true)
                    }
                }
                vHolder.myphotos_image!!.tag = photos[position].imgType
                // Toggling the box writes the state into the model before select runs, because
                // SelectionTask reads isCheck from the list to decide the header state.
                vHolder.cbDelete!!.setOnClickListener {
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    photos[position].isCheck = vHolder.cbDelete!!.isChecked
                    select(position)
                }
                // Outside selection mode the tap opens the item through the fragment's callback,
                // using the bind-time position. In selection mode it behaves like tapping the
                // checkbox.
                vHolder.myphotos_image!!.setOnClickListener {
                    if (!selectionMode) {
                        clickListener.onClick(position)
                    } else {
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                // The long-press listener is rebound on each bind with this row's model, holder
                // and position.
                bindLongClick(
                    vHolder.myphotos_image!!,
                    photos[position].imagePath,
                    photos[position],
                    vHolder,
                    position
                )
            }
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val vHolder: ViewHolder
            // Only SHOW_DATE gets the header layout; every other view type inflates the image
            // cell.
            if (viewType == SHOW_DATE) {
                val view: View = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.my_photo_header_row,
                    viewGroup, false
                )
                view.tag = "title"
                vHolder = ViewHolder(view)
            } else {
                val view: View = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.myphotos_adapter,
                    viewGroup, false
                )
                view.tag = "image"
                vHolder = ViewHolder(view)
            }
            return vHolder
        }

        /**
         * Starts a header sync for the group of the row at position. Any task still held in
         * selectionTask is cancelled first.
         */
        fun select(position: Int) {
            if (selectionTask != null) {
                selectionTask!!.cancel(true)
            }
            selectionTask = SelectionTask(position)
            // On API 24 and 25 each call builds a new ThreadPoolExecutor (60 core threads, 80
            // maximum, 10 s keep-alive, a queue of 80). Core timeout is allowed, so its idle
            // threads end after 10 s. Other versions use execute(), which runs tasks one at a time
            // on AsyncTask's shared serial executor.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val workQueue = LinkedBlockingQueue<Runnable>(80)
                val threadPoolExecutor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue)
                threadPoolExecutor.allowCoreThreadTimeOut(true)
                selectionTask!!.executeOnExecutor(threadPoolExecutor)
            } else {
                selectionTask!!.execute()
            }
        }

        /**
         * Sets the mode and hides the delete button without notifying, so rows already bound keep
         * their checkbox visibility until they are next bound. initAction calls it before any rows
         * exist.
         */
        fun setDelete(enabled: Boolean) {
            selectionMode = enabled
            deleteButton.visibility = View.GONE
        }

        /**
         * Same as setDelete, but it also redraws every row so the checkboxes appear or disappear
         * at once. The fragment uses it to leave selection mode.
         */
        fun setOnLongPress(enabled: Boolean) {
            selectionMode = enabled
            deleteButton.visibility = View.GONE
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return photos.size
        }

        override fun getItemViewType(position: Int): Int {
            // A row gets the header layout only when it is a header and its imagePath is empty.
            // createGridLayoutManager uses this same value to give headers the full span.
            return if (photos[position].isHeader && photos[position].imagePath == "") SHOW_DATE else SHOW_IMAGE
        }

        /**
         * Examples: 1500 falls in the KB band, and 1500 / 1024 = 1.46 formats with "#" as "1 KB".
         * 2,000,000 falls in the MB band, and 1.907 formats with "#.0" as "1.9 MB". 5,000,000,000
         * gives 4.656, shown as "4.66 GB". gb is 1024³ = 1,073,741,824, which still fits in an
         * Int.
         */
        fun getSize(size: Long): String {
            val kb = 1024
            val mb = kb * 1024
            val gb = mb * 1024
            val df: DecimalFormat
            // Unit boundaries are 1000 of the smaller unit, divisors are powers of 1024
            return if (size < 1000) {
                size.toString() + " B"
            } else if (size in 1000 until 1000L * kb) {
                df = DecimalFormat("#")
                df.format(size.toDouble() / kb) + " KB"
            } else if (size in 1000L * kb until 1000L * mb) {
                df = DecimalFormat("#.0")
                df.format(size.toDouble() / mb) + " MB"
            } else {
                df = DecimalFormat("0.00")
                df.format(size.toDouble() / gb) + " GB"
            }
        }

        fun bindLongClick(
            imageView: ImageView,
            imagePath: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            position: Int
        ) {
            // Both branches run the same steps. Nothing happens when selection mode is already on,
            // so a long press only ever starts the mode and never ends it.
            imageView.setOnLongClickListener {
                if (imageModel.isImageLoaded && imageModel.isVideo) {
                    if (!selectionMode) {
                        // Shared flag that the fragment reads in onResume to decide whether to
                        // keep the current selection.
                        Constants.isLongPress = true
                        selectionMode = true
                        deleteButton.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        // Full redraw so that every bound row shows its checkbox now that
                        // selectionMode is true.
                        notifyDataSetChanged()
                    }
                } else {
                    if (!selectionMode) {
                        Constants.isLongPress = true
                        selectionMode = true
                        deleteButton.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        photos[position].isCheck = vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                }
                // Returning true consumes the long press, so the image's click listener does not
                // also fire.
                true
            }
        }

        /**
         * Implemented by the fragment in initAction. onClick receives the adapter position of the
         * tapped item, and header rows count toward that position.
         */
        interface OnClickImage {
            fun onClick(position: Int)
            fun onDataChange()
        }

        interface OnCheck {
            fun onCheck(isChecked: Boolean, position: Int)
        }

        /** Checks or unchecks the group header depending on whether every item of the group is checked. */
        inner class SelectionTask(val position: Int) : AsyncTask<Void, Void, Void>() {
            /**
             * Held in a field because the runOnUiThread lambda reads it when it later runs on the
             * UI thread.
             */
            private var foundIndex = 0
            protected override fun doInBackground(vararg params: Void): Void? {
                // Gathers every row whose imgType matches the row at position, ignoring case,
                // headers included. List order is kept, so a header placed before its items comes
                // first.
                val selectionList: MutableList<ImageModel> = ArrayList()
                try {
                    for (imageModel in al_my_photos) {
                        if (imageModel.imgType.equals(
                                al_my_photos[position].imgType,
                                ignoreCase = true
                            )
                        ) {
                            selectionList.add(imageModel)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // isAvailable stays true only if every non-header row of the group is checked. For
                // [header, a1 checked, a2 unchecked] it turns false at a2, and the header is then
                // unchecked.
                var isAvailable = true
                for (model in selectionList) {
                    if (model.isCheck || model.isHeader) {
                        continue
                    }
                    isAvailable = false
                    break
                }
                try {
                    // Only the group's first row is changed, and only when it is a header. The
                    // flag is written on this worker thread, and the redraw is posted to the UI
                    // thread.
                    if (selectionList.size > 0 && isAvailable) {
                        foundIndex = al_my_photos.indexOf(selectionList[0])
                        if (al_my_photos[foundIndex].isHeader) {
                            al_my_photos[al_my_photos.indexOf(selectionList[0])].isCheck = true
                            (context as Activity).runOnUiThread { notifyItemChanged(foundIndex) }
                        }
                    } else {
                        // When selectionList is empty, this index read throws
                        // IndexOutOfBoundsException, which the catch below logs.
                        foundIndex = al_my_photos.indexOf(selectionList[0])
                        if (al_my_photos[foundIndex].isHeader) {
                            al_my_photos[al_my_photos.indexOf(selectionList[0])].isCheck = false
                            (context as Activity).runOnUiThread { notifyItemChanged(foundIndex) }
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("sda", e.message!!)
                }
                return null
            }

            override fun onPostExecute(unused: Void?) {
                super.onPostExecute(unused)
            }
        }

        /**
         * One holder type serves both layouts. findViewById returns null for any id missing from
         * the inflated layout, which is why every field is nullable and read with !!.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var myphotos_image: ImageView? = itemView.findViewById(R.id.myphotos_image)
            var imageView2: ImageView? = itemView.findViewById(R.id.imageView10)
            var txtDate: TextView? = itemView.findViewById(R.id.txtDate)
            var frameLayout: FrameLayout? = itemView.findViewById(R.id.fl_adplaceholder)
            var layout: ConstraintLayout? = itemView.findViewById(R.id.constraintLt)
            var mLayout: ConstraintLayout? = itemView.findViewById(R.id.layout)
            var ivVideoPlay: ImageView? = itemView.findViewById(R.id.ivVideoPlay)
            var maskImage: ImageView? = itemView.findViewById(R.id.maskImage)
            var cbDelete: CustomCheckBox? = itemView.findViewById(R.id.cbDelete)
            var cbAll: CustomCheckBox? = itemView.findViewById(R.id.cbAll)
            var txtTitle: TextView? = itemView.findViewById(R.id.txtTitle)
            var txtDuration: TextView? = itemView.findViewById(R.id.txtDuration)
            var cardView: CardView? = itemView.findViewById(R.id.cardView5)
            var txtFileName: TextView? = itemView.findViewById(R.id.txtFileName)
            var txtSize: TextView? = itemView.findViewById(R.id.txtFileSize)
        }

        /**
         * Reads a video's duration on a worker thread and formats it as hh:mm:ss. Then, on the UI
         * thread, it stores the text in the row's duration and shows it in the holder's
         * txtDuration. Any failure leaves the label unchanged.
         */
        inner class GetDurationTask(
            val uri: String?,
            val position: Int
        ) : AsyncTask<ViewHolder, Void, Void>() {
            protected override fun doInBackground(vararg vHolder: ViewHolder): Void? {
                val holder = vHolder[0]
                if (holder != null) {
                    try {
                        val shortVideoMetaRetriever = MediaMetadataRetriever()
                        try {
                            // A failed setDataSource is swallowed here. The duration read below
                            // then fails, and the outer catch prints the error.
                            shortVideoMetaRetriever.setDataSource(context, Uri.fromFile(File(uri)))
                        } catch (e: Exception) {
                        }
                        val duration =
                            shortVideoMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        val timeInMillisecond = duration.toLong()
                        // For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 -
                        // 3720 = 5 seconds, so "01:02:05".
                        val hms = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeInMillisecond),
                            TimeUnit.MILLISECONDS.toMinutes(timeInMillisecond) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(timeInMillisecond)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMillisecond) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(timeInMillisecond)
                            )
                        )
                        (context as Activity).runOnUiThread {
                            try {
                                // Guards against the list having shrunk between the task's start
                                // and this UI-thread run.
                                if (null != al_my_photos && al_my_photos.size > 0 && position < al_my_photos.size) {
                                    al_my_photos[position].duration = hms
                                }
                                holder.txtDuration!!.text = hms
                                holder.txtDuration!!.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                        // Released after the UI work is posted; that work only uses the already
                        // formatted string.
                        shortVideoMetaRetriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }
        }

        companion object {
            /**
             * getItemViewType returns only SHOW_DATE or SHOW_IMAGE, and onCreateViewHolder treats
             * any value other than SHOW_DATE as an image cell.
             */
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
        }
    }

    /**
     * Formats a file's duration as hh:mm:ss; for example, 59,999 ms gives "00:00:59". When the
     * file has no readable duration, the caught exception makes it return "00". The retriever is
     * released in finally on both paths.
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        val retriever = MediaMetadataRetriever()
        try {
            try {
                // setDataSource failures are ignored here, so a non-media file goes on to the
                // duration read and ends in the catch.
                retriever.setDataSource(context, Uri.fromFile(File(uri)))
            } catch (e: Exception) {
            }
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            val timeInMillisecond = duration.toLong()
            return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMillisecond),
                TimeUnit.MILLISECONDS.toMinutes(timeInMillisecond) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMillisecond)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillisecond) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillisecond)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return "00"
        } finally {
            retriever.release()
        }
    }

    /**
     * "pdf" and "mp3", in any case, come back fully upper-cased. Anything else gets only its first
     * character upper-cased; for example, "image" becomes "Image". value must be non-empty,
     * because setCharAt(0) throws on an empty builder.
     */
    fun formatLabel(value: String): String {
        return when (value.lowercase(Locale.getDefault())) {
            "pdf", "mp3" -> {
                value.uppercase(Locale.getDefault())
            }
            else -> {
                val builder = StringBuilder(value)
                builder.setCharAt(0, builder[0].uppercaseChar())
                builder.toString()
            }
        }
    }

    /**
     * Call this from onViewCreated – grabs all views by ID.
     */
    private fun bindViews(view: View) {
        // Must run before bindDeleteButton and initAction, which read these views with !!. A
        // layout that lacks one of these ids leaves that field null.
        recyclerView = view.findViewById(R.id.myphotos)
        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progressBar3)
        deleteButton = view.findViewById(R.id.btnDelete)
    }

    /**
     * Builds one system delete prompt for media this app cannot write. Outside a binder call,
     * getCallingPid and getCallingUid return this process's own ids, so each permission check is
     * made against the app itself. Only the URIs without the write grant go into
     * createDeleteRequest, and the user's answer comes back under deleteRequestCode.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestMediaDelete(deletedImages: List<Uri>) {
        val resolver = requireContext().contentResolver
        val updatedUris = mutableListOf<Uri>()

        for (uri in deletedImages) {
            if (requireActivity().checkUriPermission(
                    uri,
                    Binder.getCallingPid(),
                    Binder.getCallingUid(),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                updatedUris.add(uri)
            }
        }
        val intent = MediaStore.createDeleteRequest(resolver, updatedUris)
        // Started from the fragment, so the result reaches this fragment's onActivityResult.
        startIntentSenderForResult(
            intent.intentSender,
            deleteRequestCode,
            null,
            0,
            0,
            0,
            null
        )
    }

    /**
     * Finds the audio MediaStore row whose DATA column equals the file's absolute path and appends
     * its content URI (EXTERNAL_CONTENT_URI plus the row id). No matching row adds nothing. Query
     * or column errors are caught and printed, so the caller just receives a shorter list.
     */
    private fun collectAudioUri(ffile: File, deletedImage: ArrayList<Uri>) {
        try {
            val projection = arrayOf(MediaStore.Audio.Media._ID)

            // Condition to match the file path exactly
            val selection = MediaStore.Audio.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // use closes the cursor when the block ends, and a null cursor skips the block.
            requireContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
                ?.use {
                    // Only the first matching row is used.
                    if (it.moveToFirst()) {
                        val id =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        try {
                            deletedImage.add(contentUri)
                            Log.d("CreationTabFragment", "onPositive: ")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                throw e
                            }
                            (e as? RecoverableSecurityException) ?: throw e
                        }
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the raw duration in milliseconds as text, or "0" when the file reports none. Unlike
     * checkVideoDurationValidation, setDataSource errors are not caught and reach the caller.
     * release still runs in finally.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getVideoDuration(videoPath: String): String {
        val metaRetriever = MediaMetadataRetriever()

        try {
            // Uses the path overload with an empty header map, so no Context is needed.
            metaRetriever.setDataSource(videoPath, HashMap<String, String>())

            val duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return duration ?: "0"
        } finally {
            metaRetriever.release()
        }
    }


    /**
     * Returns false only when a video MediaStore row exists for this exact path and its DURATION
     * text equals "0". No matching row, or any exception while querying, gives true.
     */
    fun getVideoUricheck(ffile: File): Boolean {
        try {
            val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.DURATION)

            // Condition to match the file path exactly
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            requireContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
                ?.use {
                    if (it.moveToFirst()) {
                        val id =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        ContentUris.withAppendedId(uri, id)

                        try {

                            Log.d(
                                "CreationTabFragment",
                                "onPositive: " + it.getString(it.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
                                    .equals("0")
                            )


                            // Returning from inside use still closes the cursor before the method
                            // exits.
                            return !it.getString(it.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
                                .equals("0")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                throw e
                            }
                            (e as? RecoverableSecurityException) ?: throw e
                        }
                    }
                }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * The same lookup as collectAudioUri, run against the images table: an exact DATA path match,
     * the first row only, its content URI appended and any error printed.
     */
    private fun collectImageUri(ffile: File, deletedImages: ArrayList<Uri>) {
        try {
            val projection = arrayOf(MediaStore.Images.Media._ID)

            // Condition to match the file path exactly
            val selection = MediaStore.Images.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            requireContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
                ?.use {
                    if (it.moveToFirst()) {
                        val id =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        try {
                            deletedImages.add(contentUri)
                            Log.d("CreationTabFragment", "onPositive: ")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                throw e
                            }
                            (e as? RecoverableSecurityException) ?: throw e
                        }
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used for "pdf" items, which are not looked up in MediaStore. The file is wrapped in a
     * content URI under the packageName.provider authority. getUriForFile throws when the path
     * lies outside the provider's configured roots; the exception is caught and nothing is added.
     */
    private fun collectFileProviderUri(ffile: File, deletedImages: ArrayList<Uri>) {
        try {
            deletedImages.add(
                FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", ffile)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once per view creation, after bindViews. It replaces the lists and the adapter, so
     * calling it again drops any current selection.
     */
    fun initAction() {
        mediaType = requireArguments().getString("type")
        photoList = ArrayList()
        videoList = ArrayList()
        audioList = ArrayList()
        // The empty view stays visible until the observer below receives a list.
        emptyView!!.visibility = View.VISIBLE
        adapter = MyPhotosAdapter(
            mContext!!,
            photoList,
            object : MyPhotosAdapter.OnClickImage {
                override fun onDataChange() {}
                override fun onClick(position: Int) {
                    // position is the adapter position, which counts header rows, so this reads
                    // the tapped row itself from photoList.
                    selectedPath = "${photoList!![position].imagePath}"
                    Log.e("hgdfdfdfd", "===" + selectedPath)
                    // openItem uses this value only as the videoPosition extra passed to the video
                    // player.
                    openItem(position - 1)
                }
            },
            deleteButton!!
        )

        val application = requireActivity().application
        // Created directly instead of through a ViewModelProvider, so each view gets a new
        // instance that is not kept across configuration changes.
        val viewModel = CreationViewModel(application)

        when (mediaType) {
            "image" -> {
                Log.d("CreationTabFragment", "initAction: $mediaType")
                // Three columns, with headers spanning all three through createGridLayoutManager.
                layoutManager = createGridLayoutManager(3)
                recyclerView!!.layoutManager = layoutManager
                adapter!!.setDelete(false)
                // Below Android R the folder is <external storage root>/<app_name>/image; from R
                // on it is Pictures/<app_name>/image.
                val file = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    File(
                        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${
                            getString(
                                R.string.app_name
                            )
                        }${File.separator}image"
                    )
                } else {
                    File(
                        "${Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES).absolutePath}${File.separator}${getString(R.string.app_name)}${File.separator}image"
                    )
                }
                // The image folder is handed to the view model, whose result arrives through
                // mPhotoList.
                viewModel.getImageData(file, requireContext(), mediaType!!)
            }
            "video" -> {
                Log.d("CreationTabFragment", "initAction: $mediaType")
                layoutManager = createGridLayoutManager(3)
                recyclerView!!.layoutManager = layoutManager
                adapter!!.setDelete(false)
                val file = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    File(
                        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${
                            getString(
                                R.string.app_name
                            )
                        }${File.separator}video"
                    )
                } else {
                    File(
                        "${Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES).absolutePath}${File.separator}${getString(R.string.app_name)}${File.separator}video"
                    )
                }
            }
            "pdf" -> {
                Log.d("CreationTabFragment", "initAction: $mediaType")
                // PDF rows are laid out one per line, and pdfMode is raised for LoadingTask's
                // header filter.
                val manager = LinearLayoutManager(mContext)
                recyclerView!!.layoutManager = manager
                pdfMode = true
                adapter!!.setDelete(false)
                val file = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    File(
                        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${
                            getString(
                                R.string.app_name
                            )
                        }${File.separator}image"
                    )
                } else {
                    File(
                        "${Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DOCUMENTS).absolutePath}${File.separator}${getString(R.string.app_name)}${File.separator}image"
                    )
                }
            }
            else -> {
                layoutManager = createGridLayoutManager(3)
                recyclerView!!.layoutManager = layoutManager
                adapter!!.setDelete(false)
                val file =
                    File(
                        "${Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_MUSIC).absolutePath}${File.separator}${getString(R.string.app_name)}${File.separator}audio"
                    )
            }
        }

        // Tied to the view lifecycle, so emissions stop when the view is destroyed.
        viewModel.mPhotoList.observe(viewLifecycleOwner) {
            Log.d("CreationTabFragment", "YIICheck:->observe " + it.size)
            this.recyclerView!!.visibility = View.VISIBLE
            this.emptyView!!.visibility = View.INVISIBLE
            // Both references are set to the same list object. The isCheck flags and removals made
            // by the fragment in removeItems and onActivityResult are therefore exactly what the
            // adapter draws.
            photoList = it
            adapter!!.al_my_photos = it
            this.progressBar!!.visibility = View.GONE
            this.recyclerView!!.visibility = View.VISIBLE
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
        // createGridLayoutManager's span lookup reads the adapter field, which is already set by
        // the time of this attach.
        recyclerView!!.adapter = adapter
    }

    /**
     * Opens a PDF in an external reader.
     */
    fun openPdf(path: String) {

        Log.d("CreationTabFragment", "openPdf: ")
        val file = File(path)

        // Content URI under the packageName.fileprovider authority. getUriForFile throws if the
        // path lies outside that provider's roots, and this method does not catch the exception.
        val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".fileprovider", file)

        val intent = Intent(Intent.ACTION_VIEW)
        // A missing file means nothing is launched and no message is shown.
        if (file.exists()) {
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A chooser lets the user pick which app opens the PDF, and the read grant lets that
            // app open the content URI.
            mContext!!.startActivity(Intent.createChooser(intent, "Open Pdf Using..."))
        }
    }


    /**
     * Responds to item click by choosing action (PDF/image/audio/video).
     */
    fun openItem(curVideoPosition: Int) {
        // Routing is by substrings of selectedPath, tested in this order: "/pdf/", "/image/",
        // "/audio/", then the video player for anything else. A path such as .../image/pdf/a.pdf
        // contains two markers and opens as a PDF, because the pdf test runs first.
        if (selectedPath!!.contains("/pdf/")) {
            openPdf(selectedPath!!)
            return
        } else if (selectedPath!!.contains("/image/")) {
            val intent = Intent(mContext, ShowPhotoActivity::class.java)
            intent.putExtra("image_url", selectedPath)
            // The whole photoList, header rows included, goes to ShowPhotoActivity along with the
            // tapped path.
            intent.putExtra("list", photoList)
            intent.putExtra("type", "view")
            intent.putExtra("isRateDialogShow", false)
            startActivity(intent)
        } else if (selectedPath!!.contains("/audio/")) {
            playAudio(selectedPath!!)
            return
        } else {
            val intent = Intent(mContext, VideoPlayerListActivity_new::class.java)
            intent.putExtra("videoPath", selectedPath)
            intent.putExtra("videoList", videoList)
            intent.putExtra("videoPosition", curVideoPosition)
            intent.putExtra("type", "creation")
            intent.putExtra("isOpenFromMyCreation", true)
            startActivity(intent)
        }
    }

    /**
     * Handles the answer to requestMediaDelete, and OK and cancel take the same steps. Each
     * checked item whose file no longer exists is removed, and every row's check is cleared. On
     * cancel this still prunes files that onPositive deleted directly, because on R and later
     * onPositive skips removeItems whenever it starts a system request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_OK) {
            val deletedList = arrayListOf<ImageModel>()
            // Iterates a copy because removeItems later changes photoList. Headers are never
            // queued here; removeItems drops the ones left empty.
            for (imageModel in ArrayList(photoList!!)) {
                if (!imageModel.isHeader && imageModel.isCheck) {
                    if (!File(imageModel.imagePath).exists()) {
                        deletedList.add(imageModel)
                    }
                }
                // Runs for every row, including headers and items whose files still exist, so the
                // selection ends in either case.
                imageModel.isCheck = false
            }
            removeItems(deletedList)

        } else if (requestCode == deleteRequestCode && resultCode == Activity.RESULT_CANCELED) {
            val deletedList = arrayListOf<ImageModel>()
            for (imageModel in ArrayList(photoList!!)) {
                if (!imageModel.isHeader && imageModel.isCheck) {
                    if (!File(imageModel.imagePath).exists()) {
                        deletedList.add(imageModel)
                    }
                }
                imageModel.isCheck = false
            }
            removeItems(deletedList)
        }
    }

    /**
     * Leaves selection mode and clears all flags. The redraw happens before the flags are cleared,
     * but checkboxes are hidden outside selection mode, so the stale flags are never shown. Needs
     * initAction to have run, since photoList is read with !!.
     */
    fun onBackPress() {
        adapter?.setOnLongPress(false)

        for (i in 0 until photoList!!.size) {
            photoList!![i].isCheck = false
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("CreationTabFragment", "onResume: ")
        try {
            // A sheet still showing is dismissed when the fragment resumes, and any exception from
            // doing so is ignored.
            if (bottomSheet!=null && bottomSheet?.showsDialog!!){
                bottomSheet!!.dismiss()
            }
        }catch (e :Exception){

        }
        // Unless Constants.isLongPress is set, returning to the fragment drops selection mode and
        // every check. The adapter's long press sets the flag to true.
        if (!Constants.isLongPress) {
            adapter?.setOnLongPress(false)

            for (i in 0 until photoList!!.size) {
                photoList!![i].isCheck = false
            }

        }
    }

    /**
     * Order matters: the context fields come first, then the views, then the delete button, then
     * initAction, since each step reads what the one before it set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = getContext()
        mActivity = getActivity()
        bindViews(view)
        bindDeleteButton()
        initAction()
    }

    /** Plays an audio file */
    fun playAudio(path: String) {
        try {
            val fileUrl = path
            val f = File(fileUrl)
            // Uses the same FileProvider authority as openPdf, and the read grant lets the player
            // open the content URI. A missing player app or an unmapped path lands in the catch
            // and is only logged.
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".fileprovider", f)
            val fileIntent = Intent()
            fileIntent.action = Intent.ACTION_VIEW
            fileIntent.setDataAndType(uri, "audio/*")
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            mContext!!.startActivity(fileIntent)
        } catch (e: Exception) {
            Log.e("CreationTabFragment", " FAILED TO PLAY SONG $e")
        }
    }

    /** Removes the given items from photoList, then drops headers left without items. */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun removeItems(deleteListHeader: ArrayList<ImageModel>) {
        // The argument is emptied right after this removal and then refilled with empty headers,
        // so the caller's list ends up holding those headers.
        photoList?.removeAll(deleteListHeader)
        (deleteListHeader)?.clear()

        /* Collect headers that no longer have any items */
        for (pos in photoList!!.indices) {
            val type = photoList!![pos].imgType
            if (photoList!![pos].isHeader) {
                // A header stays only if some later row has the same imgType, ignoring case. For
                // [header a, header b, b1], header a finds only "b" rows after it and is
                // collected, while header b keeps b1. A later header of the same type also counts
                // as a match.
                val isFound = (pos + 1 until photoList!!.size).any { type.equals(photoList!![it].imgType, ignoreCase = true) }
                if (!isFound) {
                    deleteListHeader.add(photoList!![pos])
                }
            }

        }

        // Headers are removed in a second pass, so the index loop above never sees the list
        // shrink.
        photoList?.removeAll(deleteListHeader)
        Log.d("CreationTabFragment", "Jay Mataji: ${photoList?.size}")
        // The empty-state text follows mediaType; any value other than video, pdf or audio is
        // shown as images.
        if (photoList?.size == 0) {
            if (mediaType == "video") {
                adapter!!.setOnLongPress(false)
                emptyView!!.text = "No Saved Video"
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE

            }else if(mediaType == "pdf") {
                adapter!!.setOnLongPress(false)
                emptyView!!.text = "No Saved Pdf"
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE


            }else if(mediaType == "audio") {
                adapter!!.setOnLongPress(false)
                emptyView!!.text = "No Saved Audio"
                recyclerView!!.visibility = View.INVISIBLE

                emptyView!!.visibility = View.VISIBLE

            }else {
                adapter!!.setOnLongPress(false)
                emptyView!!.text = "No Saved Image"
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE


            }
        }
       // Selection mode ends after every removal, whatever remains, and the full redraw reflects
       // the shortened shared list.
       adapter!!.setOnLongPress(false)
        adapter!!.notifyDataSetChanged()
    }

    /** Grid layout manager where date headers take the whole row. */
    fun createGridLayoutManager(span: Int): GridLayoutManager {
        val lm = GridLayoutManager(mContext, span)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers take all span columns and items take one. With span 3, a header fills
                // its own row and items fill three per row. The lookup reads the adapter field at
                // layout time, so the adapter must exist before the RecyclerView lays out.
                return if (adapter!!.getItemViewType(position) == MyPhotosAdapter.SHOW_DATE) {
                    span
                } else 1
            }
        }
        return lm
    }

    /**
     * With nothing checked, a press only shows a toast. Otherwise it opens a confirmation sheet,
     * and the sheet's Delete answer runs the deletion.
     */
    fun bindDeleteButton() {
        deleteButton!!.setOnClickListener {
            var checkext = false
            // Headers are skipped, so a checked header on its own does not count as a selection.
            for (imageModel in photoList!!) {
                if (imageModel.isHeader) {
                    continue
                }
                if (imageModel.isCheck) {
                    checkext = true
                    break
                }
            }
            if (!checkext) {
                // The toast uses mediaType as it stands, for example "Please select video".
                Toast.makeText(mContext, "Please select $mediaType", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // build bottom‐sheet
            bottomSheet = BottomSheetFragment(
                "DELETE",
                "Are you sure want to delete?",
                "Delete",
                "Cancel",
                R.drawable.ic_dialog_delete,
                object : BottomSheetFragment.OnButtonClickListener {
                    override fun onDismissDialog(bottomSheetFragment: BottomSheetFragment?) {
                        // no‐op
                    }

                    // Works over a copy of photoList. Each checked item whose file exists is
                    // deleted directly. On R and later, a failed delete queues a URI for the
                    // system prompt instead, and mediaType picks how that URI is found. Items
                    // whose file is gone afterwards are collected for removeItems and rescanned.
                    override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                        bottomSheetDialog!!.dismiss()
                        val deletedImage = arrayListOf<ImageModel>()
                        val imageUri = arrayListOf<Uri>()

                        /* Delete Selected Item only */
                        for (imageModel in ArrayList(photoList!!)) {
                            if (!imageModel.isHeader && imageModel.isCheck) {
                                // Rows with a null path, or whose file is already missing, are
                                // passed over and stay in the list.
                                if (imageModel.imagePath != null && File(imageModel.imagePath!!).exists()) {
                                    // delete runs before the version test, so each file is always
                                    // tried directly first. Below R, a failed delete falls through
                                    // to the exists check and is skipped.
                                    if (!File(imageModel.imagePath!!).delete() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // On R+ files the app cannot delete directly go through a MediaStore request
                                        when(mediaType) {
                                            "video" -> collectVideoUri(File(imageModel.imagePath!!), imageUri)
                                            "audio" -> collectAudioUri(File(imageModel.imagePath!!), imageUri)
                                            "pdf" -> collectFileProviderUri(File(imageModel.imagePath!!), imageUri)
                                            else -> collectImageUri(File(imageModel.imagePath!!), imageUri)
                                        }
                                        continue
                                    }
                                    // A file that still exists was not deleted, and its row is
                                    // kept.
                                    if (File(imageModel.imagePath!!).exists()) continue
                                    deletedImage.add(imageModel)
                                    // Scanning a path whose file is gone lets MediaStore drop its
                                    // entry; the completion callback is empty.
                                    MediaScannerConnection.scanFile(
                                        mContext,
                                        arrayOf(imageModel.imagePath),
                                        null
                                    ) { _, _ -> }
                                }
                            }
                        }
                        Log.d("CreationTabFragment", "onPositive: Videodeldted=>1")

                        // With queued URIs the list is pruned later, in onActivityResult;
                        // otherwise it is pruned now. In the first case, directly deleted items
                        // are only removed when the system prompt returns.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (imageUri.isNotEmpty()) {
                                Log.d("CreationTabFragment", "onPositive: Videodeldted=>2")
                                requestMediaDelete(imageUri)
                            } else {
                                Log.d("CreationTabFragment", "onPositive: Videodeldted=>3")
                                removeItems(deletedImage)
                            }
                        }
                            else {
                            Log.d("CreationTabFragment", "onPositive: Videodeldted=>4")
                            removeItems(deletedImage)
                        }
                    }

                    override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                        bottomSheetDialog!!.dismiss()
                    }
                }
            )
            // The sheet is kept in bottomSheet so that onResume can dismiss it.
            bottomSheet!!.show(requireFragmentManager(), "dilaog")
        }
    }

    /**
     * Video-table version of collectAudioUri, used for "video" items.
     */
    private fun collectVideoUri(ffile: File, deletedImages: ArrayList<Uri>) {
        try {
            val projection = arrayOf(MediaStore.Video.Media._ID)

            // Condition to match the file path exactly
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            requireContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
                ?.use {
                    if (it.moveToFirst()) {
                        val id =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        try {
                            deletedImages.add(contentUri)
                            Log.d("CreationTabFragment", "onPositive: ")
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                throw e
                            }
                            (e as? RecoverableSecurityException) ?: throw e
                        }
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_creation_tab, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Redraws every row from the shared list. It does nothing before initAction has set the
     * adapter.
     */
    fun setadapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds photoList from a two-level folder tree: each subfolder of file becomes a header
     * followed by its files, newest first. It shows the progress bar while running and afterwards
     * shows either the list or an empty message. It fills photoList on a worker thread, and that
     * is the same list the adapter draws.
     */
    inner class LoadingTask(var file: File) : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            loading = true
            emptyView!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }

        @Synchronized
        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                // All three lists are cleared first, so each run starts from empty lists.
                photoList!!.clear()
                videoList!!.clear()
                audioList!!.clear()
                val folders: MutableList<File> = ArrayList()
                // Only the direct children of file are taken as folders. listFiles returns null
                // when file is not a readable directory, which leaves folders empty.
                if (file.listFiles() != null) {
                    val listed = file.listFiles()
                    if (listed != null) {
                        folders.addAll(listed)
                    }
                }
                for (folder in folders) {
                    val files = folder.listFiles() ?: continue

                    for (file in files) {
                        if (checkVideoDurationValidation(
                                requireContext(),
                                file.absolutePath
                            ) == "00:00:00" && checkVideoDurationValidation(
                                requireContext(),
                                file.absolutePath
                            ) == "00:00" && checkVideoDurationValidation(
                                requireContext(),
                                file.absolutePath
                            ) == "00"
                        ) {
                            folders.remove(file)
                            continue

                        }
                        Log.d(
                            "CreationTabFragment",
                            "doInBackground: ==>1<== " + file.absolutePath + "  " + file
                        )
                    }

                }

                for (folder in folders) {
                    if ((folder.listFiles()?.size ?: 0) > 0) {
                        // Empty folders, and folders whose path contains "mp3", are skipped
                        // entirely.
                        if (!folder.absolutePath.contains("mp3")) {
                            val isPdfHeader = folder.name.lowercase(Locale.getDefault()) == "pdf"
                            // In pdfMode only a folder named pdf gets a header. Outside pdfMode
                            // the pdf folder gets none and every other folder gets one. The header
                            // label is formatLabel(folder.name), so "pdf" becomes "PDF".
                            if (isPdfHeader || pdfMode) {
                                if (isPdfHeader && pdfMode) {
                                    photoList!!.add(
                                        ImageModel(
                                            formatLabel(folder.name),
                                            "",
                                            true,
                                            false,
                                            false,
                                            0
                                        )
                                    )
                                }
                            } else {
                                photoList!!.add(
                                    ImageModel(
                                        formatLabel(folder.name),
                                        "",
                                        true,
                                        false,
                                        false,
                                        0
                                    )
                                )
                            }
                            val files = folder.listFiles()
                            if (files != null && files.size > 0) {
                                // Sort files by descending last modified time before processing
                                for (i in files.indices) {
                                    // Pairwise swap sort by lastModified, largest first, using
                                    // O(n²) comparisons. Files with times [1, 3, 2] end as [3, 2,
                                    // 1]: i = 0 swaps 1 and 3, then i = 1 swaps 1 and 2.
                                    for (j in i + 1 until files.size) {
                                        if (files[i].lastModified() < files[j].lastModified()) {
                                            val temp = files[i]
                                            files[i] = files[j]
                                            files[j] = temp
                                        }
                                    }
                                }
                                var setPos = 0
                                val isMp3 = folder.name.lowercase(Locale.getDefault()) == "mp3"
                                for (file in files) {
                                    // Only files under an /image/ path with no "pdf" anywhere in
                                    // the path become rows; other files are skipped.
                                    if (file.absolutePath.contains("/image/") && !file.absolutePath.contains(
                                            "pdf"
                                        )
                                    ) {
                                        // setPos cycles 1, 2, 0 across the added files, so four
                                        // files get 1, 2, 0, 1.
                                        setPos++
                                        if (setPos == 3) {
                                            setPos = 0
                                        }
                                        // Items carry the raw folder.name while their header
                                        // carries formatLabel(folder.name), and the adapter's
                                        // case-insensitive imgType match joins them.
                                        photoList!!.add(
                                            ImageModel(
                                                folder.name,
                                                file.absolutePath,
                                                false,
                                                isPdfHeader,
                                                isMp3,
                                                setPos
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ignored: IndexOutOfBoundsException) {
                ignored.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(unused: Void?) {
            super.onPostExecute(unused)
            // pdfMode is reset so that a later run outside the pdf branch adds headers normally.
            pdfMode = false
            progressBar!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            // An empty list or a missing adapter shows the empty view. The message checks the
            // folder path for "video" first, then mediaType.
            if (photoList!!.isEmpty() || adapter == null) {
                recyclerView!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE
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

    companion object {
        /**
         * Stores type under "type" in the arguments, which initAction reads with requireArguments.
         */
        fun newInstance(type: String?): CreationTabFragment {
            val creationTabFragment = CreationTabFragment()
            creationTabFragment.arguments = Bundle().apply { putString("type", type) }
            return creationTabFragment
        }
    }
}
