/*
 * Plays a list of video files in a RecyclerView, one player per row. Binding checks each file for
 * a video track, deleting it from storage when none is found, then sets up the row's controller
 * and resumes from a saved position. Attaching a row to the window loads its file, thumbnail and
 * size listener and starts playback, and detaching stops a row that is playing. When the player
 * reports the video size, the row's container gets a dimension ratio reduced by the greatest
 * common divisor. A single seek position and its path are shared by all rows: the pause callback
 * writes them and binding reads them.
 */
package com.example.videcropdemo.adepters

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.videcropdemo.R
import com.example.videcropdemo.model.VideoListModel
import com.universalvideoview.UniversalMediaController
import com.universalvideoview.UniversalVideoView
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class VideoListAdapter_new(var context: Context, var videoList: ArrayList<VideoListModel>) :
    RecyclerView.Adapter<VideoListAdapter_new.ViewHolder>() {

    private val TAG = "VideoPlayerActivity1"
    private val mSeekPositionKey = "SEEK_POSITION_KEY"
    private var mSeekPosition = 0
    private var mSeekPath: String? = null

    val url = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"
    /**
     * Every bind overwrites this and cachedPath with the bound row's path, so each holds only the
     * latest row's value.
     */
    private var currentPath: String? = null
    private var cachedPath: String? = null
    /**
     * Holds only the most recently inflated row view.
     */
    var view: View? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListAdapter_new.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        view = LayoutInflater.from(context).inflate(R.layout.vp_video_list_new_second, parent, false)
        return ViewHolder(view!!)
    }


    override fun onBindViewHolder(holder: VideoListAdapter_new.ViewHolder, position: Int) {
        Log.d("TAG", "VideoListAdapter_new: Call")
        Log.e("asda", videoList[position].filePath.absolutePath)
        currentPath = videoList.get(position).filePath.absolutePath
        cachedPath = videoList.get(position).filePath.absolutePath
        // Binding goes on for the row even after its file has been deleted.
        if (!hasVideoTrack(currentPath!!)) {
            Toast.makeText(context, "Video are corrupted", Toast.LENGTH_SHORT).show()
            Log.d(TAG, "Video are corrupted: 2 " + currentPath + " , " + cachedPath + " ")
            File(currentPath!!).delete()
        }
        holder.videoView.setMediaController(holder.mediaController)
        // The path is copied to a local so the pause callback below saves this row's path, not
        // whatever a later bind has written to currentPath.
        val boundPath = currentPath
        // context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        // Only when the hosting Activity's intent carries a "type" extra is 4 passed to the
        // controller's setHomeVisiblity.
        if ((context as Activity).intent.hasExtra("type")) {
            holder.mediaController.setHomeVisiblity(4)
        }
        holder.videoView.fullscreen = false
        // mSeekPosition is one field for the whole adapter; it is used only for the row whose
        // path was saved with it on pause.
        if (mSeekPosition > 0 && mSeekPath == boundPath) {
            holder.videoView.seekTo(mSeekPosition)
        }
        holder.videoView.start()
        holder.mediaController.setTitle("My Creation")

        // At the end of a video the row rewinds and pauses instead of staying on the last frame.
        holder.videoView.setOnCompletionListener { resetOnCompletion(holder, it) }
        holder.videoView.setVideoViewCallback(object : UniversalVideoView.VideoViewCallback {
            override fun onScaleChange(isFullscreen: Boolean) {

            }

            override fun onPause(mediaPlayer: MediaPlayer) {
                Log.e("qwerty", "onPause UniversalVideoView callback")
                // Only a playing view saves its position, so a repeated pause can't overwrite a
                // saved position with that of a stopped player.
                if (holder.videoView != null && holder.videoView.isPlaying) {
                    mSeekPosition = holder.videoView.currentPosition
                    mSeekPath = boundPath
                    Log.e("qwerty", "onPause mSeekPosition=$mSeekPosition")
                    holder.videoView.pause()
                }
            }

            override fun onStart(mediaPlayer: MediaPlayer) {
                Log.e("qwerty", "onStart UniversalVideoView callback")
                holder.mediaController.setVisibleVideoThumb(false)

            }

            override fun onBufferingStart(mediaPlayer: MediaPlayer) {
                Log.e("qwerty", "onBufferingStart UniversalVideoView callback")
            }

            override fun onBufferingEnd(mediaPlayer: MediaPlayer) {
                Log.e("qwerty", "onBufferingEnd UniversalVideoView callback")

            }
        })

    }


    /**
     * Each lookup runs once per holder, and each cast throws if the layout lacks the id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainCl = itemView.findViewById(R.id.mainCl) as ConstraintLayout
        var videoView = itemView.findViewById(R.id.videoView) as UniversalVideoView
        var cl_videoMain = itemView.findViewById(R.id.cl_videoMain) as ConstraintLayout
        var mediaController = itemView.findViewById(R.id.media_controller) as UniversalMediaController
        var imgVideoThumb = itemView.findViewById(R.id.imgVideoThumb) as ImageView

    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * Playback is set up on attach, not on bind, so a row loads and starts its video each time it
     * comes into view.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.e("qwerty", "Attached")
        setupVideoView(holder)

    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.e("qwerty", "Detached")
        // A paused row is left as it is, and only a playing one has its playback stopped.
        if (holder.videoView != null && holder.videoView.isPlaying) {
            holder.videoView.pause()
            holder.videoView.stopPlayback()
            holder.mediaController.setVisibleVideoThumb(false)

        }
    }

    /**
     * Requires a holder with a valid adapterPosition, because that position indexes videoList both
     * for the path and for the thumbnail.
     */
    private fun setupVideoView(holder: ViewHolder) {

        holder.videoView.setOnVideoSize(object : UniversalVideoView.OnVideoSizeListener {
            override fun setOnVideoSize(width: Int, height: Int) {
                this@VideoListAdapter_new.onVideoSizeChanged(holder, width, height)
            }
        })
        holder.videoView.setVideoPath(videoList[holder.adapterPosition].filePath.absolutePath)
        holder.videoView.requestFocus()
        holder.videoView.setFitXY(true)
        holder.mediaController.setVisibleVideoThumb(false)
        // Glide loads the thumbnail from the same file into the controller's own thumb image.
        Glide.with(context).load(videoList[holder.adapterPosition].filePath)
            .into(holder.mediaController.mImgVideoThumb)
        holder.videoView.start()

    }

    private fun onVideoSizeChanged(holder: ViewHolder, width: Int, height: Int) {

        adjustAspectRatio(width, height, holder)
    }

    /**
     * Reduces the size to its smallest whole ratio. For example, 1920x1080 has a divisor of 120,
     * giving "16:9" for cl_videoMain inside mainCl.
     */
    fun adjustAspectRatio(videoWidth: Int, videoHeight: Int, holder: ViewHolder) {

        val greatestCommonFactor = greatestCommonFactor(videoWidth, videoHeight)
        // The divisor is 0 only when both sizes are 0, and this return avoids dividing by zero.
        if (greatestCommonFactor == 0) return
        val width = videoWidth / greatestCommonFactor
        val height = videoHeight / greatestCommonFactor

        val set = ConstraintSet()
        set.clone(holder.mainCl)
        set.setDimensionRatio(holder.cl_videoMain.id, "$width:$height")
        set.applyTo(holder.mainCl)
    }

    fun greatestCommonFactor(width: Int, height: Int): Int {
        // Uses Euclid's algorithm. For example, (1920,1080) → (1080,840) → (840,240) → (240,120) →
        // (120,0), which returns 120.
        return if (height == 0) width else greatestCommonFactor(height, width % height)
    }

    private fun resetOnCompletion(holder: ViewHolder, it: MediaPlayer) {
        Log.e("qwerty", "onCompletion ")
        // Seeks to position 5 and pauses so the row shows an early frame, then updates the
        // controller's icon to the paused state.
        holder.videoView.seekTo(5)
        holder.videoView.pause()
        holder.mediaController.pauseIconUpdate()
    }

    private fun hasVideoTrack(uri: String): Boolean {
        try {
            val retriever = MediaMetadataRetriever()
            try {
                // The file is read through its descriptor, and use closes the stream even when
                // extraction throws.
                FileInputStream(File(uri).absolutePath).use { fis ->
                    retriever.setDataSource(fis.fd)
                    val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                    // METADATA_KEY_HAS_VIDEO is "yes" only when a video track exists. A missing key yields
                    // false; any exception thrown below yields true, as an unread file is not shown to
                    // lack a video track.
                    return "yes" == hasVideo
                }
            } finally {
                // The retriever is released on every exit path, whether the check returns or
                // throws.
                retriever.release()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }


}
