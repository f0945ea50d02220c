/*
 * A shared dialog button listener that ignores every press, whichever button.
 */
package com.example.imagecropvideoeditlib.activity

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing.
    }
}
