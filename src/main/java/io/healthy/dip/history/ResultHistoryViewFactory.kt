/*
 * Base class for building result-history views: subclasses supply the footer setup and the root
 * view, while the shared helper wires a RecyclerView to the stored urine result.
 */
package io.healthy.dip.history

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import unnamed.AnalyticsTracker
import unnamed.AppModel
import unnamed.AppUtils
import unnamed.PrefsStore
import unnamed.ResultsHistoryAdapter

@Keep
abstract class ResultHistoryViewFactory(val model: AppModel,
                                        val analytics: AnalyticsTracker,
                                        val context: Context,
                                        val appUtils: AppUtils,
                                        val preferences: PrefsStore,
                                        val resultHistory: ResultHistory) {
    abstract fun ResultsHistoryAdapter.initFooter(footerHidden: Boolean, createdAt: Long)
    abstract fun createView(activity: Activity): View

    /**
     * Requires resultHistory.urineResult to be non-null, else throws IllegalStateException. The
     * adapter gets the patch results and is flagged outdated only when the history is expired and
     * includeOutdated is true; for example, an expired history with includeOutdated false gives
     * false.
     */
    fun RecyclerView.initUrineResultsRecycler(
        includeOutdated: Boolean = true,
        footerHidden: Boolean = false
    ) {
        if (resultHistory.urineResult == null) {
            throw IllegalStateException("Trying to set urine results recycler, but it's null")
        }

        resultHistory.urineResult!!.toString()

        val adapter = ResultsHistoryAdapter(
            model,
            appUtils,
            (resultHistory.isExpired() && includeOutdated),
            resultHistory.urineResult!!.patchResults
        )

        // Footer setup runs before the adapter is attached, using the result's createdAt time as
        // the footer timestamp.
        adapter.initFooter(footerHidden, resultHistory.urineResult!!.createdAt)

        this.adapter = adapter
    }

    fun inflateView(view: Int): View {
        return LayoutInflater.from(context).inflate(view, null)
    }
}
