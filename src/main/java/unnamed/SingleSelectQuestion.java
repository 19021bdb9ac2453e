/*
 * Models a single-choice question. It holds display text, mandatory and terminating flags,
 * follow-up rules, layout, style and options keyed by string. The getters serve Question's
 * contract. equals, hashCode and toString cover all thirteen fields, so questions with the same
 * content compare equal. title, layout, style and options can be reassigned, and changing them
 * alters the hash of a question already stored in a hash-based collection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

public final class SingleSelectQuestion extends Question {
    public final String key;
    public final String tag;
    public final String icon;
    public String title;
    public final String subtitle;
    public final Explanation explanation;
    public final boolean mandatory;
    public final boolean terminating;
    public final NextButton nextButton;
    public final List<NextQuestionRule> nextQuestionRules;
    public SelectionLayout layout;
    public SelectionStyle style;
    /**
     * hashCode calls options.hashCode() directly, so options must be non-null for hashing.
     */
    public Map<String, OptionItem> options;

    public SingleSelectQuestion(String key, String tag, String icon, String title, String subtitle,
            Explanation explanation, boolean mandatory, boolean terminating, NextButton nextButton,
            List<NextQuestionRule> nextQuestionRules, SelectionLayout layout, SelectionStyle style, Map<String, OptionItem> options) {
        super(null);
        // Only layout is null-checked at construction. key, style and options are also
        // dereferenced in hashCode.
        Intrinsics.checkNotNullParameter(layout, "layout");
        this.key = key;
        this.tag = tag;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.explanation = explanation;
        this.mandatory = mandatory;
        this.terminating = terminating;
        this.nextButton = nextButton;
        this.nextQuestionRules = nextQuestionRules;
        this.layout = layout;
        this.style = style;
        this.options = options;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List<NextQuestionRule> getNextQuestionRules() {
        return nextQuestionRules;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isTerminating() {
        return terminating;
    }

    @Override
    public boolean equals(Object o) {
        // Compares fields in declaration order and returns false at the first difference. layout
        // and style are compared by identity with != rather than equals.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SingleSelectQuestion)) {
            return false;
        }
        SingleSelectQuestion other = (SingleSelectQuestion) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, other.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(explanation, other.explanation)) {
            return false;
        }
        if (mandatory != other.mandatory) {
            return false;
        }
        if (terminating != other.terminating) {
            return false;
        }
        if (!Intrinsics.areEqual(nextButton, other.nextButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(nextQuestionRules, other.nextQuestionRules)) {
            return false;
        }
        if (layout != other.layout) {
            return false;
        }
        if (style != other.style) {
            return false;
        }
        if (!Intrinsics.areEqual(options, other.options)) {
            return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order and multiplies by 31 after each. key, layout,
        // style and options are dereferenced, so a null in any of them throws. A null explanation,
        // nextButton or nextQuestionRules adds 0.
        int result = key.hashCode() * 31;
        result = HashCodeCombiner.combine(tag, result, 31);
        result = HashCodeCombiner.combine(icon, result, 31);
        result = HashCodeCombiner.combine(title, result, 31);
        result = HashCodeCombiner.combine(subtitle, result, 31);
        result = (result + (explanation == null ? 0 : explanation.hashCode())) * 31;
        // A true boolean adds 1 before the multiply. For example, a running value of 10 becomes
        // (10 + 1) * 31 = 341.
        result = (result + (mandatory ? 1 : 0)) * 31;
        result = (result + (terminating ? 1 : 0)) * 31;
        result = (result + (nextButton == null ? 0 : nextButton.hashCode())) * 31;
        result = (result + (nextQuestionRules != null ? nextQuestionRules.hashCode() : 0)) * 31;
        result = (layout.hashCode() + result) * 31;
        result = (style.hashCode() + result) * 31;
        return options.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists every field, under the prefix "SingleSelect".
        return "SingleSelect(key=" + key +
                ", tag=" + tag +
                ", icon=" + icon +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", explanation=" + explanation +
                ", mandatory=" + mandatory +
                ", terminating=" + terminating +
                ", nextButton=" + nextButton +
                ", nextQuestionRules=" + nextQuestionRules +
                ", layout=" + layout +
                ", style=" + style +
                ", options=" + options +
                ')';
    }
}
