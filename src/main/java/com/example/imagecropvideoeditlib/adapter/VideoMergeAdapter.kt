/*
 * Shows media paths as thumbnails in a reorderable RecyclerView and lets the user pick and drag
 * rows. Glide loads each path into its row, and a row is shown as selected when its path equals
 * Constant.lastString. Reordering follows the ItemMoveCallback contract: onRowMoved moves the path
 * inside inputPathList and notifies the move, onRowSelected dims the dragged row, and onRowClear
 * restores it and queues a full rebind. Taps report the row's current position to onClickListener,
 * and getlist hands back the list the adapter reorders, so callers read the final order from it.
 */
package com.example.imagecropvideoeditlib.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.imagecropvideoeditlib.R
import com.example.videcropdemo.util.Constant
import java.util.ArrayList
import java.util.Collections

class VideoMergeAdapter(
    val mContext: Context,
    var inputPathList: ArrayList<String>,
    val clickListener: onClickListener,
    val startDragListener: StartDragListener
) : RecyclerView.Adapter<VideoMergeAdapter.MyViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {

        // Moving down walks the item one slot at a time: from 1 to 3 swaps (1,2) then (2,3), so
        // the dragged path ends at 3 and the paths that were at 2 and 3 shift up to 1 and 2.
        if (fromPosition < toPosition) {
            try {
                for (i in fromPosition until toPosition) {
                    Collections.swap(inputPathList, i, i + 1)
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                // Moving up mirrors it: from 3 to 1 swaps (3,2) then (2,1), and each path in
                // between moves one slot down.
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(inputPathList, i, i - 1)
                }
            } catch (e: Exception) {
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Every row is rebound once the drag ends, in onRowClear.
        Log.d("TAG", "onBindViewHolder: " + inputPathList)
    }

    class MyViewHolder(var rowView: View) : RecyclerView.ViewHolder(rowView) {
        val mImage: ImageView = rowView.findViewById(R.id.ivImage)
        val ivSelect: ImageView = rowView.findViewById(R.id.ivSelect)
        val mSelected: View = rowView.findViewById(R.id.ivSelectImage)
        val mUnselected: View = rowView.findViewById(R.id.ivUnSelectImage)
    }

    interface onClickListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Selection is decided by comparing strings, so if the same path is in the list twice,
        // both rows show as selected.
        if (inputPathList[position] == Constant.lastString) {
            holder.mSelected.visibility = View.VISIBLE
            holder.ivSelect.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.GONE
        } else {
            holder.mSelected.visibility = View.GONE
            holder.ivSelect.visibility = View.GONE
            holder.mUnselected.visibility = View.VISIBLE
        }
        // The row's views are set on every bind, selected or not, because recycled holders still
        // carry the visibility of the row they showed before.
        Glide.with(mContext).load(inputPathList[position]).into(holder.mImage)

        holder.itemView.setOnClickListener {
            try {
                // This index is the current adapter position, not the one captured at bind.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(currentPosition)
                }
            } catch (e: Exception) {
            }
        }
        // Returning false means this view asks for no further events from this platform drag; its
        // only job is to pass the start to requestDrag.
        holder.itemView.setOnDragListener(View.OnDragListener { v, event ->
            if (event!!.action == DragEvent.ACTION_DRAG_STARTED) {
                startDragListener.requestDrag(holder)
            }
            false
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // mContext is cast to Activity here, so building the adapter with any other Context throws
        // ClassCastException when the first row is created.
        val display = (mContext as Activity).windowManager.defaultDisplay
        display.width
        display.height
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_merge_videos, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return inputPathList.size
    }

    /**
     * This is the same list object the adapter swaps in onRowMoved, not a copy, so later drags
     * change what callers already hold.
     */
    fun getlist(): ArrayList<String> {
        return inputPathList
    }

    override fun onRowSelected(myViewHolder: MyViewHolder) {
        myViewHolder.rowView.alpha = 0.7f
    }

    override fun onRowClear(myViewHolder: MyViewHolder) {
        myViewHolder.rowView.alpha = 1f
        // Posting the rebind runs it after the current drag callback has returned, not inside it.
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
        }
    }

}
