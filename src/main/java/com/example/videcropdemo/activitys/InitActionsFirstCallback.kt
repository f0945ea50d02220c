/*
 * Singleton no-argument callback whose invoke body is empty, doing nothing.
 */
package com.example.videcropdemo.activitys

object InitActionsFirstCallback : () -> Unit {
    override fun invoke() {
    }
}
