/*
 * Bars come from waveform bytes that a Visualizer hands over and are redrawn with postInvalidate;
 * the parts outside the model's start and end are dimmed, with a handle beside each. Touches map x
 * to ms across the strip between the handle margins and change the shared MusicModel in place.
 * Nothing reacts until a model and a positive total duration are set. setAudioSessionId replaces
 * any earlier Visualizer, and release() frees it.
 */
package com.example.imagecropvideoeditlib.music.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.imagecropvideoeditlib.model.MusicModel
import kotlin.math.abs

/**
 * The trim bar of the music screen: bars of the live sound (from the player's audio session when
 * the Visualizer is allowed) between two handles. Dragging a handle sets the model's startTime or
 * endTime (ms, at least MIN_GAP_MS apart) and reports "down", "move" and "up" with a position in
 * ms: the touched time while moving, the new start on release.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val handleWidth = 14 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8A00") }
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var model: MusicModel? = null
    private var totalDuration = 0
    private var action: ((String, Int) -> Unit)? = null
    private var visualizer: Visualizer? = null
    private var levels = ByteArray(0)
    private var dragging = 0 // 0 none, 1 start, 2 end

    fun setModel(model: MusicModel?) {
        this.model = model
        invalidate()
    }

    fun setTotalDuration(duration: Int) {
        totalDuration = duration
        invalidate()
    }

    fun setAction(action: (String, Int) -> Unit) {
        this.action = action
    }

    fun setAudioSessionId(sessionId: Int) {
        release()
        try {
            visualizer = Visualizer(sessionId).apply {
                // The smallest allowed capture; onDraw samples it down to one byte per bar anyway.
                captureSize = Visualizer.getCaptureSizeRange()[0]
                setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(v: Visualizer?, waveform: ByteArray?, rate: Int) {
                        if (waveform != null) {
                            // The whole array is replaced at once, and postInvalidate may be
                            // called from any thread.
                            levels = waveform.copyOf()
                            postInvalidate()
                        }
                    }

                    override fun onFftDataCapture(v: Visualizer?, fft: ByteArray?, rate: Int) {}
                }, Visualizer.getMaxCaptureRate() / 2, true, false)
                enabled = true
            }
        } catch (e: Exception) {
            // no RECORD_AUDIO permission or no audio effect support: bars stay flat
            visualizer = null
        }
    }

    fun reset() {
        levels = ByteArray(0)
        model = null
        totalDuration = 0
        invalidate()
    }

    fun release() {
        visualizer?.let {
            try {
                it.enabled = false
                it.release()
            } catch (ignored: Exception) {
            }
        }
        visualizer = null
    }

    /**
     * At least 1 px, so xOf and msOf never divide by zero before layout.
     */
    private fun stripWidth() = (width - 2 * handleWidth).coerceAtLeast(1f)

    /**
     * With width 1000 and density 2 the margin is 28 and the strip 944; 30000 of 60000 ms gives x
     * = 28 + 472 = 500, and msOf(500) gives 30000 back.
     */
    private fun xOf(ms: Long): Float =
        handleWidth + if (totalDuration > 0) stripWidth() * ms / totalDuration else 0f

    private fun msOf(x: Float): Long =
        (((x - handleWidth) / stripWidth()).coerceIn(0f, 1f) * totalDuration).toLong()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val m = model ?: return false
        if (totalDuration <= 0) return false
        val x = event.x
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val startX = xOf(m.startTime)
                val endX = xOf(m.endTime)
                dragging = when {
                    // A handle is hit within two handle widths of it; when both are in reach the
                    // nearer wins, and the start wins a tie.
                    abs(x - startX) <= 2 * handleWidth && abs(x - startX) <= abs(x - endX) -> 1
                    abs(x - endX) <= 2 * handleWidth -> 2
                    else -> 0
                }
                // Returning false on down means this view gets no further events of the gesture.
                if (dragging == 0) return false
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                action?.invoke("down", msOf(x).toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) return false
                val ms = msOf(x)
                if (dragging == 1) {
                    // Start stays at least 1000 ms before end and not below 0: with end 5000, a
                    // touch at 4500 gives start 4000.
                    m.startTime = ms.coerceAtMost(m.endTime - MIN_GAP_MS).coerceAtLeast(0)
                } else {
                    // End stays at least 1000 ms after start and within the song.
                    m.endTime = ms.coerceAtLeast(m.startTime + MIN_GAP_MS).coerceAtMost(totalDuration.toLong())
                }
                invalidate()
                // Reports the touched time, not the clamped start or end.
                action?.invoke("move", ms.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == 0) return false
                dragging = 0
                // On release the start time is reported, whichever handle was dragged.
                action?.invoke("up", m.startTime.toInt())
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val centre = h / 2
        val barStep = 4 * density
        // One bar per 4 dp: a 944 px strip at density 2 gives 118 bars.
        val count = (stripWidth() / barStep).toInt()
        for (i in 0 until count) {
            val level = if (levels.isNotEmpty()) {
                // waveform bytes are unsigned 8-bit around 128
                abs((levels[i * levels.size / count].toInt() and 0xFF) - 128) / 128f
            } else 0f
            // Silence still shows a bar 5% of the half height; the bar spans both sides of the
            // centre.
            val bar = (0.05f + 0.95f * level) * (centre - 2 * density)
            val x = handleWidth + i * barStep
            // Each bar fills half its step, leaving an equal gap.
            canvas.drawRect(x, centre - bar, x + barStep / 2, centre + bar, barPaint)
        }
        val m = model ?: return
        if (totalDuration <= 0) return
        val startX = xOf(m.startTime)
        val endX = xOf(m.endTime)
        canvas.drawRect(handleWidth, 0f, startX, h, dimPaint)
        canvas.drawRect(endX, 0f, width - handleWidth, h, dimPaint)
        // Handles sit outside the selection, the start one left of startX and the end one right of
        // endX.
        canvas.drawRect(startX - handleWidth, 0f, startX, h, handlePaint)
        canvas.drawRect(endX, 0f, endX + handleWidth, h, handlePaint)
    }

    companion object {
        const val MIN_GAP_MS = 1000L
    }
}
