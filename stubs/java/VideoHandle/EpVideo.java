package VideoHandle;

/**
 * Replacement for EpMedia's EpVideo (not served): the video file a job reads.
 */
public class EpVideo {
    final String path;

    public EpVideo(String path) {
        this.path = path;
    }
}
