/*
 * Process-wide mutable state shared between screens; CropAdapter compares selectedPosition against
 * each row it binds.
 */
package com.yalantis.ucrop

import android.net.Uri
import java.util.ArrayList
import kotlin.jvm.JvmField

object Constants {
    @JvmField
    var position: Int = 0

    var mImageUri: ArrayList<Uri> = ArrayList()

    @JvmField
    var selectedPosition = 0

    @JvmField
    var isFirst: Boolean = true

}
