/*
 * Shows a mixed list of ImageModel entries (group headers, PDFs, audio files, videos and images)
 * in a RecyclerView and picks a row layout for each item from its flags. Outside selection mode a
 * tap on an item goes to the OnClickImage callback. A long press turns on selection mode, shows
 * the external delete button and rebinds every row so the checkboxes appear. Each check change
 * starts a background SelectionTask that decides whether the header sharing that item's imgType
 * should be checked, and a header's own checkbox marks its whole group through setCheckForGroup.
 * Video durations are read in GetDurationTask on a shared pool and stored back into the model, so
 * later binds reuse the stored text.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox

import java.io.File
import java.text.DecimalFormat
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The context is cast to Activity in init and in the background tasks, so anything else passed
 * here throws ClassCastException. The adapter changes the photos list in place and switches the
 * visibility of the delete button it is given.
 */
class MyPhotosAdapter(
    private val context: Context,
    private val photos: ArrayList<ImageModel>,
    private val clickListener: OnClickImage,
    private val delete: Button
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Screen height in pixels, read once when the adapter is built.
     */
    private val height: Int
    /**
     * Screen width in pixels, read once when the adapter is built.
     */
    private val width: Int
    /**
     * Side length of the square cells: one third of the screen width minus _12sdp. For example,
     * 1080 px wide with _12sdp at 36 px gives 360 - 36 = 324 px.
     */
    private val itemWidth: Int
    /**
     * Holds the most recent SelectionTask so that select can cancel it before starting another.
     */
    private var selectionTask: SelectionTask? = null

    /**
     * Display metrics come from the Activity's window manager, so the sizes match the whole
     * display and not the RecyclerView's own width.
     */
    init {
        val displayMetrics = DisplayMetrics()
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        itemWidth = width / 3 - context.resources.getDimension(R.dimen._12sdp).toInt()
    }

    interface OnCheck {
        fun onCheck(isCheck: Boolean, position: Int)
    }

    /**
     * onClick receives the position captured at bind time when an item is tapped while selection
     * mode is off.
     */
    interface OnClickImage {
        fun onClick(pos: Int)
        fun onDataChange()
    }

    /**
     * One holder class serves every layout. Each view is nullable because findViewById returns
     * null for ids that the inflated layout does not contain, and each bind branch unwraps only
     * the views its layout has.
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

    override fun getItemCount(): Int {
        return photos!!.size
    }

    /**
     * The order of the checks matters. A header only gets SHOW_DATE when its imagePath is empty,
     * otherwise it falls through to the later tests. An item flagged as both PDF and video gets
     * SHOW_PDF, and one flagged as both MP3 and video gets SHOW_MP4.
     */
    override fun getItemViewType(position: Int): Int {
        return if (Objects.requireNonNull(photos)[position]!!.isHeader && Objects.requireNonNull(
                photos
            )[position]!!.imagePath
                .equals("")
        ) SHOW_DATE else if (Objects.requireNonNull(photos)[position]!!.isPDF) SHOW_PDF else if (Objects.requireNonNull(
                photos
            )[position]!!.isMP3
        ) SHOW_MP4 else if (Objects.requireNonNull(photos)[position]!!.isVideo) SHOW_VIDEO else SHOW_IMAGE
    }

    /**
     * Picks the unit by range and divides by powers of 1024. 500 gives "500 B". 1500 gives
     * 1500/1024 = 1.46, which "#" rounds to "1 KB". 2,000,000 gives 1.907, shown as "1.9 MB".
     * 2,000,000,000 gives "1.86 GB". A negative size lands in the first branch.
     */
    fun getSize(size: Long): String {
        // The range bounds step in 1000 x 1024 units while the divisors are exact powers of 1024,
        // so 1,000,000 bytes is still shown as "977 KB".
        return if (size < 1 * 1000L) {
                StringBuilder().append(size).append(" B").toString()
            } else if (size in 1 * 1000L until 1024 * 1000L) {
                DecimalFormat(
                    "#"
                )
                    .format(size.toDouble() / 1024.0)
                    .toString() + " KB"
            } else if (size in 1024 * 1000L until 1024 * 1000L * 1024L) {
                DecimalFormat(
                    "#.0"
                )
                    .format(size.toDouble() / (1024.0 * 1024.0))
                    .toString() + " MB"
            } else {
                DecimalFormat(
                    "0.00"
                ).format(size.toDouble() / (1024.0 * 1024.0 * 1024.0)).toString() + " GB"
            }
    }

    /**
     * The branches test isHeader first and then the other flags in the same order as
     * getItemViewType. Every branch casts the holder to the inner ViewHolder. Every listener
     * captures the position passed to this call, not the holder's current adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (Objects.requireNonNull(photos)[position]!!.isHeader) {
            val vHolder = holder as ViewHolder
            // The header shows imgType, the same key SelectionTask and setCheckForGroup use to
            // find the items of a group.
            vHolder.txtDate!!.text = Objects.requireNonNull(photos)[position]!!.imgType
            // Holders are recycled, so the checkbox is hidden first and shown again only while
            // selection mode is on.
            vHolder.cbAll!!.visibility = View.GONE
            if (selectionMode) {
                vHolder.cbAll!!.visibility = View.VISIBLE
                if (Objects.requireNonNull(photos)[position]!!
                        .isCheck
                ) vHolder.cbAll!!.setChecked(
                    true,
                    true
                ) else vHolder.cbAll!!.setChecked(false, true)
                // The click flips the header checkbox and then applies its new state to every item
                // that shares this header's imgType.
                vHolder.cbAll!!.setOnClickListener { view: View? ->
                    vHolder.cbAll!!.setChecked(!vHolder.cbAll!!.isChecked, true)
                    setCheckForGroup(vHolder.cbAll!!.isChecked, position)
                }
            }
        } else if (Objects.requireNonNull(photos)[position]!!.isPDF) {
            val vHolder = holder as ViewHolder
            // PDF rows take the click on the whole row. In selection mode a tap toggles the
            // checkbox, copies its state into the model and recomputes the group header.
            holder.itemView.setOnClickListener { view: View? ->
                if (!selectionMode) {
                    clickListener.onClick(position)
                } else {
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    Objects.requireNonNull(photos)[position]!!.isCheck =
                        vHolder.cbDelete!!.isChecked
                    select(position)
                }
            }
            // A long press turns on selection mode, toggles this row and rebinds every row so all
            // checkboxes become visible. It returns true, so the same gesture does not also fire
            // the click.
            holder.itemView.setOnLongClickListener { view: View? ->
                Constants.isLongPress = true
                selectionMode = true
                delete.visibility = View.VISIBLE
                vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                Objects.requireNonNull(photos)[position]!!.isCheck =
                    vHolder.cbDelete!!.isChecked
                select(position)
                notifyDataSetChanged()
                true
            }
            // Reset for recycled holders, as in the header branch.
            vHolder.cbDelete!!.visibility = View.GONE
            if (selectionMode) {
                vHolder.cbDelete!!.visibility = View.VISIBLE
                if (Objects.requireNonNull(photos)[position]!!
                        .isCheck
                ) vHolder.cbDelete!!.setChecked(
                    true,
                    true
                ) else vHolder.cbDelete!!.setChecked(false, true)
            }
            // PDF rows put imgType on the whole itemView, while the other rows put it on
            // myphotos_image.
            holder.itemView.tag = Objects.requireNonNull(photos)[position]!!.imgType
            // A tap on the checkbox itself does the same toggle, model update and header recompute
            // as a row tap in selection mode.
            vHolder.cbDelete!!.setOnClickListener { view: View? ->
                Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                Objects.requireNonNull(photos)[position]!!.isCheck =
                    vHolder.cbDelete!!.isChecked
                select(position)
            }
            vHolder.txtFileName!!.text = File(Objects.requireNonNull(photos)[position]!!
                .imagePath).getName()
            // The size is read from disk on every bind. File.length returns 0 for a missing file,
            // which shows as "0 B".
            vHolder.txtSize!!.text = getSize(
                File(
                    Objects.requireNonNull(photos)[position]!!
                        .imagePath
                ).length()
            )
        } else if (Objects.requireNonNull(photos)[position]!!.isMP3) {
            // Audio rows reuse the video layout as a square cell of itemWidth with a flat,
            // transparent card, since a colour value of 0 is fully transparent.
            val vHolder = holder as ViewHolder
            vHolder.mLayout!!.layoutParams.width = itemWidth
            vHolder.mLayout!!.layoutParams.height = itemWidth
            vHolder.mLayout!!.requestLayout()
            vHolder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)
            vHolder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
            val px = context.resources.getDimension(R.dimen._8sdp).toInt()
            vHolder.myphotos_image!!.setPadding(0, 0, 0, 0)
            vHolder.cardView!!.setCardBackgroundColor(0)
            vHolder.cardView!!.cardElevation = 0f
            val cardLayoutParams = vHolder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins takes raw pixels, so these margins do not scale with screen density.
            cardLayoutParams.setMargins(10, 10, 10, 10)
            vHolder.cardView!!.layoutParams = cardLayoutParams
            vHolder.cbDelete!!.visibility = View.GONE
            if (selectionMode) {
                vHolder.cbDelete!!.visibility = View.VISIBLE
                if (Objects.requireNonNull(photos)[position]!!
                        .isCheck
                ) vHolder.cbDelete!!.setChecked(
                    true,
                    true
                ) else vHolder.cbDelete!!.setChecked(false, true)
            }
            vHolder.myphotos_image!!.tag = Objects.requireNonNull(photos)[position]!!.imgType
            vHolder.cbDelete!!.setOnClickListener { view: View? ->
                Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                Objects.requireNonNull(photos)[position]!!.isCheck =
                    vHolder.cbDelete!!.isChecked
                select(position)
            }
            vHolder.txtTitle!!.text = File(
                Objects.requireNonNull(photos)[position]!!
                    .imagePath
            ).getName()
            // Audio rows take the click on the image view and not on the whole row.
            vHolder.myphotos_image!!.setOnClickListener { view: View? ->
                if (!selectionMode) {
                    clickListener.onClick(position)
                } else {
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    Objects.requireNonNull(photos)[position]!!.isCheck =
                        vHolder.cbDelete!!.isChecked
                    select(position)
                }
            }
            // The video overlays exist in the shared layout but are hidden for audio items,
            // because a recycled holder may have shown them for a video.
            vHolder.txtDuration!!.visibility = View.GONE
            vHolder.maskImage!!.visibility = View.GONE
            vHolder.ivVideoPlay!!.visibility = View.GONE
            bindLongPress(
                vHolder.myphotos_image!!, Objects.requireNonNull(
                    photos
                )[position]!!.imagePath, Objects.requireNonNull(
                    photos
                )[position]!!, vHolder, position
            )
        } else if (Objects.requireNonNull(photos)[position]!!.isVideo) {
            val vHolder = holder as ViewHolder
            // The thumbnail is decoded as a 200 x 200 bitmap. The listener records in the model
            // whether it loaded, and the click handler and bindLongPress read that flag.
            Glide.with(context)
                .asBitmap()
                .load(Objects.requireNonNull(photos)[position]!!.imagePath)
                .override(200)
                .centerCrop()
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            Objects.requireNonNull(photos)[position]!!
                                .isImageLoaded = false
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                        // Returning false lets Glide go on and apply its usual failure handling to
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            // The list can shrink before the load finishes, so the position is
                            // checked against the current size before writing.
                            if (position < Objects.requireNonNull(photos).size) {
                                Objects.requireNonNull(photos)[position]!!
                                    .isImageLoaded = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning false lets Glide set the bitmap into the ImageView as usual.
                        return false
                    }
                })
                .into((vHolder.myphotos_image)!!)
            vHolder.mLayout!!.layoutParams.width = itemWidth
            vHolder.mLayout!!.layoutParams.height = itemWidth
            vHolder.mLayout!!.requestLayout()
            vHolder.txtTitle!!.text = File(
                Objects.requireNonNull(photos)[position]!!
                    .imagePath
            ).getName()
            vHolder.cbDelete!!.visibility = View.GONE
            if (selectionMode) {
                vHolder.cbDelete!!.visibility = View.VISIBLE
                if (Objects.requireNonNull(photos)[position]!!
                        .isCheck
                ) vHolder.cbDelete!!.setChecked(
                    true,
                    true
                ) else vHolder.cbDelete!!.setChecked(false, true)
            }
            vHolder.myphotos_image!!.tag = Objects.requireNonNull(photos)[position]!!.imgType
            vHolder.cbDelete!!.setOnClickListener { view: View? ->
                Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                Objects.requireNonNull(photos)[position]!!.isCheck =
                    vHolder.cbDelete!!.isChecked
                select(position)
            }
            // Taps do nothing beyond a log entry until the thumbnail has loaded, so a video whose
            // thumbnail failed to load cannot be opened or toggled by a tap.
            vHolder.myphotos_image!!.setOnClickListener { view: View? ->
                if (Objects.requireNonNull(photos)[position]!!.isImageLoaded) {
                    if (!selectionMode) {
                        clickListener.onClick(position)
                    } else {
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        Objects.requireNonNull(photos)[position]!!.isCheck =
                            vHolder.cbDelete!!.isChecked
                        select(position)
                    }
                } else {
                    Log.e("hellow", "elseeeee")
                }
            }
            bindLongPress(
                vHolder.myphotos_image!!, Objects.requireNonNull(
                    photos
                )[position]!!.imagePath, Objects.requireNonNull(
                    photos
                )[position]!!, vHolder, position
            )
            // The duration text, play icon and mask are shown for videos and hidden in the audio
            // branch of the same layout.
            vHolder.txtDuration!!.visibility = View.VISIBLE
            vHolder.ivVideoPlay!!.visibility = View.VISIBLE
            vHolder.maskImage!!.visibility = View.VISIBLE
            // An empty duration means it has not been read yet. GetDurationTask stores the
            // formatted value into the model, and later binds take the else branch.
            if (Objects.requireNonNull(
                    photos
                )[position]!!.duration == ""
            ) {
                // Both branches start the same work. Each bind that needs a duration submits to
                // one shared pool of 60 core threads.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                    GetDurationTask(
                        Objects.requireNonNull(
                            photos
                        )[position]!!.imagePath, position
                    )
                        .executeOnExecutor(taskExecutor, vHolder)
                } else {
                    GetDurationTask(
                        Objects.requireNonNull(
                            photos
                        )[position]!!.imagePath, position
                    )
                        .executeOnExecutor(taskExecutor, vHolder)
                }
            } else {
                // The stored duration is reused without touching the file again.
                vHolder.txtDuration!!.text = Objects.requireNonNull(
                    photos
                )[position]!!.duration
            }
        } else {
            val vHolder = holder as ViewHolder
            // Images load at a 200 x 200 center crop. No listener is attached, so taps on images
            // do not wait on isImageLoaded the way video taps do.
            Glide.with(context)
                .load(Objects.requireNonNull(photos)[position]!!.imagePath)
                .override(200)
                .centerCrop()
                .into((vHolder.myphotos_image)!!)
            vHolder.mLayout!!.layoutParams.width = itemWidth
            vHolder.mLayout!!.layoutParams.height = itemWidth
            vHolder.mLayout!!.requestLayout()
            vHolder.cbDelete!!.visibility = View.GONE
            if (selectionMode) {
                vHolder.cbDelete!!.visibility = View.VISIBLE
                if (Objects.requireNonNull(photos)[position]!!
                        .isCheck
                ) vHolder.cbDelete!!.setChecked(
                    true,
                    true
                ) else vHolder.cbDelete!!.setChecked(false, true)
            }
            vHolder.myphotos_image!!.tag = Objects.requireNonNull(photos)[position]!!.imgType
            vHolder.cbDelete!!.setOnClickListener { view: View? ->
                Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                Objects.requireNonNull(photos)[position]!!.isCheck =
                    vHolder.cbDelete!!.isChecked
                select(position)
            }
            vHolder.myphotos_image!!.setOnClickListener { view: View? ->
                if (!selectionMode) {
                    clickListener.onClick(position)
                } else {
                    vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                    Objects.requireNonNull(photos)[position]!!.isCheck =
                        vHolder.cbDelete!!.isChecked
                    select(position)
                }
            }
            bindLongPress(
                vHolder.myphotos_image!!, Objects.requireNonNull(
                    photos
                )[position]!!.imagePath, Objects.requireNonNull(
                    photos
                )[position]!!, vHolder, position
            )
        }
    }

    /**
     * Audio and video both inflate row_layout_video, and the tag set on each root view is the only
     * difference between them. Every view type gets the same ViewHolder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == SHOW_VIDEO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_video, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = "video"
        } else if (viewType == SHOW_MP4) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_video, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = "mp4"
        } else if (viewType == SHOW_DATE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.my_photo_header_row, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = "title"
        } else if (viewType == SHOW_PDF) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_pdf_viewer, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = "pdf"
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.myphotos_adapter, parent, false)
            view.tag = "image"
            viewHolder = ViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Read by every bind and every listener. While it is true, checkboxes are shown and taps
     * toggle the check state instead of calling onClick.
     */
    var selectionMode: Boolean = false
    /**
     * Only the latest grouping pass matters, so any running SelectionTask is cancelled before a
     * new one starts. On API 24 and 25 the task runs on the shared task pool. On other versions it uses
     * the default AsyncTask executor.
     */
    fun select(position: Int) {
        if (selectionTask != null) selectionTask!!.cancel(true)
        selectionTask = SelectionTask(position)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            selectionTask!!.execute()
        } else {
            selectionTask!!.executeOnExecutor(taskExecutor)
        }
    }

    /**
     * Changes the mode and hides the delete button without notifying the adapter, so rows keep
     * their checkbox visibility until they are next rebound.
     */
    fun setDelete(isDelete: Boolean) {
        selectionMode = isDelete
        delete.visibility = View.GONE
    }

    /**
     * Same as setDelete, but rebinds every row so the checkboxes show or hide at once.
     */
    fun setOnLongPress(longPressEnabled: Boolean) {
        selectionMode = longPressEnabled
        delete.visibility = View.GONE
        notifyDataSetChanged()
    }

    /**
     * Sets a header's check state to match its group. If every non-header item sharing the imgType
     * at position is checked, the header is checked; otherwise it is unchecked. For example, a
     * header with three items of which two are checked ends up unchecked. The header row is then
     * refreshed on the UI thread.
     */
    private inner class SelectionTask(val position: Int) : AsyncTask<Void?, Void?, Void?>() {
        /**
         * A field rather than a local so the runnable posted to the UI thread can read the header
         * index found here.
         */
        var pos: Int = 0
        override fun doInBackground(vararg voids: Void?): Void? {
            val fListModels = ArrayList<ImageModel>()
            try {
                // Collects every entry, header included, whose imgType matches the tapped item's,
                // ignoring case. An exception here is printed, and the scan ends with whatever it
                // had collected.
                for (model in (photos)!!) {
                    if (model.imgType.equals(
                            Objects.requireNonNull(
                                photos
                            )[position]!!.imgType, ignoreCase = true
                        )
                    ) {
                        fListModels.add(model)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Starts as true and is cleared by the first unchecked non-header item, so a group
            // holding only its header counts as all checked.
            var shouldHeaderCheck = true
            for (model in fListModels) {
                if (!model.isCheck && !model.isHeader) {
                    shouldHeaderCheck = false
                    break
                }
            }

            try {
                val allItems = photos!!
                if (fListModels.size > 0 && shouldHeaderCheck) {
                    // The first match is taken as the header. The isHeader test below skips the
                    // update when the group's first matching entry is not a header.
                    val headerPos = allItems.indexOf(fListModels[0])
                    pos = headerPos
                    if (allItems[headerPos]!!.isHeader) {
                        allItems[allItems.indexOf(fListModels[0])]!!.isCheck = true
                        (context as Activity).runOnUiThread {
                            notifyItemChanged(pos)
                        }
                    }
                } else {
                    // If nothing matched, fListModels[0] throws IndexOutOfBoundsException, which
                    // the catch below logs.
                    val headerPos = allItems.indexOf(fListModels[0])
                    pos = headerPos
                    if (allItems[headerPos]!!.isHeader) {
                        allItems[allItems.indexOf(fListModels[0])]!!.isCheck = false
                        (context as Activity).runOnUiThread { notifyItemChanged(pos) }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e("sda", e.message!!)
            }

            return null
        }

        protected override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }
    }

    /**
     * Reads a video's duration from its file's metadata in the background and formats it as hours,
     * minutes and seconds.
     */
    private inner class GetDurationTask(private val uri: String?, private val position: Int) :
        AsyncTask<ViewHolder?, Void?, Void?>() {
        @Suppress("deprecation")
        override fun doInBackground(vararg vHolder: ViewHolder?): Void? {
            val holder = vHolder[0]
            if (holder != null) {
                val retriever = MediaMetadataRetriever()
                try {
                    try {
                        // Errors from setDataSource are ignored. If extractMetadata then returns
                        // null, the !! throws, the outer catch prints it and the model's duration
                        // stays empty, so the next bind starts a new lookup.
                        retriever.setDataSource(context, Uri.fromFile(File(uri)))
                    } catch (ignore: Exception) {
                    }
                    val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                    val timeInMilliseconds = time.toLong()
                    // Each field is the remainder after the larger units are removed. 3,725,000 ms
                    // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, which formats
                    // as "01:02:05".
                    val duration = String.format(
                        "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeInMilliseconds),
                        TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                        )
                    )
                    (context as Activity).runOnUiThread {
                        // The model is updated under a bounds check. The holder's text is set only
                        // if it still shows this position, because a recycled holder may already
                        // be bound to another item.
                        try {
                            if (photos != null && photos.size > 0 && position < photos.size)
                                photos[position]!!.duration = duration
                            if (holder!!.adapterPosition == position) {
                                holder.txtDuration!!.text = duration
                                holder.txtDuration!!.visibility = View.VISIBLE
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    // Releases the retriever on every path, including when the lookup failed.
                    retriever.release()
                }
            }
            return null
        }
    }

    /**
     * Both branches do the same thing. A long press enters selection mode and toggles the pressed
     * item only when selection mode is off; when it is already on, the press is consumed and
     * nothing changes.
     */
    private fun bindLongPress(imageView: ImageView, uri: String?, imageModel: ImageModel, vHolder: ViewHolder, position: Int) {
        imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (imageModel.isImageLoaded && imageModel.isVideo) {
                    if (!selectionMode) {
                        Constants.isLongPress = true
                        selectionMode = true
                        delete.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        Objects.requireNonNull(photos)[position]!!.isCheck =
                            vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                } else {
                    if (!selectionMode) {
                        Constants.isLongPress = true
                        selectionMode = true
                        delete.visibility = View.VISIBLE
                        vHolder.cbDelete!!.setChecked(!vHolder.cbDelete!!.isChecked, true)
                        Objects.requireNonNull(photos)[position]!!.isCheck =
                            vHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                }
                // Returning true consumes the long press, so the click listener on the same view
                // does not also run.
                return true
            }
        })
    }

    /**
     * Sets isCheck to the same value on the header and on every item sharing the imgType at pos,
     * counts them, and refreshes a range that starts at the first non-header match. For example,
     * with the header at 4 and items at 5, 6 and 7, prePos is 5 and size is 4, so rows 5 through 8
     * are refreshed.
     */
    private fun setCheckForGroup(isCheck: Boolean, pos: Int) {
        val allItems = photos
        var size = 0
        var prePos = -1
        Log.d("MyPhotosAdapter", "onBindViewHolder: " + allItems!!.size)
        for (j in 0 until (allItems).size) {
            val item = allItems[j]!!
            if (item.imgType
                    .equals(Objects.requireNonNull(photos)[pos]!!.imgType, ignoreCase = true)
                && !item.isHeader
            ) {
                Objects.requireNonNull(photos)[j]!!.isCheck = isCheck
                // Remember the first matching item of the group
                if (prePos == -1) {
                    prePos = j
                }
                size++
            } else if (item.imgType
                    .equals(Objects.requireNonNull(photos)[pos]!!.imgType, ignoreCase = true)
                && item.isHeader
            ) {
                Objects.requireNonNull(photos)[j]!!.isCheck = isCheck
                size++
            }
        }
        notifyItemRangeChanged(prePos, size)
    }

    /**
     * The view type ids only need to differ from each other; getItemViewType and
     * onCreateViewHolder both use these constants.
     */
    companion object {
        private const val SHOW_DATE = 1
        private const val SHOW_IMAGE = 2
        private const val SHOW_PDF = 3
        private const val SHOW_MP4 = 4
        private const val SHOW_VIDEO = 5
        /**
         * Lives in the companion object, so every adapter instance shares it. With an unbounded
         * LinkedBlockingQueue, ThreadPoolExecutor does not start threads beyond the 60 core
         * threads, and extra tasks wait in the queue.
         */
        private val taskExecutor = ThreadPoolExecutor(
            60, 80, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()
        )
    }
}
