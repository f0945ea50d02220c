package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixvimex.photo.image.resize.cut.tools.R

class ExitActivity : AppCompatActivity() {
    /**
     * Back closes every activity in this task, not just this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)

        // Finish all activities and exit app after 2 seconds
        // After 2000 ms on the main looper all activities finish. A back press before then
        // finishes them early.
        Handler(Looper.getMainLooper()).postDelayed({
            finishAllActivities(this)
        }, 2000)
    }

    companion object {
        fun finishAllActivities(fragmentActivity: ExitActivity) {
            fragmentActivity.finishAffinity()
        }
    }
}
