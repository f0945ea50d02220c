package app.activity.callbacks;

import com.example.videcropdemo.activitys.Video_singalPlayer_NewActivity;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the given activity reachable while held; invoke calls showNoAdLayout on it.
 */
public final class VspNewShowNoAdLayoutAction implements Function0 {
    public final Video_singalPlayer_NewActivity activity;

    public VspNewShowNoAdLayoutAction(Video_singalPlayer_NewActivity video_singalPlayer_NewActivity) {
        this.activity = video_singalPlayer_NewActivity;
    }

    @Override
    public final Object invoke() {
        activity.showNoAdLayout();
        return null;
    }
}
