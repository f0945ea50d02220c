package com.ixvimex.photo.image.resize.cut.tools.audiocutter.SoundEditor;

import android.content.Context;
import android.util.AttributeSet;

/** The Ringdroid WaveformView under the name the activity_editor layout uses. */
public class WaveformView extends com.example.audiotrimmer.Ringdroid.WaveformView {
    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
