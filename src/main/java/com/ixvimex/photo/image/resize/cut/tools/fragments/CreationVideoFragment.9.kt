package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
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
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds a grid of items whose paths point to video files; the row layout and adapter are nested
 * below.
 */
class CreationVideoFragment : Fragment() {

    private var type: String? = null
    private var isLoaded = false
    private var context: Context? = null

    private var myPhotosAdapter: MyPhotosAdapter? = null
    private var imageList: ArrayList<ImageModel>? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var isFirstLoad = false
    private var actionButton: Button? = null


    companion object {
        @JvmStatic
        fun newInstance(type: String?) =
            CreationVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
    }

    /**
     * Items sharing an imgType form one group; a header item carries the group's check state.
     */
    class MyPhotosAdapter(
        private var items: ArrayList<ImageModel>,
        private val context: Context,
        private val actionButton: Button
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var allImages: ArrayList<ImageModel>? = null
        private var isSelectionMode = false
        private var selectionTask: SelectionTask? = null

        companion object

        /**
         * The setter swaps in the whole list but notifies only its last position as inserted.
         * Other changed rows are not refreshed by this call.
         */
        var al_my_photos: ArrayList<ImageModel>
            get() = items
            set(al_my_photos) {
                items = al_my_photos
                notifyItemInserted(al_my_photos.size - 1)
            }

        /**
         * Unlike setOnLongPress, this does not rebind the rows, so visible rows keep their old
         * selection state until they are next bound.
         */
        fun setDelete(check: Boolean) {
            isSelectionMode = check
            actionButton.visibility = View.GONE
        }

        fun setOnLongPress(check: Boolean) {
            isSelectionMode = check
            actionButton.visibility = View.GONE
            notifyDataSetChanged()
        }


        /**
         * Sets isCheck on every item, header or not, whose imgType matches the item at position.
         * start is the first matching non-header index. count includes matching headers, so the
         * refreshed range may run past the group's last row.
         */
        fun checkSameType(isChecked: Boolean, position: Int) {
            Log.d("MyPhotosAdapter", "onBindViewHolder: ${items.size}")
            var start = -1
            var count = 0
            for (i in items.indices) {
                val imageModel = items[i]
                if (imageModel.imgType.equals(items[position].imgType, ignoreCase = true))
                    if (!imageModel.isHeader) {
                        imageModel.isCheck = isChecked
                        if (start == -1)
                            start = i
                        count++
                    } else if (imageModel.imgType.equals(
                            items[position].imgType,
                            ignoreCase = true
                        )
                    ) {
                        imageModel.isCheck = isChecked
                        count++
                    }
            }
            notifyItemRangeChanged(start, count)
        }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var myphotos_image: ImageView? = null
            var imageView2: ImageView? = null
            var txtDate: TextView? = null
            var frameLayout: FrameLayout? = null
            var layout: ConstraintLayout? = null
            var mLayout: ConstraintLayout? = null
            var ivVideoPlay: ImageView? = null
            var maskImage: ImageView? = null
            var cbDelete: CustomCheckBox? = null
            var cbAll: CustomCheckBox? = null
            var txtTitle: TextView? = null
            var txtDuration: TextView? = null
            var cardView: CardView? = null
            var txtFileName: TextView? = null
            var txtSize: TextView? = null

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


        override fun getItemCount(): Int {
            return items.size
        }


        interface OnClickImage {
            fun onClick(position: Int);
            fun onDataChange();

        }

        interface OnCheck {
            fun onCheck(isCheck: Boolean, position: Int)
        }


        /**
         * Recomputes a group's header check state in the background: the header ends up checked
         * only when every non-header item of that group is checked.
         */
        inner class SelectionTask(private val position: Int) :
            AsyncTask<Void, Void, Void>() {
            var index = 0

            override fun doInBackground(vararg voids: Void?): Void? {
                val list = ArrayList<ImageModel>()
                try {
                    for (i in al_my_photos)
                        if (i.imgType.equals(al_my_photos[position].imgType, ignoreCase = true))
                            list.add(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Despite its name, this is true when at least one non-header item in the group is
                // unchecked.
                val noneSelected = list.any { !it.isCheck && !it.isHeader }

                try {
                    if (list.size > 0 && !noneSelected) {

                        // Only the first item of the group is touched, and only if it is a header.
                        index = al_my_photos.indexOf(list[0])

                        if (al_my_photos[index].isHeader) {

                            al_my_photos[al_my_photos.indexOf(list[0])].isCheck = true

                            (context as Activity).runOnUiThread {
                                notifyItemChanged(index)
                            }
                        }

                    } else {
                        index = al_my_photos.indexOf(list[0])
                        if (al_my_photos[index].isHeader) {
                            al_my_photos[al_my_photos.indexOf(list[0])].isCheck = false

                            (context as Activity).runOnUiThread {
                                notifyItemChanged(index)
                            }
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

        fun select(position: Int) {
            // Cancelling the previous task means only the newest tap's group is evaluated. Tasks
            // that are already running may still finish.
            selectionTask?.cancel(true)
            selectionTask = SelectionTask(position)
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {


                // On API 24 and 25 the task runs on a dedicated pool (60 core threads, 80 max,
                // queue of 80). Elsewhere execute() uses AsyncTask's default serial executor.
                val taskqueue = LinkedBlockingQueue<Runnable>(80)


                val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, taskqueue)


                selectionTask?.executeOnExecutor(executor)
            } else {
                selectionTask?.execute()
            }
        }

        private fun bindLongPress(
            imageView2: ImageView,
            imagePath: String?,
            imageModel: ImageModel,
            vHolder: ViewHolder,
            i: Int
        ) {
            imageView2.setOnLongClickListener { view ->
                onVideoLongClick(imageModel, this, vHolder, i, view)
            }
        }

        inner class GetDurationTask(
            private val path: String?,
            private val position: Int
        ) : AsyncTask<ViewHolder, Void, Void>() {


            override fun doInBackground(vararg viewHolders: ViewHolder?): Void? {
                val holder = viewHolders[0]
                if (holder != null)
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            // A failure here is ignored. extractMetadata then gives no duration,
                            // the !! throws, and the outer catch skips the update.
                            retriever.setDataSource(context, Uri.fromFile(File(path)))
                        } catch (e: Exception) {
                        }

                        val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        val timeInmillisec = java.lang.Long.parseLong(time)
                        // Splits milliseconds into HH:MM:SS. For example, 3725000 ms becomes 1 h,
                        // 62−60 = 2 min and 3725−3720 = 5 s, which gives "01:02:05".
                        val hms = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeInmillisec),
                            TimeUnit.MILLISECONDS.toMinutes(timeInmillisec)
                                    - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    timeInmillisec
                                )
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(timeInmillisec)
                                    - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(timeInmillisec)
                            )
                        )
                        (context as Activity).runOnUiThread {
                            try {
                                // The list may have been replaced or shrunk while the task ran, so
                                // position is bounds-checked before the duration is cached on the
                                // model.
                                if (al_my_photos != null && al_my_photos.size > 0 && position < al_my_photos.size) {
                                    al_my_photos[position].duration = hms
                                }
                                holder.txtDuration!!.text = hms
                                holder.txtDuration!!.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                return null
            }
        }


    }
}
