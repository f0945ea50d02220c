/*
 * Shows images from content Uris and highlights one position, held in its own selected field,
 * which starts at 0. A tap tells the OnImageSelected listener first, then records the position and
 * rebinds every row to move the highlight. Each bind reads mConverterList by index, so a change to
 * that list needs a notify call before the next layout.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R

class ConverterAdapter(val mContext: Context, var mConverterList: ArrayList<Uri>, var listener: OnImageSelected) : RecyclerView.Adapter<ConverterAdapter.ConverterViewHolder>() {

    /**
     * This index is not checked against the list size, so if the list shrinks below it no row is
     * highlighted.
     */
    var selected = 0

    override fun onBindViewHolder(holder: ConverterViewHolder, position: Int) {

        // Both branches set all three views, because recycled holders keep the visibility from
        // their previous bind.
        if (selected== position){
            holder.mSelected.visibility= View.VISIBLE
            holder.ivSelect.visibility= View.VISIBLE
            holder.mUnselected.visibility=View.GONE

        }else{
            holder.mSelected.visibility= View.GONE
            holder.ivSelect.visibility= View.GONE
            holder.mUnselected.visibility=View.VISIBLE

        }



        Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)

        holder.itemView.setOnClickListener {
                listener.onImageSelect(position)
                selected = position
            notifyDataSetChanged()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConverterViewHolder {
        // mContext is cast to Activity, so this adapter must be built with an Activity context, or
        // creating a holder throws ClassCastException.
        val window: Display = (mContext as Activity).windowManager.defaultDisplay
        val width = window.width
        val height = window.height
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_convert_images, parent, false)
        return ConverterViewHolder(view)
    }

    override fun getItemCount(): Int {
       return mConverterList.size
    }

    interface OnImageSelected{
        fun onImageSelect(position : Int)
    }

    class ConverterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImage = view.findViewById<ImageView>(R.id.ivImage)
        val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        val mSelected = view.findViewById<View>(R.id.ivSelectImage)
        val mUnselected = view.findViewById<View>(R.id.ivUnSelectImage)
    }


}
