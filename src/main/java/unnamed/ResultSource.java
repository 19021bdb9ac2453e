/*
 * Adds a data source and a readiness check to ResultBase.
 */
package unnamed;

public interface ResultSource extends ResultBase {
    DataSource getDataSource();

    boolean isReady();
}
