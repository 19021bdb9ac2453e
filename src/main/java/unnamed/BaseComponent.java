/*
 * Abstract component base that passes null to its parent constructor and sets default flags to
 * zero.
 */
package unnamed;

public abstract class BaseComponent extends AbstractComponent implements Component {
    public static final int DEFAULT_FLAGS;

    protected BaseComponent() {
        super(null);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
