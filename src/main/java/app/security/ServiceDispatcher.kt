package app.security

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import aead.ChaCha20Poly1305Key
import aead.ProtoRegistration
import aead.XAesGcmKey
import aead.XAesGcmParameters
import aead.XChaCha20Poly1305Key
import aead.XChaCha20Poly1305Parameters
import aead.XChaCha20Poly1305Variant

import bindings.ChoiceDialogBinding
import bindings.MessageDialogBinding
import bindings.NoticeDialogBinding
import bindings.PromptDialogBinding

import builders.HmacParametersBuilder

import cipher.AesGcmSivCiphers

import com.google.android.gms.internal.atv_ads_framework.d1_2
import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.v_2

import compat.ContextHelper

import crypto.DeterministicAead
import crypto.Mac
import crypto.Parameters
import crypto.SecretAccess

import daead.AesSivKey
import daead.AesSivParameters
import daead.AesSivSupport
import daead.AesSivVariant
import daead.PredefinedDeterministicAeadParameters

import daeadsupport.AesSivProtoSerialization
import daeadsupport.LegacyFullDeterministicAead

import focus.FocusCondition

import functions.Condition
import functions.Measurer

import internal.EnumConverter
import internal.KeyManagerRegistry
import internal.KeyParser
import internal.KeySerializer
import internal.LegacyProtoKey
import internal.OutputPrefix
import internal.ParametersParser
import internal.ParametersSerializer
import internal.PrimitiveConstructor
import internal.PrimitiveCreator
import internal.PrimitiveFactory
import internal.PrimitiveRegistryBuilder
import internal.ProtoKeySerialization
import internal.ProtoParametersSerialization
import internal.Providers
import internal.ThrowingSupplier

import java.security.GeneralSecurityException
import java.security.Provider

import javax.crypto.Cipher

import keys.Key

import androidx.viewbinding.ViewBinding

import lifecycle.ExitAction

import mac.AesCmacKey
import mac.AesCmacSerialization
import mac.AesCmacVariant
import mac.HashType
import mac.HmacKey
import mac.HmacParameters
import mac.HmacVariant
import mac.PredefinedMacParameters

import macsupport.LegacyFullMac
import macsupport.MacPrimitive

import org.drive_hunter.R

import proto.AesSivKeyFormatProto
import proto.AesSivKeyProto
import proto.ChaCha20Poly1305KeyProto
import proto.KeyTemplateProto
import proto.KeyTemplateProtoBuilder
import proto.XAesGcmKeyFormatProto
import proto.XAesGcmKeyProto
import proto.XAesGcmParamsProto
import proto.XChaCha20Poly1305KeyFormatProto
import proto.XChaCha20Poly1305KeyProto

import secret.SecretBytes

import subtle.AesSiv
import subtle.PrfMac

import tv.danmaku.ijk.media.player.IjkLibLoader
import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime

import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.app.SplashActivity
import xyz.dortavo.api.entity.ContentVideoSource
import xyz.dortavo.api.entity.SubtitlePlayEntity
import xyz.dortavo.api.viewmodel.ItemCallback
import xyz.dortavo.utils.KeyBuilder
import xyz.dortavo.utils.KeyBuilderTag
import xyz.dortavo.utils.ParametersBuilderTag
import xyz.dortavo.utils.UserState
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.ViewRuntime
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.dialog.BindingDialogBuilder
import xyz.dortavo.view.refresh.footer.ClassicsFooter
import xyz.dortavo.view.refresh.hearder.MaterialHeader
import xyz.dortavo.view.refresh.layout.api.RefreshLayout
import xyz.dortavo.view.refresh.layout.listener.DefaultRefreshInitializer

/**
 * Each interface method switches on kind, and the same number means different things in different
 * methods (12 is a legacy deterministic AEAD in createPrimitive but the subtitle "Off" test in
 * test). A kind not listed in a method falls to its else branch, so a wrong kind fails at that
 * branch's cast, not at the switch.
 */
