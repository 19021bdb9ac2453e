/*
 * Playback controls covering transport, muting and releasing resources.
 */
package unnamed;

public interface MediaControls {
    void play();
    void pause();
    void stop();
    void setMuted(boolean muted);
    void release();
}
