/*
 * Lets a handle view be dragged sideways inside a scrolled timeline, kept on one side of another
 * button. ACTION_DOWN stores the touch offset inside the view and, for an ImageView, sets the
 * shared StickerShowView.isTouchButton flag; UP and CANCEL clear it. On MOVE, the raw screen X
 * minus that offset is turned into timeline coordinates through the HorizontalScrollView three
 * parents above viewGroup. If the new position passes its bounds it becomes the view's left
 * margin, and action is posted with the stored offset.
 */
package com.example.imagecropvideoeditlib.helper

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView

import com.example.imagecropvideoeditlib.widgets.StickerShowView

class MultiTouchListenerSticker(var button: ImageView, var viewGroup: ViewGroup, val action: (point: Float) -> Unit) : View.OnTouchListener {
    private var previousX = 0f
    private var previousY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                previousX = event.x
                previousY = event.y
                if (view is ImageView) {
                    StickerShowView.isTouchButton = true
                    Log.d("chnage", "ACTION_DOWN " + StickerShowView.isTouchButton)
                }
            }
            MotionEvent.ACTION_UP -> {
                StickerShowView.isTouchButton = false
                Log.d("chnage", "ACTION_UP " + StickerShowView.isTouchButton)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.rawX
                val currentY = event.rawY

                val screenWidth = view.context.resources.displayMetrics.widthPixels
                val layoutParams = ViewGroup.MarginLayoutParams(view.layoutParams)

                if (button.tag == "right") {
                    // Convert the screen position into the scrolled timeline's coordinates
                    val newXMove = (currentX - previousX) - (screenWidth / 2 - (viewGroup.parent.parent.parent as HorizontalScrollView).scrollX)
                    Log.d("TAGS", "click  $newXMove ")
                    // Under the "right" tag the view's left edge must stay past button's right
                    // edge and its right edge inside viewGroup. Any other move is ignored and the
                    // view stays put.
                    if (button.x + button.width < newXMove) {
                        if ((newXMove + view.width < viewGroup.width)) {
                            layoutParams.setMargins(newXMove.toInt(), 0, 0, 0)
                            view.layoutParams = FrameLayout.LayoutParams(layoutParams)
                            // Posting runs action after the new layout params are queued. It
                            // receives previousX, the touch offset, not the new margin.
                            view.post {
                                invokeRightAction(this)
                            }
                        }
                    }
                } else {
                    val newX = (currentX - previousX) - (screenWidth / 2 - (viewGroup.parent.parent.parent as HorizontalScrollView).scrollX)
                    Log.d("TAGS", "click $previousX ${button.x} ${(viewGroup.parent.parent.parent as HorizontalScrollView).scrollX} $newX")
                    // Otherwise the view's right edge must stay left of button.x and its left edge
                    // must not go below 0.
                    if (button.x > newX + view.width && newX >= 0) {
                        layoutParams.setMargins(newX.toInt(), 0, 0, 0)
                        view.layoutParams = FrameLayout.LayoutParams(layoutParams)
                        view.post {
                            invokeLeftAction(this)
                        }
                    }
                }

            }
            MotionEvent.ACTION_CANCEL -> {
                StickerShowView.isTouchButton = false
                Log.d("chnage", "ACTION_UP " + StickerShowView.isTouchButton)
            }
        }
        // Sent on every event so the ancestors, the scroll view among them, do not take the drag
        // over as a scroll.
        view.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
        return true
    }

    fun invokeLeftAction(listener: MultiTouchListenerSticker) {

        listener.action.invoke(listener.previousX)
    }

    fun invokeRightAction(listener: MultiTouchListenerSticker) {
        listener.action.invoke(listener.previousX)
    }

    /**
     * Changes the offset used by the next MOVE and the value later passed to action.
     */
    fun setPreviousX(value: Float) {
        previousX = value
    }

}
