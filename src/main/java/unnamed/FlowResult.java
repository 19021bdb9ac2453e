/*
 * Holds the outcome of a flow request as one of two nested final subclasses, which callers tell
 * apart by type. Failure keeps the network ApiResult and Success keeps the NextFlowResponse. Each
 * subclass bases equals, hashCode and toString on its single field only, so two results of the
 * same subclass are equal exactly when their wrapped values are.
 */
package unnamed;

import io.healthy.urine.core.NetworkService;
import io.healthy.urine.core.NextFlowResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FlowResult {
    public FlowResult() {}

    /**
     * Both subclasses call super(null), which can only resolve to this overload because the
     * no-argument constructor takes nothing.
     */
    public FlowResult(DefaultConstructorMarker marker) {}

    public static final class Failure extends FlowResult {
        public final NetworkService.ApiResult<NextFlowResponse> networkResult;

        public Failure(NetworkService.ApiResult<NextFlowResponse> networkResult) {
            super(null);
            this.networkResult = networkResult;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Failure)) {
                return false;
            }
            var failure = (Failure) other;


            // areEqual is null-safe, so two Failures that both hold null compare equal here.
            if (!Intrinsics.areEqual(this.networkResult, failure.networkResult)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.networkResult.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Failure(networkResult=" + this.networkResult + ')';
        }
    }

    public static final class Success extends FlowResult {
        public final NextFlowResponse response;

        public Success(NextFlowResponse response) {
            super(null);
            // The non-null check at construction lets hashCode dereference response without a
            // guard.
            Intrinsics.checkNotNullParameter(response, "response");

            this.response = response;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Success)) {
                return false;
            }
            var success = (Success) other;


            if (!Intrinsics.areEqual(this.response, success.response)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.response.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Success(response=" + this.response + ')';
        }
    }
}
