/*
 * Checks a server certificate chain for a hostname through the platform's
 * X509TrustManagerExtensions, then returns the chain that check yields. Any CertificateException
 * becomes SSLPeerUnverifiedException. Equality and hashing rest only on the identity of
 * trustManager, so the extensions object plays no part in them.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * 安卓证书链清洗器，借助 [X509TrustManagerExtensions] 校验服务器证书链。
 */
class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        var mutableChain = chain

        @Suppress("UNCHECKED_CAST")
        val certificates = (mutableChain as List<X509Certificate>).toTypedArray()
        try {
            // "RSA" is passed as the auth type for every chain.
            return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(ce.message)
            // The original exception is kept as the cause, so callers can still read the trust
            // failure.
            sslPeerUnverifiedException.initCause(ce)
            throw sslPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
