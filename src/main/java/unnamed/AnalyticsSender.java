package unnamed;

/**
 * The analytics back end AnalyticsTracker sends through; MixpanelTracker is the only one.
 */
public interface AnalyticsSender {
}
