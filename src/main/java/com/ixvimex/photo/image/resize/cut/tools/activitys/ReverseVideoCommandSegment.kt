/*
 * Suspends while reverseSegment processes the given files, using the activity's i and action.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import java.io.File

internal suspend fun EditVideoActivity1.reverseVideoCommandSegment(destDir : File,filePrefix:String,fileExtn:String,files: Array<File>){
    (reverseSegment(destDir,filePrefix,fileExtn, i, files, action))
}
