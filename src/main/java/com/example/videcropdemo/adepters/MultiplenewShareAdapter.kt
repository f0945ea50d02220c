/*
 * Shows media file paths as tiles, marks one as selected and reports a tapped item to an
 * OnImageSelected listener. The selected index is kept in selectedPosition, which starts at 0, so
 * the first item is marked before any tap. A tap stores the new index, calls the listener, then
 * rebinds every row so the old mark clears and the new one shows. removeSelected puts the mark
 * back on index 0 rather than clearing it.
 */
package com.example.videcropdemo.adepters

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.videcropdemo.R

import java.io.File

class MultiplenewShareAdapter(
    private val mContext: Context,
    private val data: ArrayList<String>,
    private val listener: OnImageSelected,
    private val isVideo: Boolean
) : RecyclerView.Adapter<MultiplenewShareAdapter.MyViewHolder>() {
    var selectedPosition = 0
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. One value serves the whole
     * adapter, so the two-second gate applies across all rows, not per item.
     */
    private var lastClickTime : Long = 0



    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImage = itemView.findViewById<ImageView>(R.id.ivImage)
        val ivSelect = itemView.findViewById<ImageView>(R.id.ivSelectVideo)

        val mSelected = itemView.findViewById<View>(R.id.ivSelectImageview)
        val mUnselected = itemView.findViewById<View>(R.id.ivUnSelectImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_share_new_videos_main,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (selectedPosition== position) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.mSelected.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.INVISIBLE
        }else{
            holder.ivSelect.visibility = View.INVISIBLE
            holder.mSelected.visibility = View.INVISIBLE
            holder.mUnselected.visibility = View.VISIBLE
        }
        val path = data[position]
        // Paths with an /audio/ segment get a fixed music icon instead of a Glide thumbnail, and
        // every other path is loaded as a local file URI.
        if (path.contains("/audio/")) {
            holder.mImage.setImageResource(R.drawable.ic_new_music)
        } else {
            Glide.with(mContext).load(Uri.fromFile(File(data[position]))).into(holder.mImage)

        }

        holder.itemView.setOnClickListener {
            // Ignore clicks that come within two seconds of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // The index is stored before the listener runs, so the listener already sees the new
            // selectedPosition. notifyDataSetChanged then redraws both the old mark and the new
            // one.
            selectedPosition = position
            listener.onItemSelected(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun removeSelected() {
        selectedPosition = 0
        notifyDataSetChanged()
    }

    interface OnImageSelected {
        fun onItemSelected(position: Int)
    }
}
