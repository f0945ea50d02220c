package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import com.example.videcropdemo.model.VideoListModel
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CreationVideoFragment : Fragment() {
    private var type: String? = null
    private var isFirstLoad = false
    private var isLoaded = false
    private var context: Context? = null
    private var activity: Activity? = null
    private var imageList: ArrayList<ImageModel>? = null
    private var videoList: ArrayList<VideoListModel>? = null

    private var photosAdapter: MyPhotosAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var actionButton: Button? = null

    companion object {
        fun newInstance(type: String?): CreationVideoFragment {
            val fragment = CreationVideoFragment()
            val bundle = Bundle()
            // The type is stored in the arguments under "type", so the framework restores it when
            // it re-creates the fragment.
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    class MyPhotosAdapter(
        val context: Context,
        val allImages: ArrayList<ImageModel>?,
        val clickListener: OnClickImage,
        val actionButton: Button
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
        }

        var al_my_photos: ArrayList<ImageModel> = ArrayList()
            set(value) {
                field = value
                notifyItemInserted(value.size - 1)
            }

        private val screenHeight: Int
        private val screenWidth: Int
        private val imageSize: Int
        private var selectionTask: SelectionTask? = null
        var isSelectionMode = false

        init {
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            screenHeight = metrics.heightPixels
            screenWidth = metrics.widthPixels
            // Three columns fill the screen width, minus the _12sdp spacing. For example, a 1080
            // px wide screen gives 360 px less that dimension in pixels.
            imageSize = screenWidth / 3 - context.resources.getDimension(R.dimen._12sdp).toInt()
        }

        override fun getItemCount(): Int {
            return al_my_photos.size
        }

        interface OnClickImage {
            fun onClick(Position: Int)

            fun onDataChange()
        }

        fun setOnLongPress(isSelectionMode: Boolean) {
            this.isSelectionMode = isSelectionMode
            // Every row is refreshed so that all rows redraw for the new selection mode.
            actionButton.visibility = View.GONE
            notifyDataSetChanged()
        }

        fun setDelete(isSelectionMode: Boolean) {
            this.isSelectionMode = isSelectionMode
            // This only changes the mode and hides the button. Rows are not refreshed here.
            actionButton.visibility = View.GONE
        }

        interface OnCheck {
            fun onCheck(isChecked: Boolean, Position: Int)
        }
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var myphotos_image: ImageView?=null
            var imageView2: ImageView?=null
            var txtDate: TextView?=null
            var frameLayout: FrameLayout?=null
            var layout: ConstraintLayout?=null
            var mLayout: ConstraintLayout?=null
            var ivVideoPlay: ImageView?=null
            var maskImage: ImageView?=null
            var cbDelete: CustomCheckBox?=null
            var cbAll: CustomCheckBox?=null
            var txtTitle: TextView?=null
            var txtDuration: TextView?=null
            var cardView: CardView?=null
            var txtFileName: TextView?=null
            var txtSize: TextView?=null

            init {
                myphotos_image = itemView.findViewById(R.id.myphotos_image)
                imageView2 = itemView.findViewById(R.id.imageView10)
                txtDate = itemView.findViewById(R.id.txtDate)
                frameLayout = itemView.findViewById(R.id.fl_adplaceholder)
                layout = itemView.findViewById(R.id.constraintLt)
                mLayout = itemView.findViewById(R.id.layout)
                ivVideoPlay = itemView.findViewById(R.id.ivVideoPlay)
                maskImage = itemView.findViewById(R.id.maskImage)
                cbDelete = itemView.findViewById(R.id.cbDelete)
                cbAll = itemView.findViewById(R.id.cbAll)
                txtTitle = itemView.findViewById(R.id.txtTitle)
                txtDuration = itemView.findViewById(R.id.txtDuration)
                cardView = itemView.findViewById(R.id.cardView5)
                txtFileName = itemView.findViewById(R.id.txtFileName)
                txtSize = itemView.findViewById(R.id.txtFileSize)
            }
        }

        fun select(value: Int) {
            // Cancelling the previous task first keeps only the latest selection working on the
            // header state.
            selectionTask?.cancel(true)
            selectionTask = SelectionTask(value)
            // On Android 7.0 and 7.1 the task runs on its own thread pool.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                // The pool keeps 60 core threads and grows to at most 80. Threads above the core
                // count stay alive for 10 seconds, and at most 80 tasks can wait in the queue.
                val queue = LinkedBlockingQueue<Runnable>(80)
                val exe =
                    ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue)
                selectionTask!!.executeOnExecutor(exe)
            } else {
                // Here execute() runs tasks one after another on AsyncTask's shared serial
                // executor.
                selectionTask!!.execute()
            }
        }

        fun checkSameType(isChecked: Boolean, value: Int) {
            var indexOf = -1
            var notify = 0
            Log.d("MyPhotosAdapter", "onBindViewHolder: " + al_my_photos.size)
            for (i in al_my_photos.indices) {
                val imageModel = al_my_photos[i]
                // Types are compared case-insensitively with the item at value. Headers of the
                // same type get the same check state as the items.
                if (imageModel.getImgType()
                        .equals(al_my_photos[value].getImgType(), true) && !imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    notify++
                    if (indexOf == -1) {
                        indexOf = i
                    }
                } else if (imageModel.getImgType()
                        .equals(al_my_photos[value].getImgType(), true) && imageModel.isHeader
                ) {
                    imageModel.isCheck = isChecked
                    notify++
                }
            }
            // The refreshed range starts at the first matching non-header row and spans as many
            // rows as were changed, headers included.
            notifyItemRangeChanged(indexOf, notify)
        }

        fun bindLongPress(
            imageView2: ImageView, imgPath: String, model: ImageModel,
            vHolder: ViewHolder, position: Int,
        ) {
            // The listener returns whatever onVideoLongClick returns, which tells the view whether
            // the long press was consumed.
            imageView2.setOnLongClickListener { view -> onVideoLongClick(model, this, vHolder, position, view) }
        }

        /**
         * Sets the header of the group that the item at [value] belongs to as checked
         * when every item of that group is checked, and as unchecked otherwise.
         */
        inner class SelectionTask(private val value: Int) : AsyncTask<Void, Void, Void>() {
            private var headerPosition = 0
            override fun doInBackground(vararg voids: Void): Void? {
                val tempList: MutableList<ImageModel> = ArrayList()
                try {
                    for (imgModel in al_my_photos) {
                        if (imgModel.getImgType()
                                .equals(al_my_photos[value].getImgType(), true)
                        ) tempList.add(imgModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var All = true
                // Headers are skipped, so the group counts as all checked when every non-header
                // item is checked.
                for (item in tempList) if (!item.isCheck && !item.isHeader) {
                    All = false
                    break
                }
                try {
                    if (tempList.size > 0 && All) {
                        // The first item of the matching type is taken as the group's header. Its
                        // check state changes only if it really is a header.
                        headerPosition = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[headerPosition].isHeader) {
                            al_my_photos[al_my_photos.indexOf(
                                tempList[0]
                            )].isCheck = true
                            (context as Activity).runOnUiThread { notifyItemChanged(headerPosition) }
                        }
                    }else{
                        headerPosition = al_my_photos.indexOf(tempList[0])
                        if (al_my_photos[headerPosition].isHeader) {
                            al_my_photos[al_my_photos.indexOf(
                                tempList[0]
                            )].isCheck = false
                            (context as Activity).runOnUiThread { notifyItemChanged(headerPosition) }
                        }

                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("sda", e.message!!)
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }

        /**
         * Reads the duration of the video at [path] in the background and shows it in the holder.
         */
        inner class GetDurationTask(val path: String?, val position: Int) :
            AsyncTask<ViewHolder?, Void?, Void?>() {
            override fun doInBackground(vararg viewHolders: ViewHolder?): Void? {
                // Only the first holder passed to execute is used. A null holder makes the task do
                // nothing.
                val finalVHolder = viewHolders[0]
                if (finalVHolder != null) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            // A failure to open the file is ignored here. Anything the following
                            // calls then throw is caught by the outer catch, so nothing is shown
                            // for that row.
                            retriever.setDataSource(context, Uri.fromFile(File(path)))
                        } catch (e: Exception) {
                        }
                        val time =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // Duration is split into whole hours, then the minutes and seconds left
                        // over. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and
                        // 3725 − 3720 = 5 seconds, shown as "01:02:05". A null metadata value
                        // throws here and is caught by the outer catch.
                        val timeInMillisec = time!!.toLong()
                        val duration = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeInMillisec),
                            TimeUnit.MILLISECONDS.toMinutes(timeInMillisec) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(timeInMillisec)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)
                            )
                        )
                        (context as Activity).runOnUiThread {
                            try {
                                // The position was captured when the task started, and the list
                                // may have changed since. The write is bounds-checked, but the
                                // holder's text is updated either way.
                                if (al_my_photos != null && al_my_photos.size > 0 && position < al_my_photos.size) {
                                    al_my_photos[position].duration = duration
                                }
                                finalVHolder.txtDuration!!.text = duration
                                finalVHolder.txtDuration!!.visibility = View.VISIBLE
                            } catch (exception: Exception) {
                            }
                        }
                        // The UI runnable only uses the finished duration string, so releasing the
                        // retriever here does not affect it.
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }


        }

    }
}
