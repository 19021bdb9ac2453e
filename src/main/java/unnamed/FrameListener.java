package unnamed;

/** Receives each preview frame: the image (an Image or a YuvImage), its rotation, size and metadata. */
public interface FrameListener<A, B, C, D, R> {
    R onFrameAvailable(A image, B rotation, C size, D frameInfo);
}
