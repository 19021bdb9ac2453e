/*
 * Wraps SSL sockets backed by Conscrypt so that ALPN and session tickets go through Conscrypt's
 * static API. The factory accepts a socket only when the Conscrypt platform is supported and the
 * socket is a Conscrypt socket, and it creates a new adapter each time. The adapter holds no
 * state. configure writes the offered protocol names before the handshake, and getSelectedProtocol
 * reads back the negotiated one.
 */
package unnamed

import javax.net.ssl.SSLSocket
import unnamed.ConscryptPlatform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }

    /**
     * Only the socket is checked here, while isAvailable and the factory also require the platform
     * flag.
     */
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    /**
     * For a non-Conscrypt socket this returns null rather than throwing.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun isAvailable(): Boolean {
        return ConscryptPlatform.isSupported
    }

    override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names: List<String> = Platform.alpnProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
        }
    }
}
