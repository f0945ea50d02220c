/*
 * Offers the static VideoBlurActivity.nullUnitSecond as a Kotlin Function0; invoke performs only
 * that call, then returns null, so callers get no value.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitSecond.
 */
public final class VideoBlurNullUnitSecondAction implements Function0 {
    public static final VideoBlurNullUnitSecondAction INSTANCE = new VideoBlurNullUnitSecondAction();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitSecond();
        return null;
    }
}
