package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel
import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

class CreationVideoFragment : Fragment() {

    /**
     * Chooses which empty-state text requestMediaDelete shows.
     */
    private var mediaType: String? = null
    var mContext: Context? = null
    var mActivity: Activity? = null
    var imageList: ArrayList<ImageModel>? = null
    var videoList: ArrayList<VideoListModel>? = null
    var audioList: ArrayList<AudioListModel>? = null
    var photosAdapter: MyPhotosAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null
    private var actionButton: Button? = null
    private var isLoaded = false


    companion object {
        private const val ARG_SECTION_NUMBER = "type"
        fun newInstance(type: String?): CreationVideoFragment {
            return CreationVideoFragment().apply {
                // The media type is stored under the "type" key.
                arguments = Bundle().apply {
                    putString(ARG_SECTION_NUMBER, type)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun requestMediaDelete(list: ArrayList<ImageModel>) {

        // Deletes the chosen rows, then reuses the caller's list to collect orphaned headers. The
        // caller's list is left holding those headers afterwards.
        imageList!!.removeAll(list)
        list.clear()
        // Collect the date headers that no longer have any item below them
        for (i in 0 until imageList!!.size) {
            val date = imageList!![i].imgType
            if (imageList!![i].isHeader) {
                var isNoChildrenExist = true
                for (j in i + 1 until imageList!!.size) {
                    if (date.equals(imageList!![j].imgType, ignoreCase = true)) {
                        isNoChildrenExist = false
                        break
                    }
                }
                if (isNoChildrenExist) {
                    list.add(imageList!![i])
                }
            }
        }
        // Headers are removed after the scan so that indices stay valid while looping.
        imageList!!.removeAll(list)
        Log.d("CreationVideoFragment", "YVCheck" + imageList!!.size)
        if (imageList!!.size == 0) {
            if (mediaType == "video") {
                statusText!!.text = "No Saved Video"
            } else if (mediaType == "pdf") {
                statusText!!.text = "No Saved Pdf"
            } else if (mediaType == "audio") {
                statusText!!.text = "No Saved Audio"
            } else {
                statusText!!.text = "No Saved Image"
            }
            recyclerView!!.visibility = View.INVISIBLE
            statusText!!.visibility = View.VISIBLE
            photosAdapter!!.setOnLongPress(false)
        }
        photosAdapter!!.setOnLongPress(false)
        photosAdapter!!.notifyDataSetChanged()
    }


    /**
     * Headers span the full row so each section starts on a new row; media rows take one cell.
     * With spanCount 3, a header uses 3 and each thumbnail uses 1.
     */
    fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(mContext, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // photosAdapter must be set before the layout asks for span sizes.
                return if (photosAdapter!!.getItemViewType(position) == MyPhotosAdapter.SHOW_DATE) {
                    spanCount
                } else {
                    1
                }
            }
        }
        return gridLayoutManager
    }

    fun setupDeleteButton() {
        actionButton!!.setOnClickListener { view: View -> onDeleteClick(this, view) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_creation_tab, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    var isFirstLoad : Boolean = false


    fun setadapter(){
        if (photosAdapter!=null) {
            photosAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds imageList from the subfolders of file, one section per folder.
     */
    inner class LoadingTask(var file: File) :
         AsyncTask<Void?, Void?, Void?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Shows progress and hides both the list and the status text while loading.
            isFirstLoad = true
            statusText!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }


        @Synchronized
        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                imageList!!.clear()
                videoList!!.clear()
                audioList!!.clear()
                val folders: ArrayList<File> = ArrayList()
                // listFiles() is null when file is not a readable directory; folders then stays
                // empty.
                if (file.listFiles() != null) {
                    file.listFiles()?.let { folders.addAll(it) }
                }
                for (folder in folders) {
                    for (file in folder.listFiles() ){
                        if (checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00:00:00" &&
                            checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00:00"&&
                            checkVideoDurationValidation(
                                requireContext(),file.absolutePath) == "00"){
                            folders.remove(file)

                        }else{
                            Log.d("CreationVideoFragment", "doInBackground: ==>1<== "+file.absolutePath+"  "+file)

                        }
                    }

                }

                for (imgdate in folders) {

                    // Folders with no files produce no header.
                    if (imgdate.listFiles().size > 0) {

                        // Any folder whose absolute path contains "mp3", in any segment, gets no
                        // rows at all.
                        if (!imgdate.absolutePath.contains("mp3")) {

                            // Headers for a folder named "pdf" (any case) are added only while
                            // isLoaded is true. Headers for other folders are added only while it
                            // is false. Child rows are added either way.
                            val ism4a = imgdate.name.lowercase() == "pdf"
                            if (!ism4a && !isLoaded) imageList!!.add(
                                ImageModel(
                                    formatFileType(imgdate.name),
                                    "",
                                    true,
                                    false,
                                    isMp3 = false,
                                    0
                                )
                            )
                            else if (ism4a && isLoaded)imageList!!.add(
                                ImageModel(
                                    formatFileType(imgdate.name),
                                    "",
                                    true,
                                    false,
                                    isMp3 = false,
                                    0
                                )
                            )


                            val images: Array<File>? = imgdate.listFiles()
                            if (images != null && images.size > 0) {
                                // Newest files first
                                for (i in images.indices) {
                                    for (j in i + 1 until images.size) {
                                        if (images[i].lastModified() < images[j].lastModified()) {
                                            val tempFile = images[i]
                                            images[i] = images[j]
                                            images[j] = tempFile
                                        }
                                    }
                                }

                                val isMp4 = imgdate.name.lowercase() == "mp3"
                                var indexOfText = 0
                                for (image in images) {
                                    // This is a substring test on the full path, so any "/image/"
                                    // or "pdf" segment anywhere in it counts.
                                    if (image.absolutePath.contains("/image/") && !image.absolutePath.contains(
                                            "pdf"
                                        )
                                    ) {

                                        // Cycles 1, 2, 0, 1, 2, 0 for the files kept, in sorted
                                        // order.
                                        indexOfText++
                                        if (indexOfText == 3) {
                                            indexOfText = 0
                                        }

                                        // Rows built here have isImage false, so they bind through
                                        // the first-frame thumbnail branch with the play icon.
                                        imageList!!.add(
                                            ImageModel(
                                                imgdate.name,
                                                image.absolutePath,
                                                isImage = false,
                                                isPDF = ism4a,
                                                isMp3 = isMp4,
                                                indexOfText
                                            )
                                        )
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            isLoaded = false


            progressBar!!.visibility = View.GONE

            recyclerView!!.visibility = View.VISIBLE
            // The adapter draws from its own copy made in setItems. Notifying only redraws that
            // copy.
            if (photosAdapter!= null){
                photosAdapter!!.notifyDataSetChanged()
            }
            // The empty state is also shown when no adapter exists yet.
            if (imageList!!.isEmpty() || photosAdapter == null) {
                recyclerView!!.visibility = View.INVISIBLE
                statusText!!.visibility = View.VISIBLE
                // Video is detected here from the folder path; the other types come from
                // mediaType.
                if (file.absolutePath.contains("video")) {
                    statusText!!.text = "No Saved Video"

                } else if (mediaType == "pdf") {
                    statusText!!.text = "No Saved Pdf"

                } else if (mediaType == "audio") {
                    statusText!!.text = "No Saved Audio"
                } else {
                    statusText!!.text = "No Saved Image"
                }
            } else {
                recyclerView!!.visibility = View.VISIBLE
                statusText!!.visibility = View.INVISIBLE

            }
        }
    }



    class MyPhotosAdapter(
        val context: Context,
        private val allImages: ArrayList<ImageModel>?,
        private val onClickImage: OnClickImage,
        private val btnDelete: Button

    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = ArrayList<ImageModel>()
        private var selectionTask: SelectionTask? = null
        /**
         * Copies the list, so later changes to the caller's list are not shown until this is
         * called again. onResume then syncs the delete button.
         */
        fun setItems(allImages: ArrayList<ImageModel>?) {
            items = ArrayList()
            if (allImages != null) {
                items.addAll(allImages)
            }
            notifyDataSetChanged()
            onResume()

        }

        private var mIsSelectionMode = false
        /**
         * This always hides the delete button, even when turning selection on. select() shows it
         * again once a row is checked.
         */
        fun setOnLongPress(status: Boolean) {
            mIsSelectionMode = status
            notifyDataSetChanged()
            btnDelete.visibility = View.GONE
        }

        val isSelectionMode: Boolean
            get() = mIsSelectionMode

        fun getSelectionTask(): SelectionTask? {
            return selectionTask
        }

        interface OnClickImage {
            fun onClick(index: Int)

            fun onDataChange()
        }

        private val screenHeight: Int
        private val screenWidth: Int
        private val imageSize: Int
        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("SdCardPath")
        fun onResume() {
            if (items != null) {
                var itemsSelected = false
                for (imgModel in items) {
                    if (imgModel.getImage() == R.drawable.ic_video_default && imgModel.count != 0) {
                        itemsSelected = true
                        break
                    }
                    if (imgModel.isCheck) {
                        itemsSelected = true
                        break
                    }
                }
                if (itemsSelected) {

                    btnDelete.visibility = View.VISIBLE
                    btnDelete.text = "DELETE"
                } else {
                    btnDelete.visibility = View.GONE
                    notifyDataSetChanged()
                }
            }
        }

        fun checkSameType(isChecked: Boolean, index: Int) {
            selectionTask = SelectionTask(this, isChecked, index)
            selectionTask!!.execute()

        }


        /**
         * When nothing is left selected, selection mode is switched off.
         */
        fun select(index: Int) {
            if (mIsSelectionMode) {
                if (items[index].count == 0) {
                    if (items[0].count != 0) {
                        notifyDataSetChanged()
                    }
                }
            }
            if (mIsSelectionMode) {
                var itemsSelected = false
                for (imgModel in items) {
                    if (imgModel.getImage() == R.drawable.ic_video_default && imgModel.count != 0) {
                        itemsSelected = true
                        break
                    }
                    if (imgModel.isCheck) {
                        itemsSelected = true
                        break
                    }
                }
                if (itemsSelected) {
                    println("Check item  " +items[index].imgUrl)
                    btnDelete.visibility = View.VISIBLE

                    btnDelete.text = "DELETE"
                } else {
                    btnDelete.visibility = View.GONE
                    setOnLongPress(false)
                    notifyDataSetChanged()
                }
            }
        }


        override fun getItemViewType(position: Int): Int {
            return if (items[position].isHeader) {
                SHOW_DATE
            } else {
                SHOW_IMAGE
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every type other than SHOW_IMAGE gets the heading layout.
            return if (viewType != SHOW_IMAGE) {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_heading_layout, parent, false)
                )
            } else {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.image_item_layout, parent, false)
                )
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Both layouts share this holder, so each view field is null in the layout that lacks
            // it.
            val holder = viewHolder as ViewHolder
            val item = items[position]
            if (items[position].isHeader) {
                holder.lblDate!!.text = item.imgType
                if (mIsSelectionMode) {
                    holder.group_header!!.visibility = View.VISIBLE
                    // A header must never be the last item, because the row after it decides its
                    // background colour and the check-all grouping.
                    val isImageOrMp4 = items[position + 1].isImage || items[position + 1].isMp3
                    if (isImageOrMp4) {
                        holder.item_header!!.setBackgroundResource(R.color.gray)
                    } else {
                        holder.item_header!!.setBackgroundResource(R.color.lightGray)
                    }
                    // The box is checked only when every non-header row with the same imgType and
                    // matching isImage is checked. A section with no such rows shows as checked.
                    var isChecked = true
                    assert(allImages != null)
                    for (imageModel in allImages!!) {
                        if (imageModel.isImage == isImageOrMp4) {
                            if (!imageModel.isHeader && imageModel.imgType == item.imgType && !imageModel.isCheck) {
                                isChecked = false
                                break
                            }
                        }
                    }
                    holder.cbAll!!.isChecked = isChecked
                } else {
                    holder.group_header!!.visibility = View.GONE
                }
                // position is captured at bind time. The click flips the box, then applies that
                // state to the whole group in the background.
                holder.item_header!!.setOnClickListener { view: View ->
                    holder.cbAll!!.setChecked(!holder.cbAll!!.isChecked, true)
                    checkSameType(holder.cbAll!!.isChecked, position)
                }
            } else {
                holder.model = item
                if (!item.imgUrl.isEmpty()) {

                    if (item.isImage){

                        val options: RequestOptions = RequestOptions().centerCrop()
                        Glide.with(context).load(File(item.imgUrl)).apply(options).override(imageSize, imageSize)
                            .into(holder.imageView!!)

                    }else{

                        val requestOptions = RequestOptions()
                        requestOptions.transform(CenterCrop())

                        // frame(0) takes the frame at time zero as the thumbnail.
                        Glide.with(context)
                            .asBitmap()
                            .apply(requestOptions)
                            .frame(0)
                            .load(item.imgUrl)
                            .into(holder.imageView!!)
                        holder.play_img!!.visibility = View.VISIBLE

                    }
                    if (item.isPDF) {
                        holder.pdf!!.visibility = View.VISIBLE
                    }
                    if (mIsSelectionMode) {

                        holder.cbDelete!!.visibility = View.VISIBLE
                        holder.cbDelete!!.isChecked = items[position].isCheck
                    } else {
                        holder.cbDelete!!.visibility = View.GONE
                    }
                }
                // In selection mode a tap toggles the box and copies the result into the model.
                // Otherwise it opens the row.
                holder.itemView.setOnClickListener { view: View ->
                    if (!mIsSelectionMode) {
                        onClickImage.onClick(position)
                    } else {
                        holder.cbDelete!!.setChecked(!holder.cbDelete!!.isChecked, true)

                        items[position].isCheck = holder.cbDelete!!.isChecked
                        select(position)
                    }
                }
                // Long press enters selection mode and checks this row. Returning true consumes
                // the event so the click listener does not also fire.
                holder.itemView.setOnLongClickListener {
                    if (items.size != 0) {

                        setOnLongPress(true)
                        holder.cbDelete!!.visibility = View.VISIBLE
                        holder.cbDelete!!.isChecked = true
                        items[position].isCheck = true
                        select(position)
                    }
                    true
                }
            }
            // Runs on every bind to keep the delete button in step with the checked rows.
            onResume()
        }

        fun getItems(): ArrayList<ImageModel> {
            return items
        }

        interface CheckListener {
            fun isSelectedItemisMp4(isSelectedItem: Boolean)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            var model: ImageModel? = null
            val cbAll: CustomCheckBox? = itemView.findViewById(R.id.cbSelectAll)
            val imageView: ImageView? = itemView.findViewById(R.id.image_view)
            val cbDelete: CustomCheckBox? = itemView.findViewById(R.id.cb_delete)
            val item_header: LinearLayout? = itemView.findViewById(R.id.item_header)
            val pdf: CircleImageView? = itemView.findViewById(R.id.pdf)
            val play_img: ImageView? = itemView.findViewById(R.id.play_img)
            val group_header: Group? = itemView.findViewById(R.id.group_header)
            val lblDate: TextView? = itemView.findViewById(R.id.lblDate)

        }

        companion object {
            const val SHOW_DATE = 1
            const val SHOW_IMAGE = 2
            const val SHOW_PDF = 3
            const val SHOW_MP4 = 4
            const val SHOW_VIDEO = 5
        }

        /**
         * isCheck flags are changed off the main thread, and the redraw happens in onPostExecute
         * on the main thread. Checking skips rows with an empty imgUrl; unchecking clears every
         * matching row.
         */
        class SelectionTask internal constructor(
            var mediaAdapter: MyPhotosAdapter,
            var isChecked: Boolean,
            var index: Int
        ) :
            AsyncTask<Void?, Void?, Void?>() {


            override fun doInBackground( vararg params: Void?): Void? {

                val list = mediaAdapter.items
                // The row at index, usually a header, chooses the group by its isImage and isMp3
                // flags alone. Every matching non-header row in all sections is affected, not just
                // this header's section.
                val isMp4 = list[index].isMp3
                val isImage = list[index].isImage
                for (imgModel in list) {
                    if (imgModel.isImage == isImage) {
                        if (imgModel.isMp3 == isMp4) {
                            if (!imgModel.isHeader) {
                                if (isChecked) {
                                    if (!imgModel.imgUrl.isEmpty()) {
                                        imgModel.isCheck = true
                                    }

                                } else {
                                    imgModel.isCheck = false
                                }
                            }
                        }
                    }
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                mediaAdapter.notifyDataSetChanged()
                mediaAdapter.onResume()
            }
        }

        /**
         * context must be an Activity or the cast throws. On a 1080 px wide screen with a 36 px
         * dimension, imageSize is 1080 / 3 - 36 = 324.
         */
        init {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            screenWidth = displayMetrics.widthPixels
            val size = context.getResources().getDimension(R.dimen._12sdp).toInt()
            imageSize = screenWidth / 3 - size
        }
    }

}
