/*
 * A dialog fragment that shows a title, a message, an image and two buttons, all taken from
 * constructor arguments. Taps go to OnButtonClickListener, which then decides whether to dismiss
 * the dialog. The framework calls the overrides in order: onCreate sets the style, onCreateDialog
 * clears the window background, onCreateView inflates the layout, onViewCreated binds the text and
 * clicks, and onActivityCreated sets the width. Pausing the host dismisses the dialog.
 */
package com.ixvimex.photo.image.resize.cut.tools.dailog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvimex.photo.image.resize.cut.tools.R

class DiscardSheetFragment(
    val title: String,
    val message: String,
    val positiveText: String,
    val negativeText: String,
    val titleImage: Int,
    val listener: OnButtonClickListener
) : DialogFragment() {

    /**
     * Set in onActivityCreated from the fragment's dialog; it stays null until then.
     */
    var mDialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialog = getDialog()
        val widthPixels = DisplayMetrics().also {
            requireActivity().windowManager.defaultDisplay.getMetrics(it)
        }.widthPixels
        // dialog takes seven eighths of the screen width
        val width = widthPixels - widthPixels / 8
        // The height follows the layout. The dialog already exists by this
        // callback, which the !! relies on.
        mDialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title bar, so only the inflated layout shows, themed
        // with materialButton.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // A transparent window lets the layout's own background show in place of the default
            // dialog frame.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_exit, container, false)

    @SuppressLint("WrongViewCast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtTitle).text =
            title
        view.findViewById<TextView>(R.id.txtMessage).text =
            message
        view.findViewById<ImageView>(com.example.videcropdemo.R.id.iv_dialog_logo)
            .setImageDrawable(requireActivity().resources.getDrawable(titleImage))
        view.findViewById<Button>(R.id.btnPositive).text =
            positiveText
        view.findViewById<Button>(R.id.btnNagative).text =
            negativeText
        // Both handlers pass this fragment to the listener, because a tap does not dismiss the
        // dialog by itself.
        view.findViewById<Button>(R.id.btnPositive)
            .setOnClickListener { onPositiveClick(this, it) }
        view.findViewById<Button>(R.id.btnNagative)
            .setOnClickListener { onNegativeClick(this, it) }
    }

    private fun onPositiveClick(bottomSheetDialog: DiscardSheetFragment, it: View) {
        listener.onPositive(bottomSheetDialog)
    }

    private fun onNegativeClick(bottomSheetDialog: DiscardSheetFragment, it: View) {
        listener.onNegative(bottomSheetDialog)
    }

    /**
     * Returns false before the dialog exists and after it has been closed.
     */
    fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Dismissing on pause closes the dialog whenever the host leaves the foreground, and neither
     * listener callback runs in that case.
     */
    override fun onPause() {
        super.onPause()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The parameters are nullable, but the shown code always passes the fragment itself.
     */
    interface OnButtonClickListener {
        fun onNegative(bottomSheetDialog: DiscardSheetFragment?)
        fun onPositive(bottomSheetDialog: DiscardSheetFragment?)
    }
}
