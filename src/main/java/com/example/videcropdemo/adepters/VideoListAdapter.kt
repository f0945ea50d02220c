/*
 * Shows a list of video files as rows that each carry a VideoView with its own play button, seek
 * bar and time labels. Binding a row checks the file with MediaMetadataRetriever, starts playback
 * at once and wires the seek bar and buttons. The adapter holds a single set of player fields that
 * every bind overwrites, so changeSeekbar and play act on the most recently bound row. A
 * main-thread Handler keeps the seek bar in step while the video plays, and detaching a row stops
 * that row's playback.
 */
package com.example.videcropdemo.adepters

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2
import com.example.videcropdemo.R
import com.example.videcropdemo.activitys.VideoPlayerListActivity
import com.example.videcropdemo.model.VideoListModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

class VideoListAdapter(
    private var mContext: Context,
    private var mVideoList: ArrayList<VideoListModel>,
    private var onClick: (Int) -> Unit
) : RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {

    /**
     * Reassigned in each onBindViewHolder call, so it and btn_play and sbPlayer always point at
     * the last bound row's views.
     */
    lateinit var simpleVideoView: VideoView
    private var videoFilePath: String? = null
    private val logTag = "VideoPlayerActivity1"
    private var videoPath: String? = null
    lateinit var btn_play: ImageView
    private var formatBuilder: StringBuilder? = null
    private var formatter: Formatter? = null
    lateinit var sbPlayer: SeekBar
    private var progressRunnable: Runnable? = null
    /**
     * Created in onBindViewHolder on the main looper; changeSeekbar dereferences it, so that
     * method must not run before a bind.
     */
    private var handler: Handler? = null
    /**
     * Set to true by the seek bar's touch listener on ACTION_DOWN and cleared in
     * onStopTrackingTouch only when the progress and duration labels show the same text.
     */
    private var isTouching = false
    var view: View? = null
    private val SEEK_POSITION_KEY = "SEEK_POSITION_KEY"
    private val defaultVideoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"

    /**
     * Copies the current playback position into the seek bar and, while the video is playing,
     * posts itself again after 1000 ms, so the bar updates about once a second until playback
     * stops. The end check relies on sbPlayer.max having been set to the duration in the prepared
     * listener: once progress reaches max, the video rewinds to 0 and pauses, and the play icon is
     * shown.
     */
    fun changeSeekbar() {
        sbPlayer!!.progress = simpleVideoView!!.currentPosition
        if (simpleVideoView!!.isPlaying) {
            progressRunnable = Runnable {
                changeSeekbar()
            }
            handler!!.postDelayed(progressRunnable!!, 1000)
        }
        if (sbPlayer!!.progress == sbPlayer!!.max) {
            Log.e("playvideo", "=====seekbarnull")
            simpleVideoView!!.seekTo(0)
            sbPlayer!!.setProgress(0)
            simpleVideoView!!.pause()
            btn_play!!.setImageResource(R.drawable.ic_music_play)
        }
    }

    fun isValidVideo(uri: String): Boolean {
        try {
            val file = File(uri)
            val inputStream = FileInputStream(file.absolutePath)

            val metadataRetriever = MediaMetadataRetriever()
            val hasVideo = try {
                // Any failure to open or read the file leads to the final true: only a file that
                // was read and has no video track counts as invalid.
                metadataRetriever.setDataSource(inputStream.fd)

                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            } finally {
                metadataRetriever.release()
                inputStream.close()
            }

            if (hasVideo == "yes") {

                // The file has a video track
                return true
            }
            // The file was read and has no video track
            return false
        } catch (e: IOException) {
            e.printStackTrace()


        } catch (e: IllegalArgumentException) {
            e.printStackTrace()

        } catch (e: RuntimeException) {

            e.printStackTrace()
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // The file could not be read, which does not show it is corrupted
        return true
    }

    /**
     * Toggles playback. It returns true only when it paused the video, and false when it started
     * playback or found no view. Starting also calls changeSeekbar to begin the periodic seek bar
     * updates.
     */
    fun play(): Boolean {
        if (simpleVideoView != null) {
            if (simpleVideoView!!.isPlaying()) {
                simpleVideoView!!.pause()
                btn_play!!.setImageResource(R.drawable.ic_music_play)
                return true
            } else {
                simpleVideoView!!.start()
                changeSeekbar()
                btn_play!!.setImageResource(R.drawable.ic_video_pause)
            }
        } else {
            Log.e("playvideo", "=====null")
        }
        return false
    }

    // Formats milliseconds as mm:ss, or hh:mm:ss when at least one hour
    fun timerConversion(value: Long): String {
        var time: String
        // For example, 3725000 ms gives hrs 1, mns 62 % 60 = 2 and scs 5000 / 1000 = 5, so
        // "01:02:05"; 65000 ms gives "01:05".
        val dur = value.toInt()
        val hrs = dur / 3600000
        val mns = dur / 60000 % 60
        val scs = dur % 60000 / 1000
        time = String.format("%02d:%02d", mns, scs)
        if (hrs > 0) {
            time = String.format("%02d:%02d:%02d", hrs, mns, scs)
        }
        return time
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e("asda",mVideoList[position].filePath.absoluteFile.toString());
        simpleVideoView = holder.itemView.findViewById(R.id.simpleVideoView)
        btn_play = holder.itemView.findViewById(R.id.btn_play)
        sbPlayer = holder.itemView.findViewById(R.id.sbPlayer)
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())
        videoPath=mVideoList[position].filePath.absolutePath
        videoFilePath=mVideoList[position].filePath.absolutePath


        // A file judged invalid is deleted from disk after the toast, but binding still goes on
        // and tries to play it.
        if (!isValidVideo(videoPath!!)) {
            Toast.makeText(mContext, "Video are corrupted", Toast.LENGTH_SHORT).show()
            Log.d(logTag, " Video are corrupted : 1")
            File(videoPath).delete()
        }

        // The click hands the bound adapter position to the callback passed into the constructor.
        holder.back_btn.setOnClickListener {
            onClick.invoke(position)

        }
        holder.home_btn.setOnClickListener {
            val intent= Intent(holder.itemView.context,MainActivity2::class.java)
            holder.itemView.context.startActivity(intent)
        }

        val adapter = this

        handler = Handler(Looper.getMainLooper())
        val uri = Uri.parse(mVideoList[position].filePath.absolutePath)
        // The pause icon is shown up front because playback starts straight away. The prepared
        // listener calls start again once the duration is known.
        btn_play.setImageResource(R.drawable.ic_video_pause)
        simpleVideoView.setVideoURI(uri)
        simpleVideoView.start()

        simpleVideoView.setOnCompletionListener { mp -> btn_play.setImageResource(R.drawable.ic_music_play) }

        simpleVideoView.setOnPreparedListener { mp ->
            sbPlayer.max = simpleVideoView.duration
            simpleVideoView.start()
            changeSeekbar()
        }


        sbPlayer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> isTouching = true
            }
            // Returning false leaves the touch unconsumed, so the SeekBar still handles the drag
            // itself.
            false
        }


        sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The duration label is recomputed on every progress change. The progress label
                // shows progress plus one millisecond.
                holder.tvDuration.text = simpleVideoView?.let { adapter.timerConversion(it.duration.toLong()) }
                holder.tvProgress.text = adapter.timerConversion((progress+1).toLong())
                when (fromUser) {
                    // Only user drags seek the video. Programmatic updates from changeSeekbar
                    // report fromUser false, so they do not feed back into seekTo.
                    true -> adapter.simpleVideoView!!.seekTo(progress)
                    false -> Log.e("playvideo", "=====seekbarfalse")
                }
                when (isTouching) {
                    true -> Log.e("playvideo", "=====seekbartrue0ne")
                    false -> Log.e("playvideo", "=====seekbartrue2ne")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The two label texts are compared as CharSequences, so isTouching is reset only
                // when the drag ends on a position that formats the same as the duration.
                if (holder.tvProgress.text == holder.tvDuration.text) {
                    isTouching = false
                }
            }

        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // The most recently inflated row is also kept in the view field.
        view = inflater.inflate(R.layout.vp_video_list, parent, false)
        return ViewHolder(view!!)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (mContext as VideoPlayerListActivity).setStatusBarGradiant(mContext as VideoPlayerListActivity)
        Log.e("qwerty","Attached")
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.e("qwerty","Detached")
        (mContext as VideoPlayerListActivity).setStatusBarGradiant(mContext as VideoPlayerListActivity)
        // The VideoView is looked up from this holder's own row rather than from the shared field,
        // so the detached row is the one stopped even if another row was bound later.
        val simpleVideoView = holder.itemView.findViewById<VideoView>(R.id.simpleVideoView)
        if (simpleVideoView != null) {
            // pause and stopPlayback run only when the view reports it is playing, so a paused row
            // is left as it is.
            if (simpleVideoView!!.isPlaying) {
                simpleVideoView!!.pause()
                simpleVideoView!!.stopPlayback()
            }
        }

    }


    override fun getItemCount(): Int {
        return mVideoList.size
    }

    /**
     * Looks up the row's controls once per inflated view. The player views themselves are looked
     * up again in onBindViewHolder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var back_btn: ImageView = itemView.findViewById(R.id.back_btn)
        var home_btn: ImageView = itemView.findViewById(R.id.home_btn)
        var btn_forword: ImageView = itemView.findViewById(R.id.btn_forword)
        var btn_pervise: ImageView = itemView.findViewById(R.id.btn_pervise)
        var tvProgress: TextView = itemView.findViewById(R.id.tvProgress)
        var tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
    }




}
