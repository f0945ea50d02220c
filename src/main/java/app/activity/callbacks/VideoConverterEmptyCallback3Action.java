/*
 * Packages the static VideoConverterActivity.emptyCallback3 as a Kotlin Function0 value; whoever
 * holds it runs the call through invoke and receives null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback3.
 */
public final class VideoConverterEmptyCallback3Action implements Function0 {
    public static final VideoConverterEmptyCallback3Action INSTANCE = new VideoConverterEmptyCallback3Action();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback3();
        return null;
    }
}
