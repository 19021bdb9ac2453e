/*
 * Models a form question: a Question whose input comes from a string-keyed map of text fields,
 * each with its own style, keyboard type and optional local validation, plus optional remote
 * validation parameters. Form and its nested types are value classes whose equals, hashCode and
 * toString cover every field in declaration order. RemoteValidation writes its JSON parameters as
 * text during Java serialization and parses them back on reading.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Form extends Question {
    public final String key;
    public final String tag;
    public final String icon;
    /**
     * Unlike the other text fields, title is not final. Because it feeds equals and hashCode,
     * changing it while a Form sits in a hash-based collection leaves the Form filed under its old
     * hash.
     */
    public String title;
    public final String subtitle;
    public final Explanation explanation;
    public final boolean mandatory;
    public final boolean terminating;
    public final NextButton nextButton;
    public final List<NextQuestionRule> nextQuestionRules;
    /**
     * This map is mutable and compared by its contents. hashCode dereferences it, so it must be
     * non-null.
     */
    public Map<String, FormField> fields;
    public RemoteValidation remoteValidation;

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
     * Every argument is stored as given and none is checked for null here, yet hashCode later
     * dereferences key and fields.
     */
    public Form(String key, String tag, String icon, String title, String subtitle, Explanation explanation, boolean mandatory, boolean terminating, NextButton nextButton, List<NextQuestionRule> nextQuestionRules, Map<String, FormField> fields, RemoteValidation remoteValidation) {
        // The superclass receives null; the getters above answer from this class's own fields.
        super(null);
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
        this.fields = fields;
        this.remoteValidation = remoteValidation;
    }

    /**
     * Fields are checked in declaration order, returning false at the first difference.
     * Intrinsics.areEqual treats two nulls as equal, and the booleans are compared directly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Form)) {
            return false;
        }
        Form form = (Form) obj;
        if (!Intrinsics.areEqual(this.key, form.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, form.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, form.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, form.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, form.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.explanation, form.explanation)) {
            return false;
        }
        if (this.mandatory != form.mandatory) {
            return false;
        }
        if (this.terminating != form.terminating) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextButton, form.nextButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextQuestionRules, form.nextQuestionRules)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fields, form.fields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteValidation, form.remoteValidation)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is built in the same order as equals, so equal Forms hash alike. Each explicit
        // step adds a field's hash (0 for null, 1 or 0 for a boolean) and multiplies by 31. For
        // example, if hashCode5 is 10, explanation is null and mandatory is true, hashCode6 is
        // 10*31 = 310 and hashCode7 is (310+1)*31 = 9641. A null key throws NullPointerException
        // here.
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
        // Unlike its neighbours, fields is not null-guarded.
        int hashCode11 = (hashCode10 + this.fields.hashCode()) * 31;
        RemoteValidation remoteValidation = this.remoteValidation;
        // The last field is added with no final multiply.
        return hashCode11 + (remoteValidation != null ? remoteValidation.hashCode() : 0);
    }

    public String toString() {
        // Lists all twelve fields in declaration order as name=value pairs; null fields print as
        // null through StringBuilder.append.
        StringBuilder sb = StringBuilderFactory.create("Form(key=");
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
        sb.append(", fields=");
        sb.append(this.fields);
        sb.append(", remoteValidation=");
        sb.append(this.remoteValidation);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Wraps a JSONObject of parameters. JSONObject does not implement Serializable, so params is
     * transient and travels as its JSON text through the custom writeObject and readObject below.
     */
    public static final class RemoteValidation implements Serializable {
        public transient JSONObject params;

        /**
         * The default fields are written first, then params.toString() or null; readObject must
         * read them back in this same order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(this.params == null ? null : this.params.toString());
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            // This reads back the string that writeObject wrote. Null restores a null params;
            // otherwise the text is parsed again, so the text {"a":1} yields a new JSONObject
            // whose a is 1.
            String json = (String) in.readObject();
            try {
                this.params = json == null ? null : new JSONObject(json);
            } catch (JSONException e) {
                // Malformed JSON surfaces as InvalidObjectException, the IOException subtype
                // readObject may throw, carrying the parser's message; the JSONException itself is
                // not attached as the cause.
                throw new InvalidObjectException(e.getMessage());
            }
        }

        public RemoteValidation(JSONObject params) {
            this.params = params;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RemoteValidation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.params, ((RemoteValidation) obj).params)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Requires params to be non-null, whereas equals accepts a null params.
            return this.params.hashCode();
        }

        public String toString() {
            StringBuilder sb = StringBuilderFactory.create("RemoteValidation(params=");
            sb.append(this.params);
            sb.append(')');
            return sb.toString();
        }
    }

    public enum KeyboardType {
        DEFAULT,
        NUMBERS,
        EMAIL
    }

    public enum FormFieldStyle {
        SINGLE_LINE,
        MULTI_LINE
    }

    /**
     * Groups three validation items, any of which may be null. equals, hashCode and toString take
     * them in the order minLength, maxLength, regex.
     */
    public static final class LocalValidation implements Serializable {
        public LocalValidationItem maxLength;
        public LocalValidationItem minLength;
        public LocalValidationItem regex;

        /**
         * The constructor takes minLength first even though maxLength is declared first, so
         * positional callers must follow this parameter order.
         */
        public LocalValidation(LocalValidationItem minLength, LocalValidationItem maxLength, LocalValidationItem regex) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.regex = regex;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocalValidation)) {
                return false;
            }
            LocalValidation localValidation = (LocalValidation) obj;
            if (!Intrinsics.areEqual(this.minLength, localValidation.minLength)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxLength, localValidation.maxLength)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.regex, localValidation.regex)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            LocalValidationItem minLength = this.minLength;
            int i = 0;
            // Null items hash as 0. For example, a minLength hash of 1, a null maxLength and a
            // regex hash of 2 give (1*31 + 0)*31 + 2 = 963.
            int hashCode = (minLength == null ? 0 : minLength.hashCode()) * 31;
            LocalValidationItem maxLength = this.maxLength;
            int hashCode2 = (hashCode + (maxLength == null ? 0 : maxLength.hashCode())) * 31;
            LocalValidationItem regex = this.regex;
            if (regex != null) {
                i = regex.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            StringBuilder sb = StringBuilderFactory.create("LocalValidation(minLength=");
            sb.append(this.minLength);
            sb.append(", maxLength=");
            sb.append(this.maxLength);
            sb.append(", regex=");
            sb.append(this.regex);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Pairs a value string, which stays mutable, with a fixed errorDescription string.
     */
    public static final class LocalValidationItem implements Serializable {
        public final String errorDescription;
        public String value;

        public LocalValidationItem(String value, String errorDescription) {
            this.value = value;
            this.errorDescription = errorDescription;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocalValidationItem)) {
                return false;
            }
            LocalValidationItem localValidationItem = (LocalValidationItem) obj;
            if (!Intrinsics.areEqual(this.value, localValidationItem.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errorDescription, localValidationItem.errorDescription)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Both strings must be non-null here. For example, value "a" (hash 97) and
            // errorDescription "b" (hash 98) give 98 + 97*31 = 3105.
            return this.errorDescription.hashCode() + (this.value.hashCode() * 31);
        }

        public String toString() {
            StringBuilder sb = StringBuilderFactory.create("LocalValidationItem(value=");
            sb.append(this.value);
            sb.append(", errorDescription=");
            // The final errorDescription and closing parenthesis are handed to
            // StringBuilderFinisher.
            return StringBuilderFinisher.appendAndBuild(sb, this.errorDescription, ')');
        }
    }

    /**
     * Describes one entry of Form.fields: an id, a single- or multi-line style, optional hint and
     * prefix text, a keyboard type and optional local validation.
     */
    public static final class FormField implements Serializable {
        public String hint;
        public String id;
        public KeyboardType keyboardType;
        public LocalValidation localValidation;
        public String prefix;
        public FormFieldStyle style;

        public FormField(String id, FormFieldStyle style, String hint, String prefix, KeyboardType keyboardType, LocalValidation localValidation) {
            // style is the only argument checked at construction; a null style fails here with an
            // exception that names it.
            Intrinsics.checkNotNullParameter(style, "style");
            this.id = id;
            this.style = style;
            this.hint = hint;
            this.prefix = prefix;
            this.keyboardType = keyboardType;
            this.localValidation = localValidation;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FormField)) {
                return false;
            }
            FormField formField = (FormField) obj;
            if (!Intrinsics.areEqual(this.id, formField.id)) {
                return false;
            }
            // Enum fields are compared by identity, which is exact for enum constants.
            if (this.style != formField.style) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hint, formField.hint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.prefix, formField.prefix)) {
                return false;
            }
            if (this.keyboardType != formField.keyboardType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localValidation, formField.localValidation)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // id, style and keyboardType must be non-null, while prefix and localValidation may be
            // null and count as 0. Enum hashCode is identity-based, so these hashes can differ
            // between runs and should not be persisted.
            int hashCode = ((this.id.hashCode() * 31) + this.style.hashCode()) * 31;
            int hashCode2 = HashCodeCombiner.combine(this.hint, hashCode, 31);
            String prefix = this.prefix;
            int i = 0;
            int hashCode3 = (((hashCode2 + (prefix == null ? 0 : prefix.hashCode())) * 31) + this.keyboardType.hashCode()) * 31;
            LocalValidation localValidation = this.localValidation;
            if (localValidation != null) {
                i = localValidation.hashCode();
            }
            return hashCode3 + i;
        }

        public String toString() {
            StringBuilder sb = StringBuilderFactory.create("FormField(id=");
            sb.append(this.id);
            sb.append(", style=");
            sb.append(this.style);
            sb.append(", hint=");
            sb.append(this.hint);
            sb.append(", prefix=");
            sb.append(this.prefix);
            sb.append(", keyboardType=");
            sb.append(this.keyboardType);
            sb.append(", localValidation=");
            sb.append(this.localValidation);
            sb.append(')');
            return sb.toString();
        }
    }
}
