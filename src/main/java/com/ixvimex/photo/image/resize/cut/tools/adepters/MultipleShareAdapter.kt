/*
 * Shows media files as thumbnails with one marked as selected, for picking which item to share.
 * Each row loads its file through Glide, or shows a music icon for audio paths. A tap, accepted at
 * most once per two seconds, stores the position, tells the listener and redraws all rows.
 * removeSelected puts the mark back on the first row.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import java.io.File
import java.util.ArrayList

class MultipleShareAdapter(
    private val context: Context,
    private val data: ArrayList<String>,
    private val listener: OnImageSelected,
    private val isVideo: Boolean
) :
    RecyclerView.Adapter<MultipleShareAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first item is marked before any tap; it is public, but setting it from
     * outside does not redraw the list.
     */
    var selectedPosition: Int = 0
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds, which count from boot and are
     * not moved by wall-clock changes.
     */
    private var lastClickTime: Long = 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImage = itemView.findViewById<ImageView>(R.id.ivImage)
        val ivSelect = itemView.findViewById<ImageView>(R.id.ivSelectVideo)
        val mSelected = itemView.findViewById<View>(R.id.ivSelectImageview)
        val mUnselected = itemView.findViewById<View>(R.id.ivUnSelectImage)
    }

    private fun handleItemClick(position: Int, view: View) {
        // Ignore taps that come within two seconds of the previous one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        // For example, a tap at 10,000 ms is accepted, one at 11,500 ms is dropped (1,500 < 2000)
        // without resetting the timer, and one at 12,000 ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime()
        selectedPosition = position
        // The listener is told before the redraw, so it runs while the old mark is still on
        // screen.
        listener.onItemSelected(position)
        notifyDataSetChanged();
    }

    fun removeSelected() {
        // Marks the first row again, the same state as on creation.
        selectedPosition = 0;
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // All three marker views are set in both branches because recycled holders keep their last
        // visibility.
        if (selectedPosition == position) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.mSelected.visibility = View.VISIBLE
            holder.mUnselected.visibility = View.INVISIBLE
        } else {
            holder.ivSelect.visibility = View.INVISIBLE
            holder.mSelected.visibility = View.INVISIBLE
            holder.mUnselected.visibility = View.VISIBLE
        }
        // Any path containing "/audio/" gets a fixed icon instead of a Glide load; every other
        // entry is treated as a local file path.
        if (data[position].contains("/audio/"))
            holder.mImage.setImageResource(R.drawable.ic_new_music)
        else
            Glide.with(context).load(Uri.fromFile(File(data[position]))).into(holder.mImage)

        holder.itemView.setOnClickListener {
            handleItemClick(
                position,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.layout_share_videos_main, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnImageSelected {
        fun onItemSelected(position: Int)
    }
}
