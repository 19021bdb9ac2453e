/*
 * Creates javax.crypto Cipher or Mac objects by algorithm name. The caller either pins a Provider
 * or passes null to use the normal provider lookup. Both nested factories implement the raw
 * interface, so results come back as Object and the caller casts them.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public interface CryptoFactory<T> {
    T create(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;

    class CipherFactory implements CryptoFactory {
        @Override
        public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
            // With no provider, getInstance searches the installed providers in preference order.
            // Either path throws rather than returning null when nothing supports the algorithm.
            if(provider == null){
                return Cipher.getInstance(algorithm);
            }
            return Cipher.getInstance(algorithm,provider);
        }
    }

    class MacFactory implements  CryptoFactory{
        @Override
        public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException {
            if(provider == null){
                return Mac.getInstance(algorithm);
            }
            return Mac.getInstance(algorithm,provider);
        }
    }
}
