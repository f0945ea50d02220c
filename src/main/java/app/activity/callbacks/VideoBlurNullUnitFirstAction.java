package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so the one shared INSTANCE serves every call to nullUnitFirst.
 */
public final class VideoBlurNullUnitFirstAction implements Function0 {
    public static final VideoBlurNullUnitFirstAction INSTANCE = new VideoBlurNullUnitFirstAction();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitFirst();
        return null;
    }
}
