package unnamed;

/**
 * What a ListProvider creates.
 */
public class ListProduct {
}
