/*
 * Binds a list of image URIs into RecyclerView rows, loading each thumbnail with Glide and
 * highlighting the row whose index equals the shared Constants.selectedPosition. Taps are passed
 * to the listener as positions. The adapter never changes selectedPosition itself, so the caller
 * must update it and rebind the rows for the highlight to move.
 */
package com.yalantis.ucrop

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList

class CropAdapter(
   val mContext: Context,
   var mConverterList: ArrayList<Uri>,
   var mListener: onImageClickListener
) :
   RecyclerView.Adapter<CropAdapter.CropViewHolder>() {

   override fun onBindViewHolder(holder: CropViewHolder, position: Int) {
      Log.e("TAG", "onBindViewHolder: ${mConverterList[position]}")
      Glide.with(mContext).load(mConverterList[position]).into(holder.mImage)
      // Both branches set all three views, so a recycled holder never keeps the previous row's
      // highlight.
      if (position == Constants.selectedPosition) {
         holder.ivSelect.visibility = View.VISIBLE
         holder.mSelected.visibility = View.VISIBLE
         holder.mUnselected.visibility = View.INVISIBLE

      } else {
         holder.ivSelect.visibility = View.INVISIBLE
         holder.mSelected.visibility = View.INVISIBLE
         holder.mUnselected.visibility = View.VISIBLE
      }
      // The tap reports the position captured at bind time, not the holder's current adapter
      // position.
      holder.itemView.setOnClickListener {
         mListener.onClick(position)
      }
   }

   override fun getItemCount(): Int {
      return mConverterList.size
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropViewHolder {
      val itemView: View =
         LayoutInflater.from(mContext).inflate(R.layout.layout_share_videos, parent, false)
      return CropViewHolder(itemView)
   }

   interface onImageClickListener {
      fun onClick(position: Int)
   }

   class CropViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val mImage: ImageView = view.findViewById(R.id.ivImage)
      val ivSelect: ImageView = view.findViewById(R.id.ivSelectVideo)
      val mSelected: View = view.findViewById(R.id.ivSelectImage)
      val mUnselected: View = view.findViewById(R.id.ivUnSelectImage)
   }
}
