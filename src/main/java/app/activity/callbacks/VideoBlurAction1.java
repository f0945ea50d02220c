package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so the one shared INSTANCE serves every call to nullUnitFirst.
 */
public final class VideoBlurAction1 implements Function0 {
    public static final VideoBlurAction1 INSTANCE = new VideoBlurAction1();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitFirst();
        return null;
    }
}
