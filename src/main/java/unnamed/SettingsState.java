/*
 * Mutable holder of a settings entry's flags, level, mode and text, with no behaviour of its own.
 */
package unnamed;

public final class SettingsState {
    public boolean isEnabled;
    public boolean isLocked;
    public boolean isVisible;
    public int level;
    public String subtitle;
    public String title;
    public String label;
    public int mode;
}
