/*
 * Holds one mutable int, state, and reuses it for several unrelated interfaces. The final kind
 * field, fixed by whichever constructor runs, decides how zza_7 delivers state to a listener. The
 * same int also serves as an AEAD key length of 16 or 32 bytes for a and zzb, and as the pending
 * dead accent for combineDeadChar. It is also the flag value that FlagProvider.checkVersion reads
 * through getFlagValue.
 */
package app.flags;

import android.content.Context;
import android.os.Parcel;
import android.view.KeyCharacterMap;

import com.google.android.gms.ads.internal.overlay.q_2;
import com.google.android.gms.internal.ads.cj0;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.h91;
import com.google.android.gms.internal.ads.i00;
import com.google.android.gms.internal.ads.ii0;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.u81;
import com.google.android.gms.internal.ads.xh2;
import com.google.android.gms.internal.ads.yi;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.pal.CommonHelpers;
import com.google.android.gms.internal.pal.g8_2;
import com.google.android.gms.internal.pal.u8_2;
import com.google.android.gms.internal.pal.z8_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class DispatchHolder implements FlagSource, cj0, ii0, h91, er0, u8_2 {
    public int state;
    public final int kind;

    /**
     * Copies only state; kind becomes 9 regardless of other.kind.
     */
    public DispatchHolder(DispatchHolder other) {
        this.kind = 9;
        this.state = other.state;
    }

    /**
     * Only 16 or 32 are accepted, so an instance built here reaches a and zzb with a valid length;
     * 24, for example, throws.
     */
    public DispatchHolder(int key) throws InvalidAlgorithmParameterException {
        this.kind = 13;
        if ((key == 16) || (key == 32)) {
            this.state = key;
        } else {
            throw new InvalidAlgorithmParameterException(CommonHelpers.concat("Unsupported key length: ", key));
        }
    }

    @Override
    public final byte[] a(byte[] key, byte[] info, byte[] plaintext, byte[] aad)
            throws GeneralSecurityException {
        // The key must be exactly state bytes long, so a 16-byte key on an instance holding 32
        // throws before g8_2 is built.
        if (key.length != this.state) {
            throw new InvalidAlgorithmParameterException(
                    CommonHelpers.concat("Unexpected key length: ", key.length));
        }
        return new g8_2(key, false).a(info, plaintext);
    }

    public DispatchHolder(int seed, CommonHelpers builder) {
        this.kind = 0;
        this.state = seed;
    }

    @Override
    public final byte[] zzb() throws GeneralSecurityException {
        // Maps key length to an AEAD identifier: 16 gives z8_2.i, 32 gives z8_2.j, and anything
        // else throws.
        switch (this.state) {
            case 16:
                return z8_2.i;
            case 32:
                return z8_2.j;
            default:
                throw new GeneralSecurityException("Could not determine HPKE AEAD ID");
        }
    }

    public DispatchHolder(int seed, int tag) {
        this.kind = 10;
        this.state = seed;
    }

    public DispatchHolder(int seed, int kind, int tag) {
        this.kind = kind;
        this.state = seed;
    }

    public DispatchHolder(int seed, Object tag) {
        this.kind = 11;
        this.state = seed;
    }

    /**
     * Kind 14 starts state at 0; every other kind starts it at 2.
     */
    public DispatchHolder(int kind, VariantTag tag) {
        this.kind = kind;
        if (kind != 14) {
            this.state = 2;
            return;
        }
        this.state = 0;
    }

    @Override
    public final void zza_7(Object listener) {
        // The cast depends on kind, so a listener of the wrong type throws ClassCastException.
        // Kinds without a case, such as 0, 9, 10, 11 and 13, fall to the og branch.
        switch (this.kind) {
            case 3: {
                q_2 events = (q_2) listener;
                events.N(this.state);
                return;
            }
            case 4:
                ((u81) listener).N(this.state);
                return;
            case 5:
                ((q_2) listener).N(this.state);
                return;
            case 6: {
                z00 dismiss = (z00) listener;
                dismiss.e(this.state);
                return;
            }
            case 7: {
                i00 impression = (i00) listener;
                int value = this.state;
                yi proxy = (h00) impression;
                // Kind 7 writes state into a parcel from the h00 proxy and sends it through Q0
                // with code 7.
                Parcel parcel = proxy.N();
                parcel.writeInt(value);
                proxy.Q0(7, parcel);
                return;
            }
            default: {
                og target = (og) listener;
                int unused = xh2.a0;
                target.b(this.state);
                return;
            }
        }
    }

    @Override
    public final int zza_3() {
        switch (this.kind) {
            case 2:
                return this.state;
            default:
                return this.state;
        }
    }

    // Applies a pending combining accent to the given character, or stores a new accent
    public final Character combineDeadChar(int unicodeChar) {
        char result = (char) unicodeChar;
        // The high bit marks a combining accent, and masking it off leaves the accent code point.
        // A second accent arriving while one is pending replaces state with their getDeadChar
        // combination.
        if ((0x80000000 & unicodeChar) != 0) {
            int accent = unicodeChar & 0x7fffffff;
            int pending = this.state;
            if (pending != 0) {
                this.state = KeyCharacterMap.getDeadChar(pending, accent);
            } else {
                this.state = accent;
            }
        } else {
            int pending = this.state;
            // A plain character after a pending accent becomes the combined character when
            // getDeadChar returns a positive value, otherwise it is kept. Either way the pending
            // accent is cleared, so it affects one character only.
            if (pending != 0) {
                int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                if (deadChar > 0) {
                    result = (char) deadChar;
                }
                this.state = 0;
            }
        }
        return result;
    }

    @Override
    public final int getFlagDefault(Context context, String name, boolean fallback) {
        // Always 0, so in checkVersion a positive state wins: state 5 gives choice -1 in every
        // mode, while state 0 gives 0.
        return 0;
    }

    @Override
    public final int getFlagValue(Context context, String name) {
        return this.state;
    }
}
