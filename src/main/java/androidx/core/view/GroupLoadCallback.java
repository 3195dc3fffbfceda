/*
 * Serves as one shared implementation object for many unrelated callback interfaces, with the int
 * kind given to the constructor choosing what each interface method does. Each method switches on
 * kind, and a kind value only has meaning inside the method that reads it: kind 10 reports
 * restored DRM keys in accept, builds an HkdfKey in constructPrimitive, and inflates
 * PanelDialogBinding in inflate. The key methods are the largest part. serializeParameters and
 * parseParameters turn AEAD parameter objects into protobuf KeyTemplates and back, and
 * serializeKey and parseKey do the same for secret keys and KeyEntry records, checking type URLs
 * and version 0 on the way in. The other methods supply executors and a UserAgentPublisher to a
 * component container, forward media, DRM and analytics events, pick gain curves, and inflate
 * dialog bindings and pick their buttons. The only state is the final kind, and any kind a method
 * does not list falls to that method's default branch instead of failing.
 */
package androidx.core.view;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Cipher;

import background.BackgroundExecutor;
import background.CursorMapper;
import background.ScheduleListener;
import binding.ButtonDialogBinding;
import app.binding.ForgetPwdDialogBinding;
import binding.ItemDialogBinding;
import app.binding.LayoutDialogQuickTipBinding;
import binding.PanelDialogBinding;
import builders.ParamsBuilder;
import callbacks.Callback;
import common.KeyParameters;
import common.SecretKeyAccess;
import components.KeyCreator;
import components.KeyDeriver;
import components.KeyEntry;
import components.KeyManagerFactory;
import components.KeyParameterParser;
import components.KeyParser;
import components.KeySerialization;
import components.KeyWrapper;
import components.PrimitiveEntry;
import components.SerializationEntry;
import androidx.appcompat.app.AlertDialog;
import factories.ComponentFactory;
import keys.AeadFactory;
import keys.AesAeadParams;
import keys.AesCtrHmacAeadKeyParams;
import keys.AesCtrHmacAeadSecretKey;
import keys.AesCtrHmacVariant;
import keys.AesEaxKeyParams;
import keys.AesEaxSecretKey;
import keys.AesEaxVariant;
import keys.AesGcmKeyParams;
import keys.AesGcmSecretKey;
import keys.AesGcmSivKeyParams;
import keys.AesGcmSivSecretKey;
import keys.AesGcmVariant;
import keys.ChaCha20Poly1305KeyParams;
import keys.ChaCha20Poly1305Params;
import keys.HashType;
import keys.KeyTemplates;
import keys.KmsEnvelopeAeadKeys;
import keys.KmsEnvelopeParams;
import keys.SaltedGcmKey;
import keys.SaltedGcmParams;
import keys.SaltedGcmVariant;
import params.KeyOperations;
import platform.LibraryRegistry;
import platform.LibraryVersion;
import platform.UserAgentPublisher;
import pool.AuthDialogParams;
import proto.AesCtrHmacAeadKey;
import proto.AesCtrHmacAeadKeyFormat;
import proto.AesCtrKey;
import proto.AesCtrKeyFormat;
import proto.AesCtrParams;
import proto.AesEaxKey;
import proto.AesEaxKeyFormat;
import proto.AesEaxParams;
import proto.AesGcmKey;
import proto.AesGcmKeyFormat;
import proto.AesGcmSivKey;
import proto.AesGcmSivKeyFormat;
import proto.ChaCha20Poly1305Key;
import proto.HmacKey;
import proto.HmacKeyFormat;
import proto.HmacParams;
import proto.KeyTemplate;
import proto.KeyTemplateBuilder;
import proto.KmsEnvelopeAeadKey;
import results.ResultCallback;
import results.ResultSource;
import security.AesCtrHmacSupport;
import security.AesEaxSupport;
import security.AesGcmSivSupport;
import security.AesGcmSupport;
import security.ChaChaSupport;
import security.CipherProvider;
import security.HkdfKey;
import security.ProviderKey;
import security.RawCipherKey;
import app.util4.AppUtils;
import androidx.viewbinding.ViewBinding;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.KeyBuilder;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * A caller builds one instance with a chosen kind and passes it wherever any of these callback
 * types is expected. The caller must pair the kind with the method that will run. A kind the
 * method does not list silently takes its default branch and casts the argument to that branch's
 * type, which throws ClassCastException when the types differ.
 */
public final class GroupLoadCallback implements DebugViewProvider, ListenerSet.Event, DefaultGainProvider.FadeProvider, CacheKeyFactory, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, ImaServerSideAdInsertionMediaSource.StreamEventListener, androidx.media3.extractor.s_2, ComponentFactory, KeyOperations, Callback, ResultCallback, ScheduleListener, KeyManagerFactory, KeySerialization, KeyParser, KeyCreator, KeyDeriver, KeyParameterParser, BindingDialogBuilder.ViewProvider, BindingDialogBuilder.BindingInflater, BindingDialogBuilder.DialogClick, com.google.firebase.components.e_2 {
    /**
     * Selector read by every switch below; it is set once in the constructor, so an instance
     * always takes the same branch of a given method. Methods without a switch ignore it.
     */
    public final int kind;

    /**
     * Any int is accepted with no range check; values that a method does not list reach that
     * method's default branch.
     */
    public GroupLoadCallback(int i) {
        this.kind = i;
    }

    /**
     * Sends one DRM key event to the dispatcher. Kind 10 reports restored keys and 11 removed
     * keys; every other kind, including 0, reports loaded keys. The argument must be a
     * DrmSessionEventListener.EventDispatcher or the cast throws ClassCastException.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object dispatcher) {
        switch (this.kind) {
            case 10:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRestored();
                return;
            case 11:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysLoaded();
                return;
        }
    }

    /**
     * Handles three storage steps by kind. Kind 27 reads column 0 of the cursor's next row as a
     * Long, 28 wraps a Throwable in a SynchronizationException, and any other kind queries the
     * database for transport contexts that are referenced by events. The input's type must match
     * the kind, since each branch casts it directly.
     */
    @Override
    public final Object apply(Object input) {
        ResultSource resultSource = BackgroundExecutor.source;
        switch (this.kind) {
            case 27:
                Cursor cursor = (Cursor) input;
                // A fresh Android Cursor sits before its first row, so moveToNext moves to row
                // one; on an empty result it returns false and the method returns null instead of
                // throwing.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            case 28:
                // Kind 28 never returns a value; it always throws and keeps the input as the
                // cause, so the input must be a Throwable or the cast fails first.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) input);
            default:
                SQLiteDatabase database = (SQLiteDatabase) input;
                // The join keeps only contexts whose _id appears as some event's context_id, and
                // DISTINCT collapses a context with many events into one row. The empty argument
                // array matches the query's lack of placeholders. The cursor and a CursorMapper
                // built with 3 go to BackgroundExecutor.queryList, and its result is returned as
                // the List.
                return (List) BackgroundExecutor.queryList(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorMapper(3));
        }
    }

