/*
 * Shows a list of image paths loaded with Glide, marks one item as selected and reports taps to a
 * listener. The selected item is the one whose position equals Constant.lastPosition, which is
 * read on every bind. After that value changes, the adapter must be notified before the marks
 * move. The adapter never changes the value itself; the listener gets the tapped position and
 * decides what to do.
 */
package com.example.videcropdemo.adepters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.videcropdemo.R
import com.example.videcropdemo.util.Constant

class CropAdapter(val mContext: Context, var mConverterList:  ArrayList<String>,  var mListener: onClickListener) :
    RecyclerView.Adapter<CropAdapter.CropViewHolder>() {

    class CropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImage = itemView.findViewById<ImageView>(R.id.ivImage)!!
        val ivSelect = itemView.findViewById<ImageView>(R.id.ivSelectVideo)!!

        val mSelected = itemView.findViewById<View>(R.id.ivSelectImage)!!
        val mUnselected = itemView.findViewById<View>(R.id.ivUnSelectImage)!!
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_videos_new, parent, false)
        return CropViewHolder(view)
    }

    override fun onBindViewHolder(holder: CropViewHolder, position: Int) {
        // Three views show the state: the overlay and the selected frame show and the unselected
        // frame hides, and the else branch is the exact inverse.
        if (position==Constant.lastPosition) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.mSelected.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.INVISIBLE
        }else{
            holder.ivSelect.visibility = View.INVISIBLE
            holder.mSelected.visibility = View.INVISIBLE
            holder.mUnselected.visibility = View.VISIBLE
        }
        Log.e("TAG", "onBindViewHolder: "+mConverterList.get(position), )
        Glide.with(mContext).load(mConverterList.get(position)).into(holder.mImage)
        holder.mImage.setOnClickListener {
            // The position is captured at bind time, so a tap reports the index this row held when
            // it was last bound.
            mListener.onItemClick(position)

        }
    }

    override fun getItemCount(): Int {
        return mConverterList.size
    }
    interface onClickListener {
        fun onItemClick(position: Int)
    }
}
