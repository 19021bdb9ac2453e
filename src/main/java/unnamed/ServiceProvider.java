/*
 * Extends the base provider with accessors for a recorder, a profile and a timer source.
 */
package unnamed;

public interface ServiceProvider extends ProviderBase {
    Recorder getRecorder();

    Profile getProfile();

    TimerSource getTimer();
}
