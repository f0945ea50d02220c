/*
 * Binds each path in mConverterList to a thumbnail row. The row whose position equals the shared
 * Constants.lastCompressShareSelected is highlighted. A tap calls the ShareVideo listener with
 * that position before storing it as the selection, so the listener can still read the previous
 * selection. Every row is then rebound.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import java.io.File

/**
 * The row strip of compressed videos on the compress-share screen: a thumbnail per video, the
 * chosen one highlighted. A tap tells the listener the position, then stores it as the selection.
 */
class CompressVideoNewAdapter(val mContext: Context, var mConverterList: ArrayList<String>, var mOldList: ArrayList<File>, var mListener: ShareVideo) : RecyclerView.Adapter<CompressVideoNewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selection is read from shared state at bind time, so a row only changes its
        // highlight on a rebind. For example, with 2 selected, a tap on row 0 sends 0 to the
        // listener and stores 0; all rows rebind and row 2 loses its highlight.
        val selected = Constants.lastCompressShareSelected == position
        holder.mSelected.visibility = if (selected) View.VISIBLE else View.GONE
        holder.mUnselected.visibility = if (selected) View.GONE else View.VISIBLE
        Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)
        holder.itemView.setOnClickListener {
            mListener.onShareVideoClicked(position)
            Constants.lastCompressShareSelected = position
            // Rebinds every row, because both the old and the new selected rows change.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_videos, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mConverterList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImage = view.findViewById<ImageView>(R.id.ivImage)
        val mSelected = view.findViewById<View>(R.id.ivSelectImage)
        val mUnselected = view.findViewById<View>(R.id.ivUnSelectImage)
    }

    interface ShareVideo {
        fun onShareVideoClicked(position: Int)
    }
}
