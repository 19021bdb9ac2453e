/*
 * Part iterator over a character sequence that also keeps the given CallbackAdapter as its owner.
 */
package unnamed;

public class SplittingIterator extends TextSplitter.PartIterator {
    public final CallbackAdapter owner;

    public SplittingIterator(CallbackAdapter callbackAdapter, TextSplitter splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.owner = callbackAdapter;
    }
}
