/*
 * Runs a one-second tick loop that counts elapsed minutes and seconds and publishes them as "m:s"
 * text through LiveData. The counters live in MyPreferences, so they are shared state and not
 * owned by this model. starTimer launches the loop in viewModelScope only while mMinutes has not
 * reached isShowtime, and stopTimer cancels it. Reaching isShowtime ends the loop and sets
 * isRatingShow to true.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.MyPreferences
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountDownViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds "0" until the first tick, which comes one second after starTimer.
     */
    private val countData = MutableLiveData<String>("0")
    private var timerJob: Job? = null

    fun starTimer() {
        if (MyPreferences.mMinutes != MyPreferences.isShowtime) {
            Constants.isstartTime = true
            timerJob = viewModelScope.launch {
                while (true) {
                    delay(1000) // Wait for 1 second (1000 milliseconds)
                    // The text is posted before the increment, so it shows the count as it stood
                    // when the tick began.
                    countData.value = "${MyPreferences.mMinutes}:${MyPreferences.mSeconds}"
                    MyPreferences.mSeconds = MyPreferences.mSeconds?.plus(1)
                    logD("ischeckTime", "--- ${MyPreferences.mMinutes}:${MyPreferences.mSeconds}")
                    if (MyPreferences.mMinutes != null && MyPreferences.mMinutes == 0) {
                        MyPreferences.isRatingShow = false
                    }
                    if (MyPreferences.mSeconds != null && MyPreferences.mSeconds == 60) {
                        countData.value = "${MyPreferences.mMinutes}:${MyPreferences.mSeconds}"
                        MyPreferences.mSeconds = 0
                        MyPreferences.mMinutes = MyPreferences.mMinutes?.plus(1)
                        // Example: with isShowtime 1, mMinutes 0 and mSeconds 59, the next tick
                        // posts "0:59" and then "0:60", resets seconds to 0 and moves minutes to
                        // 1, which stops the loop.
                        if (MyPreferences.mMinutes == MyPreferences.isShowtime){
                            // The job cancels itself, and that only takes effect at the next
                            // delay, so the flag on the following line is still set.
                            stopTimer()
                            MyPreferences.isRatingShow = true
                        }
                        logD("ischeckTime", "--- ${MyPreferences.mMinutes}:${MyPreferences.mSeconds}")
                    }
                }
            }

            timerJob?.start()
        }
    }

    fun stopTimer(){
        Constants.isstartTime = false
        timerJob?.cancel()
    }

    fun getCountValue(): LiveData<String> {
        return countData
    }


}
