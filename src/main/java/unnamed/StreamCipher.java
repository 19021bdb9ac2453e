/*
 * Declares how streams are wrapped for encryption and decryption, each bound to associated data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface StreamCipher {
    InputStream newDecryptingStream(InputStream inputStream, byte[] associatedData);

    OutputStream newEncryptingStream(OutputStream outputStream, byte[] associatedData) throws IOException, GeneralSecurityException;
}
