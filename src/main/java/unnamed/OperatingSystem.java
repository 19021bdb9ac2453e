/*
 * Immutable value describing a crash-report session's operating system: platform code, version,
 * build version and a jailbreak flag. It provides getters, value equality and a readable string
 * form.
 */
package unnamed;

public final class OperatingSystem extends CrashReport.Session.OperatingSystemInfo {

    public final int platform;

    public final String version;

    public final String buildVersion;

    public final boolean jailbroken;

    /**
     * The marker argument is not stored.
     */
    public OperatingSystem(int platform, String version, String buildVersion, boolean jailbroken, OperatingSystemConstructorMarker marker) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public int getPlatform() {
        return this.platform;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isJailbroken() {
        return this.jailbroken;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any OperatingSystemInfo with the same four values counts as equal, not just this class;
        // the other object's values are compared through its getters.
        if (obj instanceof CrashReport.Session.OperatingSystemInfo) {
            CrashReport.Session.OperatingSystemInfo other = (CrashReport.Session.OperatingSystemInfo) obj;
            // version and buildVersion must be non-null, both here and in hashCode.
            return this.platform == other.getPlatform() && this.version.equals(other.getVersion()) && this.buildVersion.equals(other.getBuildVersion()) && this.jailbroken == other.isJailbroken();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field in turn: XOR with the running value, then multiply by 1000003. The
        // flag adds 1231 for true or 1237 for false, as Boolean.hashCode does.
        int hash = (((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
        return hash;
    }

    @Override
    public String toString() {
        // Produces text such as OperatingSystem{platform=3, version=14, buildVersion=abc,
        // jailbroken=false}.
        StringBuilder builder = StringBuilderFactory.create("OperatingSystem{platform=");
        builder.append(this.platform);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", buildVersion=");
        builder.append(this.buildVersion);
        builder.append(", jailbroken=");
        builder.append(this.jailbroken);
        builder.append("}");
        return builder.toString();
    }
}
