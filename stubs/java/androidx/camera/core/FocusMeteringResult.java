package androidx.camera.core;

/**
 * Stand-in for CameraX's focus result: the stand-in lens focuses on any point that lies in the
 * preview.
 */
public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    public FocusMeteringResult(FocusMeteringAction action) {
        MeteringPoint p = action.point;
        focusSuccessful = p.x >= 0 && p.x <= 1 && p.y >= 0 && p.y <= 1;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
