/*
 * Shows a short toast with the given text, unless toastAction has been set, in which case the text
 * goes to that callback instead.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    var toastAction: ((String) -> Unit)? = null

    fun showToast(context: Context, text: String) {
        if (toastAction == null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } else {
            toastAction!!.invoke(text)
        }
    }

}
