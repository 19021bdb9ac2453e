/*
 * Callback that receives a set of strings through its single method.
 */
package unnamed;

import java.util.Set;

public interface StringSetCallback {
    void accept(Set<String> s);
}
