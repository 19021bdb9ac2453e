/*
 * Contract for reporting a campaign event; each event declares a text label.
 */
package io.healthy.dip.utils;

public interface CampaignLogger {
    enum CampaignEvent {
        RESULTS("results"),
        SYMPTOMS_AFTER_ANALYZE("Symptoms after analyze");

        CampaignEvent(String e) {

        }
    }

    void logCampaignEvent(CampaignEvent event);

}
