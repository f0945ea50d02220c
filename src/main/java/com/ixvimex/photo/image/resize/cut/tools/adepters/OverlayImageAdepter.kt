/*
 * Lists Bitmap overlays as tappable thumbnails with a single selection. Glide draws each Bitmap,
 * and two marker views are shown only on the row that matches selectedPosition. A tap reports the
 * position to the listener, stores it as the selection and redraws all rows. Nothing is selected
 * until the first tap.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R

class OverlayImageAdepter(
    private val overlayList: ArrayList<Bitmap>,
    private val context: Context,
    private val listener: setOnOverlayItemClickListener

) : RecyclerView.Adapter<OverlayImageAdepter.MyViewHolder>() {

    /**
     * -1 matches no adapter position, so no row shows the markers at first.
     */
    var selectedPosition = -1


    interface setOnOverlayItemClickListener {
        fun OnOverlayItemClicked(position: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgOverlay: ImageView = itemView.findViewById(R.id.imgColorCircle1)
        val ivImage2: ImageView = itemView.findViewById(R.id.ivImage2)
        val ivSelection: ImageView = itemView.findViewById(R.id.ivSelection)

    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Glide is given the in-memory Bitmap rather than a path, so no file is read here.
        Glide.with(context).load(overlayList[position]).into(myViewHolder.imgOverlay)
        // Both markers are toggled together on every bind so a recycled holder never keeps another
        // row's state.
        if (selectedPosition == position) {
            myViewHolder.ivImage2.setVisibility(View.VISIBLE)
            myViewHolder.ivSelection.setVisibility(View.VISIBLE)
        } else {
            myViewHolder.ivImage2.setVisibility(View.INVISIBLE)
            myViewHolder.ivSelection.setVisibility(View.INVISIBLE)
        }
        myViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs before selectedPosition is updated. A callback reading
                // selectedPosition sees the previous selection.
                listener.OnOverlayItemClicked(position)
                selectedPosition = position
                // Rebinding everything is what hides the markers on the previously selected row.
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(this.context).inflate(
                R.layout.re_row_overlay,
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return overlayList.size
    }

}
