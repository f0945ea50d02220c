/*
 * Gives the static VideoConverterActivity.emptyCallback2 a Kotlin Function0 form for no-argument
 * callback slots; every invoke makes that one call, then returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback2.
 */
public final class VideoConverterEmptyCallback2Action implements Function0 {
    public static final VideoConverterEmptyCallback2Action INSTANCE = new VideoConverterEmptyCallback2Action();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback2();
        return null;
    }
}
