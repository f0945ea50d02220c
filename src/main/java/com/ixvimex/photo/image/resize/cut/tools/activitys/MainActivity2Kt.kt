package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.net.Uri
import kotlin.jvm.JvmField

/**
 * Exposed as a plain static field to Java callers through JvmField; null until assigned.
 */
@JvmField
var imageUri: Uri? = null
