/*
 * Displays thumbnails of the given image uris with Glide and marks one of them as selected. The
 * selection is the shared Constants.lastCompressSelected index, so it lives outside this adapter
 * instance. A tap reports the index to ImageSelect, stores it and rebinds every row so the old
 * mark clears.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants

class CompressImageAdapter(val mContext: Context, mConverterList: ArrayList<Uri>, var mListener: ImageSelect) :
    RecyclerView.Adapter<CompressImageAdapter.CompressViewHolder>() {


    var mConverterList: ArrayList<Uri>
    init {
        this.mConverterList = mConverterList
    }

    interface ImageSelect {
        fun onImageSelected(position: Int)
    }

    class CompressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImage = view.findViewById<ImageView>(R.id.ivImage)
        val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        val mSelected = view.findViewById<View>(R.id.ivSelectImage)
        val mUnselected = view.findViewById<View>(R.id.ivUnSelectImage)
    }

    override fun onBindViewHolder(holder: CompressViewHolder, position: Int) {

        // While the shared index is 0, the bind of every row calls onImageSelected(0). It
        // therefore fires on first display and again on each rebind.
        if (Constants.lastCompressSelected == 0) {
            mListener.onImageSelected(0)

        }

        // The selected row shows both selection views and hides the unselected one; every other
        // row shows the reverse.
        if (Constants.lastCompressSelected == position) {
            holder.mSelected.visibility = View.VISIBLE
            holder.ivSelect.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.GONE
        } else {
            holder.mSelected.visibility = View.GONE
            holder.ivSelect.visibility = View.GONE
            holder.mUnselected.visibility = View.VISIBLE
        }
        Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)

        holder.itemView.setOnClickListener {
            // During this call the listener still sees the old Constants value, because it is
            // updated afterwards.
            mListener.onImageSelected(position)
            Constants.lastCompressSelected = position
            // Rebinds all rows. If the tapped index is 0, this also repeats the onImageSelected(0)
            // calls made during bind.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompressViewHolder {
        return CompressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_compress_image, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mConverterList.size
    }
}
