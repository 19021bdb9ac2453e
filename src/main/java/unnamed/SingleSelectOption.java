/*
 * An answer option of type "singleSelect" that holds an option key and a parent Answer. key and
 * label start unset, and their setters reject null. Reading either one before it is set throws
 * Kotlin's uninitialized-property exception, so callers must set both first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SingleSelectOption extends Answer {
    public final String optionKey;
    public String key;
    public String label;
    public final String type;
    public final Answer parent;

    @Override
    public String getKey() {
        String key = this.key;
        if (key != null) {
            return key;
        }
        Intrinsics.throwUninitializedPropertyAccessException("key");
        // The call above always throws; throw null only ends the method for the compiler.
        throw null;
    }

    @Override
    public String getLabel() {
        String label = this.label;
        if (label != null) {
            return label;
        }
        Intrinsics.throwUninitializedPropertyAccessException("label");
        throw null;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    @Override
    public void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public SingleSelectOption(String optionKey, Answer answer) {
        super(null);
        Intrinsics.checkNotNullParameter(optionKey, "optionKey");
        this.optionKey = optionKey;
        this.parent = answer;
        this.type = "singleSelect";
    }
}
