/*
 * Drives the two-thumb range bar with synthetic touches and checks which thumb is picked, the
 * values reported to the listener and the minimum gap between the thumbs. setUp lays the bar out
 * 1016 px wide over a 0..10000 range with a 1000 minimum difference. touch sends one MotionEvent
 * straight to onTouchEvent.
 */
package com.example.videcropdemo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarHTest {
    private VideoSliceSeekBarH bar;
    /**
     * The listener's last values: index 0 is the left progress and index 1 is the right.
     */
    private final long[] reported = new long[2];
    // At density 1 a thumb is 16 px wide, so 0..10000 ms spans x = 8..1008.
    private static final int WIDTH = 1016;

    @Before
    public void setUp() {
        bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, WIDTH, 40);
        bar.setSeekBarChangeListener((left, right) -> {
            reported[0] = left;
            reported[1] = right;
        });
        bar.setMaxValue(10000);
        bar.setLeftProgress(0);
        bar.setRightProgress(10000);
        bar.setProgressMinDiff(1000);
    }

    private boolean touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        boolean handled = bar.onTouchEvent(event);
        event.recycle();
        return handled;
    }

    @Test
    public void draggingTheStartThumbReportsTheTimeUnderTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 10);
        // x 508 is halfway along the 8..1008 track, so the start thumb reports 5000 ms while the
        // end stays at 10000.
        touch(MotionEvent.ACTION_MOVE, 508);
        assertEquals(1, bar.getSelectedThumb());
        assertEquals(5000, reported[0]);
        assertEquals(10000, reported[1]);
    }

    @Test
    public void theEndThumbStopsTheMinimumGapAfterTheStart() {
        bar.setLeftProgress(4000);
        // x 1000 is next to the end thumb's centre at 1008, so this press selects thumb 2. The
        // drag to x 100 is clamped at 4000 + 1000. The later drag past the track's end is clamped
        // at the 10000 maximum.
        touch(MotionEvent.ACTION_DOWN, 1000);
        touch(MotionEvent.ACTION_MOVE, 100);
        assertEquals(2, bar.getSelectedThumb());
        assertEquals(5000, bar.getRightProgress());
        touch(MotionEvent.ACTION_MOVE, 2000);
        assertEquals(10000, bar.getRightProgress());
    }

    @Test
    public void aBlockedBarAndATouchFarFromTheThumbsMoveNothing() {
        // x 508 is far from both thumbs, at 8 and 1008, so the press is not handled. Once the bar
        // is blocked, even a press on a thumb is refused and the progress stays put.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 508));
        bar.setSliceBlocked(true);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10));
        assertEquals(10000, bar.getRightProgress());
    }
}
