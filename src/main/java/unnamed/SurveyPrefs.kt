/*
 * True only with a non-empty URL, a visit, and no earlier viewing.
 */
@file:JvmName("SurveyPrefs")

package unnamed

fun PrefsStore.shouldShowSurvey(surveyUrl: String, totalVisits: Int): Boolean {
    val alreadyViewed = readBoolean("SurveyViewed", false)
    return !alreadyViewed && surveyUrl.length > 0 && totalVisits >= 1
}
