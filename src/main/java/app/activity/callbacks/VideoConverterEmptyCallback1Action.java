/*
 * Exposes the static VideoConverterActivity.emptyCallback1 as a Kotlin Function0, so it can be
 * passed as a no-argument callback; invoke returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback1.
 */
public final class VideoConverterEmptyCallback1Action implements Function0 {
    public static final VideoConverterEmptyCallback1Action INSTANCE = new VideoConverterEmptyCallback1Action();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback1();
        return null;
    }
}
