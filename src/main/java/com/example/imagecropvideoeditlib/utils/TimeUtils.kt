package com.example.imagecropvideoeditlib.utils

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import java.util.Locale
import kotlin.math.roundToInt

/** "mm:ss", or "hh:mm:ss" from one hour up: 65000 ms gives "01:05". */
fun getTimeString(millis: Long): String {
    val totalSeconds = millis / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds / 60) % 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%02d:%02d", minutes, seconds)
}

/** 0.46 gives 0.5, -1.04 gives -1.0. */
fun roundToOneDecimalPlace(value: Double): Float = (value * 10).roundToInt() / 10f

/** Plays at the given speed with the pitch kept. */
fun setPlaybackSpeed(player: Player, speed: Float) {
    player.setPlaybackParameters(PlaybackParameters(speed))
}
