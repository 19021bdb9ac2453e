package unnamed

import java.nio.charset.Charset
import java.security.KeyStore

/**
 * The Android keystore's RSA key pair that older versions encrypted AccessToken and patientId
 * with (RSA/ECB/PKCS1Padding, Base64); PrefsStore decrypts those values once when it moves them.
 */
object KeyStoreHelper {
    @JvmField
    val charset: Charset = Charsets.UTF_8

    // The tree does not name the alias the older versions used; this one is chosen here.
    private const val KEY_ALIAS = "DipKeyPair"

    /**
     * Null when the keystore holds no such key pair, as on an install that never had one.
     */
    fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.PrivateKeyEntry
    }
}
