/*
 * Takes a width and height picked in the crop dialog, saves them in the activity's shared static
 * fields and shows them in two labels.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.widget.TextView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.yalantis.ucrop.AlertDialogFragment

class AspectRatioSelectionListener(private val activity: ImageMultiResizeActivity) : AlertDialogFragment.OnSetAspectRatio {


    override fun onSetAspectRatio(width: Int, height: Int) {
        ImageMultiResizeActivity.final_widht = width
        ImageMultiResizeActivity.final_Height = height
        // For example, 4 and 3 give "4 * 3", and the resize label then reads "Resize:- 4 * 3".
        activity.selectedOption = "$width * $height"
        activity.findViewById<TextView>(R.id.txtSelectedOrientation).text = activity.selectedOption
        activity.findViewById<TextView>(R.id.txtmResizeText).text = "Resize:- ${activity.selectedOption}"
    }
}
