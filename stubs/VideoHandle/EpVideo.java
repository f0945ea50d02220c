// Replacement for EpMedia's VideoHandle.EpVideo (EpMedia is not served by any registry).
// One input clip of a merge.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
