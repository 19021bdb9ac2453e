package unnamed;

/**
 * Base of the models; DefaultModel is its plain concrete form.
 */
public abstract class BaseModel {
}
