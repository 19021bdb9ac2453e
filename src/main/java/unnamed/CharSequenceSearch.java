/*
 * One-argument lambda that maps an IntRange to the matching slice of the captured character
 * sequence, using CharSequenceUtils.substring.
 */
package unnamed;

public final class CharSequenceSearch extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object o) {
        IntRange intRange = (IntRange) o;
        return CharSequenceUtils.substring(this.sequence, intRange);
    }

    public final CharSequence sequence;

    public CharSequenceSearch(CharSequence charSequence) {
        super(1);
        this.sequence = charSequence;
    }

}
