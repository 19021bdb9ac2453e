/*
 * Deprecated callback that receives progress updates and state changes, with an animation flag.
 */
package unnamed;

@Deprecated
public interface ProgressListener2 {
    void onChange(ProgressUpdate progress);
    void onStateChanged(int i, boolean animated);
}
