package unnamed;

/**
 * What AnalyticsTracker hands a chat flow (FlowController) for its analytics; its callers call no
 * member of it.
 */
public interface UserSession {
}
