package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import com.ixvimex.photo.image.resize.cut.tools.widgets.TopCropImageView
import com.google.android.material.imageview.ShapeableImageView
import java.text.DecimalFormat
import java.util.ArrayList

class CreationVideoFragment :
    Fragment() {

    var isFirstLoad = false
    private var mContext: Context? = null
    private var mActivity: Activity? = null
    lateinit var rv_Recycler: RecyclerView
    var imageList: ArrayList<ImageModel>? = null
    /**
     * One column, so the grid shows a single item per row.
     */
    private val spanCount = 1
    private var gridLayoutManager: GridLayoutManager? = null
    private var allImages: java.util.ArrayList<ImageModel>? = null
    private val handler: Handler? = null
    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null
    private var actionButton: Button? = null
    private var bottomSheet: BottomSheetFragment? = null

    /**
     * The constructor parameters reuse the names of the properties they are assigned to in init.
     */
    @Suppress("NAME_SHADOWING")
    class MyPhotosAdapter(
        val context: Context,
        list: ArrayList<ImageModel>,
        actionButton: Button,
        clickListener: OnClickImage,
        allImageGet: ArrayList<ImageModel>?
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var isSelectionMode = false
        private val viewTypeItem = 2
        private var items: ArrayList<ImageModel>
        private val allImages: ArrayList<ImageModel>?
        private val viewTypeMP3 = 4
        private val viewTypePdf = 3
        private val viewTypeHeader = 1
        private val viewTypeVideo = 5
        private val clickListener: OnClickImage
        private val actionButton: Button
        init {
            // The adapter keeps the caller's list object, not a copy. Edits the caller makes show
            // up here once notified.
            this.items = list
            this.allImages = allImageGet
            this.actionButton = actionButton
            this.clickListener = clickListener

        }

        // Formats a byte count as B, KB, MB or GB
        fun getSize(size: Long): String {
            val s: String
            val kb = 1024
            val mb = 1048576
            val gb = 1073741824
            val df = DecimalFormat("#")
            val dfMb = DecimalFormat("#.0")
            val dfGb = DecimalFormat("#.00")
            // Below 1000 bytes the value stays in B. Between 1000 and 1023999 it is divided by
            // 1024, so 1000 shows as "1 KB". Each unit switches at 1000 of the smaller unit but
            // divides by 1024.
            s = if (size < 1000L) {
                "$size B"
            } else if (size < 1024000L) {
                df.format(size / kb.toDouble()).toString() + " KB"
            } else if (size < 1048576000L) {
                // For example, 1536000 / 1048576 = 1.46, which "#.0" formats as "1.5 MB".
                dfMb.format(size / mb.toDouble()).toString() + " MB"
            } else {
                // For example, 2147483648 / 1073741824 = 2, which "#.00" formats as "2.00 GB".
                dfGb.format(size / gb.toDouble()).toString() + " GB"
            }

            return s
        }

        override fun getItemViewType(position: Int): Int {
            // The order of the checks decides the type when several flags are set: header first,
            // then PDF, MP3 and video. A header row with a non-empty imagePath falls through to
            // the other checks.
            return if (items[position].isHeader && items[position].imagePath.equals("")) {
                viewTypeHeader
            } else if (items[position].isPDF) {
                viewTypePdf
            } else if (items[position].isMP3) {
                viewTypeMP3
            } else if (items[position].isVideo) {
                // No branch in onCreateViewHolder matches viewTypeVideo, so videos get the same
                // ItemsViewHolder layout as plain images. ivPlay is what tells them apart.
                viewTypeVideo
            } else {
                viewTypeItem
            }
        }

        private inner class ItemsViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            internal var ivImage: TopCropImageView
            internal var cbDelete: CustomCheckBox
            internal val ivPlay: ImageView
            init {
                ivImage = itemView.findViewById(R.id.ivImage)
                cbDelete = itemView.findViewById(R.id.cb_Delete)
                ivPlay = itemView.findViewById(R.id.ivPlay)
            }
        }

        private inner class PdfViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var ll_item: ConstraintLayout
            var tv_title: TextView
            var tv_time: TextView
            var iv_pdf: ShapeableImageView
            var cbDelete: CustomCheckBox

            init {
                ll_item = itemView.findViewById(R.id.ll_item)
                tv_title = itemView.findViewById(R.id.tv_title)
                tv_time = itemView.findViewById(R.id.tv_time)
                iv_pdf = itemView.findViewById(R.id.iv_pdf)
                cbDelete = itemView.findViewById(R.id.cb_Delete)
            }
        }

        private inner class Mp3ViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var ll_item: ConstraintLayout
            var tv_title: TextView
            var tv_time: TextView
            var iv_pdf: ShapeableImageView
            var cbDelete: CustomCheckBox
            var ivPlay: ShapeableImageView

            init {
                ll_item = itemView.findViewById(R.id.ll_item)
                tv_title = itemView.findViewById(R.id.tv_title)
                tv_time = itemView.findViewById(R.id.tv_time)
                iv_pdf = itemView.findViewById(R.id.iv_pdf)
                ivPlay = itemView.findViewById(R.id.ivPlay)
                cbDelete = itemView.findViewById(R.id.cb_Delete)
            }
        }

        private inner class HeaderViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            internal var cbAll: CustomCheckBox
            internal var tvItemsCount: TextView
            internal var ll_Select: LinearLayout

            init {
                cbAll = itemView.findViewById(R.id.cbAll)
                tvItemsCount = itemView.findViewById(R.id.tvItemCount)
                ll_Select = itemView.findViewById(R.id.ll_Select)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == viewTypeHeader) {
                val headerView = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_header_lay,
                    parent, false
                )
                HeaderViewHolder(headerView)
            }  else if (viewType == viewTypePdf) {
                val headerView = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_pdf_lay,
                    parent, false
                )
                PdfViewHolder(headerView)
            }
            else if (viewType == viewTypeMP3) {
                val headerView = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_mp3_lay,
                    parent, false
                )
                Mp3ViewHolder(headerView)
            }
            else {
                val itemview = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_photos_lay_two,
                    parent,
                    false
                )

                ItemsViewHolder(itemview)
            }
        }

        /**
         * Click handlers below use the position captured at this bind, so any change to the list
         * must be followed by a notify call that rebinds the rows, or taps will act on the wrong
         * item.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                if (isSelectionMode) {
                    holder.ll_Select.setVisibility(View.GONE)
                } else {
                    holder.ll_Select.setVisibility(View.GONE)
                }
                // performClick runs whatever click listener this checkbox still holds from an
                // earlier bind of a recycled row; on a first bind it has none. The new listener is
                // only set further down.
                holder.cbAll.performClick()
                if (holder.cbAll.isChecked) {
                    holder.cbAll.isChecked = false
                    holder.cbAll.setCheckedWithoutAnimation(false)
                } else {
                    holder.cbAll.isChecked = true
                    holder.cbAll.setCheckedWithoutAnimation(true)
                }
                holder.cbAll.setOnClickListener {
                    // Flips the header checkbox, then passes the new state and this row's position
                    // to checkSameType.
                    holder.cbAll.setChecked(!holder.cbAll.isChecked, true)
                    checkSameType(holder.cbAll.isChecked, position)
                }
            } else if (holder is Mp3ViewHolder) {
                val itemsViewHolder = holder
                Glide.with(context)
                    .load(items[position].imagePath)
                    .error(R.drawable.images_default)
                    .into(itemsViewHolder.iv_pdf)
                itemsViewHolder.cbDelete.isChecked = items[position].isCheck
                itemsViewHolder.cbDelete.setOnClickListener {
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    // The checkbox flips itself first, and its new state is then written back to
                    // the model. isCheck is what restores the box when the row is rebound.
                    itemsViewHolder.cbDelete.setChecked(!itemsViewHolder.cbDelete.isChecked, true)
                    items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                    select(position)
                }
                itemsViewHolder.ll_item.setOnClickListener {
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        itemsViewHolder.cbDelete.setChecked(
                            !itemsViewHolder.cbDelete.isChecked,
                            true
                        )
                        items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                        select(position)
                    }
                }
                // Unlike image rows, a long press here toggles the row even when selection mode is
                // already on.
                itemsViewHolder.ll_item.setOnLongClickListener {
                    Constants.isLongPress = true
                    isSelectionMode = true
                    actionButton.visibility = View.VISIBLE
                    itemsViewHolder.cbDelete.setChecked(
                        !itemsViewHolder.cbDelete.isChecked,
                        true
                    )
                    items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                    select(position)
                    // Rebinds every row so all of them see the new isSelectionMode value, not just
                    // the one pressed.
                    notifyDataSetChanged()
                    true
                }
                // The size text comes from the item's byte count, formatted by getSize.
                itemsViewHolder.tv_time.text =
                    getSize(items[position].getSize())
                itemsViewHolder.tv_title.text = items[position].imageName
            } else if (holder is PdfViewHolder) {
                val itemsViewHolder = holder
                itemsViewHolder.cbDelete.isChecked = items[position].isCheck
                itemsViewHolder.cbDelete.setOnClickListener {
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    itemsViewHolder.cbDelete.setChecked(!itemsViewHolder.cbDelete.isChecked, true)
                    items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                    select(position)
                }
                itemsViewHolder.ll_item.setOnClickListener {
                    if (!isSelectionMode) {
                        clickListener.onClick(position)
                    } else {
                        itemsViewHolder.cbDelete.setChecked(
                            !itemsViewHolder.cbDelete.isChecked,
                            true
                        )
                        items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                        select(position)
                    }
                }
                itemsViewHolder.ll_item.setOnLongClickListener {
                    Constants.isLongPress = true
                    isSelectionMode = true
                    actionButton.visibility = View.VISIBLE
                    itemsViewHolder.cbDelete.setChecked(
                        !itemsViewHolder.cbDelete.isChecked,
                        true
                    )
                    items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                    select(position)
                    notifyDataSetChanged()
                    true
                }
                itemsViewHolder.tv_time.text =
                    getSize(items[position].getSize())
                itemsViewHolder.tv_title.text = items[position].imageName
            } else if (holder is ItemsViewHolder) {
                val itemsViewHolder = holder
                Glide.with(context)
                    .load(items[position].imagePath)
                    .error(R.drawable.images_default)
                    .into(itemsViewHolder.ivImage)
                // Set on every bind, because recycled rows keep the visibility left by the
                // previous item.
                if (items[position].isVideo) {
                    itemsViewHolder.ivPlay.visibility = View.VISIBLE
                } else {
                    itemsViewHolder.ivPlay.visibility = View.GONE
                }
                itemsViewHolder.cbDelete.isChecked = items[position].isCheck
                itemsViewHolder.cbDelete.setOnClickListener {
                    Log.d("MyPhotosAdapter", "onBindViewHolder: ")
                    itemsViewHolder.cbDelete.setChecked(!itemsViewHolder.cbDelete.isChecked, true)
                    items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                    select(position)
                }
                itemsViewHolder.ivImage.setOnClickListener {
                    // Taps are ignored until the item reports its image as loaded.
                    if (items[position].isImageLoaded) {
                        if (!isSelectionMode) {
                            clickListener.onClick(position)
                        } else {
                            itemsViewHolder.cbDelete.setChecked(
                                !itemsViewHolder.cbDelete.isChecked,
                                true
                            )
                            items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                            select(position)
                        }
                    } else {
                        Log.e("hellow", "elseeeee")
                    }
                }
                // The long press always returns true, so the tap listener does not also fire. It
                // only enters selection mode when the adapter is not already in it; in selection
                // mode a long press on an image does nothing.
                itemsViewHolder.ivImage.setOnLongClickListener {
                    if (items[position].isImageLoaded && items[position].isVideo) {
                        if (!isSelectionMode) {
                            Constants.isLongPress = true
                            isSelectionMode = true
                            actionButton.visibility = View.VISIBLE
                            itemsViewHolder.cbDelete.setChecked(
                                !itemsViewHolder.cbDelete.isChecked,
                                true
                            )
                            items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                            select(position)
                            notifyDataSetChanged()
                        }
                        true
                    } else {
                        if (!isSelectionMode) {
                            Constants.isLongPress = true
                            isSelectionMode = true
                            actionButton.visibility = View.VISIBLE
                            itemsViewHolder.cbDelete.setChecked(
                                !itemsViewHolder.cbDelete.isChecked,
                                true
                            )
                            items[position].isCheck = itemsViewHolder.cbDelete.isChecked
                            select(position)
                            notifyDataSetChanged()
                        }
                        true
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        /**
         * Being in the companion, this list is shared by every instance of the fragment and
         * outlives any single one.
         */
        var list: ArrayList<String>? = null
    }
}
