package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * This allows deferred execution of [CertificateCleaner.clean]
 */
internal class CertificateSupplier(
    private val factory: CleanerFactory,
    private val certificates: List<Certificate>,
    private val host: String
) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {
    /**
     * Cleaning runs on each call, not at construction.
     */
    override fun invoke(): List<X509Certificate> {
        // Falls back to the original chain when no cleaner is set or it yields nothing
        val cleaned = factory.cleaner?.clean(certificates, host) ?: certificates
        // Throws ClassCastException if any certificate is not X.509.
        return cleaned.map { it as X509Certificate }
    }
}
