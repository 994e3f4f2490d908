package androidx.camera.core;

/**
 * Stand-in for CameraX's bound camera (androidx.camera, not served): its control and its info.
 */
public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
