/*
 * Builds, once at class load, the AES-SIV key manager, key creator, parameter manager and key
 * factory wrappers, each with its own ServiceDispatcher. It also builds two unmodifiable maps that
 * translate between AES-SIV variants and output prefix types. toOutputPrefix and toVariant look up
 * those maps and throw GeneralSecurityException for anything that has no entry. The two directions
 * are not inverses: LEGACY parses to CRUNCHY, but serializing CRUNCHY gives CRUNCHY, so
 * toOutputPrefix never returns LEGACY.
 */
package crypto.keys;

import com.google.crypto.tink.proto.OutputPrefixType;

import app.security.ServiceDispatcher;

import aessiv.AesSivKeyProto;
import aessiv.AesSivParams;
import aessiv.Variant;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import keyformat.AeadKeyWrapper;
import keyformat.KeyFactoryWrapper;
import keyformat.KeyTypeWrapper;
import keyformat.KeyTypes;
import keyformat.ParamsWrapper;

public abstract class VariantPrefixes {
    
    public static final AeadKeyWrapper aesSivKeyManager;
    public static final KeyTypeWrapper aesSivKeyCreator;
    public static final ParamsWrapper aesSivParamsManager;
    public static final KeyFactoryWrapper aesSivKeyFactory;
    public static final Map<Variant, OutputPrefixType> variantToPrefix;
    public static final Map<OutputPrefixType, Variant> prefixToVariant;
    
    static {
        // The key creator and the key factory share this one key type URL.
        final var keyTypeUrl = KeyTypes.toKeyTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
        aesSivKeyManager = new AeadKeyWrapper(new ServiceDispatcher(14), AesSivKeyProto.class);
        aesSivKeyCreator = new KeyTypeWrapper(new ServiceDispatcher(15), keyTypeUrl);
        aesSivParamsManager = new ParamsWrapper(new ServiceDispatcher(16), AesSivParams.class);
        aesSivKeyFactory = new KeyFactoryWrapper(new ServiceDispatcher(17), keyTypeUrl);
        
        final var keyVar = new HashMap<Variant, OutputPrefixType>();
        keyVar.put(Variant.RAW, OutputPrefixType.RAW);
        keyVar.put(Variant.TINK, OutputPrefixType.TINK);
        keyVar.put(Variant.CRUNCHY, OutputPrefixType.CRUNCHY);
        variantToPrefix = Collections.unmodifiableMap(keyVar);
        
        // EnumMap needs the enum class to size its table, and it iterates keys in declaration
        // order.
        final var varKey = new EnumMap<OutputPrefixType, Variant>(
                OutputPrefixType.class);
        varKey.put(OutputPrefixType.RAW, Variant.RAW);
        varKey.put(OutputPrefixType.TINK, Variant.TINK);
        varKey.put(OutputPrefixType.CRUNCHY, Variant.CRUNCHY);
        // LEGACY keys are read as CRUNCHY
        varKey.put(OutputPrefixType.LEGACY, Variant.CRUNCHY);
        prefixToVariant = Collections.unmodifiableMap(varKey);
        
    }
    
    /**
     * For example, Variant.TINK returns OutputPrefixType.TINK. A variant with no entry, including
     * null, fails the containsKey check and throws.
     */
    public static OutputPrefixType toOutputPrefix(final Variant variant)
            throws GeneralSecurityException {
        if (!variantToPrefix.containsKey(variant)) {
            throw new GeneralSecurityException(
                    "Unable to serialize variant: " + variant);
        }
        return variantToPrefix.get(variant);
    }
    
    
    public static Variant toVariant(final OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        // Any prefix type other than RAW, TINK, CRUNCHY and LEGACY lands here.
        if (!prefixToVariant.containsKey(outputPrefixType)) {
            throw new GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " +
                    outputPrefixType.b());
        }
        return prefixToVariant.get(outputPrefixType);
    }
    
    
}
