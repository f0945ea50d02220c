/*
 * Lets the user pick alarm, ringtone or notification in a spinner and then make one audio file the
 * system default for that sound type. onCreateView fills the spinner and wires the three buttons.
 * onItemSelected stores the chosen index in mPosition and relabels the set button, and onClick
 * branches on that index. Each branch first makes sure the app may write system settings, and
 * sends the user to the write-settings screen when it may not; it then calls one of the three
 * set...NewAs methods. Those methods hand mNewPath to the media scanner and set the default from
 * the content uri the scan returns, so the change lands asynchronously.
 */
package com.evnelia.maker.mp3.music.cutter.audio.trim

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ixvimex.photo.image.resize.cut.tools.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Dialog for making the file at mNewPath the default alarm, ringtone or notification sound.
 * mContext is cast to Activity throughout, so it must be an Activity. The framework recreates it
 * through the no-argument constructor; that copy has no song and closes in onCreate.
 */
class DefualtSetDialog() : DialogFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener {
    lateinit var mContext: Context
    /**
     * Content uri of the file; only the set-for-contact button passes it on, to
     * setRingtoneForContact.
     */
    lateinit var mNewuri: Uri
    /**
     * File system path handed to the media scanner by setAlarmNewAs, setRingtoneNewAs and
     * setNotificationNewAs.
     */
    lateinit var mNewPath: String

    /**
     * The only place the three lateinit fields above are assigned, so an instance made through the
     * no-argument constructor throws on first access to any of them.
     */
    constructor(mContext: Context, mNewuri: Uri, mNewPath: String) : this() {
        this.mContext = mContext
        this.mNewuri = mNewuri
        this.mNewPath = mNewPath
    }

    var mTypeSpinner: Spinner? = null
    /**
     * Spinner index last reported by onItemSelected: 0 alarm, 1 ringtone, 2 notification. It stays
     * null until the spinner reports a selection, and while null the set button matches no branch
     * and only closes the dialog.
     */
    var mPosition: Int? = null
    var mSet: TextView? = null
    var mSetAsContact: TextView? = null

    var mCancel: TextView? = null
    /**
     * Spinner entries; their order must match the index checks in onClick and onItemSelected.
     */
    var mTypeArray = ArrayList<String>()

