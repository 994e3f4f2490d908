package androidx.camera.core;

/**
 * Stand-in for CameraX's analysed frame. The stand-in camera delivers no frames for analysis.
 */
public interface ImageProxy {
}
