/*
 * Draws a timeline strip for one sticker: a left and a right handle image with a tinted body view
 * between them, placed by mapping the model's start and end times onto the strip's pixel width as
 * time * mTotalWidth / mTotalDuration. initView builds the handles and posts layoutHandles, which
 * places them, creates the body through onAddStickerView and posts layoutStickerView to size and
 * shift it. model, mTotalWidth and mTotalDuration must be set before those posted runnables run,
 * because they read model with !! and divide by mTotalDuration. Dragging a handle goes through
 * MultiTouchListenerSticker, whose callback resizes the body and maps x back to time as x *
 * mTotalDuration / mTotalWidth.
 */
package com.example.imagecropvideoeditlib.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.helper.MultiTouchListenerSticker
import com.example.imagecropvideoeditlib.utils.hide
import com.example.imagecropvideoeditlib.utils.show
import com.hw.photomovie.model.sticker.StickerModel

class StickerShowView : FrameLayout {
    /**
     * Supplies startTime and endTime for layout and receives them back, along with tempX, when a
     * handle is dragged.
     */
    var model: StickerModel? = null

    private lateinit var leftImageView: ImageView
    private lateinit var rightImageView: ImageView
    var mWidth = 0
    /**
     * Time span that the full strip width stands for; together with mTotalWidth it sets the
     * time-to-pixel ratio.
     */
    var mTotalDuration = 0L
    var mTotalWidth = 0
    /**
     * Picks the handle and body colours; only the (Context, Int) constructor sets it, so the other
     * constructors keep TEXT.
     */
    private var stickerType = 0
    /**
     * Holds the last value passed to showButton.
     */
    var isShow = true

