/*
 * A shared click listener that ignores every click.
 */
package com.example.imagecropvideoeditlib.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Do nothing.
    }
}
