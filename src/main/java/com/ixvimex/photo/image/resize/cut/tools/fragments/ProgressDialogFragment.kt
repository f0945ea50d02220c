package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** Progress of a running save: a bar and its percentage, moved on with setprogress(0..100). */
class ProgressDialogFragment : DialogFragment() {

    private var progress = 0
    private var bar: ProgressBar? = null
    private var percent: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (24 * resources.displayMetrics.density).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = "Please wait..." })
        bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        percent = TextView(context)
        root.addView(percent)
        setprogress(progress)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bar = null
        percent = null
    }

    fun setprogress(value: Int) {
        progress = value.coerceIn(0, 100)
        bar?.progress = progress
        percent?.text = "$progress%"
    }

    fun isShowing(): Boolean = dialog?.isShowing == true
}
