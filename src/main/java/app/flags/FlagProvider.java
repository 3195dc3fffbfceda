/*
 * Wraps one final int mode that selects behaviour in three unrelated entry points. checkVersion
 * reads a value and a default from a FlagSource and records them with a three-way choice in a
 * q0_2. zza returns one measurement flag, boxed, chosen by mode from a set of static flag holders.
 * zzb returns a fixed FALSE, a shared m0_2, or that object wrapped in a new w0_2, and isMainThread
 * compares the calling thread's Looper with the main Looper.
 */
package app.flags;

import android.content.Context;
import android.os.Looper;

import checks.Checks;

import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.consent_sdk.m0_2;
import com.google.android.gms.internal.consent_sdk.n0_2;
import com.google.android.gms.internal.consent_sdk.s7_2;
import com.google.android.gms.internal.consent_sdk.w0_2;
import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.da_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.i9_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.qa_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.ra_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.x9_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.measurement.z8_2;
import com.google.android.gms.measurement.internal.e0_2;
import com.google.android.gms.measurement.internal.z_2;

import java.util.List;

public final class FlagProvider implements ServiceHandle, s7_2, e0_2 {
    public final int mode;

    /**
     * Mode chooses the branch in checkVersion, zza and zzb; values with no case of their own take
     * each switch's default.
     */
    public FlagProvider(int mode) {
        this.mode = mode;
    }

