/*
 * Drags, pinch-scales and rotates a view by writing its translation, scale, rotation and pivot
 * properties from touch events. Each event goes first to a scale detector, whose ScaleListener
 * builds a TransformInfo and hands it to applyTransform; single-finger movement is handled in
 * onTouch and routed to adjustTranslation. The companion functions are static and share the
 * context and top/bottom values stored by the most recently constructed listener, and
 * adjustTranslation casts that context to Activity. Translation is accepted per axis only while
 * the view's centre stays inside a box the size of the view.
 */
package com.ixvimex.photo.image.resize.cut.tools.multitouch

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.values
import kotlin.math.min

class MultiTouchListenerNew(mContext: Context, top: Float, bottom: Float) : View.OnTouchListener {

    private val scaleGestureDetector: ScaleGestureDetector

    var isRotateEnabled = true
    var isTranslateEnabled = true
    var isScaleEnabled = true
    var minimumScale = 0.5f
    var maximumScale = 10.0f

    /**
     * Id of the finger that drives dragging, and INVALID_POINTER_ID between gestures; tracking by
     * id rather than index keeps the drag on the same finger when other fingers go down or up.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    var mPrevX = 0f
    var mPrevY = 0f




    init {

        // These go into companion fields, so every instance and the static helpers see the values
        // from the last listener created.
        multiTouchmContext=mContext
        viewTop=(top).toInt()
        viewBottom=(bottom).toInt()
        Log.d(TAG, "MultiTouchListener: top"+top+"bottom"+bottom)
        scaleGestureDetector = ScaleGestureDetector(ScaleListener())
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // The detector sees every event before the drag logic, so scaling and rotation keep
        // working even when translation is disabled below.
        scaleGestureDetector.onTouchEvent(view, event)


        if (!isTranslateEnabled ) {
            return true
        }
        val action: Int = event.action




        when (action.and(MotionEvent.ACTION_MASK)) {

            MotionEvent.ACTION_DOWN -> {
                mPrevX = event.x
                mPrevY = event.y
                activePointerId = event.getPointerId(0)
            }


            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex != -1) {
                    val currX: Float = event.getX(pointerIndex)
                    val currY: Float = event.getY(pointerIndex)
                    // Dragging is suspended while a pinch is in progress so the two gestures do
                    // not both move the view.
                    if (!scaleGestureDetector.isInProgress()) {
                        adjustTranslation(view, currX - mPrevX, currY - mPrevY)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
            MotionEvent.ACTION_UP -> activePointerId = MotionEvent.INVALID_POINTER_ID
            MotionEvent.ACTION_POINTER_UP -> {
                // The index of the lifted finger sits in the pointer-index bits of the action;
                // masking and shifting extracts it, e.g. the second finger lifting yields 1.
                val pointerIndex: Int = (action.and( MotionEvent.ACTION_POINTER_INDEX_MASK)).shr(MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of the first two fingers takes over,
                    // and the previous position is reset to it so the next move does not jump by
                    // the distance between the fingers.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    mPrevX = event.getX(newPointerIndex)
                    mPrevY = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
        }
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private val spanVector: Vector2D = Vector2D()
        var focusX = 0.0f
        var focusY = 0.0f
        override fun onScale(view: View?, detector: ScaleGestureDetector?): Boolean {
            val info = TransformInfo()
            // Scale, rotation and movement each fall back to a neutral delta (1, 0, 0) when their
            // flag is off; the rotation delta comes from Vector2D.getAngle between the span
            // recorded in onScaleBegin and the current span.
            info.deltaScale = if (isScaleEnabled) detector?.scaleFactor!! else 1.0f
            info.deltaAngle = if (isRotateEnabled) Vector2D.getAngle(
                spanVector,
                detector!!.currentSpanVector
            ) else 0.0f
            info.deltaX = if (isTranslateEnabled) detector?.focusX!! - focusX else 0.0f
            info.deltaY = if (isTranslateEnabled) detector?.focusY!! - focusY else 0.0f
            // The pivot is the focus recorded at the start of the gesture, so scaling and rotation
            // centre on the point between the fingers where they first touched.
            info.pivotX = focusX
            info.pivotY = focusY
            info.minimumScale = minimumScale
            info.maximumScale = maximumScale

            applyTransform(view!!, info)

            return false
        }



        /**
         * Records the gesture's starting focus and span, which onScale measures movement and
         * rotation against.
         */
        override fun onScaleBegin(view: View?, detector: ScaleGestureDetector?): Boolean {
            focusX = detector?.focusX!!
            focusY = detector.focusY
            spanVector.set(detector.currentSpanVector)
            return true
        }

    }

    private class TransformInfo {
        var deltaX = 0f
        var deltaY = 0f
        var deltaScale = 0f
        var deltaAngle = 0f
        var pivotX = 0f
        var pivotY = 0f
        var minimumScale = 0f
        var maximumScale = 0f
    }


    companion object {

        private const val TAG = "MultiTouchListener"

        private var viewTop:Int = 0
        private var viewBottom:Int = 0
        var multiTouchmContext: Context?=null

        /**
         * The delta is mapped through the view's matrix, which applies its scale and rotation,
         * before the bounds check. The check requires the view centre plus translation to stay
         * strictly between 0 and the view's size: for a view 400 wide the centre is 200, so
         * translationX may only end up in (-200, 200). A step that would leave that range is
         * dropped whole for that axis.
         */
        fun adjustTranslation(view: View, deltaX: Float, deltaY: Float) {

            val deltaVector = floatArrayOf(deltaX, deltaY)
            view.matrix.mapVectors(deltaVector)
            val metrics = DisplayMetrics()
            (multiTouchmContext as Activity).getWindowManager().getDefaultDisplay().getMetrics(metrics)
            Log.d(TAG, "adjustTranslation: Center" + getCenterPoint(view))
            Log.d(TAG, "adjustTranslation: Center" + (getCenterPoint(view).x + view.translationX + deltaVector[0]))



            Log.d(TAG, "adjustTranslation: X " + view.matrix.values()[2] + " " + view.width / 2 + " " + (view.translationX + deltaVector[0] + (view.width * 1.0f - view.width * view.scaleX) / 2) / view.scaleX + " " + view.scaleX)
            Log.d(TAG, "adjustTranslation: Y" + view.y)



            // Only move while the view's center stays inside its own bounds
            if ((getCenterPoint(view).x + view.translationX + deltaVector[0] > 0) and (getCenterPoint(view).x + view.translationX + deltaVector[0] < view.width * 1.0f)) {
                view.translationX = view.translationX + deltaVector[0]
            }

            if ((getCenterPoint(view).y + view.translationY + deltaVector[1] > 0) and (getCenterPoint(view).y + view.translationY + deltaVector[1] < view.height * 1.0f)) {
                view.translationY = view.translationY + deltaVector[1]
            }

        }

        fun getCenterPoint(view: View): PointF {
            val point = PointF()
            getCenterPoint(point, view)
            return point
        }

        fun getCenterPoint(dst: PointF, view: View) {

            dst[view.width * 1.0f / 2] = view.height * 1.0f / 2
        }

        /**
         * The pivot is moved first so that its compensating translation is applied before the new
         * delta is added. Scale is then clamped: scaleX 4 with deltaScale 3 gives 12, which is
         * stored as 10 with the default maximum.
         */
        private fun applyTransform(view: View, info: TransformInfo) {
            adjustPivot(view, info.pivotX, info.pivotY)
            adjustTranslation(view, info.deltaX, info.deltaY)
            val scale: Float = view.scaleX * info.deltaScale
            val clampedScale = Math.max(info.minimumScale, min(info.maximumScale, scale))
            view.scaleX= clampedScale
            view.scaleY= clampedScale


            view.rotation = normalizeAngle(view.rotation + info.deltaAngle)

        }

        /**
         * Sets the pivot to (x, y) and also passes (x, y) to adjustTranslation as a delta. The
         * scale and rotation steps use a factor of 1 and an angle of 0, so they only clamp the
         * current scale into 0.5 to 10 and wrap the current rotation.
         */
        fun moveNew(view: View, x: Float, y: Float) {
            adjustPivot(view, x, y)
            adjustTranslation(view, x, y)
            val info = TransformInfo()
            info.deltaScale =  1.0f
            info.deltaAngle =  0.0f
            info.deltaX =  0.0f
            info.deltaY =  0.0f
            info.pivotX = x
            info.pivotY = y
            info.minimumScale = 0.5f
            info.maximumScale = 10f
            val scale: Float = view.scaleX * info.deltaScale
            val clampedScale = Math.max(info.minimumScale, min(info.maximumScale, scale))
            view.scaleX= clampedScale
            view.scaleY= clampedScale

            view.rotation = normalizeAngle(view.rotation + info.deltaAngle)


        }
        /**
         * Applies one wrap of 360 degrees: 190 becomes -170 and -200 becomes 160.
         */
        private fun normalizeAngle(angle: Float): Float {
            var angle = angle
            if (angle > 180.0f) {
                angle -= 360.0f
            } else if (angle < -180.0f) {
                angle += 360.0f
            }
            return angle
        }

        /**
         * Maps the view's origin through its matrix before and after changing the pivot, then
         * subtracts the shift from the translation so that moving the pivot does not visibly move
         * the view. Nothing happens when the pivot is already at the requested point.
         */
        private fun adjustPivot(view: View, pivotX: Float, pivotY: Float) {

            if ((view.pivotX == pivotX) and (view.pivotY == pivotY)) {
                return
            }

            val prevPoint = floatArrayOf(0.0f, 0.0f)
            view.matrix.mapPoints(prevPoint)
            view.pivotX = pivotX
            view.pivotY = pivotY
            val currPoint = floatArrayOf(0.0f, 0.0f)
            view.matrix.mapPoints(currPoint)

            view.translationX= (view.translationX- (currPoint[0]- prevPoint[0]))
            view.translationY= (view.translationY- (currPoint[1]- prevPoint[1]))

        }
    }
}
