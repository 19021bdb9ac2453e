/*
 * A deferred search that, when invoked, finds the first match of the regex in the input at or
 * after startIndex. Matcher.find(int) resets the matcher before searching, and returns null when
 * nothing matches. It throws IndexOutOfBoundsException if startIndex is negative or past the input
 * length.
 */
package unnamed;

import java.util.regex.Matcher;

public final class PatternMatchComputation extends Lambda implements Function0 {
	
    public final RegexPattern pattern;
    public final CharSequence input;
    public final int startIndex;

    public PatternMatchComputation(final RegexPattern pattern, final CharSequence input, final int startIndex) {
    	super(0);
        this.pattern = pattern;
        this.input = input;
        this.startIndex = startIndex;
    }

    @Override
    public Object invoke() {
        Intrinsics.checkNotNullParameter(this.input, "input");
        final Matcher nativeMatcher = pattern.nativePattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(nativeMatcher, "nativePattern.matcher(input)");
        return (!nativeMatcher.find(startIndex) ? null : new PatternMatch(nativeMatcher, input));
    }
}
