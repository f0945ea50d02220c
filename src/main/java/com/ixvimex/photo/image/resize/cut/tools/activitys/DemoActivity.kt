/*
 * Runs a home screen whose top header image grows into a drawer panel and shrinks back. The menu
 * button and the back key both go through toggleMenu, which records the state in the header's tag
 * and calls animateExpand or animateCollapse; the remove-ads button only collapses. Each animation
 * resizes the header frame by frame, shifts the container by a fraction of the height change,
 * spins the remove-ads icon and swaps its image once, and fades titles and drawer items in or out.
 * The menu button is disabled when a toggle starts and re-enabled only when a collapse ends, so
 * expand and collapse alternate. The header's collapsed height is read after the first layout and
 * reused as the collapse target.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.LottieAnimationView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.yalantis.ucrop.MyBounceInterpolator
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.solvetor.animation.maker.video.effect.myadslibrary.classes.MyAdView

class DemoActivity : AppCompatActivity() {
    private var statusBarView: View? = null
    private var view7: View? = null
    private var ivMenu: ImageView? = null
    private var iv_top_header: ImageView? = null
    private var ivRemoveAds: ImageView? = null
    private var containerLayout: ConstraintLayout? = null
    private var rootLayout: ConstraintLayout? = null
    private var lottie: LottieAnimationView? = null
    /**
     * Collapsed header height in pixels, captured after the first layout pass in initAction; stays
     * 0 until then.
     */
    private var mHeight = 0
    private var context: Context? = null
    /**
     * Ensures each icon-rotation animation swaps the remove-ads image at most once; reset at the
     * start of every expand and collapse.
     */
    private var iconSwapped = false
    /**
     * Kept so animateCollapse can cancel an expand that is still running.
     */
    private var expandAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
        context = this
        // Views must be looked up before the status-bar spacer and the listeners below use them.
        initView()
        StatusBarUtil.setTransparent(window, this)
        // Sizes the spacer view to the status bar height, since the window is made transparent and
        // content would otherwise sit under the bar.
        statusBarView!!.layoutParams.height = StatusBarUtil.getStatusBarHeight(resources)
        statusBarView!!.requestLayout()
        initListener()
        initAction()
    }

    fun initAction() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // Screen size is stored globally; toggleMenu reads Constants.mHeight to compute the
        // expanded header height.
        Constants.mWidth = metrics.widthPixels
        Constants.mHeight = metrics.heightPixels

        // Posting defers the read until after layout, when the header has a real height; reading
        // it directly in onCreate would give 0.
        containerLayout!!.post {
            mHeight = iv_top_header!!.height
        }
    }

    fun initListener() {
        // Menu toggle
        ivMenu!!.setOnClickListener {
            toggleMenu()
        }

        // More apps
        findViewById<View>(R.id.ivBtnMore).setOnClickListener {
            startActivity(MyAdView.getInstance().getMoreAppIntent(context))
        }

        // Remove-ads / close button collapses the header
        ivRemoveAds!!.setOnClickListener {
            iv_top_header!!.tag = "collapse"
            animateCollapse(iv_top_header, 250, mHeight)
        }
    }

    fun toggleMenu() {
        // Blocks repeated taps while animating; only the collapse end listener turns the button
        // back on.
        ivMenu!!.isEnabled = false

        if (iv_top_header!!.tag !== "expand") {
            // Expand
            iv_top_header!!.tag = "expand"
            Log.d("DemoActivity", "startMenuOpenAnimation: ${containerLayout!!.height}")
            // Pins the container to its current pixel height so it keeps its size once
            // animateExpand clears its bottom constraint.
            containerLayout!!.apply {
                layoutParams.height = height
                requestLayout()
            }
            // Target = header + 2 × (screenHeight/1.8 − header). For a 1800 px screen and a 400 px
            // header: 1800/1.8 = 1000, (1000 − 400) × 2 = 1200, so the header grows to 1600 px.
            animateExpand(
                iv_top_header!!,
                250,
                iv_top_header!!.height + (((Constants.mHeight / 1.8f) - iv_top_header!!.height) * 2f).toInt()
            )
        } else {
            // Collapse
            iv_top_header!!.tag = "collapse"
            animateCollapse(iv_top_header, 250, mHeight)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    fun initView() {
        statusBarView = findViewById(R.id.statusBarView)
        ivMenu = findViewById(R.id.ivMenu)
        view7 = findViewById(R.id.view7)
        iv_top_header = findViewById(R.id.iv_top_header)
        containerLayout = findViewById(R.id.clContainer)
        rootLayout = findViewById(R.id.rootLayout)
        ivRemoveAds = findViewById(R.id.ivRemoveAds)
        lottie = findViewById(R.id.lottie)
    }

    /**
     * Frees the container's bottom constraint, then animates the view's layout height from its
     * current value to targetHeight with a decelerating curve.
     */
    fun animateExpand(view: View?, duration: Int, targetHeight: Int) {
        iconSwapped = false
        val prevHeight = view!!.height
        val diff = targetHeight - prevHeight
        val constraintSet = ConstraintSet()
        // Clones the root's current constraints so only the container's bottom link is removed and
        // everything else stays as laid out.
        constraintSet.clone(rootLayout)
        constraintSet.clear(R.id.clContainer, ConstraintSet.BOTTOM)
        constraintSet.applyTo(rootLayout)
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(prevHeight, targetHeight)
        expandAnimator = animator
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            view.requestLayout()
            Log.d(
                "DemoActivity",
                "expand: ${valueAnimator.animatedValue as Int - prevHeight}"
            )
            // The offset grows with progress: the integer part (animated − prev) × diff / target
            // is divided by 6. With prev 400 and target 1600 (diff 1200), the last frame gives
            // 1200 × 1200 / 1600 = 900, so 150 px.
            containerLayout!!.translationY =
                ((valueAnimator.animatedValue as Int - prevHeight) * diff / targetHeight) / 6.0f

        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Leaves the menu button half transparent and still disabled while open, swaps the
            // main group for the drawer, and bounces the drawer items.
            override fun onAnimationEnd(animation: Animator) {
                ivMenu!!.alpha = 0.5f
                findViewById<View>(R.id.group3).visibility = View.GONE
                findViewById<View>(R.id.clDrawer).visibility = View.VISIBLE
                // One Animation instance is shared by all six views, so they bounce in step.
                val myAnim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.bounce1)
                val interpolator = MyBounceInterpolator(0.1, 15.0)
                myAnim.interpolator = interpolator
                findViewById<View>(R.id.iv_home_applogo).startAnimation(myAnim)
                findViewById<View>(R.id.textView23).startAnimation(myAnim)
                findViewById<View>(R.id.textView24).startAnimation(myAnim)
                findViewById<View>(R.id.ivBtnMore).startAnimation(myAnim)
                findViewById<View>(R.id.ivBtnShare).startAnimation(myAnim)
                findViewById<View>(R.id.ivBtnRate).startAnimation(myAnim)
            }

            override fun onAnimationStart(animation: Animator) {
                // Titles fade out over the same 250 ms as the default expand duration.
                findViewById<View>(R.id.tvTitle).apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                    animate().alpha(0f).setDuration(250).start()
                }
                findViewById<View>(R.id.tvMyCreation).apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                    animate().alpha(0f).setDuration(250).start()
                }
                // Spins the remove-ads icon from 180° to 0° over 100 ms longer than the resize,
                // switching it to the close icon and tagging it "close".
                val animator = ValueAnimator.ofInt(180, 0)
                animator.addUpdateListener {
                    val value = it.animatedValue as Int
                    ivRemoveAds!!.rotation = value.toFloat()

                    if (value >= 90 && !iconSwapped) {
                        iconSwapped = true
                        ivRemoveAds!!.setImageResource(R.drawable.ic_close) // new icon
                        ivRemoveAds!!.tag = "close"
                    }
                }
                animator.interpolator = DecelerateInterpolator()
                animator.duration = (duration + 100).toLong()
                animator.start()

            }

            override fun onAnimationCancel(animation: Animator) {

            }

        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        animator.start()
    }

    /**
     * Shrinks the view from its current height to targetHeight. targetHeight must be nonzero,
     * because the translation below divides by it in integer math.
     */
    fun animateCollapse(view: View?, duration: Int, targetHeight: Int) {
        // If an expand is still running, it is stopped here. Android's cancel also dispatches
        // onAnimationEnd, so the expand end block runs before this collapse starts.
        expandAnimator?.cancel()
        iconSwapped = false
        val prevHeight = view!!.height
        val diff = prevHeight - targetHeight
        val animator = ValueAnimator.ofInt(prevHeight, targetHeight)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            view.requestLayout()
            Log.d(
                "DemoActivity",
                "collapse: ${valueAnimator.animatedValue as Int - targetHeight}"
            )
            // Offset falls to 0 on the last frame, when the animated value equals targetHeight,
            // returning the container to its laid-out position.
            containerLayout!!.translationY =
                ((valueAnimator.animatedValue as Int - targetHeight) * diff / targetHeight) / 6.0f
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Brings the main group back before the drawer items zoom out, so both are visible
                // during the transition.
                findViewById<View>(R.id.group3).visibility = View.VISIBLE
                findViewById<View>(R.id.tvTitle).apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(250).start()
                }
                findViewById<View>(R.id.tvMyCreation).apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(250).start()
                }

                val myAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
                findViewById<View>(R.id.iv_home_applogo).startAnimation(myAnim)
                findViewById<View>(R.id.ivBtnMore).startAnimation(myAnim)
                findViewById<View>(R.id.textView23).startAnimation(myAnim)
                findViewById<View>(R.id.textView24).startAnimation(myAnim)

                findViewById<View>(R.id.ivBtnShare).startAnimation(myAnim)
                findViewById<View>(R.id.ivBtnRate).startAnimation(myAnim)

                // Mirrors the expand spin but restores the remove-ads icon and its "ads" tag.
                val animator = ValueAnimator.ofInt(180, 0)
                animator.addUpdateListener {
                    val value = it.animatedValue as Int
                    ivRemoveAds!!.rotation = value.toFloat()

                    if (value >= 90 && !iconSwapped) {
                        iconSwapped = true
                        ivRemoveAds!!.setImageResource(R.drawable.ic_remove_ads) // new icon
                        ivRemoveAds!!.tag = "ads"
                    }
                }
                animator.interpolator = DecelerateInterpolator()
                animator.duration = (duration + 100).toLong()
                animator.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The only place the menu button is re-enabled, which ends the lock set in
                // toggleMenu.
                ivMenu!!.isEnabled = true
                ivMenu!!.alpha = 1f
                // The drawer stays visible until the header has fully shrunk.
                findViewById<View>(R.id.clDrawer).visibility = View.GONE
            }
        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        animator.start()
    }

    override fun onBackPressed() {
        // While the header is expanded, back collapses it through the menu's click path rather
        // than leaving the screen.
        if (iv_top_header!!.tag === "expand") {
            ivMenu!!.performClick()
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
