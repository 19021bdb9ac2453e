/*
 * Lists the deployment environments and maps each one to three base URLs (flow client, user
 * management and auth) held in an Endpoints value. getEndpoints picks the set by the constant's
 * ordinal and builds a new Endpoints on every call.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum Environment {
    STAGING_UK("STAGING_UK"),
    STAGING_US("STAGING_US"),
    DEVELOP("DEVELOP"),
    US_PRODUCTION("US_PRODUCTION"),
    UK_PRODUCTION("UK_PRODUCTION"),
    FDA_PRODUCTION("FDA_PRODUCTION"),
    DIP_FDA_PRODUCTION("DIP_FDA_PRODUCTION");

    /**
     * Holds the same text as the constant's name for every entry.
     */
    public final String label;

    Environment(String label) {
        this.label = label;
    }

    public final Endpoints getEndpoints() {
        // Cases follow declaration order, so inserting or reordering constants changes which URLs
        // each one gets. For example, UK_PRODUCTION is ordinal 4 and gets the UK client and auth
        // hosts.
        switch (ordinal()) {
            case 0:
            case 1:
                // Both staging entries and DEVELOP get empty strings for all three bases.
                return new Endpoints("", "", "");
            case 2:
                return new Endpoints("", "","");
            case 3:
                // The four production entries share one user-management base and differ only in
                // their flow and auth bases.
                return new Endpoints("https://client-prod-us.api.service.example", "https://accounts-production.service.example", "https://auth-prod-us.api.service.example");
            case 4:
        return new Endpoints("https://client-prod-uk.api.service.example", "https://accounts-production.service.example", "https://auth-prod-uk.api.service.example");
            case 5:
        return new Endpoints("https://client.research-fda.service.example", "https://accounts-production.service.example", "https://auth.research-fda.service.example");
            case 6:
        return new Endpoints("https://client.research-dip-fda.service.example", "https://accounts-production.service.example", "https://auth.research-dip-fda.service.example");
            default:
                // Not reached for real constants, since all seven ordinals have cases.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Endpoints {
        public String baseFlow;
        public String baseUserManagement;
        public String baseAuth;

        public Endpoints(String baseFlow, String baseUserManagement, String baseAuth) {
            this.baseFlow = baseFlow;
            this.baseUserManagement = baseUserManagement;
            this.baseAuth = baseAuth;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Endpoints)) {
                return false;
            }
            Endpoints endpoints = (Endpoints) obj;
            if (!Intrinsics.areEqual(this.baseFlow, endpoints.baseFlow)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.baseUserManagement, endpoints.baseUserManagement)) {
                return false;
            }
            return Intrinsics.areEqual(this.baseAuth, endpoints.baseAuth);
        }

        @Override
        public int hashCode() {
            // This dereferences each field, so hashing needs all three fields non-null; equals
            // compares them null-safely.
            return (this.baseFlow.hashCode() * 31 + this.baseUserManagement.hashCode()) * 31 + this.baseAuth.hashCode();
        }

        @Override
        public String toString() {
            String flow = this.baseFlow;
            String userManagement = this.baseUserManagement;
            String auth = this.baseAuth;
            return "Info(baseFlow=" + flow + ", baseUserManagement=" + userManagement + ", baseAuth=" + auth + ")";
        }
    }
}
