package androidx.camera.core;

/**
 * Stand-in for CameraX's metering point factory: turns a point of a preview of the given size
 * into a {@link MeteringPoint}.
 */
public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
