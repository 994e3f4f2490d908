package androidx.camera.core;

/**
 * Stand-in for CameraX's preview use case. The stand-in camera streams nothing: the preview view
 * shows a plain frame of its own.
 */
public final class Preview extends UseCase {

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    /** Where the preview would be drawn (a PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
