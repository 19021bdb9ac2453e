/*
 * Turns a finished countdown into one of four connectivity errors. When the countdown controller
 * reports its finish, onFinish2 checks network availability and whether a warning was already
 * raised. It picks a WARNING error on the first failure and a SUPPORT error after that. It then
 * detaches from the controller, stops it, and passes the error to the callback, if one is set.
 */
package io.healthy.dip.utils;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import unnamed.AppUtils;
import unnamed.CountdownController;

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
        Intrinsics.checkNotNullParameter(appUtils, "appUtils");
        this.appUtils = appUtils;
        this.networkState = networkState;
    }

    /**
     * Set by the first failure of either kind, so any later failure escalates to a SUPPORT error;
     * nothing in this class resets it.
     */
    public boolean hasShownWarning;

    @Nullable
    public Function1<? super ConnectivityError, Unit> callback;

    @Override
    public void onTick2(int n) {
        List<Timber.Tree> trees = Timber.forest();
    }

    @Override
    public void onFinish2() {
        ConnectivityError error;

        // Example: a first finish with the network up gives SERVER_CONNECTIVITY_WARNING; a later
        // finish with the network down then gives NO_INTERNET_SUPPORT, because the flag is already
        // set.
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

        networkState.removeListener(this);
        networkState.stop();

        if (callback != null) {
            callback.invoke(error);
        }
        // Cleared after the call, so each callback that is set fires at most once.
        callback = null;
    }

    public final boolean isConnectedToServer() {
        return networkState.timer != null && networkState.remainingSeconds != -1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