    /**
     * Delegates to CacheKeyFactory.a for every kind; kind is not consulted.
     */
    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.a(dataSpec);
    }

    /**
     * Turns a key object into a usable primitive, reading secret bytes through
     * SecretKeyAccess.INSTANCE. Kind 10 expects a SaltedGcmKey and returns an HkdfKey built from
     * its key bytes, output prefix and salt size. Every other kind expects AesAeadParams and
     * returns a ProviderKey, or a RawCipherKey when no Cipher can be created.
     */
    @Override
    public final Object constructPrimitive(AppUtils appUtils) throws GeneralSecurityException {
        SecretKeyAccess access = SecretKeyAccess.INSTANCE;
        switch (this.kind) {
            case 10: {
                SaltedGcmKey saltedGcmKey = (SaltedGcmKey) appUtils;
                int saltSize = saltedGcmKey.parameters.saltSize;
                // Salt sizes 8 through 12 inclusive pass. For example 12 or 8, the values get()
                // produces for salted GCM, are accepted, while 7 or 13 throw
                // GeneralSecurityException before any key is built.
                if (saltSize >= 8 && saltSize <= 12) {
                    return new HkdfKey(saltedGcmKey.keyBytes.toByteArray(access), saltedGcmKey.outputPrefix, saltedGcmKey.parameters.saltSize);
                }
                throw new GeneralSecurityException("invalid salt size");
            }
            default: {
                AesAeadParams aesAeadParams = (AesAeadParams) appUtils;
                PrimitiveEntry primitiveEntry = AeadFactory.entry;
                // Falls back to the raw cipher key when no cipher can be created
                try {
                    // This first call only probes: its Cipher is discarded, and only a
                    // GeneralSecurityException from it routes to the fallback below.
                    CipherProvider.newCipher();
                } catch (GeneralSecurityException e) {
                    return new RawCipherKey(aesAeadParams.keyBytes.toByteArray(access), 2, aesAeadParams.outputPrefix.toByteArray());
                }
                // A second Cipher is created once the probe has succeeded, and only its provider
                // goes into the returned ProviderKey. If this call throws, the exception
                // propagates, because it is outside the try.
                Cipher cipher = CipherProvider.newCipher();
                byte[] keyBytes = aesAeadParams.keyBytes.toByteArray(access);
                byte[] outputPrefix = aesAeadParams.outputPrefix.toByteArray();
                return new ProviderKey(keyBytes, outputPrefix, cipher.getProvider());
            }
        }
    }

    /**
     * Supplies a component by kind. Kinds 0 to 2 return scheduled executor services from three
     * ExecutorsRegistrar holders, 3 returns the UI executor, and 4 to 7 delegate to registrar
     * factories. Any other kind builds a UserAgentPublisher from the container's LibraryVersion
     * set and the shared LibraryRegistry.
     */
    @Override
    public final Object d(com.bumptech.glide.load.engine.LiveDaoImpl componentContainer) {
        switch (this.kind) {
            case 0:
                // The holders are read in the order a, c, b for kinds 0, 1, 2, so swapping cases
                // changes which executor a kind receives; each holder's get() result is cast to
                // ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            // Kind 3 returns the UiExecutor singleton directly rather than a value from a holder.
            case 3: {
                com.google.firebase.components.m_2 executorHolder = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            // Kinds 4 to 6 hand the container to three TransportRegistrar factory methods, and
            // kind 7 hands it to FirebaseInstallationsRegistrar.a, returning whatever each builds.
            case 4:
                return TransportRegistrar.b(componentContainer);
            case 5:
                return TransportRegistrar.c(componentContainer);
            case 6:
                return TransportRegistrar.a(componentContainer);
            case 7:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default: {
                // The container's c method is asked for the LibraryVersion set, and the result
                // goes unchanged into the publisher.
                Set versions = componentContainer.c(com.google.firebase.components.p_2.a(LibraryVersion.class));
                LibraryRegistry registry = LibraryRegistry.instance;
                // Lazily creates the shared LibraryRegistry with double-checked locking: the
                // unlocked read skips the lock once the instance exists.
                if (registry == null) {
                    synchronized (LibraryRegistry.class) {
                        // The value is read again under the class lock, because another thread may
                        // have stored an instance after the first check; without this, two threads
                        // that both saw null would each build a registry.
                        registry = LibraryRegistry.instance;
                        if (registry == null) {
                            registry = new LibraryRegistry(0);
                            LibraryRegistry.instance = registry;
                        }
                    }
                }
                // Every publisher built here gets the same registry instance, with a fresh
                // publisher per call.
                return new UserAgentPublisher(versions, registry);
            }
        }
    }

    /**
     * Converts a parameters object into a KeyWrapper around a protobuf KeyTemplate. Kind 12
     * handles AES-CTR-HMAC, 16 AES-EAX, 20 AES-GCM and 24 AES-GCM-SIV; any other kind handles
     * ChaCha20-Poly1305. Each case sets a type URL, stores the serialized key format as the
     * template value, and maps the parameters' variant to an output prefix type. parseParameters
     * reverses each case.
     */
    @Override
    public final KeyWrapper serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 12: {
                AesCtrHmacAeadKeyParams aesCtrHmacAeadKeyParams = (AesCtrHmacAeadKeyParams) keyParameters;
                SerializationEntry serializationEntry = AesCtrHmacSupport.entry;
                KeyTemplateBuilder keyTemplateBuilder = KeyTemplate.newBuilder();
                keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = AesCtrHmacAeadKeyFormat.newBuilder();
                com.google.crypto.tink.shaded.protobuf.v_2 aesCtrFormatBuilder = AesCtrKeyFormat.newBuilder();
                com.google.crypto.tink.shaded.protobuf.v_2 aesCtrParamsBuilder = AesCtrParams.newBuilder();
                // The format is built inside out. The IV size goes into AES-CTR params, those
                // params and the AES key size go into the AES-CTR key format, and that format is
                // set on the outer format before the HMAC part. On every builder, f() is called
                // before each write to its b message; keep that pairing when adding fields.
                int ivSize = aesCtrHmacAeadKeyParams.ivSize;
                aesCtrParamsBuilder.f();
                AesCtrParams.setIvSize((AesCtrParams) aesCtrParamsBuilder.b, ivSize);
                AesCtrParams aesCtrParams = (AesCtrParams) aesCtrParamsBuilder.c();
                aesCtrFormatBuilder.f();
                AesCtrKeyFormat.setParams((AesCtrKeyFormat) aesCtrFormatBuilder.b, aesCtrParams);
                aesCtrFormatBuilder.f();
                AesCtrKeyFormat.setKeySize((AesCtrKeyFormat) aesCtrFormatBuilder.b, aesCtrHmacAeadKeyParams.aesKeySize);
                AesCtrKeyFormat aesCtrKeyFormat = (AesCtrKeyFormat) aesCtrFormatBuilder.c();
                formatBuilder.f();
                AesCtrHmacAeadKeyFormat.setAesCtrKeyFormat((AesCtrHmacAeadKeyFormat) formatBuilder.b, aesCtrKeyFormat);
                com.google.crypto.tink.shaded.protobuf.v_2 hmacFormatBuilder = HmacKeyFormat.newBuilder();
                // HMAC params come from toHmacParams, and parseParameters kind 13 later reads the
                // tag size and hash back out of them; the HMAC key size is written separately on
                // the next lines.
                HmacParams hmacParams = AesCtrHmacSupport.toHmacParams(aesCtrHmacAeadKeyParams);
                hmacFormatBuilder.f();
                HmacKeyFormat.setParams((HmacKeyFormat) hmacFormatBuilder.b, hmacParams);
                hmacFormatBuilder.f();
                HmacKeyFormat.setKeySize((HmacKeyFormat) hmacFormatBuilder.b, aesCtrHmacAeadKeyParams.hmacKeySize);
                HmacKeyFormat hmacKeyFormat = (HmacKeyFormat) hmacFormatBuilder.c();
                formatBuilder.f();
                AesCtrHmacAeadKeyFormat.setHmacKeyFormat((AesCtrHmacAeadKeyFormat) formatBuilder.b, hmacKeyFormat);
                // The built outer format's f() result becomes the template value, which
                // parseParameters passes to parseFrom to read the same fields back.
                keyTemplateBuilder.setValue(((AesCtrHmacAeadKeyFormat) formatBuilder.c()).f());
                keyTemplateBuilder.setOutputPrefixType(AesCtrHmacSupport.toOutputPrefixType(aesCtrHmacAeadKeyParams.variant));
                return KeyWrapper.create((KeyTemplate) keyTemplateBuilder.c());
            }
            case 16: {
                AesEaxKeyParams aesEaxKeyParams = (AesEaxKeyParams) keyParameters;
                SerializationEntry serializationEntry = AesEaxSupport.entry;
                KeyTemplateBuilder keyTemplateBuilder = KeyTemplate.newBuilder();
                keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = AesEaxKeyFormat.newBuilder();
                // Only the EAX params from toEaxParams and the key size are written. The tag size
                // is not stored, so parseParameters kind 17 restores it with useDefaultTagSize
                // rather than reading it.
                AesEaxParams aesEaxParams = AesEaxSupport.toEaxParams(aesEaxKeyParams);
                formatBuilder.f();
                AesEaxKeyFormat.setParams((AesEaxKeyFormat) formatBuilder.b, aesEaxParams);
                formatBuilder.f();
                AesEaxKeyFormat.setKeySize((AesEaxKeyFormat) formatBuilder.b, aesEaxKeyParams.keySize);
                keyTemplateBuilder.setValue(((AesEaxKeyFormat) formatBuilder.c()).f());
                keyTemplateBuilder.setOutputPrefixType(AesEaxSupport.toOutputPrefixType(aesEaxKeyParams.variant));
                return KeyWrapper.create((KeyTemplate) keyTemplateBuilder.c());
            }
            case 20: {
                AesGcmKeyParams aesGcmKeyParams = (AesGcmKeyParams) keyParameters;
                // validate runs before any builder is created, so an exception from it leaves no
                // partial template. Only the key size reaches the format, which is why
                // parseParameters kind 21 rebuilds the IV and tag sizes from defaults.
                AesGcmSupport.validate(aesGcmKeyParams);
                KeyTemplateBuilder keyTemplateBuilder = KeyTemplate.newBuilder();
                keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = AesGcmKeyFormat.newBuilder();
                formatBuilder.f();
                AesGcmKeyFormat.setKeySize((AesGcmKeyFormat) formatBuilder.b, aesGcmKeyParams.keySize);
                keyTemplateBuilder.setValue(((AesGcmKeyFormat) formatBuilder.c()).f());
                keyTemplateBuilder.setOutputPrefixType(AesGcmSupport.toOutputPrefixType(aesGcmKeyParams.variant));
                return KeyWrapper.create((KeyTemplate) keyTemplateBuilder.c());
            }
            case 24: {
                AesGcmSivKeyParams aesGcmSivKeyParams = (AesGcmSivKeyParams) keyParameters;
                SerializationEntry serializationEntry = AesGcmSivSupport.entry;
                KeyTemplateBuilder keyTemplateBuilder = KeyTemplate.newBuilder();
                keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
                com.google.crypto.tink.shaded.protobuf.v_2 formatBuilder = AesGcmSivKeyFormat.newBuilder();
                // For AES-GCM-SIV the key size is the only numeric setting carried in the format;
                // the variant travels as the output prefix type.
                int keySize = aesGcmSivKeyParams.keySize;
                formatBuilder.f();
                AesGcmSivKeyFormat.setKeySize((AesGcmSivKeyFormat) formatBuilder.b, keySize);
                keyTemplateBuilder.setValue(((AesGcmSivKeyFormat) formatBuilder.c()).f());
                keyTemplateBuilder.setOutputPrefixType(AesGcmSivSupport.toOutputPrefixType(aesGcmSivKeyParams.variant));
                return KeyWrapper.create((KeyTemplate) keyTemplateBuilder.c());
            }
            default: {
                ChaCha20Poly1305KeyParams chaCha20Poly1305KeyParams = (ChaCha20Poly1305KeyParams) keyParameters;
                SerializationEntry serializationEntry = ChaChaSupport.entry;
                KeyTemplateBuilder keyTemplateBuilder = KeyTemplate.newBuilder();
                keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
                // The value is the serialized default ChaCha20Poly1305Key message. The
                // parseParameters default branch only checks that these bytes parse, so the
                // variant is the one setting that makes the round trip.
                keyTemplateBuilder.setValue(ChaCha20Poly1305Key.getDefaultInstance().f());
                keyTemplateBuilder.setOutputPrefixType(ChaChaSupport.toOutputPrefixType(chaCha20Poly1305KeyParams.variant));
                return KeyWrapper.create((KeyTemplate) keyTemplateBuilder.c());
            }
        }
    }

    /**
     * Serializes a secret key into a KeyEntry holding the type URL, the serialized key proto,
     * SYMMETRIC material type, the output prefix type mapped from the variant, and the key's
     * idRequirement. Kind 14 handles AES-CTR-HMAC, 18 AES-EAX and 22 AES-GCM; other kinds handle
     * AES-GCM-SIV. parseKey kinds 15, 19, 23 and its default read these entries back.
     */
    @Override
    public final KeyEntry serializeKey(AppUtils appUtils) throws GeneralSecurityException {
        SecretKeyAccess access = SecretKeyAccess.INSTANCE;
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.SYMMETRIC;
        switch (this.kind) {
            case 14: {
                AesCtrHmacAeadSecretKey secretKey = (AesCtrHmacAeadSecretKey) appUtils;
                SerializationEntry serializationEntry = AesCtrHmacSupport.entry;
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = AesCtrHmacAeadKey.newBuilder();
                com.google.crypto.tink.shaded.protobuf.v_2 aesCtrKeyBuilder = AesCtrKey.newBuilder();
                com.google.crypto.tink.shaded.protobuf.v_2 aesCtrParamsBuilder = AesCtrParams.newBuilder();
                int ivSize = secretKey.parameters.ivSize;
                aesCtrParamsBuilder.f();
                AesCtrParams.setIvSize((AesCtrParams) aesCtrParamsBuilder.b, ivSize);
                AesCtrParams aesCtrParams = (AesCtrParams) aesCtrParamsBuilder.c();
                aesCtrKeyBuilder.f();
                AesCtrKey.setParams((AesCtrKey) aesCtrKeyBuilder.b, aesCtrParams);
                // The secret bytes are taken out with SecretKeyAccess, and ByteString.g is given 0
                // and the array length so the whole key is used; the HMAC key below is handled the
                // same way.
                byte[] aesKeyBytes = secretKey.aesKeyBytes.toByteArray(access);
                ByteString aesKeyValue = ByteString.g(0, aesKeyBytes.length, aesKeyBytes);
                aesCtrKeyBuilder.f();
                AesCtrKey.setKeyValue((AesCtrKey) aesCtrKeyBuilder.b, aesKeyValue);
                AesCtrKey aesCtrKey = (AesCtrKey) aesCtrKeyBuilder.c();
                keyBuilder.f();
                AesCtrHmacAeadKey.setAesCtrKey((AesCtrHmacAeadKey) keyBuilder.b, aesCtrKey);
                com.google.crypto.tink.shaded.protobuf.v_2 hmacKeyBuilder = HmacKey.newBuilder();
                // The parameters are read once and used twice, for the HMAC params and for the
                // output prefix type in the returned entry.
                AesCtrHmacAeadKeyParams parameters = secretKey.parameters;
                HmacParams hmacParams = AesCtrHmacSupport.toHmacParams(parameters);
                hmacKeyBuilder.f();
                HmacKey.setParams((HmacKey) hmacKeyBuilder.b, hmacParams);
                byte[] hmacKeyBytes = secretKey.hmacKeyBytes.toByteArray(access);
                ByteString hmacKeyValue = ByteString.g(0, hmacKeyBytes.length, hmacKeyBytes);
                hmacKeyBuilder.f();
                HmacKey.setKeyValue((HmacKey) hmacKeyBuilder.b, hmacKeyValue);
                HmacKey hmacKey = (HmacKey) hmacKeyBuilder.c();
                keyBuilder.f();
                AesCtrHmacAeadKey.setHmacKey((AesCtrHmacAeadKey) keyBuilder.b, hmacKey);
                return KeyEntry.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", ((AesCtrHmacAeadKey) keyBuilder.c()).f(), keyMaterialType, AesCtrHmacSupport.toOutputPrefixType(parameters.variant), secretKey.idRequirement);
            }
            case 18: {
                AesEaxSecretKey secretKey = (AesEaxSecretKey) appUtils;
                SerializationEntry serializationEntry = AesEaxSupport.entry;
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = AesEaxKey.newBuilder();
                AesEaxParams aesEaxParams = AesEaxSupport.toEaxParams(secretKey.parameters);
                keyBuilder.f();
                AesEaxKey.setParams((AesEaxKey) keyBuilder.b, aesEaxParams);
                byte[] keyBytes = secretKey.keyBytes.toByteArray(access);
                ByteString keyValue = ByteString.g(0, keyBytes.length, keyBytes);
                keyBuilder.f();
                AesEaxKey.setKeyValue((AesEaxKey) keyBuilder.b, keyValue);
                return KeyEntry.create("type.googleapis.com/google.crypto.tink.AesEaxKey", ((AesEaxKey) keyBuilder.c()).f(), keyMaterialType, AesEaxSupport.toOutputPrefixType(secretKey.parameters.variant), secretKey.idRequirement);
            }
            case 22: {
                AesGcmSecretKey secretKey = (AesGcmSecretKey) appUtils;
                SerializationEntry serializationEntry = AesGcmSupport.entry;
                // validate is applied to the key's parameters before any proto is built. The GCM
                // key proto stores only the key value, so parseKey kind 23 recovers the key size
                // from its length and takes the IV and tag sizes from defaults.
                AesGcmSupport.validate(secretKey.parameters);
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = AesGcmKey.newBuilder();
                byte[] keyBytes = secretKey.keyBytes.toByteArray(access);
                ByteString keyValue = ByteString.g(0, keyBytes.length, keyBytes);
                keyBuilder.f();
                AesGcmKey.setKeyValue((AesGcmKey) keyBuilder.b, keyValue);
                return KeyEntry.create("type.googleapis.com/google.crypto.tink.AesGcmKey", ((AesGcmKey) keyBuilder.c()).f(), keyMaterialType, AesGcmSupport.toOutputPrefixType(secretKey.parameters.variant), secretKey.idRequirement);
            }
            default: {
                AesGcmSivSecretKey secretKey = (AesGcmSivSecretKey) appUtils;
                SerializationEntry serializationEntry = AesGcmSivSupport.entry;
                // The AES-GCM-SIV key proto likewise gets only the key value; the key size is
                // implied by the byte length and restored from it in parseKey.
                com.google.crypto.tink.shaded.protobuf.v_2 keyBuilder = AesGcmSivKey.newBuilder();
                byte[] keyBytes = secretKey.keyBytes.toByteArray(access);
                ByteString keyValue = ByteString.g(0, keyBytes.length, keyBytes);
                keyBuilder.f();
                AesGcmSivKey.setKeyValue((AesGcmSivKey) keyBuilder.b, keyValue);
                return KeyEntry.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", ((AesGcmSivKey) keyBuilder.c()).f(), keyMaterialType, AesGcmSivSupport.toOutputPrefixType(secretKey.parameters.variant), secretKey.idRequirement);
            }
        }
    }

    /**
     * Rebuilds a key object from a KeyEntry. Each kind first checks the type URL and throws
     * IllegalArgumentException on a mismatch. It then parses the value bytes, and a proto parse
     * failure or a version other than 0 throws GeneralSecurityException. Kind 0 reads KMS envelope
     * keys, 15 AES-CTR-HMAC, 19 AES-EAX and 23 AES-GCM; other kinds read AES-GCM-SIV.
     */
    @Override
    public final AppUtils parseKey(KeyEntry keyEntry) throws GeneralSecurityException {
        SecretKeyAccess access = SecretKeyAccess.INSTANCE;
        Integer idRequirement = keyEntry.idRequirement;
        OutputPrefixType outputPrefixType = keyEntry.outputPrefixType;
        ByteString value = keyEntry.value;
        String typeUrl = keyEntry.typeUrl;
        switch (this.kind) {
            case 0:
                // Kind 0 tests the URL with a positive match and falls through to the throw below,
                // while the other kinds reject first; the outcome is the same. This branch keeps
                // the parse failure as the exception cause.
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKey kmsEnvelopeAeadKey = KmsEnvelopeAeadKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry());
                        if (kmsEnvelopeAeadKey.getVersion() == 0) {
                            // The stored params and the entry's output prefix type form the
                            // parameters, and the entry's idRequirement passes through unchanged,
                            // null included.
                            return KmsEnvelopeAeadKeys.create(KmsEnvelopeParams.create(kmsEnvelopeAeadKey.getParams(), outputPrefixType), idRequirement);
                        }
                        // This exception is thrown inside the try but is not an
                        // InvalidProtocolBufferException, so it passes the catch unchanged; its
                        // message includes the whole parsed key's string form.
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + String.valueOf(kmsEnvelopeAeadKey));
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                }
                // Reached only on a type URL mismatch, since every path inside the if returns or
                // throws.
                throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
            case 15: {
                SerializationEntry serializationEntry = AesCtrHmacSupport.entry;
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }
                try {
                    AesCtrHmacAeadKey aesCtrHmacAeadKey = AesCtrHmacAeadKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry());
                    // Three versions must all be 0: the outer key, the inner AES-CTR key and the
                    // inner HMAC key. They are checked in that order, so the message names the
                    // first one that is not 0.
                    if (aesCtrHmacAeadKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    if (aesCtrHmacAeadKey.getAesCtrKey().getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
                    }
                    if (aesCtrHmacAeadKey.getHmacKey().getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
                    }
                    ParamsBuilder paramsBuilder = AesCtrHmacAeadKeyParams.builder();
                    // Key sizes are not stored as fields; they come from the byte lengths of the
                    // stored key values. For example, a 32-byte HMAC key value gives an HMAC key
                    // size of 32. The IV size, tag size and hash come from the stored params.
                    paramsBuilder.setAesKeySize(aesCtrHmacAeadKey.getAesCtrKey().getKeyValue().size());
                    paramsBuilder.setHmacKeySize(aesCtrHmacAeadKey.getHmacKey().getKeyValue().size());
                    paramsBuilder.setIvSize(aesCtrHmacAeadKey.getAesCtrKey().getParams().getIvSize());
                    paramsBuilder.setTagSize(aesCtrHmacAeadKey.getHmacKey().getParams().getTagSize());
                    paramsBuilder.hashType = AesCtrHmacSupport.toHashType(aesCtrHmacAeadKey.getHmacKey().getParams().getHash());
                    paramsBuilder.variant = AesCtrHmacSupport.toVariant(outputPrefixType);
                    AesCtrHmacAeadKeyParams parameters = paramsBuilder.build();
                    // An AuthDialogParams built with 14 collects the parameters, both key values
                    // and the idRequirement (held in extra) before buildKey runs. All four must be
                    // set first.
                    AuthDialogParams keyParams = new AuthDialogParams(14);
                    keyParams.parameters = parameters;
                    // copySecret is given each key value's k() bytes together with the same
                    // SecretKeyAccess used elsewhere in this method.
                    keyParams.aesKeyBytes = LibraryRegistry.copySecret(aesCtrHmacAeadKey.getAesCtrKey().getKeyValue().k(), access);
                    keyParams.hmacKeyBytes = LibraryRegistry.copySecret(aesCtrHmacAeadKey.getHmacKey().getKeyValue().k(), access);
                    keyParams.extra = idRequirement;
                    return keyParams.buildKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
                }
            }
            case 19: {
                SerializationEntry serializationEntry = AesEaxSupport.entry;
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
                }
                try {
                    AesEaxKey aesEaxKey = AesEaxKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry());
                    if (aesEaxKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AuthDialogParams paramsBuilder = AesEaxKeyParams.builder();
                    // The EAX key size is the stored key's byte length, and the IV size comes from
                    // the stored params. The tag size is not stored, so the default is used, and
                    // the variant is written into extra.
                    paramsBuilder.setKeySize(aesEaxKey.getKeyValue().size());
                    paramsBuilder.setIvSize(aesEaxKey.getParams().getIvSize());
                    paramsBuilder.useDefaultTagSize();
                    paramsBuilder.extra = AesEaxSupport.toVariant(outputPrefixType);
                    AesEaxKeyParams parameters = paramsBuilder.buildEaxParams();
                    KeyBuilder keyBuilder = new KeyBuilder();
                    keyBuilder.parameters = parameters;
                    keyBuilder.keyBytes = LibraryRegistry.copySecret(aesEaxKey.getKeyValue().k(), access);
                    keyBuilder.idRequirement = idRequirement;
                    return keyBuilder.buildEaxKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            }
            case 23: {
                SerializationEntry serializationEntry = AesGcmSupport.entry;
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
                }
                try {
                    AesGcmKey aesGcmKey = AesGcmKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry());
                    if (aesGcmKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AuthDialogParams paramsBuilder = AesGcmKeyParams.builder();
                    // Only the key size is recovered, from the stored key length; the IV and tag
                    // sizes come from the builder's defaults, matching what serializeKey kind 22
                    // leaves out.
                    paramsBuilder.setGcmKeySize(aesGcmKey.getKeyValue().size());
                    paramsBuilder.useDefaultGcmIvSize();
                    paramsBuilder.useDefaultGcmTagSize();
                    paramsBuilder.extra = AesGcmSupport.toVariant(outputPrefixType);
                    AesGcmKeyParams parameters = paramsBuilder.buildGcmParams();
                    // The cast null only selects which KeyBuilder constructor overload runs; the
                    // same is done with a different cast in the SIV branch.
                    KeyBuilder keyBuilder = new KeyBuilder((Object) null);
                    keyBuilder.parameters = parameters;
                    keyBuilder.keyBytes = LibraryRegistry.copySecret(aesGcmKey.getKeyValue().k(), access);
                    keyBuilder.idRequirement = idRequirement;
                    return keyBuilder.buildGcmKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            }
            default: {
                SerializationEntry serializationEntry = AesGcmSivSupport.entry;
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
                }
                try {
                    AesGcmSivKey aesGcmSivKey = AesGcmSivKey.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry());
                    if (aesGcmSivKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // For AES-GCM-SIV the builder needs only the key size, from the stored key
                    // length, and the variant mapped from the output prefix type.
                    AppLogger paramsBuilder = AesGcmSivKeyParams.builder();
                    paramsBuilder.setKeySize(aesGcmSivKey.getKeyValue().size());
                    paramsBuilder.variant = AesGcmSivSupport.toVariant(outputPrefixType);
                    AesGcmSivKeyParams parameters = paramsBuilder.build();
                    KeyBuilder keyBuilder = new KeyBuilder((okio.StringConcat) null);
                    keyBuilder.parameters = parameters;
                    keyBuilder.keyBytes = LibraryRegistry.copySecret(aesGcmSivKey.getKeyValue().k(), access);
                    keyBuilder.idRequirement = idRequirement;
                    return keyBuilder.buildSivKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            }
        }
    }

    /**
     * Returns fixed parameters per kind. Kinds 1 and 2 give AES-GCM with key size 16 and 32, and 3
     * and 4 give AES-EAX with IV 16 and key size 16 and 32. Kinds 5 and 6 give AES-CTR-HMAC. Kind
     * 7 gives salted GCM with the TINK variant and salt 12, 8 gives it with NO_PREFIX and salt 12,
     * and any other kind with NO_PREFIX and salt 8.
     */
    @Override
    public final Object get() throws GeneralSecurityException {
        AesGcmVariant gcmVariant = AesGcmVariant.TINK;
        AesEaxVariant eaxVariant = AesEaxVariant.TINK;
        AesCtrHmacVariant ctrHmacVariant = AesCtrHmacVariant.TINK;
        HashType hashType = HashType.SHA256;
        SaltedGcmVariant noPrefixVariant = SaltedGcmVariant.NO_PREFIX;
        switch (this.kind) {
            case 1: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                AuthDialogParams paramsBuilder = AesGcmKeyParams.builder();
                paramsBuilder.useDefaultGcmIvSize();
                // The only difference between kinds 1 and 2 is this key size, 16 versus 32; the IV
                // and tag sizes are the builder's defaults and the variant is TINK.
                paramsBuilder.setGcmKeySize(16);
                paramsBuilder.useDefaultGcmTagSize();
                paramsBuilder.extra = gcmVariant;
                return paramsBuilder.buildGcmParams();
            }
            case 2: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                AuthDialogParams paramsBuilder = AesGcmKeyParams.builder();
                paramsBuilder.useDefaultGcmIvSize();
                paramsBuilder.setGcmKeySize(32);
                paramsBuilder.useDefaultGcmTagSize();
                paramsBuilder.extra = gcmVariant;
                return paramsBuilder.buildGcmParams();
            }
            case 3: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                AuthDialogParams paramsBuilder = AesEaxKeyParams.builder();
                // EAX sets an explicit IV size of 16 and the default tag size; kind 4 differs only
                // in key size 32.
                paramsBuilder.setIvSize(16);
                paramsBuilder.setKeySize(16);
                paramsBuilder.useDefaultTagSize();
                paramsBuilder.extra = eaxVariant;
                return paramsBuilder.buildEaxParams();
            }
            case 4: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                AuthDialogParams paramsBuilder = AesEaxKeyParams.builder();
                paramsBuilder.setIvSize(16);
                paramsBuilder.setKeySize(32);
                paramsBuilder.useDefaultTagSize();
                paramsBuilder.extra = eaxVariant;
                return paramsBuilder.buildEaxParams();
            }
            case 5: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                // Kind 5 uses AES key size 16, HMAC key size 32, tag size 16, IV size 16 and
                // SHA256, with the TINK variant.
                ParamsBuilder paramsBuilder = AesCtrHmacAeadKeyParams.builder();
                paramsBuilder.setAesKeySize(16);
                paramsBuilder.setHmacKeySize(32);
                paramsBuilder.setTagSize(16);
                paramsBuilder.setIvSize(16);
                paramsBuilder.hashType = hashType;
                paramsBuilder.variant = ctrHmacVariant;
                return paramsBuilder.build();
            }
            case 6: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                ParamsBuilder paramsBuilder = AesCtrHmacAeadKeyParams.builder();
                // Kind 6 raises the AES key size and tag size to 32 and keeps HMAC key size 32, IV
                // size 16 and SHA256.
                paramsBuilder.setAesKeySize(32);
                paramsBuilder.setHmacKeySize(32);
                paramsBuilder.setTagSize(32);
                paramsBuilder.setIvSize(16);
                paramsBuilder.hashType = hashType;
                paramsBuilder.variant = ctrHmacVariant;
                return paramsBuilder.build();
            }
            case 7: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                // Salt size 12 is the top of the 8 to 12 range that constructPrimitive kind 10
                // accepts.
                return SaltedGcmParams.create(SaltedGcmVariant.TINK, 12);
            }
            case 8: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                return SaltedGcmParams.create(noPrefixVariant, 12);
            }
            default: {
                AesGcmKeyParams defaultParameters = KeyTemplates.defaultParameters;
                // Salt size 8 is the bottom of the range constructPrimitive kind 10 accepts, so
                // all three salted sets pass its check.
                return SaltedGcmParams.create(noPrefixVariant, 8);
            }
        }
    }

    /**
     * Kind 15 returns the constructor from u_2.d(); any other kind looks up an extractor class by
     * name.
     */
    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        switch (this.kind) {
            case 15:
                return androidx.media3.extractor.u_2.d();
            // Loading by name throws ClassNotFoundException when MidiExtractor is not on the
            // classpath. getConstructor with an empty array needs a public no-argument
            // constructor, and throws NoSuchMethodException otherwise.
            default:
                int[] flags = androidx.media3.extractor.u_2.g;
                // asSubclass throws ClassCastException if the loaded class is not an Extractor.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(androidx.media3.extractor.Extractor.class).getConstructor(new Class[0]);
        }
    }

    /**
     * Delegates to DebugViewProvider.b with the requested width and height for every kind.
     */
    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.b(width, height);
    }

    /**
     * Kinds 4, 5 and 6 select DefaultGainProvider.c, a and d, and any other kind uses b; position
     * and duration are passed through unchanged.
     */
    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long position, long duration) {
        switch (this.kind) {
            case 4:
                return DefaultGainProvider.c(position, duration);
            case 5:
                return DefaultGainProvider.a(position, duration);
            case 6:
                return DefaultGainProvider.d(position, duration);
            default:
                return DefaultGainProvider.b(position, duration);
        }
    }

    /**
     * Reverses serializeParameters. Kinds 13, 17, 21 and 25 and the default read the templates
     * written by its kinds 12, 16, 20 and 24 and its default. A wrong type URL throws
     * IllegalArgumentException that names the URL it got. A proto parse failure becomes a
     * GeneralSecurityException that keeps the cause.
     */
    @Override
    public final KeyParameters parseParameters(KeyWrapper keyWrapper) throws GeneralSecurityException {
        KeyTemplate keyTemplate = keyWrapper.template;
        switch (this.kind) {
            case 13: {
                SerializationEntry serializationEntry = AesCtrHmacSupport.entry;
                if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
                }
                try {
                    AesCtrHmacAeadKeyFormat keyFormat = AesCtrHmacAeadKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // The HMAC key format's version must be 0, or the template is rejected before
                    // any parameters are built.
                    if (keyFormat.getHmacKeyFormat().getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParamsBuilder paramsBuilder = AesCtrHmacAeadKeyParams.builder();
                    // All six settings come back from the format: the AES and HMAC key sizes from
                    // the two inner formats, the IV size from the AES-CTR params, the tag size and
                    // hash from the HMAC params, and the variant from the template's output prefix
                    // type.
                    paramsBuilder.setAesKeySize(keyFormat.getAesCtrKeyFormat().getKeySize());
                    paramsBuilder.setHmacKeySize(keyFormat.getHmacKeyFormat().getKeySize());
                    paramsBuilder.setIvSize(keyFormat.getAesCtrKeyFormat().getParams().getIvSize());
                    paramsBuilder.setTagSize(keyFormat.getHmacKeyFormat().getParams().getTagSize());
                    paramsBuilder.hashType = AesCtrHmacSupport.toHashType(keyFormat.getHmacKeyFormat().getParams().getHash());
                    paramsBuilder.variant = AesCtrHmacSupport.toVariant(keyTemplate.getOutputPrefixType());
                    return paramsBuilder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e);
                }
            }
            case 17: {
                SerializationEntry serializationEntry = AesEaxSupport.entry;
                if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
                }
                try {
                    // The EAX format supplies the key size and IV size. The tag size falls back to
                    // the default because serializeParameters kind 16 never writes one.
                    AesEaxKeyFormat keyFormat = AesEaxKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    AuthDialogParams paramsBuilder = AesEaxKeyParams.builder();
                    paramsBuilder.setKeySize(keyFormat.getKeySize());
                    paramsBuilder.setIvSize(keyFormat.getParams().getIvSize());
                    paramsBuilder.useDefaultTagSize();
                    paramsBuilder.extra = AesEaxSupport.toVariant(keyTemplate.getOutputPrefixType());
                    return paramsBuilder.buildEaxParams();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
                }
            }
            case 21: {
                SerializationEntry serializationEntry = AesGcmSupport.entry;
                if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
                }
                try {
                    AesGcmKeyFormat keyFormat = AesGcmKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Only version 0 formats are accepted. The GCM format then yields only the key
                    // size, and the IV and tag sizes come from defaults.
                    if (keyFormat.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 parameters are accepted");
                    }
                    AuthDialogParams paramsBuilder = AesGcmKeyParams.builder();
                    paramsBuilder.setGcmKeySize(keyFormat.getKeySize());
                    paramsBuilder.useDefaultGcmIvSize();
                    paramsBuilder.useDefaultGcmTagSize();
                    paramsBuilder.extra = AesGcmSupport.toVariant(keyTemplate.getOutputPrefixType());
                    return paramsBuilder.buildGcmParams();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
                }
            }
            case 25: {
                SerializationEntry serializationEntry = AesGcmSivSupport.entry;
                if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
                }
                try {
                    AesGcmSivKeyFormat keyFormat = AesGcmSivKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (keyFormat.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 parameters are accepted");
                    }
                    // AES-GCM-SIV parameters need only the key size and the variant, the same two
                    // values serializeParameters kind 24 writes.
                    AppLogger paramsBuilder = AesGcmSivKeyParams.builder();
                    paramsBuilder.setKeySize(keyFormat.getKeySize());
                    paramsBuilder.variant = AesGcmSivSupport.toVariant(keyTemplate.getOutputPrefixType());
                    return paramsBuilder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
                }
            }
            default: {
                SerializationEntry serializationEntry = ChaChaSupport.entry;
                if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
                }
                try {
                    // The parsed message is discarded; the call only confirms that the value is a
                    // well-formed ChaCha20Poly1305Key, so a malformed value throws before the
                    // variant is read.
                    ChaCha20Poly1305Key.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
                }
                // The variant, mapped from the output prefix type, is the only setting in the
                // returned parameters.
                ChaCha20Poly1305Params variant = ChaChaSupport.toVariant(keyTemplate.getOutputPrefixType());
                return new ChaCha20Poly1305KeyParams(variant);
            }
        }
    }

    /**
     * Inflates one dialog layout per kind: 10 PanelDialogBinding, 20 ButtonDialogBinding, 21
     * ForgetPwdDialogBinding and any other kind LayoutDialogQuickTipBinding. A null parent with
     * false leaves the root unattached.
     */
    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.BindingInflater
    public final ViewBinding inflate(LayoutInflater layoutInflater) {
        switch (this.kind) {
            case 10:
                return PanelDialogBinding.inflate(layoutInflater, null, false);
            case 20:
                return ButtonDialogBinding.inflate(layoutInflater, null, false);
            case 21:
                return ForgetPwdDialogBinding.inflate(layoutInflater, null, false);
            default:
                return LayoutDialogQuickTipBinding.inflate(layoutInflater, null, false);
        }
    }

    /**
     * Tells each Player.Listener that the first frame was rendered; kind is ignored.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    /**
     * Casts the binding to LayoutDialogQuickTipBinding before dismissing, so pairing this handler
     * with another binding type throws ClassCastException and the dialog stays open; otherwise
     * every click just dismisses it.
     */
    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.DialogClick
    public final void onClick(ViewBinding viewBinding, AlertDialog choiceDialog, View view) {
        LayoutDialogQuickTipBinding it = (LayoutDialogQuickTipBinding) viewBinding;
        choiceDialog.dismiss();
    }

    @Override
    public final void onSchedule(Exception e) {
    }

    /**
     * Passes the media item and new stream id to AdsLoader.Builder.a for every kind.
     */
    @Override // androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource.StreamEventListener
    public final void onStreamIdChanged(MediaItem mediaItem, String streamId) {
        ImaServerSideAdInsertionMediaSource.AdsLoader.Builder.a(mediaItem, streamId);
    }

    /**
     * Delegates to DrmSessionReference.h() regardless of kind.
     */
    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        DrmSessionManager.DrmSessionReference.h();
    }

    /**
     * Casts both arguments to the types d_2.a takes and returns its result; arguments of other
     * types throw ClassCastException.
     */
    @Override
    public final Object shouldRetry(Object input, Object result) {
        return com.google.android.datatransport.cct.d_2.a((com.google.android.datatransport.cct.b_2) input, (com.google.android.datatransport.cct.c_2) result);
    }

    /**
     * Passes each analytics listener and the event flags to DefaultAnalyticsCollector.p0 for every
     * kind.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.p0((AnalyticsListener) listener, flags);
    }

    /**
     * Returns one view from a dialog binding. Kinds 0 to 9 read ItemDialogBinding, 11 to 19
     * PanelDialogBinding and 22 to 23 ForgetPwdDialogBinding, while 25, 26, 28 and every unlisted
     * kind read LayoutDialogQuickTipBinding. Kinds 10, 20, 21, 24 and 27 are unlisted here, so
     * they reach the default even though inflate gives 10, 20 and 21 other layouts. The kind must
     * match the binding passed in.
     */
    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.ViewProvider
    public final View get(ViewBinding viewBinding) {
        switch (this.kind) {
            case 0:
                return ((ItemDialogBinding) viewBinding).confirmButton;
            case 1:
                return ((ItemDialogBinding) viewBinding).cancelButton;
            case 2:
                return ((ItemDialogBinding) viewBinding).confirmButton;
            case 3:
                return ((ItemDialogBinding) viewBinding).closeButton;
            case 4:
                return ((ItemDialogBinding) viewBinding).confirmButton;
            case 5:
                return ((ItemDialogBinding) viewBinding).cancelButton;
            case 6:
                return ((ItemDialogBinding) viewBinding).cancelButton;
            case 7:
                return ((ItemDialogBinding) viewBinding).confirmButton;
            case 8:
                return ((ItemDialogBinding) viewBinding).cancelButton;
            case 9:
                return ((ItemDialogBinding) viewBinding).confirmButton;
            case 11:
                return ((PanelDialogBinding) viewBinding).confirmButton;
            case 12:
                return ((PanelDialogBinding) viewBinding).cancelButton;
            case 13:
                return ((PanelDialogBinding) viewBinding).closeButton;
            case 14:
                return ((PanelDialogBinding) viewBinding).closeButton;
            case 15:
                return ((PanelDialogBinding) viewBinding).confirmButton;
            case 16:
                return ((PanelDialogBinding) viewBinding).cancelButton;
            case 17:
                return ((PanelDialogBinding) viewBinding).cancelButton;
            case 18:
                return ((PanelDialogBinding) viewBinding).confirmButton;
            case 19:
                return ((PanelDialogBinding) viewBinding).confirmButton;
            // Kinds 22 and 23 both return tvConfirm; the only view this binding type exposes here
            // is tvConfirm.
            case 22:
                return ((ForgetPwdDialogBinding) viewBinding).tvConfirm;
            case 23:
                return ((ForgetPwdDialogBinding) viewBinding).tvConfirm;
            case 25:
                return ((LayoutDialogQuickTipBinding) viewBinding).cancelText;
            case 26:
                return ((LayoutDialogQuickTipBinding) viewBinding).confirmText;
            case 28:
                return ((LayoutDialogQuickTipBinding) viewBinding).confirmText;
            // The default casts to LayoutDialogQuickTipBinding, so an unlisted kind paired with
            // any other binding throws ClassCastException.
            default:
                return ((LayoutDialogQuickTipBinding) viewBinding).confirmText;
        }
    }
}
