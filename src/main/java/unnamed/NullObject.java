/*
 * Provides a single shared, memberless implementation as the EMPTY constant.
 */
package unnamed;

public interface NullObject {
    NullObject EMPTY = new NullObject() {
    };
}
