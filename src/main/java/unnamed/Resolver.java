/*
 * Contract for fetching a typed value by key and reporting where values come from.
 */
package unnamed;

public interface Resolver {
    SourceInfo getSource();

    <T> T resolve(ValueType<T> type, String key);
}
