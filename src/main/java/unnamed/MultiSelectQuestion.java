/*
 * Models a multi-select question: a Question offering a string-keyed map of options, shown with a
 * layout and style, with a minimum and maximum number of selections. It shares Form's common
 * fields and value-class pattern, where equals, hashCode and toString cover every field in
 * declaration order and the selection fields come after nextQuestionRules.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

public final class MultiSelectQuestion extends Question {
    public final String key;
    public final String tag;
    public final String icon;
    /**
     * title is mutable, like layout, style, both selection bounds and options. All of them feed
     * equals and hashCode, so changing one while the object is in a hash-based collection leaves
     * it under its old hash.
     */
    public String title;
    public final String subtitle;
    public final Explanation explanation;
    public final boolean mandatory;
    public final boolean terminating;
    public final NextButton nextButton;
    public final List<NextQuestionRule> nextQuestionRules;
    public SelectionLayout layout;
    public SelectionStyle style;
    public int minSelection;
    public int maxSelection;
    /**
     * These option items are compared by the map's contents, and hashCode requires the map to be
     * non-null.
     */
    public Map<String, OptionItem> options;

    @Override // unnamed.Question
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override // unnamed.Question
    public boolean isTerminating() {
        return this.terminating;
    }

    @Override // unnamed.Question
    public String getKey() {
        return this.key;
    }

    @Override // unnamed.Question
    public String getIcon() {
        return this.icon;
    }

    @Override // unnamed.Question
    public List<NextQuestionRule> getNextQuestionRules() {
        return this.nextQuestionRules;
    }

    @Override // unnamed.Question
    public String getTitle() {
        return this.title;
    }

    /**
     * Only layout is checked for null at construction, but hashCode also requires key, style and
     * options. minSelection and maxSelection are stored as given, with no range check here.
     */
    public MultiSelectQuestion(String key, String tag, String icon, String title, String subtitle, Explanation explanation, boolean mandatory, boolean terminating, NextButton nextButton, List<NextQuestionRule> nextQuestionRules, SelectionLayout layout, SelectionStyle style, int minSelection, int maxSelection, Map<String, OptionItem> options) {
        // The superclass receives null; each getter above answers from this class's own fields.
        super(null);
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
        this.minSelection = minSelection;
        this.maxSelection = maxSelection;
        this.options = options;
    }

    /**
     * Returns false at the first differing field, in declaration order. Intrinsics.areEqual treats
     * two nulls as equal, and enums are compared by identity.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiSelectQuestion)) {
            return false;
        }
        MultiSelectQuestion multiSelectQuestion = (MultiSelectQuestion) obj;
        if (!Intrinsics.areEqual(this.key, multiSelectQuestion.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, multiSelectQuestion.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, multiSelectQuestion.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, multiSelectQuestion.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, multiSelectQuestion.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.explanation, multiSelectQuestion.explanation)) {
            return false;
        }
        if (this.mandatory != multiSelectQuestion.mandatory) {
            return false;
        }
        if (this.terminating != multiSelectQuestion.terminating) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextButton, multiSelectQuestion.nextButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextQuestionRules, multiSelectQuestion.nextQuestionRules)) {
            return false;
        }
        if (this.layout != multiSelectQuestion.layout) {
            return false;
        }
        if (this.style != multiSelectQuestion.style) {
            return false;
        }
        if (this.minSelection != multiSelectQuestion.minSelection) {
            return false;
        }
        if (this.maxSelection != multiSelectQuestion.maxSelection) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, multiSelectQuestion.options)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is built in equals order: each explicit step adds a field's hash (0 for null, 1
        // or 0 for a boolean) and multiplies by 31.
        int hashCode = this.key.hashCode() * 31;
        int hashCode2 = HashCodeCombiner.combine(this.tag, hashCode, 31);
        int hashCode3 = HashCodeCombiner.combine(this.icon, hashCode2, 31);
        int hashCode4 = HashCodeCombiner.combine(this.title, hashCode3, 31);
        int hashCode5 = HashCodeCombiner.combine(this.subtitle, hashCode4, 31);
        Explanation explanation = this.explanation;
        int hashCode6 = (hashCode5 + (explanation == null ? 0 : explanation.hashCode())) * 31;
        int hashCode7 = (hashCode6 + (this.mandatory ? 1 : 0)) * 31;
        int hashCode8 = (hashCode7 + (this.terminating ? 1 : 0)) * 31;
        NextButton nextButton = this.nextButton;
        int hashCode9 = (hashCode8 + (nextButton == null ? 0 : nextButton.hashCode())) * 31;
        List<NextQuestionRule> list = this.nextQuestionRules;
        int hashCode10 = (hashCode9 + (list == null ? 0 : list.hashCode())) * 31;
        // Adds layout, style, minSelection, maxSelection and options in turn, multiplying by 31
        // between them but not after options. For example, with a running total of 0 after style,
        // minSelection 1 and maxSelection 3 give ((0 + 1)*31 + 3)*31 = 1054 before the options
        // hash is added. Enum hashes are identity-based, so this value can differ between runs.
        return ((((((((hashCode10 + this.layout.hashCode()) * 31) + this.style.hashCode()) * 31) + this.minSelection) * 31) + this.maxSelection) * 31) + this.options.hashCode();
    }

    public String toString() {
        // The label passed in is MultiSelect(key= rather than the class name, and all fifteen
        // fields follow as name=value pairs.
        StringBuilder sb = StringBuilderFactory.create("MultiSelect(key=");
        sb.append(this.key);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", explanation=");
        sb.append(this.explanation);
        sb.append(", mandatory=");
        sb.append(this.mandatory);
        sb.append(", terminating=");
        sb.append(this.terminating);
        sb.append(", nextButton=");
        sb.append(this.nextButton);
        sb.append(", nextQuestionRules=");
        sb.append(this.nextQuestionRules);
        sb.append(", layout=");
        sb.append(this.layout);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", minSelection=");
        sb.append(this.minSelection);
        sb.append(", maxSelection=");
        sb.append(this.maxSelection);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(')');
        return sb.toString();
    }
}
