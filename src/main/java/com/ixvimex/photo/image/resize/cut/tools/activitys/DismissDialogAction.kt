/*
 * Closes the activity's ad dialog when invoked; adDialog must not be null.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

class DismissDialogAction( private val activity: MainActivity2) : () -> Unit {
    override fun invoke() {
        activity.adDialog!!.dismiss()
    }
}
