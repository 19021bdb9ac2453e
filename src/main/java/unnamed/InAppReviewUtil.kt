package unnamed

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks Google Play for its in-app review dialog over the given activity. */
class InAppReviewUtil(private val activity: Activity) {
    private val manager = ReviewManagerFactory.create(activity)

    fun requestReview() {
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
