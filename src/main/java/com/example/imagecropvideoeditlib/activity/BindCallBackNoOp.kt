/*
 * Callback that accepts a view and deliberately does nothing with it.
 */
package com.example.imagecropvideoeditlib.activity

import android.view.View

object BindCallBackNoOp : (View) -> Unit {
    override fun invoke(it: View) {}
}
