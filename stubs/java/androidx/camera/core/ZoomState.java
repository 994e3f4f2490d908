package androidx.camera.core;

/**
 * Stand-in for CameraX's zoom state. The stand-in camera has a fixed lens; the app reads nothing
 * from the state.
 */
public interface ZoomState {
}
