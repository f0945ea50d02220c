/*
 * Singleton function value taking no arguments; invoking it does nothing.
 */
package com.example.videcropdemo.activitys

object AdLoadedCallback : () -> Unit {
    override fun invoke() {
    }
}
