package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.media3.exoplayer.audio.e_2;
import androidx.work.u_2;

import com.google.android.gms.internal.ads.ig_2;
import com.google.android.gms.internal.ads.k81;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.mg1;
import com.google.android.gms.internal.ads.pw0;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.tq0;
import com.google.android.gms.internal.ads.vk2;
import com.google.android.gms.internal.ads.ya2;
import com.google.android.gms.internal.pal.e4_2;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.util.ConnectivityListener;
import app.util.ConnectivityTracker;
import broadcast.ReceiverHub;
import broadcast.UnlockMonitor;
import power.BatteryMonitor;
import trackers.BroadcastStateTracker;
import trackers.NetworkTracker;
import xyz.zenvevik.app.mobile.MobileMainActivity;

/**
 * A single receiver type whose kind picks the branch in onReceive. The target must be of the type
 * that branch casts to, or onReceive throws ClassCastException.
 */
public final class ActionReceiver extends BroadcastReceiver {

    // Selects which handling onReceive applies to the target.
    public int kind;

    /**
     * The runtime type depends on kind; each constructor below pairs the two.
     */
    public final Object target;

    public ActionReceiver(final Object requiredTarget,
                          final int kind) {
        super();
        this.kind = kind;
        this.target = requiredTarget;
    }

    @Override
    public void onReceive(final Context ctx, final Intent intent) {
        switch (this.kind) {
            case 14 -> {
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                }
            }
            case 13 -> {
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    // A missing "plugged" extra reads as -1, so both that and 0 count as
                    // unplugged.
                    final boolean unplugged = intent.getIntExtra("plugged", -1) <= 0;
                    ((BatteryMonitor) this.target).handler.post(new e_2(5, this, unplugged));
                }
            }
            case 12 -> {
                final e4_2 client = (e4_2) this.target;
                final Handler handler = e4_2.j;
                client.c();
            }
            case 11 -> {
                // Skips the sticky broadcast replayed at registration time, so only live changes
                // reach the target.
                if (!this.isInitialStickyBroadcast()) {
                    ((vk2) this.target).f(rk2.zzb(ctx, intent, ((vk2) this.target).f, ((vk2) this.target).d()));
                }
            }
            case 10 -> {
                // Only screen on and off change the target; other actions are ignored.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    ((mg1) this.target).a(true, ((mg1) this.target).c);
                    ((mg1) this.target).b = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    ((mg1) this.target).a(false, ((mg1) this.target).c);
                    ((mg1) this.target).b = false;
                }
            }
            case 9 -> {
                ((lz0) this.target).a.execute(new pw0(this, ctx, 4));
            }
            case 8 -> {
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    final tq0 listener = (tq0) this.target;
                    ((k81) listener).c(new ig_2(1, 0));
                }
            }
            case 7 -> {
                ((lj) this.target).d(3);
            }
            case 6 -> {
                ((rh) this.target).c();
            }
            case 5 -> {
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    ((UnlockMonitor) this.target).userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((UnlockMonitor) this.target).userPresent = false;
                }
            }
            case 4 -> {
                final ReceiverHub hub = (ReceiverHub) this.target;
                // Matches are collected first, so no receiver runs while the entry set is being
                // iterated. Dispatch still happens under the hub lock.
                synchronized (hub) {
                    final ArrayList<BroadcastReceiver> list = new ArrayList<>();
                    for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : ((Map<BroadcastReceiver, IntentFilter>) hub.registeredReceivers).entrySet()) {
                        if (entry.getValue().hasAction(intent.getAction())) {
                            list.add(entry.getKey());
                        }
                    }
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        list.get(i).onReceive(ctx, intent);
                    }
                }
            }
            case 3 -> {
                // The left operand is read before the assignment, so the listener fires only on a
                // flip. For example, stored false and now connected gives true and one callback.
                if (((ConnectivityTracker) this.target).connected != (((ConnectivityTracker) this.target).connected = ((ConnectivityTracker) this.target).isNetworkConnected())) {
                    ((ConnectivityListener) ((ConnectivityTracker) this.target).data).onConnectivityChanged(((ConnectivityTracker) this.target).connected);
                }
            }
            case 2 -> {
                // Unlike most branches, this one tolerates a null intent or action.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    final u_2 instance = u_2.c();
                    final int stateCode = NetworkTracker.stateCode;
                    instance.a();
                    ((NetworkTracker) this.target).setState(((NetworkTracker) this.target).readState());
                }
            }
            case 1 -> {
                if (intent != null) {
                    ((BroadcastStateTracker) this.target).handleBroadcast(intent);
                }
            }
            case 0 -> {
                // Both variants currently refresh identically.
                final StateReceiverRegistrar registrar = (StateReceiverRegistrar) (ReceiverRegistrar) this.target;
                switch (registrar.variant) {
                    case 0 -> {
                        registrar.delegate.refreshState(true, true);
                    }
                    default -> {
                        registrar.delegate.refreshState(true, true);
                    }
                }
            }
            // Any kind not listed, including values above 14, lands here with a MobileMainActivity
            // target. It finishes the activity when the screen turns off while in
            // picture-in-picture.
            default -> {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    final MobileMainActivity mobileMainActivity = (MobileMainActivity) this.target;
                    if (mobileMainActivity.inPictureInPicture || mobileMainActivity.isInPictureInPictureMode()) {
                        mobileMainActivity.finish();
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments and always binds to the shared mg1.d instance as kind 10.
     */
    public ActionReceiver() {
        super();
        final mg1 monitor = mg1.d;
        this.kind = 10;
        this.target = monitor;
    }

    public ActionReceiver(final BatteryMonitor monitor) {
        this((Object) monitor, 13);
    }

    public ActionReceiver(final rh target) {
        super();
        this.kind = 6;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * The owner is only null-checked and is not kept; the listener becomes the target.
     */
    public ActionReceiver(final ya2 owner, final tq0 listener) {
        super();
        this.kind = 8;
        Objects.requireNonNull(owner);
        this.target = listener;
    }

    public ActionReceiver(final ReceiverHub hub) {
        super();
        this.kind = 4;
        Objects.requireNonNull(hub);
        this.target = hub;
    }

    public ActionReceiver(final UnlockMonitor objects) {
        super();
        this.kind = 5;
        Objects.requireNonNull(objects);
        this.target = objects;
    }

    public ActionReceiver(final lj target) {
        super();
        this.kind = 7;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public ActionReceiver(final vk2 target) {
        super();
        this.kind = 11;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public ActionReceiver(final lz0 target) {
        super();
        this.kind = 9;
        Objects.requireNonNull(target);
        this.target = target;
    }
}
