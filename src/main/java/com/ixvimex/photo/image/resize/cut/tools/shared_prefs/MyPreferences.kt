/*
 * Reads and writes a few values in the shared preferences held by Constants. Each getter returns a
 * stored value or its default, and each setter commits at once. Constants.mtimePreferences and
 * mtimeeditor must be set before any property is touched, since both are force-unwrapped.
 */
package com.ixvimex.photo.image.resize.cut.tools.shared_prefs

import com.ixvimex.photo.image.resize.cut.tools.comman.Constants

object MyPreferences {

    var isShowtime: Int?
        get() = Constants.mtimePreferences!!.getInt("isshowtime", 1)
        set(value) {
        // Setting the show flag also zeroes the stored minutes and seconds in the same commit.
        Constants.mtimeeditor!!.putInt("minutes", 0)
        Constants.mtimeeditor!!.putInt("seconds", 0)
        Constants.mtimeeditor!!.putInt("isshowtime", value!!)
        Constants.mtimeeditor!!.commit()
    }

    var mMinutes: Int?
        get() = Constants.mtimePreferences!!.getInt("minutes", 0)
        set(value) {
        Constants.mtimeeditor!!.putInt("minutes", value!!)
        Constants.mtimeeditor!!.commit()
    }

    var mSeconds: Int?
        get() = Constants.mtimePreferences!!.getInt("seconds", 0)
        set(value) {
        Constants.mtimeeditor!!.putInt("seconds", value!!)
        Constants.mtimeeditor!!.commit()
    }

    var isRatingShow: Boolean?
        get() = Constants.mtimePreferences!!.getBoolean("isretingshow", false)
        set(value) {
        Constants.mtimeeditor!!.putBoolean("isretingshow", value!!)
        Constants.mtimeeditor!!.commit()
    }

}
