package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel

import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The fragment keeps the grid's lists, adapter, layout manager and status views as nullable or
 * empty fields.
 */
class CreationVideoFragment : Fragment() {
    var mContext: Context? = null
    var itemWidth = 0
    var al_my_photos = ArrayList<ImageModel>()
    var al_heard = ArrayList<ImageModel>()
    var photosAdapter: MyPhotosAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    var progressBar: ProgressBar? = null
    var statusText: TextView? = null
    var actionButton: Button? = null
    var isFirstLoad = false
    var spanCount = 0
    var bottomSheet: BottomSheetFragment? = null

    /**
     * Each ImageModel's isCheck holds its own selection state. isSelectionMode decides whether
     * checkboxes show. imageSize sets the width and height of media cells.
     */
    class MyPhotosAdapter internal constructor(
        val context: Context,
        val allImages: ArrayList<ImageModel>?,
        var items: ArrayList<ImageModel>,
        val imageSize: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * When true, every non-header row shows its checkbox on bind and headers show a select-all
         * box. Only a long press on a PDF row changes this flag.
         */
        var isSelectionMode = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // The codes come from getItemViewType: 0 image, 1 header, 3 PDF, 4 MP3, 5 video. Any
            // other code falls back to the image layout. MP3 rows reuse the video row layout.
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
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // The order is header, PDF, MP3, video, then image. An item with several flags goes to
            // the first match. getItemViewType uses the same order, so the bound branch always
            // matches the inflated layout.
            when {
                items[position].isHeader -> {
                    // Header rows show imgType as their title text.
                    val vHolder1 = holder as ViewHolder
                    vHolder1.txtDate!!.text = items[position].imgType
                    vHolder1.cbAll!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder1.cbAll!!.visibility = View.VISIBLE
                        if (items[position].isCheck) vHolder1.cbAll!!.setChecked(true, true) else vHolder1.cbAll!!.setChecked(
                            false,
                            true
                        )
                        // The header's own isCheck decides the direction. Every item, headers
                        // included, is then set to the opposite state and all rows are rebound.
                        vHolder1.cbAll!!.setOnClickListener {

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
                    // checked, so taps extend an existing selection but never start one.
                    vHolder.itemView.setOnClickListener{  if (isSelectionMode) {
                        // Selection mode: Show checkboxes when clicking an item
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        // In selection mode, a tap hides this row's box only when no row at all is
                        // checked.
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
                        }

                    }
                    }
                    // A long press toggles selection mode, and turning it on checks this row.
                    // While any row is still checked afterwards, this row is re-checked, even when
                    // the mode was just turned off. No notify call is made, so other rows show the
                    // new mode only when next bound.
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
                        // This counts after the toggle above, so turning the mode on always leaves
                        // at least this row checked.
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true; vHolder.cbDelete!!.setChecked(
                                true, true
                            )
                        }else{
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        true
                    }
                    // Holders are recycled, so the checkbox is hidden first. A holder last bound
                    // in selection mode would otherwise keep a visible box.
                    vHolder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        vHolder.cbDelete!!.visibility = View.VISIBLE
                        if (items[position].isCheck) {
                            vHolder.cbDelete!!.setChecked(true, true)
                        } else {
                            vHolder.cbDelete!!.setChecked(false, true)
                        }
                    }

                    vHolder.itemView.tag = items[position].imgType
                    // This toggles this row. When that leaves no row checked, the box is hidden
                    // again.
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
                        // This check runs after the toggle, so unchecking the last checked row
                        // hides its box.
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].isCheck = false
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }

                    }

                    vHolder.txtFileName!!.text = (File(items[position].imagePath)).name
                    // File.length() gives 0 for a missing file, so a missing PDF shows getSize of
                    // 0.
                    vHolder.txtSize!!.text = "${getSize((File(items[position].imagePath)).length())}"
                }

                items[position].isMP3 ->{
                    val vHolder = holder as ViewHolder
                    // Each cell is square, imageSize on both sides.
                    vHolder.mLayout!!.layoutParams.width = imageSize
                    vHolder.mLayout!!.layoutParams.height = imageSize
                    vHolder.mLayout!!.requestLayout()
                    vHolder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)
                    vHolder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
                    // The MP3 icon fills the cell with no padding, no card background, no
                    // elevation and a 10 px margin on each side.
                    val padding = context.resources.getDimension(R.dimen._8sdp).toInt()
                    vHolder.myphotos_image!!.setPadding(0, 0, 0, 0)
                    vHolder.cardView!!.setCardBackgroundColor(Color.TRANSPARENT)
                    vHolder.cardView!!.cardElevation = 0.toFloat()
                    val params =
                        vHolder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(10, 10, 10, 10)
                    vHolder.cardView!!.layoutParams = params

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
                    // The zero-count branch runs before the toggle, so it tests the count as it
                    // stood before this click.
                    vHolder.cbDelete!!.setOnClickListener { view: View? ->
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].setCheck(true)
                            vHolder.cbDelete!!.setChecked(true, true)
                        }
                    }
                    vHolder.txtTitle!!.text = (File(items[position].imagePath)).name
                    // While any item is checked, a tap adds this item to the selection; it never
                    // removes one.
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }else{
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                    }
                    // The video layout's duration, mask and play views have no use for audio, so
                    // they are hidden.
                    vHolder.txtDuration!!.visibility = View.GONE
                    vHolder.maskImage!!.visibility = View.GONE
                    vHolder.ivVideoPlay!!.visibility = View.GONE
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
                    // The thumbnail is decoded at 200 px and center-cropped. Both listener methods
                    // return false, so Glide still updates the target itself.
                    Glide.with(context).asBitmap().load(items[position].imagePath)
                        .override(200).centerCrop().listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    this@MyPhotosAdapter.al_my_photos[position].setImageLoaded(false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    if (position < this@MyPhotosAdapter.al_my_photos.size) {
                                        this@MyPhotosAdapter.al_my_photos[position].setImageLoaded(true)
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
                    // The checkbox state is rebuilt on every bind from isSelectionMode and
                    // isCheck, for the same recycling reason as the other row kinds.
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
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].setCheck(true)
                            vHolder.cbDelete!!.setChecked(true, true)
                        }
                    }
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }

                    }
                    bindLongPress(
                        vHolder.myphotos_image!!,
                        items[position].imagePath,
                        items[position],
                        vHolder,
                        position
                    )

                    // Video rows always show the duration, play icon and mask. These are set again
                    // on every bind because recycled holders may come from MP3 rows, where they
                    // are hidden.
                    vHolder.txtDuration!!.visibility = View.VISIBLE
                    vHolder.ivVideoPlay!!.visibility = View.VISIBLE
                    vHolder.maskImage!!.visibility = View.VISIBLE

                    // An empty duration means none is stored yet, so GetDurationTask reads it in
                    // the background with this holder as its argument. A non-empty value is shown
                    // as stored.
                    if (items[position].duration == "") {
                        if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                            GetDurationTask(items[position].imagePath, position).executeOnExecutor(
                                ThreadPoolExecutor(
                                    60, 80, 10, TimeUnit.SECONDS,
                                    LinkedBlockingQueue<Runnable>(80)
                                ), holder
                            )
                        } else {
                            GetDurationTask(items[position].imagePath, position).executeOnExecutor(
                                ThreadPoolExecutor(
                                    60, 80, 10, TimeUnit.SECONDS,
                                    LinkedBlockingQueue<Runnable>(80)
                                ),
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
                    // Image thumbnails use the same 200 px center-cropped decode as video
                    // thumbnails.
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
                    vHolder.myphotos_image!!.setTag(items[position].imgType)
                    vHolder.cbDelete!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count==0){
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                            vHolder.cbDelete!!.visibility = View.GONE
                        }
                        if (items[position].isCheck) {
                            items[position].setCheck(false)
                            vHolder.cbDelete!!.setChecked(false, true)
                        } else {
                            items[position].setCheck(true)
                            vHolder.cbDelete!!.setChecked(true, true)

                        }
                    }


                    // With items checked, a tap adds this one to the selection. With none checked
                    // and imageSize 220, updateList is called for each entry of allImages whose
                    // path equals this item's path.
                    vHolder.myphotos_image!!.setOnClickListener {
                        val count = items.count { it.isCheck }
                        if (count!=0){
                            items[position].isCheck = true
                            vHolder.cbDelete!!.setChecked(true, true)
                        }else{

                            if (imageSize == 220){
                                for (img in allImages!!){
                                    if (items[position].imagePath.equals(img.imagePath)){
                                        println()
                                        MyApplication.getInstance().updateList(allImages,position)
                                    }

                                }


                            }
                        }

                    }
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

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * These codes must stay in step with the cases in onCreateViewHolder.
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
         * A long press hands the lists to MainActivity in a bundle. Nothing happens when context
         * is any other Context.
         */
        fun bindLongPress(
            imageView: ImageView,
            imagePath: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            position: Int
        ) {
            imageView.setOnLongClickListener {
                val bundle = Bundle()
                bundle.putStringArrayList(
                    "AL_IMAGES_VIDEOS",
                    allImages as ArrayList<String>?
                )
                bundle.putParcelableArrayList("AL_MY_PHOTOS", items)
                bundle.putBoolean("callMyCreation", true)

                if (context is MainActivity) {
                    context.setBundle(bundle)
                    // The imageLoaded guard makes PlayVideo run once per model. It is set before
                    // the calls, so PlayVideo always receives true for that flag.
                    if (!imageModel.imageLoaded) {
                        imageModel.setImageLoaded(true)
                        (context as MainActivity).onOpenMainActivity(imageModel.isVideo,true)
                        (context as MainActivity).PlayVideo(imagePath, vHolder, position, true,imageModel.imageLoaded,imageModel.isVideo)
                        // This rebinds the row so it reflects the changed model.
                        notifyItemChanged(position)
                    }
                }
                // Returning false leaves the long press unconsumed, so the image's click listener
                // can also run on release.
                false
            }
        }

        // Reads a video's duration and shows it on the row.
        inner class GetDurationTask internal constructor(
            private val videoPath: String,
            private val position: Int
        ) : AsyncTask<ViewHolder?, Void?, Void?>() {
            /**
             * The read runs only when a holder was passed and position is below its
             * layout_position. An empty duration leaves the row unchanged. Exceptions are printed
             * and swallowed.
             */
            override fun doInBackground(vararg vHolder: ViewHolder?): Void? {
                try {
                    if (vHolder[0] != null && position < vHolder[0]!!.layout_position) {
                        val duration: String = VideoDuration(videoPath)
                        if (!duration.isEmpty()) {
                            // The mask and play icon are made visible only together, and only when
                            // the mask was hidden.
                            if (vHolder[0]!!.maskImage!!.visibility == View.GONE) {
                                vHolder[0]!!.maskImage!!.visibility = View.VISIBLE
                                vHolder[0]!!.ivVideoPlay!!.visibility = View.VISIBLE
                            }
                            if (vHolder[0]!!.txtDuration!!.getVisibility() == View.GONE) vHolder[0]!!.txtDuration!!.visibility =
                                View.VISIBLE
                            vHolder[0]!!.txtDuration!!.text = duration
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }
    }
}
