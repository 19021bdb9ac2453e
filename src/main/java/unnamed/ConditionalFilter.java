/*
 * Wraps a delegate filter and reports a fixed enabled flag. It combines the delegate's result with
 * the item owner's descriptor through FilterUtils.merge when that descriptor is a
 * TargetDescriptor.
 */
package unnamed;

public final class ConditionalFilter extends BaseFilter {

  public final boolean enabled;

  public ConditionalFilter(boolean enabled, FilterDelegate delegate) {
    super(delegate);
    this.enabled = enabled;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public FilterResult filter(Item item) {
    FilterResult delegateResult = delegate.filter(item);
    // A null result from the delegate passes through as null; an owner descriptor of any other
    // type reaches merge as null.
    FilterResult result = null;
    if (delegateResult != null) {
      Descriptor descriptor = item.getOwner().getDescriptor();
      result = FilterUtils.merge(
          delegateResult,
          descriptor instanceof TargetDescriptor
              ? (TargetDescriptor) descriptor
              : null);
    }
    return result;
  }
}
