package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Stand-in for CameraX's camera info: the zoom state of the camera.
 */
public interface CameraInfo {

    LiveData<ZoomState> getZoomState();
}
