/*
 * A click handler that accepts any view and deliberately does nothing.
 */
package com.example.imagecropvideoeditlib.activity

import android.view.View

object BindCallBackEmptyClick : (View) -> Unit {
    override fun invoke(view: View) {}
}
