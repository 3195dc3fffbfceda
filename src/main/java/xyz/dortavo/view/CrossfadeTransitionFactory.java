package xyz.dortavo.view;

import coil3.request.l_2;
import coil3.request.p_2;
import coil3.target.GenericViewTarget;

import app.update.ListenerAdapter;
import xyz.dortavo.view.coil.StreamImagePolicy;

/**
 * Crossfades successful results for the duration given by {@link StreamImagePolicy};
 * any other result, or a zero duration, gets no transition.
 */
public final class CrossfadeTransitionFactory implements l6.d_2 {
    /**
     * Anything that is not a p_2 request, or whose policy duration is 0, gets the plain c_2
     * transition with no crossfade.
     */
    @Override public final l6.e_2 a(GenericViewTarget target, l_2 request) {
        if (!(request instanceof p_2)) return new l6.c_2(target, request);
        int durationMillis = StreamImagePolicy.crossfadeMillis(((p_2) request).c);
        if (durationMillis == 0) return new l6.c_2(target, request);
        return new ListenerAdapter(target, request, durationMillis);
    }
}
