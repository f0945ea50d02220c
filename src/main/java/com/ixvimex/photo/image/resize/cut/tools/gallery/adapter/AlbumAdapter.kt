package com.ixvimex.photo.image.resize.cut.tools.gallery.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Album

/**
 * The gallery's folder grid: one square tile per album with its cover and "name (count)". A tap
 * reports the album's position and name.
 */
class AlbumAdapter(
    private val mContext: Context,
    private val albums: List<Album>,
    private val listener: OnAlbumSelected
) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {

    interface OnAlbumSelected {
        fun onAlbumClicked(position: Int, folderName: String)
    }

    class ViewHolder(val root: FrameLayout, val cover: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val pad = dp(4)
        // Square tiles: the grid has two columns.
        val side = if (parent.width > 0) parent.width / 2 else ViewGroup.LayoutParams.WRAP_CONTENT
        val root = FrameLayout(mContext).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side)
            setPadding(pad, pad, pad, pad)
        }
        val cover = ImageView(mContext).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(cover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val title = TextView(mContext).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x80000000.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setSingleLine()
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        root.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return ViewHolder(root, cover, title)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val album = albums[position]
        holder.title.text = "${album.name} (${album.mediaUris.size})"
        Glide.with(mContext).load(album.coverUri).centerCrop().into(holder.cover)
        holder.root.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onAlbumClicked(pos, albums[pos].name)
        }
    }

    override fun getItemCount(): Int = albums.size

    private fun dp(v: Int): Int = (v * mContext.resources.displayMetrics.density).toInt()
}
