package com.ixvimex.photo.image.resize.cut.tools.activitys

/**
 * A callback that does nothing, for a slot that needs an action but has no work.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
