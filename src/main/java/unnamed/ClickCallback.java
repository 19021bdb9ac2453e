package unnamed;

/** Receives the camera's errors. */
public interface ClickCallback<T, R> {
    R onCameraError(T error);
}
