package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.widgets.TouchImageView

/**
 * Shows one picture over the whole screen, zoomable, with a close button: the given bitmap, or
 * else the image at path. The defaults give the no-argument constructor the framework recreates it
 * with; that copy has lost both and closes in onCreate.
 */
class FullScreenDialogFragment(private val path: String = "", private val bitmap: Bitmap? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // A copy the framework recreated has saved state but not the caller's picture.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        val image = TouchImageView(context)
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val size = (48 * resources.displayMetrics.density).toInt()
        val close = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
            contentDescription = "Close"
            setOnClickListener { dismiss() }
        }
        root.addView(close, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        if (bitmap != null) image.setImageBitmap(bitmap) else Glide.with(this).load(path).into(image)
        return root
    }
}
