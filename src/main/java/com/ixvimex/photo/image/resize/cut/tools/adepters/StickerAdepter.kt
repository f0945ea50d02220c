package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvimex.photo.image.resize.cut.tools.R

/**
 * Adapter whose item 0 is always a gallery button, so mStickerList[0] is never drawn and stickers
 * start at index 1.
 */
class StickerAdepter(
    private val mStickerList: ArrayList<Bitmap>,
    private val mContext: Context,
    private val mListener: setOnItemClickListener,
) : RecyclerView.Adapter<StickerAdepter.MyViewHolder>() {

    // File names of the stickers in the "sticker" assets folder
    lateinit var list: Array<String>

    private var lastClickTime = 0L // Variable to store the last click time for debouncing

    init {
        // Runs once at construction. The !! throws if the "sticker" listing returns null.
        list = mContext.assets.list("sticker")!!
    }

    // Debounce the click event to avoid multiple rapid clicks
    private fun handleItemClick(position: Int, view: View) {
        // The window is shared by all items because lastClickTime belongs to the adapter. A click
        // at 1000 ms runs, one at 1400 ms is dropped, and one at 1500 ms runs.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
        lastClickTime = SystemClock.elapsedRealtime()

        // Any position but 0 is passed through unchanged, so listener indices match mStickerList
        // indices.
        if (position != 0) {
            mListener.OnItemClicked(position)
        } else if (position == 0) {
            mListener.onPickImages()
        }
    }

    // Interface to handle item click events
    interface setOnItemClickListener {
        fun OnItemClicked(position: Int)
        fun onPickImages()
    }

    // ViewHolder class to hold the views for each item in the RecyclerView
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgSticker: ImageView = itemView.findViewById(R.id.imgSticker)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // Position 0 shows the pick-from-gallery button, the others show stickers via Glide
        if (position == 0) {
            Glide.with(mContext).clear(myViewHolder.imgSticker)
            myViewHolder.imgSticker.setImageResource(R.drawable.ic_add_gallery_new_second)
            myViewHolder.imgSticker.setPadding(2, 2, 2, 2)
        } else {
            Log.e("TAG", "onBindViewHolder: ${list[position]}")
            // Each sticker is loaded at 100x100 and scaled to fit inside that box.
            Glide.with(mContext).load(mStickerList[position]).override(100, 100).fitCenter()
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL
                )
                .into(myViewHolder.imgSticker)
        }

        // Handle click events for individual stickers
        myViewHolder.imgSticker.setOnClickListener { view ->
            handleItemClick(position, view)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // Create and return a new ViewHolder with the inflated layout for each item
        val view = LayoutInflater.from(mContext).inflate(R.layout.re_row_sticker, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Return the total number of stickers
        return mStickerList.size
    }
}
