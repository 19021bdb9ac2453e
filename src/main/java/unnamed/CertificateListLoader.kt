/*
 * Returns the holder's certificate source as a list of X509Certificate; it throws if the source is
 * null or any entry is another certificate type.
 */
package unnamed

import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class CertificateListLoader(private val holder: CertificateHolder) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {

    override fun invoke(): List<X509Certificate> = holder.certificateSource!!
            .certificates().map { cert ->
                cert as X509Certificate
            }
}
