/*
 * Shows a horizontal set of color circles where slot 0 is an add-from-gallery tile and every other
 * slot paints its color from mColors. Taps reach the host through setOnItemClickListener: slot 0
 * calls OnPickImage, while any other slot calls OnItemClicked with its color, records
 * lastSelectedItem and rebinds all rows so only that row shows the selection views. The value
 * stored at mColors[0] is never drawn or passed to the listener.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R

@SuppressLint("NotifyDataSetChanged")
class CircleColorAdepter (private val mColors: ArrayList<Int>, private val mContext: Context, private val mListener: setOnItemClickListener) :
    RecyclerView.Adapter<CircleColorAdepter.MyViewHolder>() {
    interface setOnItemClickListener{
        fun OnItemClicked(color: Int)
        fun OnPickImage()

    }

    /**
     * Index of the ticked color. Because slot 0 is the picker, 0 also means "nothing ticked", so
     * no selection shows until a color is tapped.
     */
    var lastSelectedItem=0

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iv: ImageView = itemView.findViewById(R.id.imgColorCircle1)
        var ivSelection2: ImageView = itemView.findViewById(R.id.ivImage2)
        var ivSelection: ImageView = itemView.findViewById(R.id.ivSelection)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The first item opens the image picker instead of showing a color
        if (position==0) {

            // A recycled view may still carry a color background, so it is cleared before Glide
            // loads the picker icon.
            holder.iv.setImageBitmap(null)
            holder.iv.setBackgroundColor(0)

            Glide.with(mContext).load(R.drawable.ic_add_gallery_new).into(holder.iv);

        }else{



            // Clears any picker icon a recycled view still holds, so only the background color
            // shows.
            holder.iv.setImageBitmap(null)
            holder.iv.setBackgroundColor(mColors[position])


        }

        // For example, after tapping slot 3, only the row at position 3 shows both selection
        // views. Position 0 never does, even though lastSelectedItem starts at 0.
        if (lastSelectedItem == position && lastSelectedItem != 0) {
            holder.ivSelection.visibility = View.VISIBLE
            holder.ivSelection2.visibility = View.VISIBLE
        } else {
            holder.ivSelection.visibility = View.GONE
            holder.ivSelection2.visibility = View.GONE
        }

        // Click event of Item View
        holder.iv.setOnClickListener {
            Log.d("log", "onClick: "+position+" ")

            if (position !=0){
                mListener.OnItemClicked(mColors[position])
                lastSelectedItem = position
                // Rebinds every row so the row that was ticked before hides its selection views.
                notifyDataSetChanged()


            }
            if (position ==0) {

            mListener.OnPickImage()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflate the layout file
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_color_circle, parent, false)
        return MyViewHolder(itemView)

    }



    override fun getItemCount(): Int {
        // The count includes the picker slot, so n entries give one picker and n-1 colors.
        return mColors.size// Return the Size of Data List
    }
}