    /**
     * Looper.myLooper() is null on a thread without a Looper, which then reports false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // c is 0 when both values are 0, 1 to pick the default side, -1 to pick the flag value
    @Override
    public final q0_2 checkVersion(Context context, String str, FlagSource flagSource) {
        switch (this.mode) {
            case 1: {
                q0_2 aVar = new q0_2(1);
                // The value is read first because whether it is zero decides the boolean passed
                // when asking for the default.
                int flagValue = flagSource.getFlagValue(context, str);
                aVar.a = flagValue;
                int flagDefault;
                if (flagValue != 0) {
                    flagDefault = flagSource.getFlagDefault(context, str, false);
                } else {
                    // Only a zero value asks for the default with true; any non-zero value passes
                    // false.
                    flagDefault = flagSource.getFlagDefault(context, str, true);
                }
                aVar.b = flagDefault;
                int choice;
                // Mode 1 picks 1 only when the value is strictly below the default, so equal
                // non-zero values give -1. Value 3 with default 3 yields -1, and value 2 with
                // default 5 yields 1.
                if (flagValue == 0 && flagDefault == 0) {
                    choice = 0;
                } else if (flagValue < flagDefault) {
                    choice = 1;
                } else {
                    choice = -1;
                }
                aVar.c = choice;
                return aVar;
            }
            default: {
                q0_2 aVar = new q0_2(1);
                int flagValue = flagSource.getFlagValue(context, str);
                aVar.a = flagValue;
                int flagDefault;
                if (flagValue != 0) {
                    flagDefault = flagSource.getFlagDefault(context, str, false);
                } else {
                    flagDefault = flagSource.getFlagDefault(context, str, true);
                }
                aVar.b = flagDefault;
                int choice;
                if (flagValue == 0 && flagDefault == 0) {
                    choice = 0;
                } else if (flagDefault >= flagValue) {
                    choice = 1;
                } else {
                    choice = -1;
                }
                aVar.c = choice;
                return aVar;
            }
        }
    }

    @Override
    public final Object zza() {
        // Each case fetches a holder from a static b field, casts it twice and calls getClass(),
        // which throws NullPointerException if get() returned null. The value itself is then read
        // from a static field of the holder class and unboxed.
        switch (this.mode) {
            case 10: {
                // Reading z_2.a initializes z_2 if that has not happened yet; cases 16 and 17 do
                // not read it.
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                return ((Long) t7_2.a.a()).longValue();
            }
            case 11: {
                List flagList = z_2.a;
                ((f8_2) (g8_2) d8_2.b.get()).getClass();
                return ((Boolean) f8_2.a.a()).booleanValue();
            }
            case 12: {
                List flagList = z_2.a;
                ((aa_2) (x9_2) y9_2.b.get()).getClass();
                return ((Boolean) aa_2.d.a()).booleanValue();
            }
            case 13: {
                List flagList = z_2.a;
                ((aa_2) (x9_2) y9_2.b.get()).getClass();
                return ((Boolean) aa_2.i.a()).booleanValue();
            }
            case 14: {
                List flagList = z_2.a;
                ((aa_2) (x9_2) y9_2.b.get()).getClass();
                return ((Boolean) aa_2.g.a()).booleanValue();
            }
            case 15: {
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                // The Long flag is narrowed to int, so values outside the int range wrap around;
                // cases 21, 27 and 28 do the same.
                return (int) ((Long) t7_2.Q.a()).longValue();
            }
            case 16: {
                ((ga_2) (da_2) ea_2.b.get()).getClass();
                return ((Boolean) ga_2.a.a()).booleanValue();
            }
            case 17: {
                ((ga_2) (da_2) ea_2.b.get()).getClass();
                return ((Boolean) ga_2.b.a()).booleanValue();
            }
            case 18: {
                List flagList = z_2.a;
                ((k8_2) (h8_2) i8_2.b.get()).getClass();
                return ((Boolean) k8_2.a.a()).booleanValue();
            }
            case 19: {
                List flagList = z_2.a;
                ((i9_2) (f9_2) g9_2.b.get()).getClass();
                return ((Boolean) i9_2.a.a()).booleanValue();
            }
            case 20: {
                List flagList = z_2.a;
                ((q8_2) (n8_2) o8_2.b.get()).getClass();
                return ((Boolean) q8_2.b.a()).booleanValue();
            }
            case 21: {
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                return (int) ((Long) t7_2.U.a()).longValue();
            }
            case 22: {
                List flagList = z_2.a;
                ((e8_2) (b8_2) c8_2.b.get()).getClass();
                return ((Boolean) e8_2.a.a()).booleanValue();
            }
            case 23: {
                List flagList = z_2.a;
                ((c9_2) (z8_2) a9_2.b.get()).getClass();
                return ((Boolean) c9_2.a.a()).booleanValue();
            }
            case 24: {
                List flagList = z_2.a;
                ((n7_2) (o7_2) m7_2.b.get()).getClass();
                return ((Boolean) n7_2.a.a()).booleanValue();
            }
            case 25: {
                List flagList = z_2.a;
                ((aa_2) (x9_2) y9_2.b.get()).getClass();
                return ((Boolean) aa_2.f.a()).booleanValue();
            }
            case 26: {
                List flagList = z_2.a;
                ((ra_2) (pa_2) qa_2.b.get()).getClass();
                return ((Boolean) ra_2.a.a()).booleanValue();
            }
            case 27: {
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                return (int) ((Long) t7_2.W.a()).longValue();
            }
            case 28: {
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                return (int) ((Long) t7_2.Y.a()).longValue();
            }
            default: {
                // Every mode without its own case, such as 0 to 9 or anything above 28, returns
                // this String flag.
                List flagList = z_2.a;
                ((t7_2) (u7_2) r7_2.b.get()).getClass();
                return (String) t7_2.c0.a();
            }
        }
    }

    @Override
    public final Object zzb() {
        switch (this.mode) {
            case 4:
                return Boolean.FALSE;
            case 5: {
                // Mode 5 returns the shared instance itself after passing it to
                // Checks.checkNotNull.
                m0_2 shared = n0_2.b;
                Checks.checkNotNull(shared);
                return shared;
            }
            default: {
                // Other modes check the same shared instance and wrap it in a new w0_2 on each
                // call, so callers get distinct wrappers around one object.
                m0_2 shared = n0_2.b;
                Checks.checkNotNull(shared);
                return new w0_2(shared);
            }
        }
    }

    /**
     * The second argument is not stored; only mode is kept, as in the one-argument constructor.
     */
    public FlagProvider(int mode, int tag) {
        this.mode = mode;
    }
}
