/*
 * Shows the fps_dialog layout as a dialog with a transparent window that blurs what is behind it.
 * In onViewCreated it colours the label of the incoming rate with colorPrimary and wires the four
 * rate labels and the close icon to handlers. Each handler sends a rate to the listener and then
 * dismisses. onDestroy then sends onDismiss, so the listener hears onFPSClick first and onDismiss
 * second.
 */
package com.example.imagecropvideoeditlib.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.example.imagecropvideoeditlib.R

/**
 * Dialog offering 15, 24, 30 or 60 fps. mFPS is the rate to highlight, and mListener, when
 * non-null, receives the choice. The defaults give the no-argument constructor the framework
 * recreates it with; that copy has no listener and closes in onCreate.
 */
class FPSDialogFragment(var mFPS: Int = 24, private val mListener: OnDismissListener? = null) : DialogFragment() {

    companion object {

    }

    private var mContext: Context? = null
    var text15: TextView? = null
    var text24: TextView? = null
    var text30: TextView? = null
    var text60: TextView? = null
    var closeIcon: ImageView? = null
    /**
     * Stays 24 when mFPS is not 15, 24, 30 or 60, because the when below has no else branch. In
     * that case no label is highlighted, but closing still reports 24.
     */
    var selectedFPS = 24

    fun onClick15(view: View) {
        mListener?.onFPSClick(15)
        dismiss()
    }

    fun onClick24(view: View) {
        mListener?.onFPSClick(24)
        dismiss()
    }

    fun onClick30(view: View) {
        mListener?.onFPSClick(30)
        dismiss()
    }

    fun onClick60(view: View) {
        mListener?.onFPSClick(60)
        dismiss()
    }

    /**
     * Closing still reports a rate: the one matched in onViewCreated. A dialog opened with mFPS =
     * 30 and closed with the icon therefore hands 30 back, as if 30 had been tapped.
     */
    fun onCloseClick(view: View) {
        mListener?.onFPSClick(selectedFPS)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The transparent background leaves only the inflated layout drawn over the blurred
        // activity.
        dialog?.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * onDismiss is sent from onDestroy, not from the click handlers, so it follows every way the
     * dialog goes away. A recreated copy has no listener, so its destruction notifies no one.
     */
    override fun onDestroy() {
        super.onDestroy()
        mListener?.onDismiss()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        text15 = view.findViewById(R.id.cv_15)
        text24 = view.findViewById(R.id.cv_24)
        text30 = view.findViewById(R.id.cv_30)
        text60 = view.findViewById(R.id.cv_60)
        closeIcon = view.findViewById(R.id.icClose)
        mContext = context
        // Highlight the currently selected frame rate
        when (mFPS) {
            15 -> {
                selectedFPS = 15
                text15!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorPrimary))
            }
            24 -> {
                selectedFPS = 24
                text24!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorPrimary))
            }
            30 -> {
                selectedFPS = 30
                text30!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorPrimary))
            }
            60 -> {
                selectedFPS = 60
                text60!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorPrimary))
            }
        }

        // Listeners are attached only after the highlight, and each !! requires fps_dialog to
        // contain all five ids.
        text15!!.setOnClickListener { onClick15(it)}
        text24!!.setOnClickListener {onClick24(it) }
        text30!!.setOnClickListener { onClick30(it)}
        text60!!.setOnClickListener { onClick60(it) }
        closeIcon!!.setOnClickListener{onCloseClick(it)}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fps_dialog, container, false)
    }

    /**
     * onFPSClick takes a nullable Int, but this class only ever passes 15, 24, 30, 60 or
     * selectedFPS.
     */
    interface OnDismissListener {
        fun onDismiss()
        fun onFPSClick(fps: Int?)
    }
}
