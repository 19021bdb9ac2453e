package unnamed;

/**
 * Gives a PCP result together with whether it is ready yet.
 */
public interface PcpResultSource {
   boolean isReady();

   PcpResult getResult();
}
