/*
 * Decides whether an ad runs before an action and tracks whether that ad is on screen. runWithAd
 * first calls reset, then skips the ad for premium users or inside the cooldown; otherwise it
 * marks itself active, asks AdEventRouter to show an ad through a ListenerAdapter tied to a
 * request id, and posts an ActionRunnable 30 seconds later if the ad is still shown. The
 * generation counter is shared with DelayedCheckTask and the listener: every reset or new request
 * bumps it, so work carrying an older id does nothing. setActive reports adShown && adReady to
 * onStateChange.
 */
package app.live;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import app.sports.ActionRunnable;
import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;
import app.update.ListenerAdapter;
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.ads.AdManager;

public final class AdGatekeeper {
    public final FragmentActivity activity;
    public volatile boolean adReady;
    public boolean adShown;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A value of -1 means no ad has finished yet; the cooldown check treats any negative value as
     * never.
     */
    public long lastAdTime = -1;
    /**
     * Raised by reset and by each ad request; posted tasks capture a value and act only while it
     * still matches.
     */
    public volatile int generation;
    public final Consumer onStateChange;
    public final Runnable onSkip;
    public final boolean useCooldown;
    public volatile boolean released;

    public AdGatekeeper(FragmentActivity fragmentActivity, Consumer onStateChange, Runnable onSkip, boolean useCooldown) {
        this.useCooldown = useCooldown;
        this.activity = fragmentActivity;
        this.onStateChange = onStateChange;
        this.onSkip = onSkip;
    }

    /**
     * Raising generation and clearing every pending handler message cancel the follow-ups of any
     * earlier request. If an ad was showing, the next one is preloaded and the ad player released.
     */
    public final void reset() {
        this.generation++;
        this.handler.removeCallbacksAndMessages(null);
        boolean wasShown = this.adShown;
        setActive(false);
        if (wasShown) {
            AdEventRouter.getInstance().preload();
            AdManager.getInstance().releaseAdPlayer();
        }
    }

    public final boolean isAdActive() {
        return this.adShown && this.adReady;
    }

    public final void runWithAd(Runnable runnable) {
        if (this.released || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        reset();
        if (IjkPlayerRuntime.isPremiumUser()) {
            runnable.run();
            return;
        }
        // With the cooldown enabled, no ad is shown within an hour of the last one.
        if (this.useCooldown) {
            long last = this.lastAdTime;
            if (last >= 0 && SystemClock.elapsedRealtime() - last < 3600000) {
                runnable.run();
                return;
            }
        }
        // reset has already raised generation once, so a call that starts at 4 makes it 5 in reset
        // and 6 here, which becomes requestId.
        int requestId = this.generation + 1;
        this.generation = requestId;
        AtomicBoolean finished = new AtomicBoolean();
        setActive(true);
        boolean shown = false;
        try {
            shown = AdEventRouter.getInstance().showAd(6, this.activity, new ListenerAdapter(this, requestId, finished, 10));
        } catch (RuntimeException e) {
            AdEventRouter.getInstance().preload();
        }
        // A false return, an exception (which leaves shown false), or a listener that already
        // finished synchronously all end the active state at once.
        if (!shown || finished.get()) {
            finished.set(true);
            setActive(false);
        }
        if (this.adShown) {
            this.handler.postDelayed(new ActionRunnable(requestId, 9, this), 30000);
        }
        // The action runs right after the ad request, not after the ad closes, unless the
        // gatekeeper was released, a newer request replaced this one, or the activity is going
        // away.
        if (this.released || requestId != this.generation || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        runnable.run();
    }

    public final void setActive(boolean active) {
        this.adShown = active;
        if (!active) {
            this.adReady = false;
        }
        this.onStateChange.accept(active && this.adReady);
    }
}
