/*
 * Sub-interface of BaseListener that adds no methods of its own.
 */
package unnamed;

public interface PlayerEventListener2 extends BaseListener {
}
