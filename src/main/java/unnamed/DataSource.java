package unnamed;

/**
 * Where a result's data comes from.
 */
public interface DataSource {
}
