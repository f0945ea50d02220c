/*
 * Behaves as VideoTimelinePlayView and adds no state or drawing; its two nested interfaces only
 * extend the base TimelineDelegate and keep all its default callbacks.
 */
package com.example.imagecropvideoeditlib.teletrimviews;

import android.content.Context;
import android.util.AttributeSet;

/** The timeline of the trim panel. */
public class TrimVideoTimelinePlayView extends VideoTimelinePlayView {

    public interface TimelineDelegate extends VideoTimelinePlayView.TimelineDelegate {
    }

    public interface VideoTimelineViewDelegate extends TimelineDelegate {
    }

    public TrimVideoTimelinePlayView(Context context) {
        super(context);
    }

    public TrimVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