    /**
     * Dispatches on the clicked view's id; v is asserted non-null, so a direct call with null
     * throws.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.new_set_default_dialog_set_btn -> {

                // Each branch has the same shape for its sound type: on API 23 and above the
                // write-settings grant is checked with Settings.System.canWrite, while below API
                // 23 the default is set at once.
                when (mPosition) {
                    0 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.System.canWrite(mContext)) {
                                val ringtoneManager = RingtoneManager(mContext)
                                ringtoneManager.setStopPreviousRingtone(true)
                                setAlarmNewAs(mNewPath)
                                Toast.makeText(
                                    mContext,
                                    "Default alarm tone is changed successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The toast, dismiss and finish run right after the scan is
                                // started, not after it finishes; the default itself changes
                                // later, in the scanner callback.
                                dismiss()
                                (mContext as Activity).finish()
                            } else {
                                // Without the grant, the system screen with this package's
                                // write-settings toggle is opened; request code 20 marks the alarm
                                // case in the result the Activity receives.
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.fromParts("package", mContext.packageName, null)
                                (mContext as Activity).startActivityForResult(
                                    intent,
                                    20
                                )
                                // startActivityForResult returns without waiting for the user, so
                                // this check sees the grant as it stands at that moment; when it
                                // is still missing, nothing is set in this click.
                                if (Settings.System.canWrite(mContext)) {
                                    setAlarmNewAs(mNewPath)
                                    Toast.makeText(
                                        mContext,
                                        "Default alarm tone is changed successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dismiss()
                                    (mContext as Activity).finish()
                                }
                            }
                        } else {
                            // Settings.System.canWrite only exists from API 23, so no runtime
                            // check is made on older devices.
                            setAlarmNewAs(mNewPath)
                            Toast.makeText(
                                mContext,
                                "Default alarm tone is changed successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                            (mContext as Activity).finish()
                        }
                    }
                    1 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.System.canWrite(mContext)) {
                                Log.d("Ringtone11", "onActivityResult: ring111")
                                setRingtoneNewAs(mNewPath)
                                Toast.makeText(
                                    mContext,
                                    "Default ringtone is changed successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                dismiss()
                                (mContext as Activity).finish()
                            } else {
                                Log.d("Ringtone11", "onActivityResult: ring222")
                                // Request code 21 marks the ringtone case in the result the
                                // Activity receives.
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.fromParts("package", mContext.packageName, null)
                                (mContext as Activity).startActivityForResult(
                                    intent,
                                    21
                                )
                                if (Settings.System.canWrite(mContext)) {
                                    setRingtoneNewAs(mNewPath)
                                    Toast.makeText(
                                        mContext,
                                        "Default ringtone is changed successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dismiss()
                                    (mContext as Activity).finish()
                                }
                            }
                        } else {
                            Log.d("Ringtone11", "onActivityResult: ring333")
                            setRingtoneNewAs(mNewPath)
                            Toast.makeText(
                                mContext,
                                "Default ringtone is changed successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                            (mContext as Activity).finish()
                        }

                    }
                    2 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.System.canWrite(mContext)) {
                                setNotificationNewAs(mNewPath)
                                Toast.makeText(
                                    mContext,
                                    "Default notification tone is changed successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                dismiss()
                                (mContext as Activity).finish()
                            } else {
                                // Request code 22 marks the notification case in the result the
                                // Activity receives.
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.fromParts("package", mContext.packageName, null)
                                (mContext as Activity).startActivityForResult(
                                    intent,
                                    22
                                )
                                if (Settings.System.canWrite(mContext)) {
                                    setNotificationNewAs(mNewPath)
                                    Toast.makeText(
                                        mContext,
                                        "Default notification tone is changed successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dismiss()
                                    (mContext as Activity).finish()
                                }
                            }
                        } else {
                            setNotificationNewAs(mNewPath)
                            Toast.makeText(
                                mContext,
                                "Default notification is changed successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                            (mContext as Activity).finish()
                        }
                    }
                }

                // Runs after every set branch, including the one where the grant is still missing,
                // so the dialog closes once the set button is pressed.
                dismiss()
            }

            // This button is visible only while the ringtone entry is selected (see
            // onItemSelected).
            R.id.new_set_default_dialog_set_for_contact_btn -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(mContext)) {
                        //Permission already granted therefore we can write our code
                        setRingtoneForContact(mNewuri)
                    } else {
                        //Permission not enabled, ask the user to provide it
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        // Request code 17 marks the contact case in the result the Activity
                        // receives.
                        intent.data = Uri.fromParts("package", mContext.packageName, null)
                        (mContext as Activity).startActivityForResult(
                            intent,
                            17
                        );
                        if (Settings.System.canWrite(mContext)) {
                            setRingtoneForContact(mNewuri)
                        }
                    }
                } else {
                    //Code for devices below API 23 or Marshmallow
                    setRingtoneForContact(mNewuri)
                }
                // The dialog closes without waiting for the contact permission flow, since Dexter
                // reports its outcome later through callbacks.
                dismiss()
            }
            R.id.new_set_default_dialog_cancel_btn -> {
                dismiss()
            }

        }
    }

    /**
     * Asks for WRITE_CONTACTS through Dexter, which takes an Activity; the answer arrives later
     * through the listener, not as a return value.
     */
    fun setRingtoneForContact(newUri: Uri) {
        Dexter.withActivity(mContext as Activity)
            .withPermission(android.Manifest.permission.WRITE_CONTACTS)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // Only a permanent denial, where the system no longer shows its own prompt,
                    // leads the user to the app's details screen; an ordinary denial does nothing.
                    if (response.isPermanentlyDenied) {
                        // open device settings when the permission is
                        // denied permanently
                        val builder = AlertDialog.Builder(mContext)
                        // Not cancelable, so the Ok button is the only way to close it.
                        builder.setCancelable(false)
                        builder.setTitle("Concat Access")
                        builder.setMessage("For set ringtone to anyone contact permission is required.")
                        builder.setPositiveButton(
                            "Ok"
                        ) { dialogInterface, i ->
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts(
                                "package",
                                mContext.packageName,
                                null
                            )
                            intent.data = uri
                            // Opens this package's app details page, where the permission can be
                            // granted by hand.
                            startActivity(intent)
                        }
                        builder.show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Goes straight on to the system prompt without showing an explanation first.
                    token.continuePermissionRequest()
                }
            }).check()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's song.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is non-null here because a DialogFragment creates its Dialog before onCreateView.
        // Clearing the window background lets only the inflated layout's own background show.
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val v: View = inflater.inflate(R.layout.default_set_layout, container, false)
        // Each call appends three entries in the fixed order alarm, ringtone, notification, which
        // gives the indexes 0, 1 and 2.
        mTypeArray.add(mContext.resources.getString(R.string.type_alarm))
        mTypeArray.add(mContext.resources.getString(R.string.type_ringtone))
        mTypeArray.add(mContext.resources.getString(R.string.type_notification))

        val adapter =
            ArrayAdapter(mContext, R.layout.type_list_layout, mTypeArray)
        mSet = v.findViewById(R.id.new_set_default_dialog_set_btn)
        mSet!!.setOnClickListener(this)
        mSetAsContact = v.findViewById(R.id.new_set_default_dialog_set_for_contact_btn)
        mSetAsContact!!.setOnClickListener(this)
        mCancel = v.findViewById(R.id.new_set_default_dialog_cancel_btn)
        mCancel!!.setOnClickListener(this)
        mTypeSpinner = v.findViewById(R.id.new_set_default_dialog_ringtone_type)
        mTypeSpinner!!.adapter = adapter
        // Ringtone is preselected. The listener set next is still told of it, because Spinner
        // reports its current selection after layout, so mPosition becomes 1 without user input.
        mTypeSpinner!!.setSelection(1)
        mTypeSpinner!!.onItemSelectedListener = this

        return v
    }

    /**
     * Stores pos for onClick and updates the button label; the contact button is shown only for
     * the ringtone entry and hidden for the other two.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        mPosition = pos
        when (pos) {
            0 -> {
                mSet!!.text = "Set as default alarm"
                mSetAsContact!!.visibility = View.GONE
            }
            1 -> {
                mSet!!.text = "Set as default ringtone"
                mSetAsContact!!.visibility = View.VISIBLE
            }
            2 -> {
                mSet!!.text = "Set as default notification"
                mSetAsContact!!.visibility = View.GONE
            }

        }
    }

    /**
     * Nothing changes when the selection is cleared, so mPosition keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Sizes the dialog window on every resume to 90 percent of the display width, with the height
     * wrapping the content. For example, 1080 px gives (1080 * 0.9f).toInt() = 972 px.
     */
    override fun onResume() {
        super.onResume()
        val outMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = (outMetrics.widthPixels * 0.9f).toInt()
        val window = dialog!!.window
        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Scans filePath so the media store has an entry for it, then sets the alarm default from the
     * uri the scan reports. It returns at once, and the callback runs when the scan completes.
     */
    fun setAlarmNewAs(filePath: String) {
        MediaScannerConnection.scanFile(
            mContext,
            arrayOf(filePath),
            null
        ) { path, uri ->
            println("Alarm file $path was scanned seccessfully: $uri")
            // A non-empty path with a non-null uri means the scan completed and uri refers to the
            // scanned file.
            if (!path.isNullOrEmpty() && uri != null) {
                try {
                    // onClick checks the write-settings grant on API 23 and above before calling
                    // here; the catch also swallows errors such as a SecurityException.
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_ALARM, uri
                    )
                } catch (t: Throwable) {
                    // failures to change the system default are ignored
                }

            } else {
                // When the scan yields no path or no uri, the actual current alarm sound is read
                // back, so the previous default is kept.
                val uriToOldSong = RingtoneManager.getActualDefaultRingtoneUri(
                    mContext, RingtoneManager.TYPE_ALARM
                )
                // An exception here is swallowed too, so the fallback path cannot throw out of the
                // scanner callback.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_ALARM, uriToOldSong
                    )
                } catch (t: Throwable) {
                }

            }

        }
    }

    /**
     * Same scan-then-set flow as setAlarmNewAs, applied to TYPE_NOTIFICATION.
     */
    fun setNotificationNewAs(filePath: String) {

        MediaScannerConnection.scanFile(
            mContext,
            arrayOf(filePath),
            null
        ) { path, uri ->
            println("Ringtone file $path was scanned seccessfully: $uri")
            // A non-empty path with a non-null uri means the scan completed and uri refers to the
            // scanned file.
            if (!path.isNullOrEmpty() && uri != null) {
                try {
                    // The uri is the media store entry the scanner reports for the file, not a
                    // file uri built from filePath.
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_NOTIFICATION, uri
                    )
                } catch (t: Throwable) {
                }

            } else {
                // When the scan yields no path or no uri, the actual current notification sound is
                // read back, so the previous default is kept.
                val uriToOldSong = RingtoneManager.getActualDefaultRingtoneUri(
                    mContext, RingtoneManager.TYPE_NOTIFICATION
                )
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_NOTIFICATION, uriToOldSong
                    )
                } catch (t: Throwable) {
                }

            }

        }
    }

    /**
     * Same scan-then-set flow as setAlarmNewAs, applied to TYPE_RINGTONE, the default sound for
     * incoming calls.
     */
    fun setRingtoneNewAs(filePath: String) {

        MediaScannerConnection.scanFile(
            mContext,
            arrayOf(filePath),
            null
        ) { path, uri ->
            println("Ringtone file $path was scanned seccessfully: $uri")
            // A non-empty path with a non-null uri means the scan completed and uri refers to the
            // scanned file.
            if (!path.isNullOrEmpty() && uri != null) {
                try {
                    // Because this runs in the scanner callback, it can execute after onClick has
                    // already dismissed the dialog and finished the Activity.
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_RINGTONE, uri
                    )
                } catch (t: Throwable) {
                }

            } else {
                // When the scan yields no path or no uri, the actual current ringtone sound is
                // read back, so the previous default is kept.
                val uriToOldSong = RingtoneManager.getActualDefaultRingtoneUri(
                    mContext, RingtoneManager.TYPE_RINGTONE
                )
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        mContext,
                        RingtoneManager.TYPE_RINGTONE, uriToOldSong
                    )
                } catch (t: Throwable) {
                }

            }

        }
    }
}
