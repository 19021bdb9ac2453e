/*
 * Single-method contract through which an rk receiver is handed over for registration.
 */
package unnamed;

public interface BreadcrumbRegistrar {
   void registerReceiver(rk receiver);
}
