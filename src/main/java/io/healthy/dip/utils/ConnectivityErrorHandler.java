package io.healthy.dip.utils;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CountdownController;
import unnamed.ax2;
import unnamed.km0;
import unnamed.p40;
import unnamed.u30;
import unnamed.up2;

public final class ConnectivityErrorHandler implements CountdownController.CountdownListener {
    public static final Companion Companion = new Companion(null);

    public enum ConnectivityError {
        NO_INTERNET_WARNING,
        NO_INTERNET_SUPPORT,
        SERVER_CONNECTIVITY_WARNING,
        SERVER_CONNECTIVITY_SUPPORT
    }

    // injected
    public final AppUtils appUtils;
    public final CountdownController networkState;

    public ConnectivityErrorHandler(AppUtils appUtils, CountdownController networkState) {
        p40.h(appUtils, "appUtils");
        this.appUtils = appUtils;
        this.networkState = networkState;
    }

    public boolean hasShownWarning;

    @Nullable
    public km0<? super ConnectivityError, ax2> callback;

    @Override
    public void onTick2(int n) {
        List<up2.c> trees = up2.a;
    }

    /**
     * Runs when the countdown ends. The first failure yields a WARNING and sets hasShownWarning;
     * later failures yield SUPPORT. A missing network picks NO_INTERNET, otherwise
     * SERVER_CONNECTIVITY.
     */
    @Override
    public void onFinish2() {
        ConnectivityError error;

        if (!appUtils.isNetworkAvailable() && !hasShownWarning) {
            // network not available
            error = ConnectivityError.NO_INTERNET_WARNING;
            hasShownWarning = true;
        } else if (!appUtils.isNetworkAvailable() && hasShownWarning) {
            // network not available again
            error = ConnectivityError.NO_INTERNET_SUPPORT;
        } else if (!hasShownWarning) {
            // network available, server not connected
            error = ConnectivityError.SERVER_CONNECTIVITY_WARNING;
            hasShownWarning = true;
        } else if (hasShownWarning) {
            // network available, server not connected again
            error = ConnectivityError.SERVER_CONNECTIVITY_SUPPORT;
        } else {
            throw new IllegalStateException("Impossible scenario - will have 1 of 4 errors");
        }

        // Detaches and stops the countdown before reporting, so one run reports at most one error.
        networkState.removeListener(this);
        networkState.stop();

        // The callback is one-shot: it is cleared after use and must be set again before the next
        // run.
        if (callback != null) {
            callback.b(error);
        }
        callback = null;
    }

    /**
     * Counts as connected only while a timer exists and secondsLeft is not -1.
     */
    public final boolean isConnectedToServer() {
        return networkState.timer != null && networkState.secondsLeft != -1;
    }

    public static final class Companion {
        public Companion(u30 marker) {
        }
    }

}
