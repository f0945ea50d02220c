package com.ixvimex.photo.image.resize.cut.tools.audiocutter.SoundEditor;

import android.content.Context;
import android.util.AttributeSet;

/** The Ringdroid MarkerView under the name the activity_editor layout uses. */
public class MarkerView extends com.example.audiotrimmer.Ringdroid.MarkerView {
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
