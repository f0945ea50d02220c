/*
 * Builds and shows a modal progress dialog with an optional title, a translucent card, a spinner
 * tinted with colorPrimary, and white text. show inflates the layout, styles it, wraps it in
 * CustomDialog, and keeps the newest dialog in the dialog field so callers can dismiss it later.
 * tintDrawable chooses the color-filter API by platform level.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import com.ixvimex.photo.image.resize.cut.tools.R

class CustomProgressDialog {
    /**
     * Set by each show call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: CustomDialog

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    @JvmOverloads
    fun show(context: Context, title: CharSequence? = null): Dialog {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_progress_layout, null)
        if (title != null) {
            dialogView.findViewById<TextView>(R.id.cp_title).text = title
        }
        dialogView.findViewById<androidx.cardview.widget.CardView>(R.id.cp_cardview).setCardBackgroundColor(Color.parseColor("#70000000"))
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.cp_pbar)
        val drawable = progressBar.indeterminateDrawable
        tintDrawable(drawable, ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
        dialogView.findViewById<TextView>(R.id.cp_title).setTextColor(Color.WHITE)
        dialog = CustomDialog(context)
        dialog.setContentView(dialogView)
        dialog.show()
        return dialog;
    }

    /**
     * Android Q and newer take a BlendModeColorFilter, and older versions fall back to the
     * PorterDuff overload. Both use SRC_ATOP, so the spinner keeps its shape but takes the new
     * color.
     */
    private fun tintDrawable(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.dialogBackground)

            // Returning the insets with the system window part consumed stops them being passed
            // on, so the content is not padded for the status and navigation bars.
            window?.decorView?.setOnApplyWindowInsetsListener { v, insets ->
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
