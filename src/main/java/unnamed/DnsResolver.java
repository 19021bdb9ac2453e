package unnamed;

import java.net.InetAddress;
import java.util.List;

/**
 * A domain name service that resolves IP addresses for host names.
 */
public interface DnsResolver {
    /**
     * The default resolver.
     */
    DnsResolver DEFAULT = new SystemDnsResolver();

    /**
     * Returns the IP addresses of {@code hostname}.
     */
    List<InetAddress> lookup(String hostname);
}
