/*
 * Chains the reversal of video segments, one at a time and in order. Each zero result advances the
 * activity's shared reverseIndex and reverses the next file through activity.reverseCallback.
 * After the last file succeeds it runs the concatenation. Any nonzero result ends the chain.
 */
package com.example.imagecropvideoeditlib.activity

import android.util.Log
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch

class ReverseCommandCallback(
    val activity: EditVideoActivity,
    val files: Array<File>,
    val destDir: File,
    val filePrefix: String,
    val fileExtn: String
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        activity.reverseIndex++
        when {
            // The index is incremented before this check: with 3 files, success at index 2 makes
            // it 3, and 3 <= 2 fails.
            result == 0 && activity.reverseIndex <= files.size - 1 -> {
                activity.lifecycleScope.launch {
                    activity.reverseSegment(destDir, filePrefix, fileExtn, activity.reverseIndex, files, activity.reverseCallback)
                }
            }
            result == 0 -> {
                // success
                Log.e("dsfsf", "Rev finished")
                EditVideoActivity.runConcatReverse(activity)
                activity.reverseIndex = 0
            }
            else -> {
                // failure
                EditVideoActivity.getLoadingDialog(activity).J1()
                Log.e("dsfsf", "Rev failed!")
                activity.reverseIndex = 0
            }
        }
    }
}
