/*
 * Lists compressed videos next to their sources. Each row loads a thumbnail of the new file with
 * Glide, shows the sizes of the new and old files, and shows the width and height read from the
 * old file. Rows pair the two lists by index, so mOldList must be at least as long as
 * mConverterList, whose size sets the row count. Sizes and resolution are read from disk on every
 * bind, on the thread that binds.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import java.io.File
import java.io.FileInputStream

class CompressVideoAdapter(val mContext: Context, var mConverterList: ArrayList<String>, var mOldList : ArrayList<File>) : RecyclerView.Adapter<CompressVideoAdapter.ViewHolder>() {


    /**
     * A missing file gives a length of 0 from File.length, and that 0 is still passed to
     * FileUtils.getFileSize for display.
     */
    fun formatFileSize(path: String): String {
        val file = File(path)
        val size = file.length()
        return FileUtils.getFileSize(size)
    }

    /**
     * Reads the dimensions through MediaMetadataRetriever and formats them as "W x H", for example
     * "1280 x 720". On any exception the trace is printed and the values read so far are kept, so
     * a file that cannot be parsed gives "0 x 0".
     */
    fun getResolution(inputpath: String): String {
        var width = 0
        var height = 0
        try {
            val file = File(inputpath)
            val retriever = MediaMetadataRetriever()
            try {
                // The use block closes the stream once setDataSource returns. The finally block
                // releases the retriever even when reading the metadata throws.
                FileInputStream(file.absolutePath).use { retriever.setDataSource(it.fd) }
                width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).toInt()
                height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).toInt()
            } finally {
                retriever.release()
            }
            return "$width x $height"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "$width x $height"
    }



    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Log.d("TAG", "onBindViewHolder: ${mConverterList[position]}")
        Glide.with(this.mContext).load(mConverterList[position]).into(holder.mImage)
        holder.mNewSize.text = formatFileSize(mConverterList[position])
        holder.mOldSize.text= formatFileSize(mOldList[position].absolutePath)
        holder.textResolution.text=getResolution(mOldList[position].absolutePath)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_video, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return mConverterList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mVideo = itemView.findViewById<ImageView>(R.id.ivVideo)!!
        val mImage = itemView.findViewById<ImageView>(R.id.ivImage)!!
        val mNewSize = itemView.findViewById<TextView>(R.id.txtNewSize)!!
        val mOldSize = itemView.findViewById<TextView>(R.id.txtSize)!!
        val textResolution = itemView.findViewById<TextView>(R.id.textResolution)!!
    }


}
