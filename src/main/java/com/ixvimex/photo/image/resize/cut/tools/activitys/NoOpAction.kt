package com.ixvimex.photo.image.resize.cut.tools.activitys

/**
 * A callback that does nothing, for a slot that needs an action but has no work.
 * Shared callback for callers that need an action but have nothing to do.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
