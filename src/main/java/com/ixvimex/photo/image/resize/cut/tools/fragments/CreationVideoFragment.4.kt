package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import java.text.DecimalFormat
import java.util.ArrayList

class CreationVideoFragment : Fragment() {
    private var context: Context? = null
    private var activity: Activity? = null

   private var bottomSheet: BottomSheetFragment? = null


    internal var imageList:ArrayList<ImageModel>? = null
    private var isFirstLoad = false
    private var gridLayoutManager: GridLayoutManager? = null
    private var progressBar: ProgressBar? = null
    private var actionButton: Button? = null

    interface OnClickImage {
        fun onClick(position: Int)
    }

    @SuppressLint("SetTextI18n")
    class MyPhotosAdapter(private val context: Context, private val allImages: ArrayList<ImageModel>?, private val clickListener: OnClickImage, private val actionButton: Button) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var isSelectionMode = false
        internal var items : ArrayList<ImageModel>

        init {
            this.items = arrayListOf()
            // The adapter keeps its own list, filled from the constructor list, so allImages must
            // not be null. Only the list is new; both lists hold the same ImageModel objects, so
            // isCheck changes show through both.
            items.addAll(allImages!!)
        }

        // 1 = section header, 2 = image, 3 = PDF, 4 = MP3, 5 = video
        override fun getItemViewType(position: Int): Int {
            // A row counts as a section header only when it is flagged as a header and its path is
            // empty. A flagged header with a path falls through to the media checks. Those checks
            // run in the order PDF, MP3, video, so a model with several flags takes the first
            // match.
            return if (items[position].isHeader && items[position].imagePath == "")
                1
            else if (items[position].isPDF)
                3
            else if (items[position].isMP3)
                4
            else if (items[position].isVideo)
                5
            else
                2

        }

