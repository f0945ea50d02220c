/*
 * Shows a confirmation dialog that either deletes an audio file or opens it in
 * RingdroidEditActivity. The constructor used sets mode to "delete" or "edit" along with the
 * context and file, plus a callback and list position for deletion. onCreateView labels the dialog
 * by mode and wires both buttons. A confirmed delete removes the file, tells the callback, then
 * opens a MediaScannerConnection whose two callbacks scan the old path and disconnect.
 */
package com.evnelia.maker.mp3.music.cutter.audio.trim

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment

import com.ixvimex.photo.image.resize.cut.tools.R
import com.example.audiotrimmer.RingdroidEditActivity
import com.ixvimex.photo.image.resize.cut.tools.adepters.SongListRecyclerAdapter

import java.io.File

class Deletedialog : DialogFragment, MediaScannerConnection.MediaScannerConnectionClient {
    private var cancelButton: TextView? = null
    private var deleteButton: TextView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var secondMessageView: TextView? = null
    private var mode: String? = null
    private var context: Context? = null
    private var file: File? = null
    private var scanner: MediaScannerConnection? = null
    private var deleteCallback: SongListRecyclerAdapter.DeleteFile? = null
    private var position: Int? = null
    private var filePath: String? = null

    /**
     * Closes the dialog without touching the file.
     */
    fun onCancelClick(dialog: Deletedialog, view: View?) {
        dialog.dismiss()
    }

    // Rescans the deleted file's path so the media store drops its entry
    override fun onMediaScannerConnected() {
        // The scanner is only connected after a successful delete, and filePath is set just before
        // it, so this scans the removed path.
        if (!filePath.equals(null)) {
            scanner!!.scanFile(filePath, "audio/mp3")
        }
    }

    /**
     * Ends the connection opened in onDeleteClick once its single scan finishes.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        scanner!!.disconnect()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so only the inflated layout is drawn.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val view: View = inflater.inflate(R.layout.delete_dialog_layout, container, false)
        cancelButton = view.findViewById<View>(R.id.delete_dialog_cancel_btn) as TextView?
        deleteButton = view.findViewById<View>(R.id.delete_dialog_delete_btn) as TextView?
        titleView = view.findViewById<View>(R.id.delete_dialog_title) as TextView?
        messageView = view.findViewById<View>(R.id.delete_dialog_message) as TextView?
        secondMessageView = view.findViewById<View>(R.id.delete_dialog_message2) as TextView?
        if (mode.equals("delete")) {
            // A dialog built with no arguments matches neither mode and keeps the layout's own
            // text.
            titleView!!.text = "Delete"
            messageView!!.text = "Are You Sure Want To "
            secondMessageView!!.text = "Delete Ringtone?"
            deleteButton!!.text = "Delete"
        } else if (mode.equals("edit")) {
            titleView!!.text = "Edit Ringtone"
            messageView!!.text = "Do You Want To "
            secondMessageView!!.text = "Edit Ringtone?"
            deleteButton!!.text = "Edit"
        }
        // Both handlers get this instance, so onDeleteClick reads the mode, file and callback set
        // by the constructor.
        deleteButton!!.setOnClickListener { v -> onDeleteClick(this, v) }
        cancelButton!!.setOnClickListener { v -> onCancelClick(this, v) }
        return view
    }

    /**
     * The framework recreates the dialog through this one; that copy has no mode or file and
     * closes in onCreate.
     */
    constructor() : super()

    constructor(context: Context, file: File) : super() {
        mode = "edit"
        this.context = context
        this.file = file
    }

    /**
     * position goes back through deleteCallback after a successful delete.
     */
    constructor(context: Context, file: File, deleteCallback: SongListRecyclerAdapter.DeleteFile, position: Int) : super() {
        mode = "delete"
        this.context = context
        this.file = file
        this.deleteCallback = deleteCallback
        this.position = position
    }

    /**
     * Runs the confirmed action for the current mode and dismisses the dialog on every path.
     */
    private fun onDeleteClick(dialog: Deletedialog, view: View?) {
        if (dialog.mode.equals("delete")) {
            if (dialog.file!!.exists()) {
                // The path is kept before deleting so the media scan can still use it once the
                // file is gone.
                dialog.filePath = dialog.file!!.absolutePath
                if (dialog.file!!.delete()) {
                    Toast.makeText(dialog.context, "Ringtone deleted successfully", Toast.LENGTH_SHORT).show()
                    dialog.deleteCallback!!.deletefile(dialog.position!!)
                    // This dialog is the scanner's client, so connecting leads to
                    // onMediaScannerConnected and then onScanCompleted.
                    dialog.scanner = MediaScannerConnection(dialog.context, dialog)
                    dialog.scanner!!.connect()
                } else {
                    Toast.makeText(dialog.context, "Ringtone could not be deleted", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(dialog.context, "No such file Found", Toast.LENGTH_SHORT).show()
            }
        } else if (dialog.mode.equals("edit")) {
            // The player is prepared only to read the duration and is released on both the failure
            // path and after the check.
            val player = MediaPlayer()
            try {
                player.setDataSource(dialog.file!!.absolutePath)
                player.prepare()
            } catch (e: Exception) {
                player.release()
                Toast.makeText(dialog.context, "Can't open this file", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                return
            }
            // Opens the editor only for files over 512 bytes lasting over one second; a 400-byte
            // file or an 800 ms clip gets the too-small message.
            if (dialog.file!!.length() > 512L && player.duration > 1000) {
                val ringdroidEditIntent = Intent(dialog.context, RingdroidEditActivity::class.java)
                ringdroidEditIntent.putExtra("FILE_PATH", dialog.file!!.absolutePath)
                dialog.context!!.startActivity(ringdroidEditIntent)
            } else {
                Toast.makeText(dialog.context, "Can't open this file it is too small, Please make it longer", Toast.LENGTH_SHORT).show()
            }
            player.release()
        }
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's file and callback.
        if (savedInstanceState != null) dismiss()
    }

    override fun onResume() {
        super.onResume()
        val display = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        // 90% of the display width with height following content; a 1080-pixel-wide screen gives
        // 972 pixels.
        val width = (display.widthPixels * 0.9f).toInt()
        dialog!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
