/*
 * Holds assignable ad show and load callbacks that do nothing until replaced.
 */
package com.example.videcropdemo.util

import android.content.Context

object AdHelper {


 var showAd: (Context, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> }

var loadAd: (Context, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> }


}
