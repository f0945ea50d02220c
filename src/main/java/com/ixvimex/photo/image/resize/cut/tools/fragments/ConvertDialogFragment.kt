/*
 * Shows a small picker dialog for converting an image to another format. The caller builds it with
 * the current format's MIME string and a listener. In onViewCreated the four format labels are
 * bound, the current format is coloured, and each label gets a click handler that sends a format
 * string to the listener and then closes the dialog. In onDestroy the listener always receives
 * onDismiss, so after a tap it gets onTypeClick first and onDismiss later.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ixvimex.photo.image.resize.cut.tools.R

/**
 * Lists the output formats, highlights the one matching mimeType, and reports the tapped format
 * through onTypeClick before dismissing. The defaults give the no-argument constructor the
 * framework recreates it with; that copy has no listener and closes in onCreate.
 */
class ConvertDialogFragment(
    var mimeType: String = "",
    val dismissListener: OnDismissListener? = null
) :
    DialogFragment() {
    /**
     * These stay null until onViewCreated binds them, and the `!!` calls there assume the layout
     * contains every one of these ids.
     */
    var jpgView: TextView? = null
    var pngView: TextView? = null
    var pdfView: TextView? = null
    var webpView: TextView? = null
    var closeView: ImageView? = null
    /**
     * Built in onViewCreated with isCancelable set to false, so once shown it cannot be closed by
     * back press or an outside tap.
     */
    var progressFragment: ProgressDialogFragment? = null
    var fragmentContext: Context? = null


    companion object {

    }

    /**
     * Takes the extension from the url and maps it through the platform MimeTypeMap. For example,
     * "x/photo.png" gives "image/png", while an unknown extension, or no extension at all, gives
     * "".
     */
    fun getMimeType(url: String?): String {
        var type = ""
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        if (ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
        }
        return type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            // A transparent window background replaces the default dialog frame, so only the
            // inflated layout's own drawing shows.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.layout_convert_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether the dialog closed through a format tap, the close icon or
        // the framework, so onDismiss is the listener's single closing signal.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pngView = view.findViewById(R.id.cv_png)
        jpgView = view.findViewById(R.id.cv_jpg)
        pdfView = view.findViewById(R.id.cv_pdf)
        webpView = view.findViewById(R.id.cv_webp)
        closeView = view.findViewById(R.id.icClose)
        progressFragment = ProgressDialogFragment().apply {
            isCancelable = false
        }
        fragmentContext = getContext()

        // Matching ignores case. Both "image/jpeg" and "image/jpg" colour the jpg label. PDF is
        // matched by the bare string "pdf", not by a MIME type. Any other value, "" included,
        // leaves every label uncoloured.
        when {
            mimeType.equals("image/jpeg", ignoreCase = true) -> {
                jpgView!!.setTextColor(
                    ContextCompat.getColor(
                        fragmentContext!!,
                        R.color.text_select
                    )
                )
            }
            mimeType.equals("image/jpg", ignoreCase = true) -> {
                jpgView!!.setTextColor(
                    ContextCompat.getColor(
                        fragmentContext!!,
                        R.color.text_select
                    )
                )
            }
            mimeType.equals("image/png", ignoreCase = true) -> {
                pngView!!.setTextColor(
                    ContextCompat.getColor(
                        fragmentContext!!,
                        R.color.text_select
                    )
                )
            }
            mimeType.equals("pdf", ignoreCase = true) -> {
                pdfView!!.setTextColor(
                    ContextCompat.getColor(
                        fragmentContext!!,
                        R.color.text_select
                    )
                )
            }

            mimeType.equals("image/webp", ignoreCase = true) -> {
                webpView!!.setTextColor(
                    ContextCompat.getColor(
                        fragmentContext!!,
                        R.color.text_select
                    ))
            }
        }



        // Each label always reports one fixed string, so jpg sends "image/jpeg" even when the
        // dialog was opened with "image/jpg".
        jpgView!!.setOnClickListener {
            dismissListener?.onTypeClick("image/jpeg")
            dismiss()
        }
        pngView!!.setOnClickListener {
            dismissListener?.onTypeClick("image/png")
            dismiss()
        }
        webpView!!.setOnClickListener {
            dismissListener?.onTypeClick("image/webp")
            dismiss()
        }
        pdfView!!.setOnClickListener {
            dismissListener?.onTypeClick("pdf")
            dismiss()
        }
        // Closing here skips onTypeClick, so the listener receives only the onDismiss call from
        // onDestroy.
        closeView!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The type passed to onTypeClick is one of "image/jpeg", "image/png", "image/webp" or "pdf".
     */
    interface OnDismissListener {
        fun onDismiss()
        fun onTypeClick(type: String?)
    }
}
