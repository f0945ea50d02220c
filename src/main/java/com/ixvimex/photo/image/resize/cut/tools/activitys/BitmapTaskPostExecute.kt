/*
 * Dismisses the activity's progress dialog, posting the call to the UI thread so any thread can
 * run it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

class BitmapTaskPostExecute(private val activity: CompressMultiImagesActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread { activity.progressDialog!!.dismiss();
        }
    }
}
