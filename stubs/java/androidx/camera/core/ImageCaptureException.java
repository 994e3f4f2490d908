package androidx.camera.core;

/**
 * Stand-in for CameraX's capture failure: the picture could not be written.
 */
public class ImageCaptureException extends Exception {

    ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
