/*
 * Shows a confirm dialog 85% of the screen wide. Its title, message and positive icon come from
 * the arguments bundle under "title", "msg" and "positive". The caller assigns positive and
 * nagetive before showing it, and each callback receives the dialog so it can dismiss it.
 */
package com.example.imagecropvideoeditlib.fragments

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
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.hide

class CustomDialog : DialogFragment() {


    /**
     * Both default to doing nothing. They are plain fields, not arguments, so a copy the framework
     * recreates gets the no-op defaults back.
     */
    var positive: ((CustomDialog) -> Unit) = {}
    var nagetive: ((CustomDialog) -> Unit) = {}
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1080-pixel-wide screen gives 1080 * 85 / 100 = 918 pixels, and the height
        // wraps the content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 85 / 100), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title")
        val desc = arguments?.getString("msg")
        // arguments!! throws when no bundle was set, and a missing "positive" key reads as 0.
        val positiveIcon = arguments!!.getInt("positive")
        // ic_dialog_allow swaps the image button for the text Allow button, and any other icon
        // hides the text button. Both are wired to positive, so whichever one is visible confirms.
        if (positiveIcon==R.drawable.ic_dialog_allow){
            requireView().findViewById<ImageView>(R.id.dialog_iv_positive).hide()
        }else{
            requireView().findViewById<TextView>(R.id.dialog_iv_allow).hide()
        }
        requireView().findViewById<ImageView>(R.id.dialog_iv_positive).setImageResource(positiveIcon)
        requireView().findViewById<TextView>(R.id.dialog_tv_title).text = title
        requireView().findViewById<TextView>(R.id.dialog_tv_msg).text = desc

        requireView().findViewById<ImageView>(R.id.dialog_iv_positive).click {
            positive(this)
        }

        requireView().findViewById<TextView>(R.id.dialog_iv_allow).click {
            positive(this)
        }

        requireView().findViewById<TextView>(R.id.dialog_tv_cancel).click {
            nagetive(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_layout_custom, container, false)
    }
}
