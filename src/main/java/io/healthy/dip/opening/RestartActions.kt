package io.healthy.dip.opening

/**
 * Why OpeningActivity was restarted, passed by name in its "restartAction" extra; callers that
 * number the actions count from 1 in this order.
 */
enum class RestartActions {
    Default, Splash, RetakeSurvey
}
