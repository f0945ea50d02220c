/*
 * Shows a two-button dialog with a title, message and logo, and forwards each button press to the
 * caller's listener. The window is made transparent in onCreateDialog, and its texts and click
 * handlers are set in onViewCreated. Its width is set in onActivityCreated to the screen width
 * less an eighth. onPause closes it, and every close, whatever caused it, is reported through
 * onDismissDialog.
 */
package com.auto.wallpaper.live.background.changer.customdilaog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.auto.wallpaper.live.background.changer.R

/**
 * Two-button confirm dialog; the caller decides in the listener whether to close it. The defaults
 * give the no-argument constructor the framework recreates it with; that copy has no listener and
 * closes in onCreate.
 */
class BottomSheetFragment(
    private val mTitle: String = "",
    private val mMessage: String = "",
    private val positive: String = "",
    private val negative: String = "",
    private val titleImagel: Int = 0,
    private val mListener: OnButtonClickListener? = null,
) : DialogFragment() {
    /**
     * Holds the dialog from onActivityCreated onward; only the sizing step reads it.
     */
    private var mDialog: Dialog? = null
    interface OnButtonClickListener {
        fun onPositive(bottomSheetDialog: BottomSheetFragment?)
        fun onNegative(bottomSheetDialog: BottomSheetFragment?)
        fun onDismissDialog(bottomSheetFragment: BottomSheetFragment?)
    }
    /**
     * For example, a screen 720 px wide gives 720/8 = 90, and 720 - 90 = 630 px; the height wraps
     * the content.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialog = getDialog()
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val padding: Int = width / 8
        val lParam = width - padding
        mDialog!!.getWindow()!!.setLayout(lParam, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the default window background, so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_save, container, false)
    }

    /**
     * Tells the listener about every close, whether it came from onPause, from the listener
     * calling dismiss, or from a user cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener!!.onDismissDialog(this@BottomSheetFragment)
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the dialog does not reappear when the screen resumes; the close
        // still reaches onDismiss.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.txtTitle)
        val tvMessage = view.findViewById<TextView>(R.id.txtMessage)
        tvMessage.text = mMessage
        tvTitle.text = mTitle
        val ivDialogLogo =  view.findViewById<ImageView>(R.id.iv_dialog_logo)
        // titleImagel is resolved as a drawable resource through the activity's resources.
        ivDialogLogo.setImageDrawable(activity!!.resources.getDrawable(titleImagel))
        view.findViewById<TextView>(R.id.btnPositive).text = positive
        view.findViewById<TextView>(R.id.btnPositive).setBackgroundResource(R.drawable.ic_btn_dialog_new)
        view.findViewById<TextView>(R.id.btnNagative).text = negative
        // Neither button calls dismiss here; the listener gets this fragment as an argument so
        // that it can close it.
        view.findViewById<TextView>(R.id.btnPositive).setOnClickListener {
            mListener!!.onPositive(this@BottomSheetFragment)
        }

        view.findViewById<TextView>(R.id.btnNagative).setOnClickListener {
            mListener!!.onNegative(this@BottomSheetFragment)
        }
    }
}
