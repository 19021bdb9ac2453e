/*
 * Gives the result history a minimal factory: the footer shows the formatted result date, and the
 * created view is an empty placeholder.
 */
package io.healthy.dip.history

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import io.healthy.dip.R
import java.util.Date
import unnamed.AnalyticsTracker
import unnamed.AppModel
import unnamed.AppUtils
import unnamed.DateFormatting
import unnamed.PrefsStore
import unnamed.ResultsHistoryAdapter

@Keep
class ResultHistoryViewFactoryEmpty(
    model: AppModel,
    analytics: AnalyticsTracker,
    context: Context,
    appUtils: AppUtils,
    preferences: PrefsStore,
    resultHistory: ResultHistory
) : ResultHistoryViewFactory(model, analytics, context, appUtils, preferences, resultHistory) {

    /**
     * Does nothing when footerHidden is true. Otherwise createdAt is read as epoch milliseconds
     * for the date text and also becomes the footer id, then the whole adapter is refreshed.
     */
    override fun ResultsHistoryAdapter.initFooter(footerHidden: Boolean, createdAt: Long) {
        if (!footerHidden) {
            val footerUpdatedAt = Date(createdAt)
            val text = DateFormatting.formatDate(footerUpdatedAt, context)
            val footerText = context.getString(R.string.results_portal_test_result_date, text)
            footerId = createdAt
            this.footerText = footerText
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a bare View with no content.
     */
    override fun createView(activity: Activity): View {
        return View(activity.baseContext)
    }
}
