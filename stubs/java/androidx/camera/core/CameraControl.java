package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's camera control: focusing on a point of the preview.
 */
public interface CameraControl {

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);
}
