/*
 * Lets callers read a frame count and stop the implementing controller.
 */
package unnamed;

public interface FrameController {
    int getFrameCount();

    void stop();
}