    companion object {
        const val LIVE_STICKER = 2
        const val STICKER = 1
        const val TEXT = 0
        var isTouchButton = false
        private fun layoutHandles(view: StickerShowView) {
            val leftParams = ViewGroup.MarginLayoutParams(view.leftImageView.layoutParams)
            // Multiplying before dividing keeps integer precision, e.g. startTime 2000, width
            // 1000, duration 10000 gives a 200 px margin.
            leftParams.setMargins((view.model!!.startTime * view.mTotalWidth / view.mTotalDuration).toFloat().toInt(), 0, 0, 0)

            // Building plain FrameLayout.LayoutParams from margin params leaves gravity unset, so
            // the margin counts from the left edge.
            view.leftImageView.layoutParams = FrameLayout.LayoutParams(leftParams)

            val rightParams = ViewGroup.MarginLayoutParams(view.rightImageView.layoutParams)
            // The handle width is subtracted so the handle's right edge lands on the end time,
            // e.g. endX 500 with a 30 px handle gives a margin of 470. The new params also drop
            // the RIGHT gravity set in initView.
            rightParams.setMargins(
                    ((view.model!!.endTime * view.mTotalWidth / view.mTotalDuration).toFloat() - view.rightImageView.width).toInt(),
                    0, 0, 0
            )

            view.rightImageView.layoutParams = FrameLayout.LayoutParams(rightParams)

            // The body width computed here from the handles' current x is provisional; the posted
            // layoutStickerView replaces it with values from the model times.
            view.onAddStickerView(view.leftImageView, view.rightImageView)
            view.stickerView?.apply {
                post(Runnable {
                    layoutStickerView(view)
                })
            }


        }

        private fun layoutStickerView(view: StickerShowView) {
            view.stickerView?.apply {
                val endX = (view.model!!.endTime * view.mTotalWidth / view.mTotalDuration).toFloat().toInt()
                val startX = (view.model!!.startTime * view.mTotalWidth / view.mTotalDuration).toFloat().toInt()
                // With startX 200 and endX 500 the body is 300 px wide and shifted 200 px,
                // spanning from the left handle's left edge to the right handle's right edge.
                val widthX = endX - startX
                layoutParams = FrameLayout.LayoutParams(widthX, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            view.stickerView?.requestLayout()
            view.stickerView?.translationX = (view.model!!.startTime * view.mTotalWidth / view.mTotalDuration).toFloat()

        }
    }


    constructor(context: Context, type: Int) : super(context) {
        this.stickerType = type
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        setPadding(0, resources.getDimension(R.dimen._4sdp).toInt(), 0, resources.getDimension(R.dimen._4sdp).toInt())
        leftImageView = ImageView(context)
        rightImageView = ImageView(context)

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE


        if (stickerType == TEXT)
            shape.setColor(ContextCompat.getColor(context, R.color.colorTextSticker))
        else if (stickerType == STICKER)
            shape.setColor(ContextCompat.getColor(context, R.color.colorSticker))
        else shape.setColor(ContextCompat.getColor(context, R.color.colorLiveSticker))


        // Radii go in pairs: top-left, top-right, bottom-right, bottom-left. Only the left corners
        // are rounded, and the 180 degree rotation of the right handle turns its rounded side
        // outward as well.
        shape.cornerRadii = floatArrayOf(
            resources.getDimension(R.dimen._6sdp),
            resources.getDimension(R.dimen._6sdp),
            0F,
            0F,
            0F,
            0F,
            resources.getDimension(R.dimen._6sdp),
            resources.getDimension(R.dimen._6sdp)
        )

        val width = resources.getDimension(R.dimen._11sdp).toInt()
        leftImageView.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

        leftImageView.background = shape
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation draws the handles above the body view even though the body is added after
            // them.
            leftImageView.elevation = 10f
        }

        leftImageView.setImageResource(R.drawable.ic_code_black_24dp)
        leftImageView.tag = "left"

        // The listener gets the opposite handle and this view. Its callback stretches the body
        // from the left handle to the right handle's right edge and converts x to a start time,
        // e.g. x 150 with duration 10000 and width 1000 gives 1500.
        leftImageView.setOnTouchListener(
            MultiTouchListenerSticker(
                rightImageView, this
            ) {
                stickerView?.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        (rightImageView.x + rightImageView.width - leftImageView.x).toInt(),
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                stickerView?.x = leftImageView.x
                model?.apply {
                    startTime = (leftImageView.x * mTotalDuration).toLong() / mTotalWidth
                    // The Float passed to the callback is stored unchanged.
                    tempX = it
                }
                stickerView?.requestLayout()

            })
        rightImageView.layoutParams =
            FrameLayout.LayoutParams(resources.getDimension(R.dimen._11sdp).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                .apply { gravity = Gravity.RIGHT }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rightImageView.elevation = 10f
        }

        rightImageView.background = shape
        rightImageView.setImageResource(R.drawable.ic_code_black_24dp)
        rightImageView.rotation = 180f
        leftImageView.tag = "right"

        rightImageView.setOnTouchListener(MultiTouchListenerSticker(
            leftImageView, this
        ) {
            Log.d("TAGS", "clic")
            // Posting defers the end-time update to a later pass of the message loop rather than
            // running it inside the touch callback.
            rightImageView.post {
                updateEndHandle(
                    this@StickerShowView,
                    it
                )
            }
        })


        addView(leftImageView)
        addView(rightImageView)
        // Posted so that layoutHandles runs after this view is attached and the right handle has a
        // measured width to subtract.
        leftImageView.post(Runnable {
            layoutHandles(this)
        })


    }

    /**
     * Mirrors the left handle's callback for the end time. The right edge x 470 plus width 30
     * gives 500 px, which maps to 5000 with duration 10000 and width 1000.
     */
    private fun updateEndHandle(view: StickerShowView, it: Float) {
        view.stickerView?.apply {
            layoutParams = FrameLayout.LayoutParams(
                (view.rightImageView.x + view.rightImageView.width - view.leftImageView.x).toInt(),
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        view.model?.apply {
            endTime =
                ((view.rightImageView.x + view.rightImageView.width) * view.mTotalDuration).toLong() / view.mTotalWidth
            tempX = it
        }
        view.stickerView?.requestLayout()

    }

    /**
     * Creates a new body view on every call and adds it. The handle parameters only supply the
     * initial width.
     */
    fun onAddStickerView(leftImageView: ImageView, rightImageView: ImageView) {
        stickerView = View(context)
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        if (stickerType == TEXT)
            shape.setColor(ContextCompat.getColor(context, R.color.colorTextStickerLight))
        else if (stickerType == STICKER)
            shape.setColor(ContextCompat.getColor(context, R.color.colorStickerLight))
        else shape.setColor(ContextCompat.getColor(context, R.color.colorLiveStickerLight))
        shape.cornerRadius = resources.getDimension(R.dimen._6sdp)
        stickerView?.background = (shape)
        stickerView?.layoutParams = FrameLayout.LayoutParams(
            (rightImageView.x + rightImageView.width - leftImageView.x).toInt(),
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Touching the body shows the handles again and consumes the event.
        stickerView?.setOnTouchListener { view, motionEvent ->
            showButton(true)
            true
        }
        addView(stickerView)
    }

    /**
     * Toggles the handles only when their current visibility differs from the requested state,
     * judged by the right handle.
     */
    fun showButton(show: Boolean) {
        isShow = show
        try {
            if (show) {
                if (rightImageView.visibility == View.GONE) {
                    rightImageView.show()
                    leftImageView.show()
                }
            } else {
                if (rightImageView.visibility == View.VISIBLE) {
                    rightImageView.hide()
                    leftImageView.hide()
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Stays null until layoutHandles calls onAddStickerView, which is why every use goes through a
     * safe call.
     */
    private var stickerView: View? = null
}
