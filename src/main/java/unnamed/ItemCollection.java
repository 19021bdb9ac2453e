package unnamed;

/**
 * A collection that gives its size and its PCP result.
 */
public interface ItemCollection {
    int size();

    boolean isEmpty();

    PcpResult getItem();
}
