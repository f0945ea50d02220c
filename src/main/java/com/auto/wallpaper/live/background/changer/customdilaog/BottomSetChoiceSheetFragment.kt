/*
 * Shows a dialog with three exclusive choices (personal profile, business profile, or save) and
 * reports the pick to the caller's listener. The caller's two flags decide which profile rows are
 * visible. The layout is inflated in onCreateView and filled and wired in onViewCreated, and once
 * the activity exists the window is sized to the screen width less an eighth. The positive button
 * maps the checked box to onSetProfile with one of the two package strings, or to onPositive. The
 * negative button closes first and then calls onNegative, and every close ends in onDismissDialog.
 */
package com.auto.wallpaper.live.background.changer.customdilaog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.auto.wallpaper.live.background.changer.R

/**
 * Texts, the logo drawable id, both visibility flags and the listener arrive only through the
 * constructor; none of them is written to the arguments Bundle.
 */
class BottomSetChoiceSheetFragment(
    private val mTitle: String,
    private val mMessage: String,
    private val positive: String,
    private val negative: String,
    private val titleImagel: Int,
    val isWasappB: Boolean,
    val isWasappP: Boolean,
    private val mListener: OnButtonClickListener,
) : DialogFragment() {
    private var mDialog: Dialog? = null
    /**
     * Package names handed to onSetProfile: this one when cb_profile is checked, and the next one
     * when cb_business_profile is checked; both are var, so a caller can replace them before the
     * button is pressed.
     */
    var PERSONAL_PROFILE: String = "com.whatsapp"
    var BUSINESS_PROFILE: String = "com.whatsapp.w4b"
    /**
     * onSetProfile carries the chosen package name, onPositive stands for the save option, and
     * onDismissDialog fires for any close, whatever caused it.
     */
    interface OnButtonClickListener {
        fun onPositive(bottomSheetDialog: BottomSetChoiceSheetFragment?)
        fun onSetProfile(bottomSheetDialog: BottomSetChoiceSheetFragment?,name:String)
        fun onNegative(bottomSheetDialog: BottomSetChoiceSheetFragment?)
        fun onDismissDialog(bottomSheetFragment: BottomSetChoiceSheetFragment?)
    }
    /**
     * Integer division sets the width. For example, 1080 px gives 1080/8 = 135, and 1080 - 135 =
     * 945 px, while the height wraps the content; getDialog is already set here because
     * onCreateDialog has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialog = getDialog()
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val padding: Int = width / 8
        val lParam = width - padding
        mDialog!!.getWindow()!!.setLayout(lParam, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the default window background, so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_save_choice, container, false)
    }

    /**
     * Reached by the negative button, by onPause, and by a user cancel alike, so the listener
     * hears every close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onDismissDialog(this@BottomSetChoiceSheetFragment)
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the dialog does not come back when the screen resumes; onDismiss
        // still notifies the listener.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.txtTitle)
        val tvMessage = view.findViewById<TextView>(R.id.txtMessage)
        val cbPersonalProfile = view.findViewById<CheckBox>(R.id.cb_profile)
        val cbBusinessProfile = view.findViewById<CheckBox>(R.id.cb_business_profile)
        val clPersonal = view.findViewById<ConstraintLayout>(R.id.cl_personal)
        val clBusiness = view.findViewById<ConstraintLayout>(R.id.cl_business)
        val cbSave= view.findViewById<CheckBox>(R.id.cb_save)
        tvMessage.text = mMessage
        tvTitle.text = mTitle
        Log.d("TAG", "onViewCreated:--"+isWasappB+"----"+isWasappP+" ")
        // With only the personal flag, just the personal row shows; with only the business flag,
        // just the business row; with both, both rows; with neither, the layout's own visibility
        // stays.
        if (isWasappP){
            clPersonal.visibility = View.VISIBLE
            clBusiness.visibility  = View.GONE
        }
        if (isWasappB){
            clPersonal.visibility  = View.GONE
            clBusiness.visibility  = View.VISIBLE
        }
        // Runs last so that, when both flags are true, it overrides the business-only branch
        // above.
        if (isWasappB && isWasappP){
            clPersonal.visibility = View.VISIBLE
            clBusiness.visibility  = View.VISIBLE
        }
        val ivDialogLogo =  view.findViewById<ImageView>(R.id.iv_dialog_logo)
        // titleImagel is looked up as a drawable resource through the activity's resources.
        ivDialogLogo.setImageDrawable(activity!!.resources.getDrawable(titleImagel))
        view.findViewById<TextView>(R.id.btnPositive).text = positive
        view.findViewById<TextView>(R.id.btnPositive).setBackgroundResource(R.drawable.ic_btn_dialog_new)
        view.findViewById<TextView>(R.id.btnNagative).text = negative
        // The three options are mutually exclusive: checking one clears the others
        cbPersonalProfile.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Unchecking another box re-enters its listener with isChecked false, which does
                // nothing, so the chain stops after one step.
                if (cbBusinessProfile.isChecked){
                    cbBusinessProfile.isChecked = false
                }
                if(cbSave.isChecked){
                    cbSave.isChecked = false
                }
            }
        }
        cbBusinessProfile.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                if (cbPersonalProfile.isChecked){
                    cbPersonalProfile.isChecked = false
                }
                if(cbSave.isChecked){
                    cbSave.isChecked = false
                }
            }
        }
        cbSave.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                if (cbPersonalProfile.isChecked){
                    cbPersonalProfile.isChecked = false
                }
                if(cbBusinessProfile.isChecked){
                    cbBusinessProfile.isChecked = false
                }
            }
        }

        // Checks the boxes in the order personal, business, save, and the first checked one wins.
        // The dialog stays open, so closing after a choice is left to the listener.
        view.findViewById<TextView>(R.id.btnPositive).setOnClickListener {

            if (cbPersonalProfile.isChecked){
                mListener.onSetProfile(this@BottomSetChoiceSheetFragment,PERSONAL_PROFILE)
            }else if (cbBusinessProfile.isChecked){
                mListener.onSetProfile(this@BottomSetChoiceSheetFragment, BUSINESS_PROFILE)
            }else if (cbSave.isChecked){
                mListener.onPositive(this@BottomSetChoiceSheetFragment)
            } else {
                // With nothing checked, only a toast appears and the dialog stays open for another
                // try.
                Toast.makeText(context,"Please Select Option",Toast.LENGTH_SHORT).show()
            }
        }

        // Unlike the positive button, this one closes the dialog before calling the listener.
        view.findViewById<TextView>(R.id.btnNagative).setOnClickListener {
            dismiss()
            mListener.onNegative(this@BottomSetChoiceSheetFragment)
        }
    }
}
