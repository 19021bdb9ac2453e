/*
 * Value object that carries the order id for a questionnaire request. equals, hashCode and
 * toString are all defined over that one field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GetPcpQuestionnaireRequest {
    public final String orderId;

    public GetPcpQuestionnaireRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "GetPcpQuestionnaireRequest(orderId=" + orderId + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetPcpQuestionnaireRequest)) {
            return false;
        }

        GetPcpQuestionnaireRequest other = (GetPcpQuestionnaireRequest) object;
        if (!Intrinsics.areEqual(orderId, other.orderId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Requires a non-null orderId: equals compares null-safely, but this call throws on null.
        return orderId.hashCode();
    }
}
