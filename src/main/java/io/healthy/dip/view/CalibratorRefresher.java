/*
 * Posted by CalibratorView to start its four colour groups on the UI thread; each group either
 * animates its paints or counts itself done at once.
 */
package io.healthy.dip.view;

public class CalibratorRefresher implements Runnable {
    public final CalibratorView view;

    public CalibratorRefresher(CalibratorView v) {
        view = v;
    }

    @Override
    public void run() {
        view.groupTransparentToActive.startOrFinish();
        view.groupNeutralToActive.startOrFinish();
        view.groupActiveToNeutral.startOrFinish();
        view.groupActiveToTransparent.startOrFinish();
    }
}