        fun select(position: Int) {
            // Runs after every toggle. When nothing is checked, selection mode ends, the button
            // hides and this adapter's list is published to Constants. The button text still shows
            // the count, for example "Delete (0)". isFromDetailScreen is false only when exactly
            // one item is checked, and true for zero or two or more.
            items.filter { it.isCheck }.also {checkImages ->
                if (checkImages.isEmpty()) {
                    isSelectionMode = false
                    Constants.isLongPress = false
                    // This hands over this adapter's list object itself, so later changes to items
                    // show through Constants.arrayListVideoAlbums.
                    Constants.arrayListVideoAlbums = items
                    actionButton.visibility = View.GONE
                }
                actionButton.text = "Delete (${checkImages.size})"
                if (checkImages.size == 1) {
                    Constants.isFromDetailScreen = false
                }else {
                    Constants.isFromDetailScreen = true
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = when (viewType) {
                1 -> R.layout.section
                3 -> R.layout.pdf_view
                4 -> R.layout.mp3_view
                5 -> R.layout.video_view
                else -> R.layout.image_view
            }
            val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            // A new checkbox is built for every view holder. The cb_delete id lets ViewHolder find
            // it again inside section_text.
            val contextWrapper = ContextThemeWrapper(context, R.style.CheckBoxStyle) //set style
            val myCustomCheckBox = CustomCheckBox(contextWrapper, GradientDrawable())  //setting the design programmatically
            myCustomCheckBox.apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
                isClickable = false
                isFocusable = false
                id = R.id.cb_delete
                visibility = View.GONE
            }
            when (viewType) {
                // Section headers (type 1) get no programmatic checkbox, so their cbDelete comes
                // only from the section layout itself.
                4, 3, 2, 5 -> v.findViewById<RelativeLayout>(R.id.section_text).addView(myCustomCheckBox)
            }
            return ViewHolder(v)
        }

        /**
         * Called to set the data behind our view holders. This will be called for every visible
         * view holder and should change the data displayed based on the given position.
         * @param holder   The data that should be set for the given position.
         * @param position The position of the item within our list.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val obj = items[position]
            viewHolder.shimmer?.visibility = View.GONE
            // Every row layout must contain R.id.shimmer, or this line throws.
            viewHolder.shimmer!!.startShimmer()
            if (obj.isHeader) {
                viewHolder.sectionTitle?.text = obj.dateTaken

                viewHolder.datePhoto?.text = obj.imagesNumber.toString() + " Videos"
                // Header models must carry a non-null sectionSize.
                viewHolder.sectionSize?.text = getSize(obj.sectionSize!!)

                // The old listener is removed before isChecked is set. Otherwise, restoring a
                // recycled holder's state would fire the previous row's listener.
                viewHolder.cbDelete?.setOnCheckedChangeListener(null)
                viewHolder.cbDelete?.isChecked = obj.isCheck
                viewHolder.cbDelete?.setOnCheckedChangeListener { buttonView, isChecked ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    viewHolder.cbDelete?.setChecked(!viewHolder.cbDelete?.isChecked!!, true)
                    obj.isCheck = viewHolder.cbDelete?.isChecked!!
                    select(position)
                    if (obj.isCheck)
                        obj.isCheck = false
                    else
                        obj.isCheck = true
                }
                if (Constants.isLongPress) viewHolder.cbDelete?.visibility = View.VISIBLE else viewHolder.cbDelete?.visibility = View.GONE
            }else if(obj.isVideo){
                val videoView: VideoView? = (holder as ViewHolder).itemView.findViewById(R.id.videoView)
                val imageView: ImageView? = (holder as ViewHolder).itemView.findViewById(R.id.imageView)
                // .3gp files show only a still first frame, loaded by Glide. Other videos play in
                // the VideoView, looping, and the placeholder image is hidden once playback is
                // prepared.
                if ( obj.imagePath !== "" &&  obj.imagePath!!.endsWith(".3gp")){
                    Glide.with(context)
                        .load(obj.imagePath)
                        .frame(0)
                        .into(imageView!!)
                 }else{
                    videoView!!.setVideoPath(obj.imagePath)
                    videoView.setOnPreparedListener { mp: MediaPlayer ->
                        mp.isLooping = true
                        videoView.start()
                        imageView!!.visibility = View.GONE
                    }
                    videoView.setOnCompletionListener { mp: MediaPlayer? ->
                        videoView.start()
                        imageView!!.visibility = View.GONE
                    }
                }
                viewHolder.countLayout?.visibility = View.VISIBLE
                val tv1: TextView? = (holder as ViewHolder).itemView.findViewById(R.id.tvTotalFiles)
                // This is the size of the whole list, header rows included.
                tv1!!.text = items.size.toString()
                viewHolder.folderName?.visibility = View.GONE
                viewHolder.sizeVideo?.visibility = View.VISIBLE
                viewHolder.sizeVideo?.text = getSize(obj.imageSize)
                viewHolder.cbDelete?.isChecked = obj.isCheck
                if (Constants.isLongPress) viewHolder.cbDelete?.visibility = View.VISIBLE else viewHolder.cbDelete?.visibility = View.GONE

                viewHolder.cbDelete?.setOnClickListener { v: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                    // position is captured when the row is bound. It indexes items correctly only
                    // while the list keeps the same order and length.
                    items[position].isCheck = viewHolder.cbDelete!!.isChecked
                    select(position)
                }
                // A long press only enters selection mode; once in it, further long presses change
                // nothing. Returning true consumes the event, so the click listener does not also
                // run.
                viewHolder.itemView.setOnLongClickListener { v: View? ->
                    if (obj.isImageLoaded && obj.isVideo) {
                        if (!isSelectionMode) {
                            Constants.isLongPress = true
                            isSelectionMode = true
                            actionButton.visibility = View.VISIBLE
                            viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                            items[position].isCheck = viewHolder.cbDelete!!.isChecked
                            select(position)
                            // Rebinds every row so all checkboxes turn visible through
                            // Constants.isLongPress.
                            notifyDataSetChanged()
                        }
                    } else if (!isSelectionMode) {
                        Constants.isLongPress = true
                        isSelectionMode = true
                        actionButton.visibility = View.VISIBLE
                        viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                        items[position].isCheck = viewHolder.cbDelete!!.isChecked
                        select(position)
                        notifyDataSetChanged()
                    }
                    true
                }


                viewHolder.itemView.setOnClickListener { v: View? ->
                    if (items[position].isImageLoaded) {
                        if (!isSelectionMode) {
                            clickListener.onClick(position)
                        } else {
                            viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                            items[position].isCheck = viewHolder.cbDelete!!.isChecked
                            select(position)
                        }
                    } else {
                        Log.e("hellow", "elseeeee")
                    }
                }
            } else {
                viewHolder.cbDelete?.setOnClickListener { v: View? ->
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                    items[position].isCheck = viewHolder.cbDelete!!.isChecked
                    select(position)
                }
                viewHolder.itemView.setOnLongClickListener { v: View? ->
                    Constants.isLongPress = true
                    isSelectionMode = true
                    actionButton.visibility = View.VISIBLE
                    viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                    items[position].isCheck = viewHolder.cbDelete!!.isChecked
                    select(position)
                    notifyDataSetChanged()
                    true
                }
                viewHolder.itemView.setOnClickListener { v: View? ->
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        viewHolder.cbDelete!!.setChecked(!viewHolder.cbDelete!!.isChecked, true)
                        items[position].isCheck = viewHolder.cbDelete!!.isChecked
                        select(position)
                    }
                }
            }
        }

        /**
         * The thresholds are decimal, but the divisors are binary. 500 gives "500 B". 1500 / 1024
         * ≈ 1.46 gives "1 KB". 1,024,000 / 1,048,576 ≈ 0.98 gives "1.0 MB". 1,048,576,000 /
         * 1,073,741,824 ≈ 0.98 gives ".98 GB", because "#" allows no leading zero. Negative sizes
         * take the first branch.
         */
        fun getSize(size: Long): String {
            var s = ""
            if (size < 1000) {
                s = "$size B"
            } else if (size >= 1000 && size < 1024000) {
                s = DecimalFormat("#").format(size / 1024.toDouble()) + " KB"
            } else if (size >= 1024000 && size < 1048576000) {
                s = DecimalFormat("#.0").format(size / 1048576.toDouble()) + " MB"
            } else if (size >= 1048576000) {
                s = DecimalFormat("#.00").format(size / 1073741824.toDouble()) + " GB"
            }

            return s
        }

        /**
         * Return the size of your data set (invoked by the layout manager)
         *
         * @return size of your data set
         */
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Called by RecyclerView when a view holder is recycled.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            val viewHolder = holder as ViewHolder
            // Clears any row background before the holder is reused, so a highlight does not carry
            // over to another item.
            viewHolder.row?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }

