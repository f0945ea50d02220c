/*
 * Tests the trim timeline view's touch handling under Robolectric. Each test lays the view out at
 * a known width, drives it with synthetic touches through drag, and reads the left, right and play
 * fractions back from the view and its delegate. A touch at x maps to the fraction (x - 12) /
 * 1000, and every expected value below is worked out that way.
 */
package com.example.imagecropvideoeditlib.teletrimviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimelinePlayViewTest {
    // density 1 in the default Robolectric screen: handles are 12 px, the strip 1000 px
    private static final int HANDLE = 12, STRIP = 1000;

    /**
     * Measures and lays out the view at 1024 by 60 px, because an unlaid view has zero width and
     * no strip to map touches onto.
     */
    private TrimVideoTimelinePlayView layoutView() {
        TrimVideoTimelinePlayView view = new TrimVideoTimelinePlayView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(STRIP + 2 * HANDLE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, STRIP + 2 * HANDLE, 60);
        return view;
    }

    /**
     * Sends one down, one move and one up at y 30, the vertical middle of the view, so each drag
     * arrives as a single jump from fromX to toX.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 30, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 30, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 30, 0));
    }

    @Test
    public void draggingTheHandlesSetsFractionsOfTheClip() {
        TrimVideoTimelinePlayView view = layoutView();
        final List<String> calls = new ArrayList<>();
        view.setDelegate(new TrimVideoTimelinePlayView.VideoTimelineViewDelegate() {
            @Override
            public void onLeftProgressChanged(float progress) {
                calls.add("left " + progress);
            }

            @Override
            public void didStopDragging() {
                calls.add("stop");
            }
        });
        view.setMinProgressDiff(0.3f);
        // Moving from x 12 to x 262 gives (262 - 12) / 1000 = 0.25, which is reported once and
        // followed by one "stop" on release.
        drag(view, HANDLE, HANDLE + 250);
        assertEquals(0.25f, view.getLeftProgress(), 0.002f);
        assertEquals("left 0.25", calls.get(0));
        assertEquals("stop", calls.get(1));
        // 10 s clip: the left handle at 0.25 starts the trim at 2500 ms
        assertEquals(2500, Math.round(view.getLeftProgress() * 10000));

        // the right handle cannot come closer than the minimum span
        drag(view, HANDLE + STRIP, HANDLE + 300);
        // At x 312 the right handle would sit at 0.30, but the left handle at 0.25 plus the
        // minimum span of 0.3 holds it at 0.55.
        assertEquals(0.55f, view.getRightProgress(), 0.002f);
    }

    @Test
    public void maxSpanPullsTheOtherHandleAndPlayMarkerReportsClipFraction() {
        TrimVideoTimelinePlayView view = layoutView();
        view.setMaxProgressDiff(0.5f);
        assertEquals(0.5f, view.getRightProgress(), 1e-6f);
        // Grabs the right handle at x 512 (0.5) and moves it to 0.8, and the left handle follows
        // to 0.8 - 0.5 = 0.3.
        drag(view, HANDLE + 500, HANDLE + 800);
        assertEquals(0.8f, view.getRightProgress(), 0.002f);
        assertEquals(0.3f, view.getLeftProgress(), 0.002f);

        final float[] reported = new float[1];
        view.setDelegate(new TrimVideoTimelinePlayView.TimelineDelegate() {
            @Override
            public void onPlayProgressChanged(float progress) {
                reported[0] = progress;
            }
        });
        view.setProgress(0.2f);
        // the marker sits at 0.3 + 0.2 * 0.5 = 0.4 of the clip; drag it to the middle of the selection
        drag(view, HANDLE + 400, HANDLE + 550);
        // getProgress is relative to the selection, so (0.55 - 0.3) / 0.5 = 0.5, while the
        // delegate receives the clip fraction 0.55.
        assertEquals(0.5f, view.getProgress(), 0.01f);
        assertEquals(0.55f, reported[0], 0.01f);
        view.setProgress(1.7f);
        assertTrue(view.getProgress() <= 1f);
    }
}
