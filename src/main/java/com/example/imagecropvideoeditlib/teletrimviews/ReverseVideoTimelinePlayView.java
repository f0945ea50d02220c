/*
 * Behaves as VideoTimelinePlayView and adds no state or drawing; its two nested interfaces only
 * extend the base TimelineDelegate and keep all its default callbacks.
 */
package com.example.imagecropvideoeditlib.teletrimviews;

import android.content.Context;
import android.util.AttributeSet;

/** The timeline of the reverse panel. */
public class ReverseVideoTimelinePlayView extends VideoTimelinePlayView {

    public interface TimelineDelegate extends VideoTimelinePlayView.TimelineDelegate {
    }

    public interface VideoTimelineViewDelegate extends TimelineDelegate {
    }

    public ReverseVideoTimelinePlayView(Context context) {
        super(context);
    }

    public ReverseVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
