/*
 * Lists songs in a RecyclerView, keeping the full list in mList and the rows shown in mTempList.
 * SongFilter rebuilds mTempList from mList by matching artist or title. Tapping a row toggles a
 * single selection through mPosition and each song's isSelected flag, and reports play or stop
 * through the action callback. A song whose file no longer exists is dropped from both lists
 * instead of played.
 */
package com.valrerex.videomaker.photo.music.video.editor.music.adepters

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.utils.PathUtil
import com.example.imagecropvideoeditlib.utils.SizeUtility
import com.example.imagecropvideoeditlib.utils.click
import com.valrerex.videomaker.photo.music.video.editor.music.model.Song

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * action receives "play", "stop" or "trim" with the song, and "refresh" with null after filtering.
 */
class MusicAdepter(
    var mContext: Context,
    var mList: ArrayList<Song>,
    var action: (String, Song?) -> Unit
) :
    RecyclerView.Adapter<MusicAdepter.ViewHolder>(), Filterable {

    /**
     * Starts as a copy of mList and is refilled by SongFilter, so row positions index this list,
     * not mList.
     */
    var mTempList: ArrayList<Song> = ArrayList()

    // Deselects the previously selected item and refreshes both old and new rows
    var mPosition = -1
        set(value) {
            // The bound check skips -1 and indexes beyond a list shrunk by filtering; only the old
            // flag is cleared here, and callers set the new one.
            if (field >= 0 && field < mTempList.size)
                mTempList[field].isSelected = false
            notifyItemChanged(field)
            field = value
            notifyItemChanged(value)
        }

    init {
        mTempList.addAll(mList)
    }

    /**
     * Reads the duration metadata in milliseconds and returns whole seconds, so "215400" gives
     * 215; a missing file, a failed read or an unparsable value gives 0.
     */
    @Throws(IOException::class)
    fun getMediaDuration(ctx: Context, audio: File): Long {
        if (!audio.exists()) return 0L
        val mp = MediaMetadataRetriever()
        val uri = Uri.parse(audio.absolutePath)
        val duration = try {
            mp.setDataSource(ctx, uri)
            mp.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
            null
        } finally {
            mp.release()
        }
        return (duration?.toLongOrNull()?.div(1000)) ?: 0L
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_layout_music_list, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Formats milliseconds as minutes:seconds in GMT so no local offset is added; 125000 gives
     * "02:05". Hours are not shown, so 3725000 also gives "02:05".
     */
    fun getTime(progress: Int): String {
        val dateFormat = SimpleDateFormat("mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        return dateFormat.format(progress)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.music_tv_song_name).text =
            mTempList[position].title+".mp3"
        holder.itemView.findViewById<TextView>(R.id.music_tv_size).text =
            SizeUtility.convertToSize(mTempList[position].size)
       holder.itemView.findViewById<TextView>(R.id.music_tv_duration).text =
            getTime(mTempList[position].duration)
        if (mTempList[position].imagePath == null) {

            Glide.with(mContext)
                .load(R.drawable.ic_music_default)
                .override(200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_music_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.music_album_image))

        } else {
            Glide.with(mContext)
                .asBitmap()
                .load(mTempList[position].imagePath)
                .placeholder(R.drawable.ic_music_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.music_album_image))

            // Loads the artwork as a 200-pixel centre-cropped square, cached on disk.
            Glide.with(mContext)
                .load(mTempList[position].imagePath)
                .override(200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_music_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.music_album_image))
        }

        // Colour, alpha, wave and play icon are set on every bind because recycled rows keep the
        // previous song's state.
        holder.itemView.findViewById<TextView>(R.id.music_tv_song_name).setTextColor(ContextCompat.getColor(mContext,R.color.colorBlack))
        if(mTempList[position].isSelected)

        {
            holder.itemView.findViewById<TextView>(R.id.music_tv_song_name).setTextColor(
                ContextCompat.getColor(mContext,R.color.colorPrimary))
            holder.itemView.findViewById<ImageView>(R.id.music_album_image).alpha =0.5f
            holder.itemView.findViewById<ImageView>(R.id.song_list_layout_wave_img).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.song_list_layout_play).setImageResource(R.drawable.ic_pause_cut)


        }
        else
        {
            holder.itemView.findViewById<ImageView>(R.id.music_album_image).alpha =1f
            holder.itemView.findViewById<ImageView>(R.id.song_list_layout_wave_img).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.song_list_layout_play).setImageResource(R.drawable.ic_play_cut)



        }
        // position is captured at bind time, so the handler acts on the row as last bound.
        holder.itemView.click{
            // Clears the flag of a different, previously selected row first.
            if(mPosition!=position && mPosition != -1 && mPosition < mTempList.size)
            {
                mTempList[mPosition].isSelected = false
            }

            // Tapping the selected row stops it and leaves nothing selected.
            if (mTempList[position].isSelected) {
                mTempList[position].isSelected = false
                mPosition = -1
                action.invoke("stop", (mTempList[position]))
            } else {
                mPosition = position
                mTempList[position].isSelected = true
                try {
                    // A null resolved path throws here and is caught below, which clears the
                    // selection.
                    val rtFile = File(PathUtil.getPath(mContext, mTempList[position].path)!!)
                    // The file is gone: drop the song from both lists
                    if (!rtFile.exists()) {
                        holder.itemView.findViewById<ImageView>(R.id.song_list_layout_play).setImageResource(R.drawable.ic_play_cut)
                        // Removed by index from the shown list but by object from mList, because
                        // after filtering their indices differ.
                        val removedSong = mTempList.removeAt(position)
                        mList.remove(removedSong)
                        notifyDataSetChanged()

                    }
                    else
                    {
                        // Playback is requested only for a file that exists on disk.
                        action.invoke("play", (mTempList[position]))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any failure the selection index is reset.
                    mPosition = -1
                }
            }
        }
        holder.itemView.findViewById<ImageButton>(R.id.music_ib_trim).click {
            // Reports the song without changing the selection.
            action.invoke("trim", (mTempList[position]))
        }
    }

    override fun getItemCount(): Int {
        return mTempList.size
    }

    override fun getFilter(): Filter {
        return SongFilter()
    }

    inner class SongFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Matches case-insensitively in the default locale against artist or title, so "ro"
            // keeps a song titled "Rock"; null or empty text restores all of mList.
            if (constraint != null && constraint.isNotEmpty()) {
                val filterList =
                    mList.filter { (it.artist.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault())) || it.title.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) }
                results.values = filterList
                results.count = filterList.size
            } else {
                results.values = mList
                results.count = mList.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                mTempList.clear()
                // Copies the results into mTempList so mList stays the unfiltered source; the
                // caller is told to refresh before the rows redraw.
                mTempList.addAll(results.values as ArrayList<Song>)
                action.invoke("refresh",(null))
                notifyDataSetChanged()
            }

        }
    }
}
