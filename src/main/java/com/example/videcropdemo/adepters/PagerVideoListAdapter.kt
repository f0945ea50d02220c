/*
 * Plays one local video per page, each page with a play/pause button, 3-second skip buttons, a
 * seek bar and elapsed/total time labels. Binding does nothing; all setup runs in intVideo when a
 * page is attached to the window, and the holder's current adapter position picks the file.
 * Detaching suspends that page's VideoView. intVideo starts playback and hooks the prepared,
 * completion, click and seek listeners. These share one Runnable that moves the seek bar each
 * second while the video plays, and getMediaDuration and timerConversion supply the total-time
 * text.
 */
package com.example.videcropdemo.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.example.videcropdemo.R
import com.example.videcropdemo.model.VideoListModel

import java.io.File

import kotlin.math.min

class PagerVideoListAdapter(
    private var mContext: Context,
    private var mVideoList: ArrayList<VideoListModel>,
) : RecyclerView.Adapter<PagerVideoListAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // mholder keeps only the most recently inflated item view, and onpauseVideo acts on that
        // view alone.
        mholder = LayoutInflater.from(mContext).inflate(R.layout.pager_video_item, parent, false)
        return ViewHolder(mholder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Setup runs on every attach, so a page that scrolls back into view has its video URI set
        // and playback started again.
        intVideo(holder)
        Log.d("TAG", ": RecyclerViewsu->onViewAttachedToWindow")
    }

    /**
     * Suspends the view. Playback is set up again when the item is attached.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.simpleVideoView.suspend()
        Log.d("TAG", ": RecyclerViewsu->onDetachedFromRecyclerView")
    }

    override fun getItemCount(): Int {
        return mVideoList.size
    }

    lateinit var mholder: View

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    @SuppressLint("SetTextI18n")
    fun intVideo(holder: ViewHolder) {
        holder.simpleVideoView.setVideoURI(Uri.fromFile(mVideoList[holder.adapterPosition].filePath));
        // Moves the seek bar along with playback once a second while the video plays
        val onEverySecond: Runnable = object : Runnable {
            override fun run() {
                if (holder.seekbar != null) {
                    holder.seekbar.progress = holder.simpleVideoView.currentPosition
                }
                // The chain reschedules itself only while playing. Once playback is paused or
                // finished it stops, and onPlayPauseClick or onVideoPrepared posts it again.
                if (holder.simpleVideoView.isPlaying) {
                    holder.seekbar.postDelayed(this, 1000)
                }
            }
        }
        holder.simpleVideoView.start()
        holder.btnPlay.setImageDrawable(holder.itemView.resources.getDrawable(R.drawable.ic_video_pause))



        holder.simpleVideoView.setOnCompletionListener { mediaPlayer ->
            onVideoCompletion(holder, holder, mediaPlayer)
        }

        holder.simpleVideoView.setOnPreparedListener { player -> onVideoPrepared(holder, onEverySecond, player) }

        holder.btnPlay.setOnClickListener {
            onPlayPauseClick(holder, holder, onEverySecond, it)
        }

        holder.videoForward.setOnClickListener {
            onForwardClick(holder, it)
        }

        holder.videoBackword.setOnClickListener {
            onBackwardClick(holder, it)
        }

        // The total-time label comes from file metadata read synchronously here, not from the
        // player, so it is filled before preparation finishes; for example, 95000 ms shows as
        // 01:35.
        holder.txtEnd.text = timerConversion(mVideoList[holder.adapterPosition].filePath.getMediaDuration(holder.itemView.context, Uri.fromFile(mVideoList[holder.adapterPosition].filePath)))
        holder.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                holder.txtstart.text = timerConversion(progress.toLong())

                // Only user drags seek the video. Progress written by the once-a-second runnable
                // just updates the label and does not seek the player on each tick.
                if (fromUser) {
                    holder.simpleVideoView.seekTo(progress)
                }
                // The seek bar max equals the duration set in onVideoPrepared, so reaching the end
                // of the bar pauses playback.
                if (holder.simpleVideoView.duration == progress) {
                    holder.simpleVideoView.pause()
                } else {
                    holder.seekbar.progress = progress //This line sets the progress to seekbar.
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun onBackwardClick(
        holder: ViewHolder, it: View?,
    ) {
        // Moves playback 3 seconds back; for example, at 10000 ms it seeks to 7000 ms.
        holder.simpleVideoView.seekTo(holder.simpleVideoView.currentPosition - 3000);
    }

    private fun onForwardClick(
        holder: ViewHolder, it: View?,
    ) {
        // Moves playback 3 seconds forward from the current position.
        holder.simpleVideoView.seekTo(holder.simpleVideoView.currentPosition + 3000);
    }

    private fun onPlayPauseClick(
        holder: ViewHolder,
        viewHolder: ViewHolder,
        onEverySecond: Runnable,
        it: View,
    ) {
        when {
            // The icon shows the action the next tap will take: a play icon while paused, a pause
            // icon while playing.
            holder.simpleVideoView.isPlaying -> {
                holder.btnPlay.setImageDrawable(viewHolder.itemView.resources.getDrawable(R.drawable.ic_music_play))
                holder.simpleVideoView.pause();
            }
            else -> {
                holder.btnPlay.setImageDrawable(viewHolder.itemView.resources.getDrawable(R.drawable.ic_video_pause))
                holder.simpleVideoView.start()
                // Resuming must post the runnable again, because the chain stopped itself when
                // isPlaying became false.
                holder.seekbar.postDelayed(onEverySecond, 1000);
            }
        }
    }

    private fun onVideoPrepared(
        holder: ViewHolder,
        onEverySecond: Runnable,
        player: MediaPlayer,
    ) {
        Log.d("TAG", "intVideo: setOnPreparedListener")
        // Scale the video to fit inside the view while keeping its aspect ratio
        val videoWidth: Int = player.videoWidth
        val videoHeight: Int = player.videoHeight
        val viewWidth: Int = holder.simpleVideoView.width
        val viewHeight: Int = holder.simpleVideoView.height
        val hRatio: Float = viewWidth.toFloat() / videoWidth.toFloat()
        val vRatio: Float = viewHeight.toFloat() / videoHeight.toFloat()
        // The smaller ratio keeps both sides inside the view. A 1920x1080 video in a 1080x1920
        // view gives hRatio 0.5625 and vRatio about 1.78, so the video is sized 1080x607.
        val ratio: Float = min(hRatio, vRatio)
        val params = holder.simpleVideoView.layoutParams
        params.width = (videoWidth * ratio).toInt()
        params.height = (videoHeight * ratio).toInt()
        holder.simpleVideoView.layoutParams = params

        // The seek bar range is in milliseconds, matching the currentPosition written by the
        // runnable and the values passed to seekTo.
        holder.seekbar.max = holder.simpleVideoView.duration
        holder.seekbar.postDelayed(onEverySecond, 1000);
    }

    private fun onVideoCompletion(
        holder: ViewHolder,
        viewHolder: ViewHolder,
        mediaPlayer: MediaPlayer?,
    ) {
        // Completion only resets the icon to play; the seek bar and playback position stay where
        // they are.
        holder.btnPlay.setImageDrawable(viewHolder.itemView.resources.getDrawable(R.drawable.ic_music_play))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onpauseVideo() {
        // Only the icon in the last inflated view changes, and playback is not touched.
        val btnPlay = mholder.findViewById<ImageView>(R.id.turn_button)
        btnPlay.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_music_play))
    }


    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val videoForward = itemview.findViewById<ImageView>(R.id.ic_video_forword);
        val videoBackword = itemview.findViewById<ImageView>(R.id.ic_video_backword);
        val btnPlay = itemview.findViewById<ImageView>(R.id.turn_button);
        val seekbar = itemview.findViewById<SeekBar>(R.id.seekbar);
        val txtEnd = itemview.findViewById<TextView>(R.id.duration);
        val txtstart = itemview.findViewById<TextView>(R.id.has_played);
        val simpleVideoView = itemview.findViewById<VideoView>(R.id.simpleVideoView)


    }

    fun File.getMediaDuration(context: Context, uri: Uri): Long {
        // Returns 0 when the file is missing, when the duration tag is absent or not numeric, or
        // when reading throws. The finally block releases the retriever in every case.
        if (!this.exists()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }

    }

    /**
     * Converts milliseconds to mm:ss, or to hh:mm:ss from one hour up. For example, 3725000 gives
     * 1 h, 62 % 60 = 2 min and 5 s, so 01:02:05, and 95000 gives 01:35.
     */
    fun timerConversion(value: Long): String {
        var videoTime: String
        val duration = value.toInt()
        val hrs = duration / 3600000
        val mns = duration / 60000 % 60
        val scs = duration % 60000 / 1000
        videoTime = if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
        return videoTime
    }


}
