/*
 * Checks whether a dotted name starts with a "config." segment or holds one further in; the static
 * initialiser and constructor compute values without storing them.
 */
package unnamed;

import android.content.Context;

public final class ConfigPathHelper {
    static {
        // Builds the log tag; the result is not kept.
        String tag = String.valueOf(MessageBuilders.buildMessage(39, "UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid()).append("] ").toString());
        if ("SplitInstallInfoProvider".length() != 0) {
            tag.concat("SplitInstallInfoProvider");
        }
    }

    public ConfigPathHelper(Context context) {
        context.getPackageName();
    }

    /**
     * Example: "a.config.b" matches through contains, "config.x" through startsWith, and
     * "myconfig.x" matches neither.
     */
    public static boolean isConfigOrNestedPath(String str) {
        return str.startsWith("config.") || str.contains(".config.");
    }

    /**
     * Unlike isConfigOrNestedPath, "a.config.b" gives false here.
     */
    public static boolean isConfigPath(String str) {
        return str.startsWith("config.");
    }
}
