/*
 * Manages ChaCha20Poly1305 keys, each a ChaChaKeyProto with version 0 and a 32-byte key value. The
 * key factory creates new keys filled with fresh random bytes, and validateKey checks the version
 * and the length. The primitive factory handed to the base class turns a key into a ChaChaAead
 * built from its raw bytes. The type URL ties key data to this manager, and the key material is
 * reported as symmetric.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.c0;
import com.google.crypto.tink.shaded.protobuf.j;
import com.google.crypto.tink.shaded.protobuf.p;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/** Key manager for ChaCha20Poly1305 keys. */
public class ChaCha20Poly1305KeyManager extends KeyManagerBase {
    public ChaCha20Poly1305KeyManager() {
        super(
                ChaChaKeyProto.class,
                new KeyManagerBase.PrimitiveFactory(AeadPrimitive.class) {
                    @Override
                    public Object getPrimitive(Object key) throws InvalidKeyException {
                        // The key proto's bytes go straight to ChaChaAead as the cipher key. The
                        // 32-byte length is checked in validateKey, not here.
                        return new ChaChaAead(((ChaChaKeyProto) key).keyValue().toByteArray());
                    }
                });
    }

    @Override
    public String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public c0 parseKey(ImmutableBytes byteString) {
        return ChaChaKeyProto.parseFrom(byteString, j.a());
    }

    @Override
    public void validateKey(c0 keyProto) throws GeneralSecurityException {
        ChaChaKeyProto key = (ChaChaKeyProto) keyProto;
        // The version is checked first, so a key with a bad version fails before its length is
        // examined.
        VersionValidator.validate(key.version(), 0);
        // Only exactly 32 bytes pass; a 16-byte or 33-byte value throws GeneralSecurityException.
        if (key.keyValue().size() != 32) {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public KeyDataProto.MaterialType getKeyType() {
        return KeyDataProto.MaterialType.SYMMETRIC;
    }

    @Override
    public KeyManagerBase.KeyFactory<ChaChaKeyFormatProto, ChaChaKeyProto> keyFactory() {
        return new KeyManagerBase.KeyFactory(ChaChaKeyFormatProto.class) {
            @Override
            public void validateKeyFormat(c0 format) {
            }

            @Override
            public c0 parseKeyFormat(ImmutableBytes byteString) {
                return ChaChaKeyFormatProto.parseFrom(byteString, j.a());
            }

            @Override
            public Object createKey(c0 format) {
                // Builds a key with version 0 and 32 bytes from RandomBytes.generate. The format
                // argument is not read, so every created key has the same shape.
                p.a keyBuilder = ChaChaKeyProto.newBuilder();
                keyBuilder.n();
                ChaChaKeyProto.setVersion((ChaChaKeyProto) keyBuilder.h, 0);
                byte[] bytes = RandomBytes.generate(32);
                // Copies the whole random array, from offset 0 through bytes.length.
                ImmutableBytes keyValue = ImmutableBytes.copyFrom(bytes, 0, bytes.length);
                keyBuilder.n();
                ChaChaKeyProto.setKeyValue((ChaChaKeyProto) keyBuilder.h, keyValue);
                return (ChaChaKeyProto) keyBuilder.k();
            }
        };
    }
}
