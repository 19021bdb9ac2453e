/*
 * Subclass of Base that only forwards its Wrapped blueprint to the Base constructor.
 */
package unnamed;

public class BaseWrapper extends Base {
    public BaseWrapper(Wrapped blueprint) {
        super(blueprint);
    }
}
