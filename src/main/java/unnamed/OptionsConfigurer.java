/*
 * A singleton callback that, given an OptionsBuilder, replaces its options with the current ones
 * plus a one-element list from OptionsHolder.Default's cached value.
 */
package unnamed;

public final class OptionsConfigurer extends Lambda implements ClickCallback {
    public static final OptionsConfigurer INSTANCE = new OptionsConfigurer();

    @Override
    public Object invoke(Object argument) {
        OptionsBuilder builder = (OptionsBuilder) argument;
        Intrinsics.checkNotNullParameter(builder, "$this$withOptions");
        builder.setOptions(OptionsMerger.plus(builder.getOptions(), ViewExtensions.listOf(((OptionsHolder.Default) null).cached)));
        return Unit.INSTANCE;
    }

    public OptionsConfigurer() {
        super(1);
    }
}
