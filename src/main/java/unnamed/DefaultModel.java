/*
 * BaseModel subclass that declares no members of its own.
 */
package unnamed;

public class DefaultModel extends BaseModel {
}
