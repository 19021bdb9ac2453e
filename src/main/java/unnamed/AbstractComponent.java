package unnamed;

/**
 * Base of the components; BaseComponent passes it no owner.
 */
public abstract class AbstractComponent {
    protected AbstractComponent(Object owner) {
    }
}
