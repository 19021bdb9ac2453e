/*
 * Three argument modes, each recording whether arguments are allowed and whether parentheses are
 * always forced.
 */
package unnamed;

public enum ArgumentsMode {
    NO_ARGUMENTS(false, false),
    UNLESS_EMPTY(true, false),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean allowsArgs;
    public final boolean forcesParentheses;

    ArgumentsMode(boolean allowsArgs, boolean forcesParentheses) {
        this.allowsArgs = allowsArgs;
        this.forcesParentheses = forcesParentheses;
    }
}
