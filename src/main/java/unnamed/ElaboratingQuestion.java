/*
 * Holds an optional button label and a required question, and compares, hashes and prints by those
 * two values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ElaboratingQuestion {

    public final int hashCode() {
        // A null label counts as 0, so a null label and a question hashing to 5 give 0*31+5 = 5;
        // the question is dereferenced directly, relying on the constructor's null check.
        return ((this.buttonLabel == null ? 0 : this.buttonLabel.hashCode()) * 31) + this.question.hashCode();
    }

    public final String toString() {
        return "ElaboratingQuestion(buttonLabel=" + this.buttonLabel + ", question=" + this.question + ')';
    }
    
    public ElaboratingQuestion(String buttonLabel, Question question) {
        Intrinsics.checkNotNullParameter(question, "question");
    	this.buttonLabel = buttonLabel;
    			this.question = question;
    }

    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise both fields must match, compared
        // null-safely.
        if (this != obj) {
            if (!(obj instanceof ElaboratingQuestion)) {
                return false;
            }
            ElaboratingQuestion other = (ElaboratingQuestion) obj;
            if (!Intrinsics.areEqual(buttonLabel, other.buttonLabel))
            {
                return false;
            }
            if (!Intrinsics.areEqual(question, other.question)) {
                return false;
            }
        }
        return true;
    }
    
    public String buttonLabel;
    public Question question;
}
