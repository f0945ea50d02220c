package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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

class CreationVideoFragment : Fragment() {

    private var isLoaded = false

    private var mContext: Context? = null

    private var photosAdapter: MyPhotosAdapter? = null

    private var gridLayoutManager: GridLayoutManager? = null

    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null
    private var actionButton: Button? = null

    private var bottomSheet: BottomSheetFragment? = null

    class MyPhotosAdapter(val context: Context, val allImages: ArrayList<ImageModel>?,
                          var al_my_photos: ArrayList<ImageModel>,
                          val imageSize: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var isSelectionMode = false

        /**
         * Grid adapter over al_my_photos, which mixes section headers with PDF, MP3, video and
         * image rows. Selection state is kept in each row's isCheck and in selectedList.
         */
        class MyPhotosListAdapter(val context: Context, val allImages: ArrayList<ImageModel>?,
                                  var al_my_photos: ArrayList<ImageModel>,
                                  val imageSize: Int
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            var isSelectionMode = false

            /**
             * Rows are tested in a fixed order: header, PDF, MP3, video, then image as the
             * fallback. A row flagged as more than one kind binds by the first match, so a row
             * with both isPDF and isVideo set shows as a PDF.
             */
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
                if (al_my_photos[position].isHeader) {
                    // All layouts share one ViewHolder class, so the cast always succeeds. Each
                    // branch instead relies on its layout to provide every view it dereferences
                    // with !!, such as txtDate and cbAll for a header.
                    val holder =
                        viewHolder as ViewHolder
                    holder.txtDate!!.text = al_my_photos[position].imgType
                    holder.cbAll!!.visibility = View.GONE
                    if (isSelectionMode) {
                        holder.cbAll!!.visibility = View.VISIBLE
                        if (al_my_photos[position].isCheck) {
                            holder.cbAll!!.setChecked(true, true)
                        } else {
                            holder.cbAll!!.setChecked(false, true)
                        }
                        // Tapping a header's checkbox flips the isCheck of every row in its
                        // section one by one rather than setting them all to one state, so a
                        // half-checked section ends up with the opposite half checked.
                        holder.cbAll!!.setOnClickListener {
                            var i = 1
                            if (holder.itemView.tag.toString().toInt() < al_my_photos.size - 1) {
                                // Since i < size - position, position + i stays below size.
                                // Example: size 10 and header at 4 gives i = 1..5, which covers
                                // rows 5..9 unless a header comes first.
                                while (i < al_my_photos.size - position) {
                                    if (holder.itemView.tag.toString()
                                            .toInt() < al_my_photos.size - 1
                                    ) {
                                        // The walk stops at the next header, so only this header's
                                        // own section is touched.
                                        if (al_my_photos[position + i].isHeader
                                        ) {
                                            return@setOnClickListener
                                        }
                                        if (al_my_photos[holder.itemView.tag.toString()
                                                .toInt() + i].isCheck
                                        ) {
                                            al_my_photos[holder.itemView.tag.toString()
                                                .toInt() + i].isCheck = false
                                        } else {
                                            al_my_photos[holder.itemView.tag.toString()
                                                .toInt() + i].isCheck = true
                                        }
                                        notifyItemChanged(holder.itemView.tag.toString().toInt() + i)
                                    }
                                    i++
                                }
                            }
                        }
                    }
                } else if (al_my_photos[position].isPDF) {
                    val holder = viewHolder as ViewHolder

                    holder.itemView.setOnClickListener {
                        itemClick(this, position, holder, context)
                    }
                    // Returning true consumes the long press, so the normal click does not also
                    // fire after it.
                    holder.itemView.setOnLongClickListener {
                        itemLongClick(this, holder, position, context)

                        true
                    }
                    // Holders are recycled, so the checkbox is hidden first and shown only in
                    // selection mode. Without this step, a checkbox from a previous row could stay
                    // visible.
                    holder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        holder.cbDelete!!.visibility = View.VISIBLE
                        if (al_my_photos[position].isCheck) {
                            // The checked state is set from the model on every bind, so a recycled
                            // checkbox never shows another row's state.
                            holder.cbDelete!!.setChecked(true, true)
                        } else {
                            holder.cbDelete!!.setChecked(false, true)
                        }
                    }
                    // For item rows, imgType is stored as the view tag and read back by the click
                    // listeners as the row's index in al_my_photos, so it must parse as an Int.
                    // The tag is reassigned on every bind, so a recycled holder always acts on the
                    // row it currently shows.
                    holder.itemView.tag = al_my_photos[position].imgType
                    holder.cbDelete!!.setOnClickListener {
                        // The index is checked against the current size before use, so a tap on a
                        // row that no longer exists changes nothing.
                        if (holder.itemView.tag.toString().toInt() < al_my_photos.size) {
                            if (al_my_photos[holder.itemView.tag.toString().toInt()].isCheck) {
                                al_my_photos[holder.itemView.tag.toString().toInt()].isCheck = false
                                // selectedList mirrors the isCheck flags. Every flip adds or
                                // removes the same object, so its size is the count shown in the
                                // title.
                                selectedList.remove(al_my_photos[holder.itemView.tag.toString().toInt()])
                            } else {
                                al_my_photos[holder.itemView.tag.toString().toInt()].isCheck = true
                                selectedList.add(al_my_photos[holder.itemView.tag.toString().toInt()])
                            }
                        }
                        // The title is only updated when the adapter was given an
                        // AppCompatActivity and selection mode is on. Any other context still
                        // toggles the row but shows no count.
                        if (context is AppCompatActivity) {
                            if (isSelectionMode) {
                                (context).supportActionBar?.title =
                                    selectedList.size.toString() + " Item Selected"

                            }
                        }
                    }
                    // A null imagePath throws here. A path to a missing file still binds, and its
                    // size shows whatever getSize returns for 0, since File.length() is 0 in that
                    // case.
                    holder.txtFileName!!.text = File(al_my_photos[position].imagePath!!).name
                    holder.txtSize!!.text = getSize(File(al_my_photos[position].imagePath!!).length())
                } else if (al_my_photos[position].isMP3) {
                    val holder = viewHolder as ViewHolder
                    // Every grid cell is forced to an imageSize square. requestLayout is needed
                    // because changing layoutParams in place does not trigger a new layout.
                    holder.mLayout!!.layoutParams.width = imageSize
                    holder.mLayout!!.layoutParams.height = imageSize
                    holder.mLayout!!.requestLayout()
                    holder.myphotos_image!!.setImageResource(R.drawable.ic_new_music)

                    // MP3 rows show a fixed music icon stretched to fill the cell, with no
                    // padding, background or elevation on the card.
                    holder.myphotos_image!!.scaleType = ImageView.ScaleType.FIT_XY
                    context.resources.getDimension(R.dimen._8sdp)
                    holder.myphotos_image!!.setPadding(0, 0, 0, 0)
                    holder.cardView!!.setCardBackgroundColor(Color.TRANSPARENT)
                    holder.cardView!!.cardElevation = 0F
                    val p = holder.cardView!!.layoutParams as ViewGroup.MarginLayoutParams
                    // setMargins takes raw pixels, so these 10-pixel margins differ in size on
                    // screens with different densities.
                    p.setMargins(10, 10, 10, 10)
                    holder.cardView!!.layoutParams = p
                    holder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        holder.cbDelete!!.visibility = View.VISIBLE
                        if (al_my_photos[position].isCheck) {
                            holder.cbDelete!!.setChecked(true, true)
                        } else {
                            holder.cbDelete!!.setChecked(false, true)
                        }
                    }
                    holder.myphotos_image!!.tag = al_my_photos[position].imgType
                    holder.cbDelete!!.setOnClickListener {
                        if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                            if (al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck) {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = false
                                selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            } else {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = true
                                selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            }
                        }
                        if (context is AppCompatActivity) {
                            if (isSelectionMode) {
                                (context).supportActionBar?.title =
                                    selectedList.size.toString() + " Item Selected"

                            }
                        }
                    }
                    holder.txtTitle!!.text = File(al_my_photos[position].imagePath!!).name
                    holder.myphotos_image!!.setOnClickListener {

                        // Outside selection mode, a tap on the image does nothing here. Opening
                        // the item is left to the long-press binding below.
                        if (isSelectionMode) {
                            if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                                var isCheck =
                                    al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck
                                isCheck = !isCheck
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = isCheck
                                if (isCheck) {
                                    selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                } else {
                                    selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                }
                            }
                            if (context is AppCompatActivity) {
                                if (isSelectionMode) {
                                    (context).supportActionBar?.title =
                                        selectedList.size.toString() + " Item Selected"

                                }
                            }
                        }
                    }
                    // MP3 rows reuse the video layout, so the duration text, mask and play icon
                    // are hidden explicitly.
                    holder.txtDuration!!.visibility = View.GONE
                    holder.maskImage!!.visibility = View.GONE
                    holder.ivVideoPlay!!.visibility = View.GONE
                    bindLongPress(
                        holder.myphotos_image!!,
                        al_my_photos[position].imagePath,
                        al_my_photos[position],
                        holder,
                        position
                    )

                } else if (al_my_photos[position].isVideo) {
                    val holder = viewHolder as ViewHolder
                    // Thumbnails are decoded at 200 px and centre-cropped whatever the cell size,
                    // which keeps memory per cell fixed.
                    Glide.with(context).asBitmap().load(al_my_photos[position].imagePath).override(200)
                        .centerCrop().listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    al_my_photos[position].imageLoaded = false
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                                // Returning false leaves Glide's own handling in place, so the
                                // target still gets the result or the error drawable. The listener
                                // only records imageLoaded.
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
                                    // This callback runs after the load finishes, and by then the
                                    // list may have shrunk. Checking the bound first keeps a late
                                    // callback from indexing past the end.
                                    if (position < al_my_photos.size) {
                                        al_my_photos[position].imageLoaded = true
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                                return false
                            }
                        }).into(holder.myphotos_image!!)

                    holder.mLayout!!.layoutParams.width = imageSize
                    holder.mLayout!!.layoutParams.height = imageSize
                    holder.mLayout!!.requestLayout()
                    holder.txtTitle!!.text = File(al_my_photos[position].imagePath!!).name


                    holder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        holder.cbDelete!!.visibility = View.VISIBLE
                        if (al_my_photos[position].isCheck) {
                            holder.cbDelete!!.setChecked(true, true)
                        } else {
                            holder.cbDelete!!.setChecked(false, true)
                        }
                    }

                    holder.myphotos_image!!.tag = al_my_photos[position].imgType
                    holder.cbDelete!!.setOnClickListener {
                        if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                            if (al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck) {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = false
                                selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            } else {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = true
                                selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            }
                        }
                        if (context is AppCompatActivity) {
                            if (isSelectionMode) {
                                (context).supportActionBar?.title =
                                    selectedList.size.toString() + " Item Selected"

                            }
                        }
                    }

                    holder.myphotos_image!!.setOnClickListener {

                        if (isSelectionMode) {
                            if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                                var isCheck =
                                    al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck
                                isCheck = !isCheck
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = isCheck
                                if (isCheck) {
                                    selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                } else {
                                    selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                }
                            }
                            if (context is AppCompatActivity) {
                                if (isSelectionMode) {
                                    (context).supportActionBar?.title =
                                        selectedList.size.toString() + " Item Selected"

                                }
                            }
                        }
                    }
                    bindLongPress(
                        holder.myphotos_image!!,
                        al_my_photos[position].imagePath,
                        al_my_photos[position],
                        holder,
                        position
                    )
                    // Video rows show the duration, play icon and mask again, because a recycled
                    // holder may have had them hidden by an MP3 bind.
                    holder.txtDuration!!.visibility = View.VISIBLE
                    holder.ivVideoPlay!!.visibility = View.VISIBLE
                    holder.maskImage!!.visibility = View.VISIBLE
                    // Duration not known yet: compute it in the background
                    if (al_my_photos[position].duration.equals("")) {
                        // An empty duration means it has not been computed yet. A background task
                        // fills it in, and the next bind then shows the stored text through the
                        // else branch.
                        if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                            val queue = LinkedBlockingQueue<Runnable>(80)
                            // Each bind with an unknown duration builds a fresh pool with 60 core
                            // threads, at most 80 threads and an 80-slot queue. The single task it
                            // receives starts a new core thread at once. The 10-second keep-alive
                            // applies only to threads beyond the 60 core ones.
                            val executor = ThreadPoolExecutor(
                                60,
                                80,
                                10,
                                TimeUnit.SECONDS,
                                queue
                            )
                            //setting the ThreadPool.
                            val getDuration = GetDurationTask(
                                al_my_photos[position].imagePath,
                                position
                            )
                            getDuration.executeOnExecutor(
                                executor,
                                holder
                            ) //setting the Executor to execute the commands.
                        } else {
                            val queue = LinkedBlockingQueue<Runnable>(80)
                            val executor = ThreadPoolExecutor(
                                60,
                                80,
                                10,
                                TimeUnit.SECONDS,
                                queue
                            )
                            val getDuration = GetDurationTask(
                                al_my_photos[position].imagePath,
                                position
                            )
                            getDuration.executeOnExecutor(
                                executor,
                                holder
                            ) //setting the Executor to execute the commands.
                        }
                    } else {
                        // A stored duration is shown directly, without starting a task.
                        holder.txtDuration!!.text = al_my_photos[position].duration
                    }
                } else {
                    val holder = viewHolder as ViewHolder
                    // Anything not matched above is treated as an image and loaded straight into
                    // the cell.
                    Glide.with(context).load(al_my_photos[position].imagePath).override(200).centerCrop()
                        .into(holder.myphotos_image!!)
                    holder.mLayout!!.layoutParams.width = imageSize
                    holder.mLayout!!.layoutParams.height = imageSize
                    holder.mLayout!!.requestLayout()
                    holder.cbDelete!!.visibility = View.GONE
                    if (isSelectionMode) {
                        holder.cbDelete!!.visibility = View.VISIBLE
                        if (al_my_photos[position].isCheck) {
                            holder.cbDelete!!.setChecked(true, true)
                        } else {
                            holder.cbDelete!!.setChecked(false, true)
                        }
                    }
                    holder.myphotos_image!!.tag = al_my_photos[position].imgType
                    holder.cbDelete!!.setOnClickListener {
                        if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                            if (al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck) {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = false
                                selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            } else {
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = true
                                selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                            }
                        }
                        if (context is AppCompatActivity) {
                            if (isSelectionMode) {
                                (context).supportActionBar?.title =
                                    selectedList.size.toString() + " Item Selected"

                            }
                        }
                    }
                    holder.myphotos_image!!.setOnClickListener {
                        if (isSelectionMode) {
                            if (holder.myphotos_image!!.tag.toString().toInt() < al_my_photos.size) {
                                var isCheck =
                                    al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck
                                isCheck = !isCheck
                                al_my_photos[holder.myphotos_image!!.tag.toString().toInt()].isCheck = isCheck
                                if (isCheck) {
                                    selectedList.add(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                } else {
                                    selectedList.remove(al_my_photos[holder.myphotos_image!!.tag.toString().toInt()])
                                }
                            }
                            if (context is AppCompatActivity) {
                                if (isSelectionMode) {
                                    (context).supportActionBar?.title =
                                        selectedList.size.toString() + " Item Selected"

                                }
                            }
                        }
                    }
                    bindLongPress(
                        holder.myphotos_image!!,
                        al_my_photos[position].imagePath,
                        al_my_photos[position],
                        holder,
                        position
                    )
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val viewHolder: ViewHolder
                val view: View
                // View types: 1 is a header, 5 and 4 both use the video row layout, 3 is a PDF and
                // any other value falls back to the image layout.
                when (viewType) {
                    1 -> {
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.my_photo_header_row, parent, false)
                        view.tag = "title"
                        viewHolder = ViewHolder(view)
                    }
                    5 -> {
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_layout_video, parent, false)
                        view.tag = "video"
                        viewHolder = ViewHolder(view)
                    }
                    4 -> {
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_layout_video, parent, false)
                        view.tag = "mp4"
                        viewHolder = ViewHolder(view)
                    }
                    3 -> {
                        view = LayoutInflater.from(parent.context).inflate(
                            R.layout.layout_item_pdf_viewer,
                            parent,
                            false
                        )
                        // For PDF rows this tag is replaced by the row index during bind, so it
                        // cannot be relied on to tell the kind of row afterwards.
                        view.tag = "pdf"
                        viewHolder = ViewHolder(view)
                    }
                    else -> {
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.myphotos_adapter, parent, false)
                        view.tag = "image"
                        viewHolder = ViewHolder(view)
                    }
                }
                return viewHolder
            }
        }
    }
}
