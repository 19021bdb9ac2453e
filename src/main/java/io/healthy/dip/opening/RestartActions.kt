package io.healthy.dip.opening

/**
 * Why OpeningActivity was restarted, passed by name in its "restartAction" extra; callers that
 * number the actions count from 1 in this order: action 2 (a restart when a survey is due, asked
 * by the results screen) opens the survey.
 */
enum class RestartActions {
    Default, RetakeSurvey, Splash
}
