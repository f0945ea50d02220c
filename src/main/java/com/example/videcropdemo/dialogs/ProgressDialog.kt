package com.example.videcropdemo.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A plain loading dialog: a spinner that can be shown or hidden, on a transparent window.
 * setProgressVisible may be called before the view exists; the value is applied when it is made.
 */
class ProgressDialog : DialogFragment() {
    private var progressVisible = true
    private var progressBar: ProgressBar? = null

    fun setProgressVisible(visible: Boolean) {
        progressVisible = visible
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = FrameLayout(requireContext())
        val bar = ProgressBar(requireContext())
        bar.visibility = if (progressVisible) View.VISIBLE else View.GONE
        root.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = bar
        return root
    }

    override fun onDestroyView() {
        progressBar = null
        super.onDestroyView()
    }
}
