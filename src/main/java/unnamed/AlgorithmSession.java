/*
 * Mutable session record holding an AlgoIssue, its CalibratorPoint results (an empty list by
 * default, not null), and active and calibrated flags.
 */
package unnamed;

import io.healthy.core.algo.AlgoIssue;

import java.util.List;

public final class AlgorithmSession {
    public AlgoIssue algorithm;
    public List<? extends CalibratorPoint> results = java.util.Collections.emptyList();
    public boolean active;
    public boolean calibrated;
}