class ServiceDispatcher(val kind: Int) : PrimitiveCreator, ParametersSerializer, ThrowingSupplier, KeySerializer, ParametersParser, KeyParser, FocusCondition, IjkLibLoader, ViewRuntime.LanguageProvider, ViewRuntime.ScreenReporter, ViewRuntime.RestartAction, ExitAction, DefaultRefreshInitializer, ItemCallback, com.annimon.stream.function.Function<Any?>, IjkPlayerRuntime.PremiumUserProvider, Condition, Measurer, BindingDialogBuilder.BindingInflater, BindingDialogBuilder.ViewProvider {

    override fun exitApp() {
        val launchState = SplashActivity.launchState
        // System.exit ends the process at once, so no code after this call runs.
        System.exit(0)
    }

    override fun apply(o: Any?): Any? {
        // Callers must pass a SubtitlePlayEntity; any other type, or null, throws.
        return (o as SubtitlePlayEntity).title
    }

    override fun measure(o: Any?): Int {
        // Length counts UTF-16 units, so a character outside the BMP counts as two.
        return (o as String).length
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: Key): Any {
        val access = SecretAccess.insecure
        when (kind) {
            11 -> {
                val sivKey = key as AesSivKey
                val factory: PrimitiveFactory = AesSivSupport.FACTORY
                AesSivSupport.checkParameters(sivKey.parameters)
                return AesSiv(sivKey.keyBytes.toByteArray(access), sivKey.outputPrefix)
            }
            12 -> {
                val legacyKey = key as LegacyProtoKey
                val serialization = legacyKey.serialization
                LegacyProtoKey.validate(serialization)
                val deterministicAead = KeyManagerRegistry.GLOBAL.getKeyManager(DeterministicAead::class.java, serialization.typeUrl).getPrimitive(serialization.value) as DeterministicAead
                val prefixType = serialization.outputPrefixType
                val ordinal = prefixType.ordinal
                val current = legacyKey.serialization
                val prefix: ByteArray
                // The output prefix is chosen by the ordinal of OutputPrefixType. Ordinal 1 takes
                // the Tink prefix, 2 and 4 take the legacy prefix, and 3 adds no prefix. Any other
                // ordinal, including 0, throws. The prefix is built from the key's idRequirement.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefix = OutputPrefix.EMPTY.toByteArray()
                        } else {
                            if (ordinal != 4) {
                                val message = "unknown output prefix type " + prefixType.b()
                                throw GeneralSecurityException(message)
                            }
                            prefix = OutputPrefix.legacyPrefix(current.idRequirement).toByteArray()
                        }
                    } else {
                        prefix = OutputPrefix.legacyPrefix(current.idRequirement).toByteArray()
                    }
                } else {
                    prefix = OutputPrefix.tinkPrefix(current.idRequirement).toByteArray()
                }
                return LegacyFullDeterministicAead(deterministicAead, prefixType, prefix)
            }
            20 -> {
                val cmacKey = key as AesCmacKey
                val registration: ProtoRegistration = AesCmacSerialization.REGISTRATION
                // Only 32-byte AES-CMAC keys pass this check; a 16-byte key throws here before any
                // primitive is built.
                if (cmacKey.parameters.keySizeBytes != 32) {
                    throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
                }
                // This FIPS check throws before a provider is looked up, so no primitive is
                // created when it fails.
                if (!AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.a()) {
                    throw GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.")
                }
                // Conscrypt is tried first. A GeneralSecurityException from it is swallowed and
                // the default MacPrimitive is returned. A null provider skips straight to the
                // default.
                val provider: Provider? = Providers.conscrypt()
                if (provider != null) {
                    try {
                        return MacPrimitive.create(cmacKey, provider)
                    } catch (e: GeneralSecurityException) {
                        // Fall back to the default implementation below.
                    }
                }
                return MacPrimitive()
            }
            21 -> {
                val cmacKey = key as AesCmacKey
                val registration: ProtoRegistration = AesCmacSerialization.REGISTRATION
                // The same 32-byte rule as kind 20 applies before the PRF-based MAC is built.
                if (cmacKey.parameters.keySizeBytes != 32) {
                    throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
                }
                return PrfMac(cmacKey)
            }
            22 -> {
                val hmacKey = key as HmacKey
                val mac = MacPrimitive()
                // The MacPrimitive is constructed before this check, but it is returned only if
                // the BoringCrypto requirement is met; otherwise the call throws.
                if (!AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                return mac
            }
            23 -> {
                val hmacKey = key as HmacKey
                return PrfMac(hmacKey)
            }
            else -> {
                val legacyKey = key as LegacyProtoKey
                val serialization = legacyKey.serialization
                LegacyProtoKey.validate(serialization)
                val mac = KeyManagerRegistry.GLOBAL.getKeyManager(Mac::class.java, serialization.typeUrl).getPrimitive(serialization.value) as Mac
                val prefixType = serialization.outputPrefixType
                val ordinal = prefixType.ordinal
                val current = legacyKey.serialization
                val prefix: ByteArray
                // This uses the same prefix mapping as the deterministic AEAD branch: 1 gives the
                // Tink prefix, 2 and 4 the legacy prefix, 3 none, and anything else throws.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefix = OutputPrefix.EMPTY.toByteArray()
                        } else {
                            if (ordinal != 4) {
                                throw GeneralSecurityException("unknown output prefix type")
                            }
                            prefix = OutputPrefix.legacyPrefix(current.idRequirement).toByteArray()
                        }
                    } else {
                        prefix = OutputPrefix.legacyPrefix(current.idRequirement).toByteArray()
                    }
                } else {
                    prefix = OutputPrefix.tinkPrefix(current.idRequirement).toByteArray()
                }
                return LegacyFullMac(mac, prefixType, prefix)
            }
        }
    }

    override fun isFocused(view: View): Boolean {
        return view.hasFocus()
    }

    @Throws(GeneralSecurityException::class)
    override fun toKey(parameters: Parameters): ProtoParametersSerialization {
        when (kind) {
            2 -> {
                val xaesParameters = parameters as XAesGcmParameters
                val converter: EnumConverter = XAesGcmProtoSerialization.PREFIX_CONVERTER
                val template: KeyTemplateProtoBuilder = KeyTemplateProto.newBuilder()
                // For this type the salt size is the only parameter: it goes into params, params
                // go into the key format, and the serialized format becomes the template value.
                template.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey")
                val formatBuilder: v_2 = XAesGcmKeyFormatProto.newBuilder()
                val paramsBuilder: v_2 = XAesGcmParamsProto.newBuilder()
                val saltSize = xaesParameters.saltSizeBytes
                paramsBuilder.f()
                XAesGcmParamsProto.setSaltSize(paramsBuilder.b as XAesGcmParamsProto, saltSize)
                val params = paramsBuilder.c() as XAesGcmParamsProto
                formatBuilder.f()
                XAesGcmKeyFormatProto.setParams(formatBuilder.b as XAesGcmKeyFormatProto, params)
                template.setValue((formatBuilder.c() as XAesGcmKeyFormatProto).f())
                template.setOutputPrefixType(XAesGcmProtoSerialization.toOutputPrefixType(xaesParameters.variant))
                return ProtoParametersSerialization.create(template.c() as KeyTemplateProto)
            }
            6 -> {
                val xchachaParameters = parameters as XChaCha20Poly1305Parameters
                val converter: EnumConverter = XChaCha20Poly1305ProtoSerialization.PREFIX_CONVERTER
                val template: KeyTemplateProtoBuilder = KeyTemplateProto.newBuilder()
                template.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
                // This key format has no fields, so the default instance is serialized as the
                // template value.
                template.setValue(XChaCha20Poly1305KeyFormatProto.getDefaultInstance().f())
                template.setOutputPrefixType(XChaCha20Poly1305ProtoSerialization.toOutputPrefixType(xchachaParameters.variant))
                return ProtoParametersSerialization.create(template.c() as KeyTemplateProto)
            }
            else -> {
                val sivParameters = parameters as AesSivParameters
                val converter: EnumConverter = AesSivProtoSerialization.PREFIX_CONVERTER
                val template: KeyTemplateProtoBuilder = KeyTemplateProto.newBuilder()
                template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey")
                val formatBuilder: v_2 = AesSivKeyFormatProto.newBuilder()
                // Only the key size and the variant are carried in the template.
                val keySize = sivParameters.keySizeBytes
                formatBuilder.f()
                AesSivKeyFormatProto.setKeySize(formatBuilder.b as AesSivKeyFormatProto, keySize)
                template.setValue((formatBuilder.c() as AesSivKeyFormatProto).f())
                template.setOutputPrefixType(AesSivProtoSerialization.toOutputPrefixType(sivParameters.variant))
                return ProtoParametersSerialization.create(template.c() as KeyTemplateProto)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(key: Key): ProtoKeySerialization {
        val access = SecretAccess.insecure
        val type = KeyMaterialType.SYMMETRIC
        when (kind) {
            0 -> {
                val chachaKey = key as ChaCha20Poly1305Key
                val builder: v_2 = ChaCha20Poly1305KeyProto.newBuilder()
                val bytes = chachaKey.keyBytes.toByteArray(access)
                // The whole key is wrapped, from offset 0 to bytes.size. Every branch here labels
                // the material SYMMETRIC.
                val value = ByteString.g(0, bytes.size, bytes)
                builder.f()
                ChaCha20Poly1305KeyProto.setKeyValue(builder.b as ChaCha20Poly1305KeyProto, value)
                // The variant is mapped to an output prefix type, and idRequirement is passed
                // through unchanged.
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", (builder.c() as ChaCha20Poly1305KeyProto).f(),
                        type, ChaCha20Poly1305ProtoSerialization.toOutputPrefixType(chachaKey.parameters.variant), chachaKey.idRequirement)
            }
            4 -> {
                val xaesKey = key as XAesGcmKey
                val converter: EnumConverter = XAesGcmProtoSerialization.PREFIX_CONVERTER
                val builder: v_2 = XAesGcmKeyProto.newBuilder()
                val bytes = xaesKey.keyBytes.toByteArray(access)
                val value = ByteString.g(0, bytes.size, bytes)
                builder.f()
                XAesGcmKeyProto.setKeyValue(builder.b as XAesGcmKeyProto, value)
                val paramsBuilder: v_2 = XAesGcmParamsProto.newBuilder()
                val keyParameters = xaesKey.parameters
                val saltSize = keyParameters.saltSizeBytes
                paramsBuilder.f()
                XAesGcmParamsProto.setSaltSize(paramsBuilder.b as XAesGcmParamsProto, saltSize)
                val params = paramsBuilder.c() as XAesGcmParamsProto
                builder.f()
                XAesGcmKeyProto.setParams(builder.b as XAesGcmKeyProto, params)
                // The salt size is nested inside the params message, which is then set on the key
                // proto alongside the key value.
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", (builder.c() as XAesGcmKeyProto).f(), type,
                        XAesGcmProtoSerialization.toOutputPrefixType(keyParameters.variant), xaesKey.idRequirement)
            }
            8 -> {
                val xchachaKey = key as XChaCha20Poly1305Key
                val converter: EnumConverter = XChaCha20Poly1305ProtoSerialization.PREFIX_CONVERTER
                val builder: v_2 = XChaCha20Poly1305KeyProto.newBuilder()
                val bytes = xchachaKey.keyBytes.toByteArray(access)
                val value = ByteString.g(0, bytes.size, bytes)
                builder.f()
                XChaCha20Poly1305KeyProto.setKeyValue(builder.b as XChaCha20Poly1305KeyProto, value)
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", (builder.c() as XChaCha20Poly1305KeyProto).f(),
                        type, XChaCha20Poly1305ProtoSerialization.toOutputPrefixType(xchachaKey.parameters.variant), xchachaKey.idRequirement)
            }
            16 -> {
                val sivKey = key as AesSivKey
                val converter: EnumConverter = AesSivProtoSerialization.PREFIX_CONVERTER
                val builder: v_2 = AesSivKeyProto.newBuilder()
                val bytes = sivKey.keyBytes.toByteArray(access)
                val value = ByteString.g(0, bytes.size, bytes)
                builder.f()
                AesSivKeyProto.setKeyValue(builder.b as AesSivKeyProto, value)
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey", (builder.c() as AesSivKeyProto).f(), type,
                        AesSivProtoSerialization.toOutputPrefixType(sivKey.parameters.variant), sivKey.idRequirement)
            }
            else -> {
                // Legacy keys already hold their serialization; it is validated and returned as
                // is, not rebuilt.
                val serialization = (key as LegacyProtoKey).serialization
                LegacyProtoKey.validate(serialization)
                return serialization
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization): Key {
        val access = SecretAccess.insecure
        val idRequirement = serialization.idRequirement
        val prefixType: OutputPrefixType = serialization.outputPrefixType
        val value: ByteString = serialization.value
        val typeUrl: String = serialization.typeUrl
        when (kind) {
            1 -> {
                // A type URL mismatch throws IllegalArgumentException, not
                // GeneralSecurityException. A caller that catches only the latter will not see it.
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey")
                }
                try {
                    // A malformed protobuf is reported as GeneralSecurityException so callers see
                    // one exception type for bad input.
                    val keyProto = ChaCha20Poly1305KeyProto.parseFrom(value, com.google.crypto.tink.shaded.protobuf.q_2.a())
                    // Only version 0 is accepted; any higher version is rejected even if the rest
                    // parses.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    return ChaCha20Poly1305Key.create(ChaCha20Poly1305ProtoSerialization.toVariant(prefixType), SecretBytes.copyFrom(keyProto.getKeyValue().k(), access), idRequirement)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            5 -> {
                val converter: EnumConverter = XAesGcmProtoSerialization.PREFIX_CONVERTER
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey")
                }
                try {
                    val keyProto = XAesGcmKeyProto.parseFrom(value, com.google.crypto.tink.shaded.protobuf.q_2.a())
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The key length is checked against 32 bytes before the key is built. The salt
                    // size is copied unchanged from the stored params.
                    if (keyProto.getKeyValue().size() != 32) {
                        throw GeneralSecurityException("Only 32 byte key size is accepted")
                    }
                    return XAesGcmKey.create(XAesGcmParameters.create(XAesGcmProtoSerialization.toVariant(prefixType), keyProto.getParams().getSaltSize()), SecretBytes.copyFrom(keyProto.getKeyValue().k(), access), idRequirement)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XAesGcmKey failed")
                }
            }
            9 -> {
                val converter: EnumConverter = XChaCha20Poly1305ProtoSerialization.PREFIX_CONVERTER
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
                }
                try {
                    val keyProto = XChaCha20Poly1305KeyProto.parseFrom(value, com.google.crypto.tink.shaded.protobuf.q_2.a())
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    return XChaCha20Poly1305Key.create(XChaCha20Poly1305ProtoSerialization.toVariant(prefixType), SecretBytes.copyFrom(keyProto.getKeyValue().k(), access), idRequirement)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                val converter: EnumConverter = AesSivProtoSerialization.PREFIX_CONVERTER
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters")
                }
                try {
                    val keyProto = AesSivKeyProto.parseFrom(value, com.google.crypto.tink.shaded.protobuf.q_2.a())
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = d1_2(null as Any?)
                    // The key size is taken from the stored key bytes, so the parameters always
                    // match the material. A 64-byte value gives parameters with keySizeBytes 64.
                    parametersBuilder.z(keyProto.getKeyValue().size())
                    parametersBuilder.c = AesSivProtoSerialization.toVariant(prefixType)
                    val sivParameters: AesSivParameters = parametersBuilder.m()
                    val keyBuilder = KeyBuilder(null as KeyBuilderTag?)
                    keyBuilder.parameters = sivParameters
                    keyBuilder.keyBytes = SecretBytes.copyFrom(keyProto.getKeyValue().k(), access)
                    keyBuilder.option = idRequirement
                    return keyBuilder.buildKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesSivKey failed")
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any? {
        val sha256 = HashType.SHA256
        val sha512 = HashType.SHA512
        val size64: Int? = 64
        val variant = HmacVariant.DEFAULT
        val size32: Int? = 32
        when (kind) {
            10 -> try {
                // A null cipher and an IllegalStateException both surface as
                // GeneralSecurityException; only the latter keeps its cause.
                val cipher = AesGcmSivCiphers.LOCAL_CIPHER.get() as Cipher?
                if (cipher == null) {
                    throw GeneralSecurityException("AES GCM SIV cipher is invalid.")
                }
                return cipher
            } catch (e: IllegalStateException) {
                throw GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e)
            }
            13 -> {
                val base: AesSivParameters = PredefinedDeterministicAeadParameters.BASE
                val builder = d1_2(null as Any?)
                // This yields AES-SIV parameters with a 64-byte key and the default variant.
                builder.z(64)
                builder.c = AesSivVariant.DEFAULT
                return builder.m()
            }
            18 -> {
                val registryBuilder = PrimitiveRegistryBuilder()
                // The registry built for kind 18 registers a dispatcher of kind 19. In
                // createPrimitive, 19 is not a listed case, so it reaches the else branch and
                // yields a LegacyFullMac.
                val function = ServiceDispatcher(19)
                registryBuilder.register(PrimitiveConstructor(function, LegacyProtoKey::class.java))
                return registryBuilder
            }
            25 -> {
                val base: HmacParameters = PredefinedMacParameters.BASE
                val builder: HmacParametersBuilder = HmacParameters.builder()
                // HMAC-SHA256 with a 32-byte key and a 16-byte tag.
                builder.keySizeBytes = size32
                builder.tagSizeBytes = 16
                builder.variant = variant
                builder.hashType = sha256
                return builder.build()
            }
            26 -> {
                val base: HmacParameters = PredefinedMacParameters.BASE
                val builder: HmacParametersBuilder = HmacParameters.builder()
                // HMAC-SHA256 with a 32-byte key and a 32-byte tag.
                builder.keySizeBytes = size32
                builder.tagSizeBytes = size32
                builder.variant = variant
                builder.hashType = sha256
                return builder.build()
            }
            27 -> {
                val base: HmacParameters = PredefinedMacParameters.BASE
                val builder: HmacParametersBuilder = HmacParameters.builder()
                // HMAC-SHA512 with a 64-byte key and a 32-byte tag.
                builder.keySizeBytes = size64
                builder.tagSizeBytes = size32
                builder.variant = variant
                builder.hashType = sha512
                return builder.build()
            }
            28 -> {
                val base: HmacParameters = PredefinedMacParameters.BASE
                val builder: HmacParametersBuilder = HmacParameters.builder()
                // HMAC-SHA512 with a 64-byte key and a 64-byte tag.
                builder.keySizeBytes = size64
                builder.tagSizeBytes = size64
                builder.variant = variant
                builder.hashType = sha512
                return builder.build()
            }
            else -> {
                val base: HmacParameters = PredefinedMacParameters.BASE
                val builder = KeyBuilder(null as ParametersBuilderTag?)
                // AES-CMAC parameters with a 32-byte key, a 16-byte tag and the default variant.
                builder.setKeySizeBytes(32)
                builder.setTagSizeBytes(16)
                builder.option = AesCmacVariant.DEFAULT
                return builder.buildParameters()
            }
        }
    }

    override fun getLanguage(): String {
        return MyApplication.currentLanguage()
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoParametersSerialization): Parameters {
        val template: KeyTemplateProto = serialization.keyTemplate
        when (kind) {
            3 -> {
                val converter: EnumConverter = XAesGcmProtoSerialization.PREFIX_CONVERTER
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                val format = try {
                    XAesGcmKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.q_2.a())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XAesGcmParameters failed: ", e)
                }
                // A version other than 0 is rejected after the value has parsed.
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 parameters are accepted")
                }
                return XAesGcmParameters.create(XAesGcmProtoSerialization.toVariant(template.getOutputPrefixType()), format.getParams().getSaltSize())
            }
            7 -> {
                val converter: EnumConverter = XChaCha20Poly1305ProtoSerialization.PREFIX_CONVERTER
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: "
                            + template.getTypeUrl())
                }
                val format = try {
                    XChaCha20Poly1305KeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.q_2.a())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e)
                }
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 parameters are accepted")
                }
                // The output prefix type alone decides the variant; the format carries no other
                // fields.
                val variant: XChaCha20Poly1305Variant = XChaCha20Poly1305ProtoSerialization.toVariant(template.getOutputPrefixType())
                return XChaCha20Poly1305Parameters(variant)
            }
            else -> {
                val converter: EnumConverter = AesSivProtoSerialization.PREFIX_CONVERTER
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters: "
                            + template.getTypeUrl())
                }
                val format = try {
                    val parsed = AesSivKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.q_2.a())
                    // This version check is inside the try block, but it throws
                    // GeneralSecurityException, which the InvalidProtocolBufferException handler
                    // does not catch.
                    if (parsed.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    parsed
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesSivParameters failed: ", e)
                }
                val builder = d1_2(null as Any?)
                builder.z(format.getKeySize())
                builder.c = AesSivProtoSerialization.toVariant(template.getOutputPrefixType())
                return builder.m()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): ViewBinding {
        when (kind) {
            // Bindings are inflated with no parent and attachToParent false, so the caller decides
            // where the root view goes.
            18 -> return ChoiceDialogBinding.inflate(inflater, null, false)
            26 -> return MessageDialogBinding.inflate(inflater, null, false)
            27 -> return PromptDialogBinding.inflate(inflater, null, false)
            else -> return NoticeDialogBinding.inflate(inflater, null, false)
        }
    }

    override fun initialize(context: Context, layout: RefreshLayout) {
        val launchState = SplashActivity.launchState
        layout.setEnableHeaderTranslationContent(true)
        // The footer follows content when there is no more data only if this user setting is on.
        // The no-more text is empty when it is off.
        layout.setEnableFooterFollowWhenNoMoreData(UserState.getInstance().noMoreEnabled)
        val footer = ClassicsFooter(context)
        footer.setNoMoreText(if (UserState.getInstance().noMoreEnabled) context.getString(R.string.no_more) else "")
        // The footer height is 120 dp, converted to pixels for the current screen density.
        layout.setRefreshFooter(footer, 0, UiUtils.dp2px(120.0f))
        val header = MaterialHeader(context)
        header.setSize(0)
        val lock = ContextHelper.lock
        // The header colours come from app resources, so they track the app theme rather than
        // fixed values.
        header.setColorSchemeColors(context.getColor(R.color.main_color))
        header.setProgressBackgroundColorSchemeColor(context.getColor(R.color.bg_color))
        layout.setRefreshHeader(header)
    }

    override fun isPremiumUser(): Boolean {
        val launchState = SplashActivity.launchState
        val entity: CheckResultEntity? = UserState.getInstance().getCheckResult()
        // Only a check result with isPremium exactly 1 counts. A missing result, a null flag or
        // any other value returns false.
        if (entity != null && entity.isPremium != null) {
            val intValue: Int = entity.isPremium
            val z = true
            if (intValue == 1) {
                return z
            }
        }
        return false
    }

    override fun loadLibrary(str: String) {
        // The name is given without the lib prefix and the .so suffix. A missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary(str)
    }

    override fun reportScreen(str: String) {
        xyz.dortavo.utils.AppUtils.logScreenView(str)
    }

    override fun restartApp(baseActivity: BaseActivity) {
        MyApplication.restart(baseActivity)
    }

    /**
     * Every branch casts o without a null check, so a null argument throws.
     */
    override fun test(o: Any?): Boolean {
        val current = kind
        val z = false
        when (current) {
            1 -> return io.flutter.view.j_2.a(o as io.flutter.view.g_2)
            // "Off" matches here in any letter case.
            12 -> return "Off".equals((o as SubtitlePlayEntity).title, ignoreCase = true)
            14 -> {
                val entity = o as SubtitlePlayEntity
                // Both checks here are case-sensitive, unlike kind 12. "off" passes this filter,
                // and so does a title containing "ai" in lower case.
                return if (!entity.title.contains("AI") && !entity.title.equals("Off")) true else z
            }
            // Kinds 15, 16 and any unlisted kind all apply the same rule: a source counts only
            // when isDefault is exactly 1.
            15 -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
            16 -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
            else -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
        }
    }

    override fun get(binding: ViewBinding): View {
        when (kind) {
            // Kinds 19 and 22 return the first view, 20 the third, and 21, 23, 24 and 25 the
            // second. Any other kind expects a PromptDialogBinding and throws ClassCastException
            // on a ChoiceDialogBinding.
            19 -> return (binding as ChoiceDialogBinding).firstView
            20 -> return (binding as ChoiceDialogBinding).thirdView
            21 -> return (binding as ChoiceDialogBinding).secondView
            22 -> return (binding as ChoiceDialogBinding).firstView
            23 -> return (binding as ChoiceDialogBinding).secondView
            24 -> return (binding as ChoiceDialogBinding).secondView
            25 -> return (binding as ChoiceDialogBinding).secondView
            else -> return (binding as PromptDialogBinding).firstView
        }
    }
}
