/*
 * Implements CampaignLogger with empty bodies, so logging an event or enabling logging has no
 * effect.
 */
package io.healthy.dip.utils

import android.app.Application

import androidx.annotation.Keep

@Keep
class DefaultCampaignUtilsImpl(application: Application) : CampaignLogger {

    override fun logCampaignEvent(campaignEvent: CampaignLogger.CampaignEvent) {
    }

    fun enableLogging() {
    }
}
