@file:JvmName("OnboardingPages")

package io.healthy.dip.onboarding

import io.healthy.dip.R

/**
 * The onboarding that OpeningViewModel shows on a fresh install: three pages about taking the test,
 * "Next" on the first two and "Got it" on the last, one background colour per page.
 */
fun freshInstallOnboardingSettings(): OnboardingSettings = OnboardingSettings(
    pages = arrayOf(
        OnboardingSettings.PageItem(R.string.onboarding_page1_title, R.string.onboarding_page1_body),
        OnboardingSettings.PageItem(R.string.onboarding_page2_title, R.string.onboarding_page2_body),
        OnboardingSettings.PageItem(R.string.onboarding_page3_title, R.string.onboarding_page3_body, shouldLottieLoop = false)
    ),
    button = OnboardingSettings.Button(
        arrayOf(
            R.string.dip_onboarding_shared_button_label_narrow,
            R.string.dip_onboarding_shared_button_label_narrow,
            R.string.dip_onboarding_shared_button_label_wide
        ),
        OnboardingSettings.Button.ButtonStyle.WIDE
    ),
    backgroundColors = arrayOf(
        R.color.onboarding_page1_background,
        R.color.onboarding_page2_background,
        R.color.onboarding_page3_background
    )
)
