package VideoHandle;

/**
 * Replacement for EpMedia's job callback (not served): called on the job's own thread, with
 * progress from 0 to 1.
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
