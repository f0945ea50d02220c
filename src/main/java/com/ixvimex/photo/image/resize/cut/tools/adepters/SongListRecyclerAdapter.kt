/*
 * A RecyclerView adapter that lists audio files with cover art, duration and size, and lets the
 * user play, select, trim, delete or set a song as default. Tapping a row plays the song through
 * one MediaPlayer kept in the companion object, and mSlecetedItemPosition records which row to
 * draw as selected on the next bind. The create button either opens a delete dialog (saved list)
 * or checks the duration and launches RingdroidEditActivity. The host hears about changes through
 * TextVisibility, SongSelect and the action lambda, and mContext must also be a FragmentActivity
 * so the dialogs can be shown.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvimex.photo.image.resize.cut.tools.R
import com.example.audiotrimmer.RingdroidEditActivity
import com.ixvimex.photo.image.resize.cut.tools.mp3cut.SongDetailsModel
import com.evnelia.maker.mp3.music.cutter.audio.trim.DefualtSetDialog
import com.evnelia.maker.mp3.music.cutter.audio.trim.Deletedialog

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * visibilityObj defaults to mContext cast to TextVisibility, so a context that does not implement
 * it throws ClassCastException when the adapter is built.
 */
class SongListRecyclerAdapter(
    val mContext: Context,
    var listofSongs: ArrayList<SongDetailsModel>,
    val isSavedList: Boolean,
    var visibilityObj: TextVisibility = mContext as TextVisibility,
    val mListener: SongSelect,
    val action: () -> Unit,
) : RecyclerView.Adapter<SongListRecyclerAdapter.ViewHolder>() {

    var mcs: MediaScannerConnection? = null
    /**
     * Holds the Uri of the last row whose default button was tapped; it is overwritten on each
     * tap.
     */
    var mUri: Uri? = null
    var mDeletedFilePath: String? = null
    var mCradView: CardView? = null

    /**
     * Elapsed-realtime timestamp of the last accepted create tap, shared by every row, so a tap on
     * any row within 2000 ms of it is ignored.
     */
    var lastClicktime: Long = 0

    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares this one player.
         */
        var currentPlayer: MediaPlayer? = null

        /**
         * Releases and clears the player only while it is playing; a player that exists but is not
         * playing keeps its reference.
         */
        fun StopMediaPlayer() {
            currentPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                    it.release()
                    currentPlayer = null
                }
            }
        }
    }

    /**
     * Index of the highlighted row, or -1 for none; it is reset whenever the list is replaced or
     * shrinks, because indexes then point at other songs.
     */
    var mSlecetedItemPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgSongPic: ImageView? = view.findViewById(R.id.song_list_layout_img)
        var imgSongPlay: ImageView? = view.findViewById(R.id.song_list_layout_play)
        var imgWave: ImageView? = view.findViewById(R.id.song_list_layout_wave_img)
        /**
         * Unlike the nullable fields, this lookup is forced with !!, so a layout without iv_select
         * throws when the holder is created.
         */
        var iv_select: ImageView = view.findViewById<ImageView>(R.id.iv_select)!!
        var txtSongName: TextView = view.findViewById(R.id.song_list_layout_songname)
        var txtDuratoin: TextView = view.findViewById(R.id.song_list_layout_duration)
        var txtSize: TextView = view.findViewById(R.id.song_list_layout_size)
        var imgCreate: ImageView = view.findViewById(R.id.song_list_layout_create)
        var imgDefault: ImageView = view.findViewById(R.id.song_list_layout_default)
        var mCradView: ConstraintLayout = view.findViewById(R.id.song_list_layout_img_cardview)
    }


    /**
     * Takes the given list by reference rather than copying it, clears the selection and redraws
     * every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterlist(filterdlist: ArrayList<SongDetailsModel>) {
        mSlecetedItemPosition = -1
        listofSongs = filterdlist
        notifyDataSetChanged()
    }


    /**
     * Host callbacks; handleVisiblility(true) is sent when the last saved song is deleted.
     */
    interface TextVisibility {
        fun handleVisiblility(visiblity: Boolean)
        fun getSongPath(songuri: String)
        fun getSongUri(songuri: Uri)
    }

    /**
     * Handed to Deletedialog, which calls back with the index to remove.
     */
    interface DeleteFile {
        fun deletefile(position: Int)
    }

    interface SongSelect {
        fun onSongSelect(path: String)
        fun onSongUnselect()
    }

    /**
     * Every listener set here captures the position at bind time, so it acts on whatever song sits
     * at that index in listofSongs when it fires.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the saved list swaps the create icon for a remove icon and reveals the default
        // button.
        if (isSavedList) {
            holder.imgCreate.setImageResource(R.drawable.ic_remove)
            holder.imgDefault.visibility = View.VISIBLE
        }

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext)
            .load(listofSongs[position].mCoverimagePath)
            .override(200)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .placeholder(R.drawable.ic_music_default)
        requestBuilder.into(holder.imgSongPic!!)
        Log.d("TAG", "onBindViewHolder: ${listofSongs[position].songPath}")

        // The selected row shows a half-transparent cover, the wave and check marks, and a pause
        // icon.
        if (mSlecetedItemPosition == position) {
            holder.imgSongPic!!.alpha = 0.5f
            holder.imgWave!!.visibility = View.VISIBLE
            holder.iv_select.visibility = View.VISIBLE
            holder.imgSongPlay!!.setImageResource(R.drawable.ic_pause_cut)
        } else {
            holder.imgSongPlay!!.setImageResource(R.drawable.ic_play_cut)
            holder.imgSongPic!!.alpha = 1f
            holder.imgWave!!.visibility = View.GONE
            holder.iv_select.visibility = View.GONE
        }

        // Passes the song's Uri and path to the host before the dialog opens.
        holder.imgDefault.setOnClickListener {
            mUri = Uri.parse(listofSongs[position].songPath)
            visibilityObj.getSongUri(mUri!!)
            visibilityObj.getSongPath(listofSongs[position].songPath)
            val songPath = listofSongs[position].songPath
            val dialogFragment: DialogFragment =
                DefualtSetDialog(mContext, mUri!!, songPath)
            dialogFragment.show(
                (mContext as FragmentActivity).supportFragmentManager,
                "DefaultDialog"
            )
        }

        holder.itemView.setOnClickListener {

            // Songs of 1000 ms or less, or 512 bytes or less, ignore taps; songDuration is a
            // string, so a non-numeric value throws here.
            if (listofSongs[position].songDuration.toDouble() <= 1000 || listofSongs[position].songSize <= 512) {

            } else {

                // Releasing the old player first keeps only one player alive at a time.
                currentPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                    }
                    it.release()
                    currentPlayer = null
                }
                currentPlayer = MediaPlayer()
                currentPlayer!!.setDataSource(listofSongs[position].songPath)
                // prepare() is synchronous and blocks the main thread until the file is loaded.
                currentPlayer!!.prepare()
                currentPlayer!!.start()

                // Tapping the selected row again starts a new player and then stops and releases
                // it at once, so playback ends and the row is unselected.
                if (mSlecetedItemPosition == position) {

                    currentPlayer?.let {
                        if (it.isPlaying) {
                            it.stop()
                            it.release()
                            currentPlayer = null
                        }
                    }
                    mListener.onSongUnselect()
                    mSlecetedItemPosition = -1


                } else {
                    mListener.onSongSelect(listofSongs[position].songPath)
                    // Redraws the row that was selected before so its highlight clears.
                    notifyItemChanged(mSlecetedItemPosition)
                    mSlecetedItemPosition = position
                }
                notifyItemChanged(position)
            }

        }

        holder.txtSongName.text = listofSongs[position].songName
        Log.d(
            "Duration1z",
            listofSongs[position].songName + "," + listofSongs[position].songDuration
        )
        // The duration is in milliseconds. For example, "125000" gives 125 s and shows "2 : 5",
        // because seconds are not zero-padded.
        val duration = listofSongs[position].songDuration.toInt() / 1000
        val minute = duration / 60
        val seconds = duration % 60
        holder.txtDuratoin.text = "$minute : $seconds"


        /*convertedSongSize*/

        Log.d("SongSize", listofSongs[position].songSize.toString())
        // Both steps divide by 1024: 51200 bytes shows "50 KB", and 2048000 bytes gives 2000, then
        // 2000 / 1024 shows "1.95 MB".
        val size = listofSongs[position].songSize / 1024.0
        if (size < 1024) {

            val df = DecimalFormat("####.##")
            holder.txtSize.text = df.format(size) + " KB"
        } else {
            val df = DecimalFormat("####.##")
            holder.txtSize.text = df.format(size / 1024) + " MB"
        }

        /*Handling Click Events For Create Button*/

        holder.imgCreate.setOnClickListener {

            // A tap within 2000 ms of the last accepted one does nothing.
            if (SystemClock.elapsedRealtime() - lastClicktime < 2000) {
            } else {
                lastClicktime = SystemClock.elapsedRealtime()
                Log.d("CLICKED_DURATION", listofSongs[position].songDuration)

                /*Stopping Music Player*/

                currentPlayer?.let {
                    // The player is stopped but not released, so it stays in currentPlayer until a
                    // row tap or StopMediaPlayer handles it.
                    if (it.isPlaying) {
                        it.stop()
                    }
                }

                if (isSavedList) {


                    val songPathFile = File(listofSongs[position].songPath)
                    val deleteBttnDialogFragment: DialogFragment =
                        Deletedialog(mContext, songPathFile, object : DeleteFile {
                            @SuppressLint("NotifyDataSetChanged")
                            override fun deletefile(position: Int) {
                                mSlecetedItemPosition = -1
                                listofSongs.removeAt(position)
                                notifyDataSetChanged()
                                if (listofSongs.size == 0) {
                                    visibilityObj.handleVisiblility(true)

                                }

                            }
                        }, position)
                    // The dialog cannot be dismissed by tapping outside it or pressing back.
                    deleteBttnDialogFragment.isCancelable = false
                    deleteBttnDialogFragment.show(
                        (mContext as FragmentActivity).supportFragmentManager,
                        "TAG"
                    )
                    Log.d("Deleting Path", listofSongs[position].songPath)
                } else {


                    // 1800000 ms is 30 minutes, the longest song the editor is opened for.
                    if (listofSongs[position].songDuration.toDouble() > 1800000) {

                        Toast.makeText(
                            mContext,
                            "Can't open this file it is too large, Please select another file",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else if (listofSongs[position].songDuration.toDouble() <= 1000 || listofSongs[position].songSize <= 512) {
                        Toast.makeText(
                            mContext,
                            "Can't open this file it is too small, Please select another file",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        // Lets the host act before the editor opens 200 ms later.
                        action.invoke()

                        // Handler() with no arguments binds to the looper of the calling thread,
                        // here the main thread that runs the click.
                        Handler().postDelayed({

                            val intent = Intent(mContext, RingdroidEditActivity::class.java)
                            intent.putExtra("FILE_PATH", listofSongs[position].songPath)
                            mContext.startActivity(intent)
                            holder.imgCreate.isEnabled = true
                            holder.itemView.isEnabled = true
                        }, 200)



                    }
                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var layInflt = LayoutInflater.from(mContext)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        var view = layInflt.inflate(R.layout.song_list_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listofSongs.size
    }

    /**
     * Defers to the base class, which returns RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


}
