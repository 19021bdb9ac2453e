/*
 * Application class adding nothing; all behaviour comes from BaseDipApplication.
 */
package io.healthy.dip;

public class DipApplication extends BaseDipApplication {
}
