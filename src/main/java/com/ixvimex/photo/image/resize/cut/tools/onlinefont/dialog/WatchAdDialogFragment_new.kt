/*
 * Presents the library's ad offer card: the six constructor values fill the icon and texts, and
 * three tappable areas each report a fixed code through the caller's callback. onCreate picks the
 * untitled style, onCreateDialog clears the window background, onViewCreated binds the values and
 * listeners, and onActivityCreated finally sets the window width. With no pause handling, the
 * dialog stays open across pauses and closes only when the caller dismisses it or onCreate does so
 * for a recreated copy.
 */
package com.ixvimex.photo.image.resize.cut.tools.onlinefont.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.example.imagecropvideoeditlib.R
import com.facebook.ads.NativeAdLayout

/**
 * Dialog built from the library's dialog_watch_ads layout. Each tap reports "watchAd", "subscribe"
 * or "close" to action along with this fragment. Nothing here dismisses the dialog, so the caller
 * decides when it closes. The defaults give the no-argument constructor the framework recreates it
 * with; that copy has lost the texts and the action, and closes in onCreate.
 */
class WatchAdDialogFragment_new(
    txtMainTitle: String = "",
    txtProTitleName: String = "",
    txtProDiscription: String = "",
    @DrawableRes resId: Int = 0,
    txtAdsTitleDis: String = "",
    txtAdsDiscription: String = "",
    private val action: (String, WatchAdDialogFragment_new) -> Unit = { _, _ -> }    // watchAd, subscribe, close
) : DialogFragment() {
    // Holds the framework's dialog from onActivityCreated on and is used only to size its window;
    // it stays null before then.
    var mDialog: Dialog? = null

    // Read once in onViewCreated; as vals they cannot change afterwards, so new texts need a new
    // fragment.
    val title = txtMainTitle
    val proTitle = txtProTitleName
    val proDescription = txtProDiscription
    val iconResId = resId
    val adsTitle = txtAdsTitleDis
    val adsDescription = txtAdsDiscription

    // Checks the framework's dialog rather than mDialog, so it is false before onCreateDialog has
    // run.
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container; the DialogFragment installs the returned view as the dialog's
        // content.
        return inflater.inflate(
            R.layout.dialog_watch_ads, container, false
        )
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window's default background so only the inflated layout is drawn; the !!
        // throws if the dialog has no window, and nothing catches it here.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Change dialog window width
            mDialog = dialog
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Seven eighths of screen width, with the eighth rounded down: 720 px gives 720 - 90 =
            // 630 px, and 1080 px gives 945 px. Failures are only printed, and the default size
            // stays.
            val width = displayMetrics.widthPixels - (displayMetrics.widthPixels / 8)
            mDialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onCreateDialog, which comes after onCreate, for the style to reach
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.materialButton);
        // A copy the framework recreated has saved state but not the caller's action.
        if (savedInstanceState != null) dismiss()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A missing view makes its let block throw, which skips only the rest of the bindings; the
        // listeners are wired in a separate try below.
        try {
            requireView().findViewById<ImageView>(R.id.iv_dialog_logo).let {
                it.setImageResource(iconResId)
            }

            requireView().findViewById<TextView>(R.id.txtDialogTitle).let {
                it.text = title
            }

            requireView().findViewById<TextView>(R.id.txtProTitle).let {
                it.text = proTitle
            }

            requireView().findViewById<TextView>(R.id.txtProDis).let {
                it.text = proDescription
            }

            requireView().findViewById<TextView>(R.id.txtAdsTitle).let {
                it.text = adsTitle
            }

            requireView().findViewById<TextView>(R.id.txtAdsDis).let {
                it.text = adsDescription
            }

            val fl_adplaceholder = view.findViewById<FrameLayout>(R.id.fl_adplaceholder)
            val nativeAdLayout =
                view.findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Passed explicitly to the handlers; within each click lambda, it names the tapped
            // view rather than the let receiver.
            val dialogFragment = this
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout16)
                .let {
                    it.setOnClickListener { onWatchAdClick(dialogFragment, it) }
                }

            requireView().findViewById<ConstraintLayout>(R.id.btnPRO)
                .let {
                    it.setOnClickListener { onSubscribeClick(dialogFragment, it) }
                }

            requireView().findViewById<ImageView>(R.id.mCloseAds)
                .let {
                    it.setOnClickListener { onCloseClick(dialogFragment, it) }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Public, so the caller could also send a code without a tap; each handler sends its fixed
    // string and never dismisses the dialog.
    fun onWatchAdClick(
        dialogFragment: WatchAdDialogFragment_new,
        view: View
    ) {
        dialogFragment.action.invoke("watchAd", dialogFragment)
    }

    fun onSubscribeClick(
        dialogFragment: WatchAdDialogFragment_new,
        view: View
    ) {
        dialogFragment.action.invoke("subscribe", dialogFragment)
    }

    fun onCloseClick(
        dialogFragment: WatchAdDialogFragment_new,
        view: View
    ) {
        dialogFragment.action.invoke("close", dialogFragment)
    }
}
