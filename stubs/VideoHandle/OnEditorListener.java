// Replacement for EpMedia's VideoHandle.OnEditorListener (EpMedia is not served by any registry).
// Callbacks of the ffmpeg runner (Jni.FFmpegCmd); they arrive on the main looper. onProgress gets
// the percentage done (0..100) and is a default method because several callers leave it out.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    default void onProgress(float progress) {
    }
}
