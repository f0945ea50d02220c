/*
 * Each call advances the non-null cursor, returning it while rows remain and null after the last.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.database.Cursor

class NextCursorProvider(private val cursor: Cursor?) : () -> Cursor? {
    override fun invoke(): Cursor? = if (this.cursor!!.moveToNext()) this.cursor else null
}
