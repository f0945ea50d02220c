/*
 * Shows a row of image thumbnails and marks one of them as chosen. Glide loads each thumbnail from
 * a path string in mConverterList. The chosen index lives in the shared
 * Constants.lastCompressShareSelected field, so the choice outlives this adapter instance. A tap
 * reports the position to the ShareImage listener, stores it in that field and rebinds every row.
 * The row count follows mConverterList only, and mOldList is held but not read here.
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

class CompressShareAdapter(val mContext: Context, var mConverterList: ArrayList<String>,var mOldList : ArrayList<File>, var mListener: ShareImage) : RecyclerView.Adapter<CompressShareAdapter.CompressViewHolder>() {


    override fun onBindViewHolder(holder: CompressViewHolder, position: Int) {

      // While index 0 is the stored choice, binding any row calls the listener with 0, so one
      // redraw can report position 0 several times.
      if (Constants.lastCompressShareSelected == 0){
          mListener.onShareImageClicked(0)
      }


        // Both branches set every view, because a recycled holder keeps the visibility from its
        // last bind.
        if (Constants.lastCompressShareSelected == position){
            holder.mSelected.visibility= View.VISIBLE
            holder.ivSelect.visibility= View.VISIBLE
            holder.mUnselected.visibility=View.GONE

        }else{
            holder.mUnselected.visibility= View.VISIBLE
            holder.mSelected.visibility=View.GONE
            holder.ivSelect.visibility= View.GONE

        }




        Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)

        holder.itemView.setOnClickListener {
            mListener.onShareImageClicked(position)
            Constants.lastCompressShareSelected = position
            notifyDataSetChanged()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_images, parent, false)
        return CompressViewHolder(view)
    }

    override fun getItemCount(): Int {
       return mConverterList.size
    }


    class CompressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImage = view.findViewById<ImageView>(R.id.ivImage)
        val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        val mSelected = view.findViewById<View>(R.id.ivSelectImage)
        val mUnselected = view.findViewById<View>(R.id.ivUnSelectImage)
    }


    interface ShareImage{
        fun onShareImageClicked(position : Int)
    }
}
