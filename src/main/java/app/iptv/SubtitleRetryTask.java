/*
 * Runnable that resumes a stepwise import by calling MobileIptvViewModel.importNextTask on the
 * owner's model, one entry past index. Both branches of the kind switch make the same call.
 */
package app.iptv;

import com.google.android.gms.internal.ads.IptvImportStepListener;

import java.util.List;

import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

/** Continues importing the list with the entry after {@code index}. */
public final class SubtitleRetryTask implements Runnable {
    public final int kind;
    public final IptvImportStepListener owner;
    /**
     * Raw list forwarded unchanged to each later step.
     */
    public final List subtitles;
    public final int index;
    /**
     * Forwarded unchanged, so every step sees the same bound.
     */
    public final int limit;

    public SubtitleRetryTask(
            final IptvImportStepListener owner, final List subtitles, final int index, final int limit, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subtitles = subtitles;
        this.index = index;
        this.limit = limit;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Resumes at index + 1 with the same limit, using the owner's view model.
                MobileIptvViewModel.importNextTask(
                        (MobileIptvViewModel) owner.model, subtitles, index + 1, limit);
                break;
            default:
                // Same call as case 0; for example index 2 resumes at entry 3. The cast throws
                // ClassCastException if owner.model is another type.
                MobileIptvViewModel.importNextTask(
                        (MobileIptvViewModel) owner.model, subtitles, index + 1, limit);
        }
    }
}