        /**
         * One holder class serves every layout, so each view field is null when its id is missing
         * from the inflated layout. row and section_text refer to the same view.
         */
        inner class ViewHolder @SuppressLint("ClickableViewAccessibility")
        internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageView: SimpleDraweeView? = null
            var sectionTitle: TextView? = null
            var datePhoto: TextView? = null
            var isSelected = false
            var row: View? = null
            var sectionSize: TextView? = null
            var sizeVideo: TextView? = null
            var cbDelete: CustomCheckBox? = null
            var countLayout: LinearLayout? = null
            var folderName: TextView? = null
            var numOfphotos: TextView? = null
            var frameLayout: FrameLayout? = null
            var shimmer: ShimmerFrameLayout? = null
            var relativeLayout: RelativeLayout? = null
            var section_text: RelativeLayout? = null

            init {
                sectionTitle = itemView.findViewById(R.id.section_title)
                numOfphotos = itemView.findViewById(R.id.tvTotalFiles)
                sectionSize = itemView.findViewById(R.id.section_size)
                sizeVideo = itemView.findViewById(R.id.tvSizeImage)
                datePhoto = itemView.findViewById(R.id.section_date)
                folderName = itemView.findViewById(R.id.tvFileName)
                frameLayout = itemView.findViewById(R.id.flCheck)
                section_text = itemView.findViewById(R.id.section_text)
                imageView = itemView.findViewById(R.id.imageView)
                row = itemView.findViewById(R.id.section_text)
                cbDelete = section_text?.findViewById(R.id.cb_delete)
                relativeLayout = itemView.findViewById(R.id.rlImage)
                shimmer = itemView.findViewById(R.id.shimmer)
                countLayout = itemView.findViewById(R.id.layoutCount)
                // Selection-mode styling is applied once, when the holder is created, and is not
                // repeated on rebind. Holders created before the mode changed keep their earlier
                // look.
                if (isSelectionMode) {
                    if (countLayout != null) {
                        countLayout?.visibility = View.GONE
                        if (Constants.isFromDetailScreen) {
                            if (sizeVideo != null) sizeVideo?.visibility = View.VISIBLE
                            if (folderName != null) {
                                datePhoto?.setTextColor(
                                    context.getResources().getColor(R.color.textFolder)
                                )
                                // This count includes header rows.
                                datePhoto?.setText("${items.size} Items");
                                folderName?.setVisibility(View.GONE)
                                if (sizeVideo != null) {
                                    sizeVideo?.visibility = View.VISIBLE
                                    sizeVideo?.setText("${items.count { it.isCheck }} Items Selected")
                                }

                            }
                        } else {
                            if (datePhoto != null) datePhoto?.setText("")
                        }
                    }
                } else if (countLayout != null) countLayout?.visibility = View.VISIBLE
            }
        }
    }
}
