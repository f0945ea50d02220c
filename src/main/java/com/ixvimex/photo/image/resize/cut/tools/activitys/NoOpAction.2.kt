package com.ixvimex.photo.image.resize.cut.tools.activitys

/**
 * Shared callback for callers that need an action but have nothing to do.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
