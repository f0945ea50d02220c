/*
 * Shows a star-rating dialog that acts on the rating one second after the user stops changing it.
 * Each change stores the value and reposts one shared runnable, so only the last change in a burst
 * counts. That runnable handles a high rating by writing isShow to the data preferences, setting
 * commen.isoutApp and opening the store. A low rating gets a thank-you toast, and the dialog
 * closes in both cases. The close icon and the next-time button close it without acting.
 */
package com.auto.wallpaper.live.background.changer.customdilaog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.auto.wallpaper.live.background.changer.R
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

/**
 * Asks for a star rating and sends high ratings to the store page for the given package. The
 * default gives the no-argument constructor the framework recreates it with; that copy has lost
 * the package and closes in onCreate.
 */
class RateDialogFragment(private  val packageName: String = "") : DialogFragment() {
    private var mDialog: Dialog? = null
    /**
     * Last value from the rating bar; the delayed runnable reads it here, because nothing is
     * passed to the runnable.
     */
    private var rating: Float = 0f
    /**
     * Opened on the private data file in onViewCreated; the editor is created only when a high
     * rating is saved.
     */
    var preferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    interface OnButtonClickListener {
        fun onPositive(rateDialogFragment: RateDialogFragment?)
        fun onNegative(rateDialogFragment: RateDialogFragment?)
    }

    /**
     * Tries the market URI first; if no activity handles it, the same package id goes into the web
     * store URL instead.
     */
    private fun openStore(){
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialog = getDialog()
        // Spans the full width and wraps the content in height.
        mDialog!!.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, because setStyle only takes effect before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
        // A copy the framework recreated has saved state but not the caller's package name.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rate_app, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences  = context!!.getSharedPreferences("data", Context.MODE_PRIVATE)
        view.findViewById<View>(R.id.btnNextTime).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        val ratingBar = view.findViewById<View>(R.id.ratingBar)  as ScaleRatingBar
        // Handler() binds to the looper of the calling thread, the main thread here, so the
        // runnable later runs on the UI thread.
        val handler = Handler()
        // High ratings go to the store page, low ones just get a thank-you
        val runnable = Runnable {
            // The dialog may have closed during the wait, and without this check dismiss and
            // requireContext would run on a detached fragment.
            if (!isAdded) return@Runnable
            // The test is strictly above 3. For example, 4 stars goes to the store, while exactly
            // 3 gets the toast.
            if(rating > 3){
                editor = preferences!!.edit()
                // apply writes the flag in the background, so this does not block the UI thread.
                editor!!.putBoolean("isShow", false)
                editor!!.apply()
                commen.isoutApp = true
                openStore()
                dismiss()
            }else{
                Toast.makeText(requireContext(),"Thanks for review!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
        // Wait a second after the last change before acting on the rating
        ratingBar.setOnRatingChangeListener(BaseRatingBar.OnRatingChangeListener { ratingBar1: BaseRatingBar?, rating: Float, fromUser: Boolean ->
            this.rating = rating
            // For example, changes at 0 ms and 600 ms cancel the first post, so the runnable runs
            // once, at 1600 ms, with the second value.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000)
        })
    }

}
