package unnamed;

/**
 * The result of the PCP questionnaire that a PcpResultSource gives.
 */
public interface PcpResult {
}
