package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's focus request: a point to focus on. The stand-in camera keeps no focus
 * to cancel, so the auto-cancel time is not kept.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    final MeteringPoint point;

    private FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
