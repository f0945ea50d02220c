/*
 * Context extensions that get the input method service to hide or show the soft keyboard for a
 * view's window.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.hideKeyboardFrom(view: View) {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboardFrom(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the application window token instead of the view's own window token, unlike
    // hideKeyboardFrom.
    imm.toggleSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
}
