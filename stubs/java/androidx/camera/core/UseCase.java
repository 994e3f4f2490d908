package androidx.camera.core;

/**
 * Stand-in for CameraX's use case, the common type of what is bound to a camera.
 */
public abstract class UseCase {
}
