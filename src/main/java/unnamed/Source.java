/*
 * Source contract with one suspending initializeFlow call and a Result hierarchy of Loading and
 * Failure states. Failure carries only a recoverable flag, and its equals, hashCode and toString
 * depend on that flag alone. CryptoUtil.toFailureResult builds a Failure from API errors.
 */
package unnamed;

public interface Source {

    /**
     * Runs the session start-up (suspending; the compiled form of Kotlin's suspend fun).
     */
    Object initializeFlow(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Result of a source: either loading or a failure.
     */
    abstract class Result {
        public static class Loading extends Result {
            public Loading() {
                super(null);
            }
        }

        public static final class Failure extends Result {
            public final boolean isRecoverable;

            public Failure(boolean isRecoverable) {
                // The marker constructor ignores its argument; null is passed only to select it.
                super(null);
                this.isRecoverable = isRecoverable;
            }

            @Override
            public int hashCode() {
                int hashCode = this.isRecoverable ? 1 : 0;
                // Yields 1 for true and 0 for false, so equal failures share a hash.
                return hashCode != 0 ? 1 : hashCode;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Failure)) {
                    return false;
                }
                if (this.isRecoverable == ((Failure) other).isRecoverable) {
                    return true;
                }
                return false;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failure(isRecoverable=");
                stringBuilder.append(this.isRecoverable);
                // Produces, for example, Failure(isRecoverable=true).
                stringBuilder.append(')');
                return stringBuilder.toString();
            }
        }

        public Result() {
        }

        public Result(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
        }
    }
}
