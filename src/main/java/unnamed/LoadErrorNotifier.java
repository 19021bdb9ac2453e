/*
 * Packages a load error with its context so it can be posted as a Runnable. run forwards the event
 * info's a and b fields, the period id, the load data, the error and the cancel flag to the media
 * source's E method.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
    public final com.google.android.exoplayer2.source.j.a loadEventInfo;
    public final com.google.android.exoplayer2.source.j mediaSource;
    public final LoadEvent mediaPeriodId;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorNotifier(com.google.android.exoplayer2.source.j.a loadEventInfo, com.google.android.exoplayer2.source.j mediaSource, LoadEvent mediaPeriodId, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.loadEventInfo = loadEventInfo;
        this.mediaSource = mediaSource;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    /**
     * The event info's a and b are read when run executes, not when the notifier is built.
     */
    @Override
    public final void run() {
        this.mediaSource.E(this.loadEventInfo.a, this.loadEventInfo.b, this.mediaPeriodId, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
