package androidx.camera.core;

/**
 * Stand-in for CameraX's metering point: a point of the preview, as fractions of its width and
 * height.
 */
public class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
