/*
 * Gives the static VideoBlurActivity.nullUnitThird the shape of a Kotlin Function0, letting it be
 * stored or passed and later run via invoke, which returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitThird.
 */
public final class VideoBlurNullUnitThirdAction implements Function0 {
    public static final VideoBlurNullUnitThirdAction INSTANCE = new VideoBlurNullUnitThirdAction();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitThird();
        return null;
    }
}
