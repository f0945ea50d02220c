// Replacement for the listener interface processing.ProgressListener of the video library the app
// was built with (not served by any registry): outcome and progress of a video operation.
package processing;

public interface ProgressListener {
    void onSuccess();

    void onError();

    void onProgress(float progress);
}
