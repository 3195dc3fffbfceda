/*
 * Adds an output prefix around an inner Aead. For any prefix type except RAW, encrypt puts the
 * stored prefix bytes before the inner ciphertext, and decrypt checks that prefix, drops the first
 * five bytes and passes the rest to the inner primitive. With RAW, both calls go straight to the
 * inner primitive.
 */
package crypto.keys;

import com.google.crypto.tink.proto.OutputPrefixType;

import primitive.Aead;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import keyformat.KeyTypes;

import app.util3.CommonUtils;

public final class PrefixedAead implements Aead {
    public final Aead primitive;
    public final OutputPrefixType prefixType;
    public final byte[] prefix;
    
    public PrefixedAead(Aead primitive, OutputPrefixType prefixType, byte[] prefix) {
        this.primitive = primitive;
        this.prefixType = prefixType;
        this.prefix = prefix;
    }
    
    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // For prefix P and inner output C, the result is P followed by C, so the ciphertext grows
        // by the prefix length.
        return this.prefixType == OutputPrefixType.RAW ? this.primitive.encrypt(plaintext, associatedData) : CommonUtils.concatBytes(this.prefix, this.primitive.encrypt(plaintext, associatedData));
    }
    
    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (this.prefixType == OutputPrefixType.RAW) {
            return this.primitive.decrypt(ciphertext, associatedData);
        } else if (!KeyTypes.startsWith(this.prefix, ciphertext)) {
            // The data is rejected here before any inner decryption is attempted.
            throw new GeneralSecurityException("wrong prefix");
        } else {
            // strip the 5-byte output prefix
            ciphertext = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            return this.primitive.decrypt(ciphertext, associatedData);
        }
    }
}
