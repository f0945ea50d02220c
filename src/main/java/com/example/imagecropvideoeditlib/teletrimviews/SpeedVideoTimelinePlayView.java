/*
 * Behaves as VideoTimelinePlayView and adds no state or drawing; its two nested interfaces only
 * extend the base TimelineDelegate and keep all its default callbacks.
 */
package com.example.imagecropvideoeditlib.teletrimviews;

import android.content.Context;
import android.util.AttributeSet;

/** The timeline of the speed panel. */
public class SpeedVideoTimelinePlayView extends VideoTimelinePlayView {

    public interface TimelineDelegate extends VideoTimelinePlayView.TimelineDelegate {
    }

    public interface VideoTimelineViewDelegate extends TimelineDelegate {
    }

    public SpeedVideoTimelinePlayView(Context context) {
        super(context);
    }

    public SpeedVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
