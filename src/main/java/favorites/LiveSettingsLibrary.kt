/*
 * Static helpers, exposed to Java through @JvmStatic, for marking a view as the app bar, storing
 * and loading a Tink keyset encrypted through a KeysetCipher, building an AES-CMAC primitive, a
 * binary GCD, pairing shape features between two outlines, starting a coroutine block on the
 * calling thread, choosing a container MIME type from tracks, attaching a compose diagnostic trace
 * and adding an element to a coroutine context. matchFeatures ranks its candidates with
 * squaredCenterDistance. No helper keeps state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package favorites

import android.content.SharedPreferences
import android.view.View

import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.core.view.ViewCompat
import androidx.media3.common.MimeTypes

import cmac.LocalCmac

import codec.ByteCodec

import com.google.android.gms.internal.atv_ads_framework.w0_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.l_2

import coroutines.ScopedCoroutine

import app.presenter.ActionDispatcher

import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.util.Objects

import javax.crypto.Mac

import keyset.KeysetCipher
import keyset.KeysetInfoFactory
import keyset.KeysetSource

import keysetproto.EncryptedKeysetMessage
import keysetproto.KeysetInfoMessage
import keysetproto.KeysetMessage

import kotlin.collections.builders.ListBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.x_2

import mac.MacKey
import mac.MacPrimitive

import math.ArgumentChecks

import media.TrackItem

import provider.ConscryptProviders

import secret.SecretBytes

import shapes.CornerFeature
import shapes.ProgressFeature
import shapes.ShapeFeature

import xyz.dortavo.api.media.CompositeMac
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.ThrowableHolder

// Members of the LiveSettings helper bag that nothing in the app calls and that stand on library
// internals (Tink keysets and MACs, compose diagnostics, graphics shapes, coroutine start, media3
// muxing) or on the ActionDispatcher lambda group. Moved here unchanged so LiveSettings builds;
// this file stays on the left-out list.
abstract class LiveSettingsLibrary {
    companion object {
        @JvmStatic
        fun markAsAppBar(view: View) {
            view.tag = "mobile_app_bar"

            // Text spacing is applied to the whole parent subtree, not only to this view, and only
            // when the parent is itself a View.
            if (view.parent is View) {
                LiveSettings.applyTextSpacingRecursive(view.parent as View)
            }

            ViewCompat.setOnApplyWindowInsetsListener(view, ActionDispatcher(view, 7))
            // Requesting insets now makes the listener set above run right away instead of waiting
            // for the next insets change.
            ViewCompat.requestApplyInsets(view)
        }

        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun writeEncryptedKeyset(
            keyset: ThrowableHolder,
            destination: w0_2,
            aead: KeysetCipher,
            associatedData: ByteArray
        ) {
            val keysetMessage = keyset.getKeyset()
            // The associated data is bound into the ciphertext, so reading the keyset back needs
            // the same bytes.
            val encrypted = aead.encrypt(keysetMessage.toByteArray(), associatedData)
            val container = EncryptedKeysetMessage.newBuilder()
            val byteString = ByteString.g(0, encrypted.size, encrypted)
            container.f()
            EncryptedKeysetMessage.setEncryptedKeyset(container.b as EncryptedKeysetMessage, byteString)

            // The info is built from the plaintext keyset, so it stays readable without decrypting
            // the key material.
            val info: KeysetInfoMessage = KeysetInfoFactory.create(keysetMessage)
            container.f()
            EncryptedKeysetMessage.setKeysetInfo(container.b as EncryptedKeysetMessage, info)

            val encoded = ByteCodec.encode((container.c() as EncryptedKeysetMessage).toByteArray())
            val editor = destination.b as SharedPreferences.Editor
            // commit() writes synchronously and returns false on failure; that false becomes the
            // IOException below.
            val written = editor
                .putString(destination.c as String, encoded)
                .commit()

            if (!written) {
                throw IOException("Failed to write to SharedPreferences")
            }
        }

        @JvmStatic
        fun readEncryptedKeyset(
            source: KeysetSource,
            aead: KeysetCipher,
            associatedData: ByteArray
        ): ThrowableHolder {
            // The source's input must be a ByteArrayInputStream, or this cast throws.
            val input = source.input as ByteArrayInputStream
            val container: EncryptedKeysetMessage
            try {
                container = EncryptedKeysetMessage.parseFrom(input, l_2.a())
            } finally {
                // The stream is closed even when parsing fails.
                input.close()
            }

            // An empty ciphertext is rejected before any decryption is tried.
            if (container.getEncryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }

            val keysetMessage = try {
                val parsed = KeysetMessage.parseFrom(aead.decrypt(container.getEncryptedKeyset().l(), associatedData), l_2.a())
                // This GeneralSecurityException is not caught by the catch below, so it reaches
                // the caller as "empty keyset"; errors thrown by decrypt also propagate unchanged.
                if (parsed == null || parsed.getKeyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                parsed
            } catch (cause: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }

            return ThrowableHolder.fromKeyset(keysetMessage)
        }

        // Prefers the Conscrypt AES-CMAC when available and falls back to the local implementation.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun buildMacPrimitive(key: MacKey): MacPrimitive {
            val keyData: PreferenceStore = key.keyData
            // The local fallback is built outside the try, so a failure here reaches the caller
            // instead of being swallowed.
            val fallback = LocalCmac((keyData.value as SecretBytes).toByteArray())

            try {
                val provider: Provider? = ConscryptProviders.get()
                if (provider == null) {
                    throw GeneralSecurityException("Conscrypt not available")
                }
                // The returned Mac is discarded: the call only probes the provider, and a missing
                // AES-CMAC algorithm throws a GeneralSecurityException that selects the fallback.
                Mac.getInstance("AESCMAC", provider)
                val conscryptMac = o4_2(
                    (keyData.value as SecretBytes).toByteArray(), provider
                )
                return CompositeMac(20, fallback, conscryptMac, false)
            } catch (ignored: GeneralSecurityException) {
                return fallback
            }
        }

        // Stein's binary GCD for non-negative values.
        @JvmStatic
        fun binaryGcd(a: Long, b: Long): Long {
            ArgumentChecks.checkNonNegative(a, "a")
            ArgumentChecks.checkNonNegative(b, "b")

            // A zero argument makes the other one the GCD, e.g. binaryGcd(0, 7) is 7.
            if (a == 0L) return b
            if (b == 0L) return a

            // Both values are made odd; the common power of two is restored at the end. For 12 and
            // 18: x becomes 3 with shift 2, y becomes 9 with shift 1.
            val shiftX = java.lang.Long.numberOfTrailingZeros(a)
            var x = a shr shiftX

            val shiftY = java.lang.Long.numberOfTrailingZeros(b)
            var y = b shr shiftY

            while (x != y) {
                val diff = x - y
                // borrow is diff when diff is negative (the shift fills with ones) and 0
                // otherwise, so absDiff is |x - y| and y becomes min(x, y) without a branch.
                val borrow = (diff shr 63) and diff
                val absDiff = diff - borrow - borrow
                y += borrow
                // |x - y| of two odd numbers is even, so it is shifted back to odd. For 3 and 9:
                // diff -6, y becomes 3, x becomes 3, the loop stops and 3 shl min(2, 1) gives 6.
                x = absDiff shr java.lang.Long.numberOfTrailingZeros(absDiff)
            }

            return x shl Math.min(shiftX, shiftY)
        }

        // Pairs each feature of the first list with the nearest following feature of the second, wrapping around.
        @JvmStatic
        fun matchFeatures(
            list: ListBuilder<ProgressFeature>,
            comparison: ListBuilder<ProgressFeature>
        ): ArrayList<ProgressFeature> {
            // Both lists must be non-empty: minBy throws on an empty range. The first feature is
            // anchored to its nearest candidate anywhere in the second list.
            val firstIndex = (0..comparison.size - 1).minBy {
                squaredCenterDistance(list[0].feature, comparison[it].feature)
            }

            val size = list.size
            val alignedSize = comparison.size
            val result = arrayListOf(comparison[firstIndex])
            var bestIndex = firstIndex

            for (iterIndex in 1 until size) {
                // rangeEnd works out to firstIndex + alignedSize - (size - iterIndex), leaving one
                // later slot for each feature still to match, so indices only grow and no
                // candidate is used twice. With size 3, alignedSize 5 and firstIndex 1, step 1
                // searches 2..4 and step 2 searches up to 5, which wraps to index 0.
                var rangeEnd = firstIndex - (size - iterIndex)
                if (rangeEnd <= bestIndex) {
                    rangeEnd += alignedSize
                }
                bestIndex = ((bestIndex + 1)..rangeEnd).minBy {
                    squaredCenterDistance(list[iterIndex].feature, comparison[it % alignedSize].feature)
                }

                result.add(comparison[bestIndex % alignedSize])
            }

            return result
        }

        @JvmStatic
        fun squaredCenterDistance(first: ShapeFeature, second: ShapeFeature): Float {
            // Corners of different kinds get Float.MAX_VALUE, so minBy picks them only when no
            // other candidate is left.
            if (first is CornerFeature && second is CornerFeature) {
                if (first.cornerKind != second.cornerKind) {
                    return Float.MAX_VALUE
                }
            }

            val firstCubics = first.cubics
            val aLeft = firstCubics.first().points[0]
            // The centre is the midpoint between the first cubic's start point and the last
            // cubic's end point.
            val aCenterX = (firstCubics.last().endX() + aLeft) / 2.0f
            val aTop = firstCubics.first().points[1]
            val aCenterY = (firstCubics.last().endY() + aTop) / 2.0f

            val secondCubics = second.cubics
            val bLeft = secondCubics.first().points[0]
            val bCenterX = (secondCubics.last().endX() + bLeft) / 2.0f
            val bTop = secondCubics.first().points[1]
            val bCenterY = (secondCubics.last().endY() + bTop) / 2.0f

            val dx = aCenterX - bCenterX
            val dy = aCenterY - bCenterY
            return dy * dy + dx * dx
        }

        // Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED while it is still running.
        @JvmStatic
        fun startCoroutineUndispatched(
            coroutine: ScopedCoroutine,
            throwOnTimeout: Boolean,
            receiver: ScopedCoroutine,
            block: suspend ScopedCoroutine.() -> Any?
        ): Any? {
            var result: Any?

            try {
                result = if (block !is BaseContinuationImpl) {
                    // A block that is not a BaseContinuationImpl goes through MyListPayload.z
                    // instead of being invoked directly as a two-argument function.
                    com.bumptech.glide.MyListPayload.z(block, receiver, coroutine)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<ScopedCoroutine, ScopedCoroutine, Any?>).invoke(receiver, coroutine)
                }
            } catch (e: DispatchException) {
                // On a DispatchException the coroutine is completed with its cause, and that
                // cause, not the wrapper, is rethrown.
                coroutine.completeWith(kotlinx.coroutines.p_2(e.cause!!, false))
                throw e.cause!!
            } catch (e: Throwable) {
                // Any other throwable becomes the result in the same p_2 wrapper, so tryComplete
                // below handles it as the block's outcome.
                result = kotlinx.coroutines.p_2(e, false)
            }

            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result === suspended) return suspended

            val state = coroutine.tryComplete(result)
            // When tryComplete answers x_2.e, the caller gets COROUTINE_SUSPENDED, just as for a
            // block that suspended.
            if (state === x_2.e) {
                return suspended
            }

            coroutine.afterCompletion()

            if (state is kotlinx.coroutines.p_2) {
                if (!throwOnTimeout) {
                    val inner = state.a
                    // With throwOnTimeout false, a TimeoutCancellationException raised for this
                    // coroutine yields the block's own result, or rethrows its throwable; every
                    // other p_2 state throws its throwable.
                    if (inner is TimeoutCancellationException && inner.a === coroutine) {
                        if (result is kotlinx.coroutines.p_2) {
                            throw result.a
                        }
                        return result
                    }
                }
                throw state.a
            }

            return x_2.y(state)
        }

        @JvmStatic
        fun pickMimeType(tracks: List<TrackItem>): String {
            var hasAudio = false
            var preferredImageType: String? = null

            for (track in tracks) {
                val format = track.info.format
                val mimeType = format.sampleMimeType

                // The first video track decides at once: VIDEO_MP4 is returned no matter what
                // follows.
                if (MimeTypes.isVideo(mimeType)) {
                    return MimeTypes.VIDEO_MP4
                }

                // Audio beats images, so audio plus an AVIF image still gives AUDIO_MP4.
                if (MimeTypes.isAudio(mimeType)) {
                    hasAudio = true
                    continue
                }

                if (MimeTypes.isImage(mimeType)) {
                    when {
                        // HEIC is reported as image/heif and AVIF as itself; other image types
                        // leave the choice unchanged, and a later HEIC or AVIF track overrides an
                        // earlier one.
                        Objects.equals(mimeType, "image/heic") ->
                            preferredImageType = "image/heif"

                        Objects.equals(mimeType, "image/avif") ->
                            preferredImageType = mimeType
                    }
                }
            }

            // An empty list, or one with no video, audio, HEIC or AVIF track, yields
            // APPLICATION_MP4.
            return when {
                hasAudio -> MimeTypes.AUDIO_MP4
                preferredImageType != null -> preferredImageType
                else -> MimeTypes.APPLICATION_MP4
            }
        }

        // Attaches the composition trace as a suppressed exception unless one is already attached.
        @JvmStatic
        fun attachDiagnosticTrace(error: Throwable, frames: () -> List<ComposeStackTraceFrame>): Boolean {
            // frames is not called at all when a diagnostic trace is already present.
            if (error.suppressedExceptions.any { it is DiagnosticComposeException }) {
                return false
            }
            var attached = false
            var trace: Throwable? = null
            try {
                val list = frames()
                attached = list.isNotEmpty()
                if (list.isNotEmpty()) {
                    trace = DiagnosticComposeException(list)
                }
            } catch (e: Throwable) {
                // If building the frames throws, that throwable is attached instead, and the
                // method returns false.
                trace = e
            }
            if (trace != null) {
                error.addSuppressed(trace)
            }
            // True only when a non-empty trace was attached; an empty frame list attaches nothing.
            return attached
        }

        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // Adding to an empty context gives the element alone; otherwise the context is folded
            // with the element as the starting value.
            if (context === EmptyCoroutineContext) return element
            return context.fold<CoroutineContext>(element, kotlinx.coroutines.q_2(8))
        }
    }
}
