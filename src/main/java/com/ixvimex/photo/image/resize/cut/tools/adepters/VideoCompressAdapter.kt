/*
 * Shows video thumbnails from a list of Uris, loaded with Glide, and marks one of them as
 * selected. The selected index is kept outside the adapter in Constants.lastCompressSelected. A
 * click on a row or its card writes that index, tells the VideoSelect listener, and then rebinds
 * every row. Each bind compares its position with the shared index to decide which markers to
 * show.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.CompressVideosActivity
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants

class VideoCompressAdapter(
    var mContext: CompressVideosActivity,
    var mConverterList: ArrayList<Uri>,
    var mListener: VideoSelect
) : RecyclerView.Adapter<VideoCompressAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImage = view.findViewById<ImageView>(R.id.ivImage)
        val cvCard = view.findViewById<ConstraintLayout>(R.id.cvCard)
        val mSelected = view.findViewById<View>(R.id.ivSelectImage)
        val ivSelectVideo = view.findViewById<View>(R.id.ivSelectVideo)
        val mUnselected = view.findViewById<View>(R.id.ivUnSelectImage)
    }

    /**
     * Called with the clicked position after the shared selection index has already been set to
     * that position.
     */
    interface VideoSelect {
        fun onVideoSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_compress_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is marked as not recyclable, so its views are never reused for another
        // position.
        holder.setIsRecyclable(false)
        // Only the row equal to the shared index shows both selection views and hides the
        // unselected one; with index 2, only row 2 shows the markers and every other row shows the
        // unselected view.
        if (Constants.lastCompressSelected == position) {
            holder.mSelected.visibility = View.VISIBLE
            holder.ivSelectVideo.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.GONE
        } else {
            holder.mSelected.visibility = View.GONE
            holder.ivSelectVideo.visibility = View.GONE
            holder.mUnselected.visibility = View.VISIBLE
        }
        Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)
        holder.itemView.setOnClickListener {
            onSelectClick(position, it)
        }
        holder.cvCard.setOnClickListener {
           onCardClick(position, it)
        }
    }


    private fun onCardClick(position: Int, it: View) {
        Constants.lastCompressSelected = position
        mListener.onVideoSelected(position)
        // A full refresh is needed because the row that was selected before must also be rebound
        // to hide its markers.
        notifyDataSetChanged()
    }

    private fun onSelectClick(position: Int, it: View) {
        Constants.lastCompressSelected = position
        mListener.onVideoSelected(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mConverterList.size
    }
}
