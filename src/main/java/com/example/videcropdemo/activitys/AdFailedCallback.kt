/*
 * No-argument function object whose invoke does nothing when called.
 */
package com.example.videcropdemo.activitys

object AdFailedCallback : () -> Unit {
    override fun invoke() {
    }
}
