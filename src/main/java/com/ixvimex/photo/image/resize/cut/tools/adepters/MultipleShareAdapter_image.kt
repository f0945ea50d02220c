/*
 * Shows a grid of thumbnails for a list of file paths and tracks one highlighted item. A path
 * containing "/audio/" gets a fixed music icon, and every other path is loaded by Glide from a
 * file Uri. A click that gets past the two-second gate becomes the new selection, is reported to
 * the listener, and makes every row redraw. removeSelected moves the highlight back to the first
 * item.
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

class MultipleShareAdapter_image(
    private val context: Context,
    private val imagePaths: ArrayList<String>,
    private val listener: OnImageSelected,
    private val isVideo: Boolean
) :
    RecyclerView.Adapter<MultipleShareAdapter_image.MyViewHolder>() {
    /**
     * Index of the highlighted row. Starting at 0 means the first path shows as selected before
     * any click.
     */
    var selectedPosition:Int = 0

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. At 0, the first click gets
     * through once the device has been up for more than two seconds.
     */
    private var lastClickTime: Long = 0

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mImage : ImageView = itemView.findViewById(R.id.ivImage)
        val ivSelect:ImageView = itemView.findViewById(R.id.ivSelectVideo)
        val mSelected:View = itemView.findViewById(R.id.ivSelectImageview)
        val mUnselected:View = itemView.findViewById(R.id.ivUnSelectImage)

    }

    interface OnImageSelected {
        fun onItemSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_image_main, parent, false )

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each branch sets all three views because holders are recycled. Without that, a reused
        // row could keep the previous row's highlight.
        if(selectedPosition==position){
            holder.ivSelect.visibility= View.VISIBLE
            holder.mSelected.visibility=View.VISIBLE
            holder.mUnselected.visibility=View.INVISIBLE
        }else{
            holder.ivSelect.visibility= View.INVISIBLE
            holder.mSelected.visibility=View.INVISIBLE
            holder.mUnselected.visibility=View.VISIBLE
        }
        var path = imagePaths[position]

        // Paths with an /audio/ segment are not decoded as images and get a fixed icon.
        if (path.contains("/audio/")) {
            holder.mImage.setImageResource(R.drawable.ic_new_music)
        }else{
            Glide.with(context).load(
                Uri.fromFile(File(imagePaths[position]))
            ).into(holder.mImage)
        }

        holder.itemView.setOnClickListener(View.OnClickListener {
            // Ignore clicks within two seconds of the previous one
            if(SystemClock.elapsedRealtime() - lastClickTime < 2000){
                return@OnClickListener
            }

            // Example: clicks at 10000 and 11500 ms, so the second is dropped (1500 < 2000). A
            // click at 12100 passes and resets the gate.
            lastClickTime = SystemClock.elapsedRealtime()
            selectedPosition = position;
            listener.onItemSelected(position);
            // A full refresh rebinds every row, which clears the previous highlight.
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }

    /**
     * Resets the highlight to the first row, not to no selection.
     */
    fun removeSelected(){
        selectedPosition = 0;
        notifyDataSetChanged()
    }
}
