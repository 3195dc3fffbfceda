/*
 * Tracks window inset animations whose type mask overlaps 519 for one InsetsHost. onStart records
 * which edges each such animation moves, keyed by the animation object; onPrepare and onEnd raise
 * and lower every entry's activeCount around it; onProgress turns the recorded edges into per-edge
 * interpolated fractions. The map written in onStart is read in onProgress and cleared in onEnd.
 */
package app.insets;

import android.graphics.RectF;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import format.BracketFormatter;

public final class InsetsListener extends WindowInsetsAnimationCompat.Callback {
    public final HashMap indexByView = new HashMap();
    public final InsetsHost host;

    public InsetsListener(InsetsHost host) {
        // Dispatch mode 0 is DISPATCH_MODE_STOP, so these animation callbacks are not passed on to
        // the view's children.
        super(0);
        this.host = host;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat anim) {
        if ((anim.getTypeMask() & 519) != 0) {
            indexByView.remove(anim);
            InsetsHost insetsHost = host;
            for (int i = insetsHost.entries.size() - 1; i >= 0; i--) {
                OwnerEntry entry = insetsHost.entries.get(i);
                // Reading the count before the decrement means only a drop from 1 to 0 enters the
                // branch; a count already at 0 goes negative without entering it.
                boolean wasActive = entry.activeCount > 0;
                int newCount = entry.activeCount - 1;
                entry.activeCount = newCount;
                if (wasActive && newCount == 0) {
                    ArrayList children = entry.children;
                    int last = children.size() - 1;
                    if (last >= 0) {
                        BracketFormatter.reject(children.get(last));
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat anim) {
        if ((anim.getTypeMask() & 519) != 0) {
            InsetsHost insetsHost = host;
            for (int i = insetsHost.entries.size() - 1; i >= 0; i--) {
                insetsHost.entries.get(i).activeCount++;
            }
        }
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        // Edges start at 1.0, so an edge that no tracked animation moves stays at 1.0.
        RectF target = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // Iterating from the end applies the lowest index last, so it wins a shared edge: two
        // animations flagged 2, at index 0 with fraction 0.3 and index 1 with 0.8, leave top at
        // 0.3.
        for (int index = runningAnimations.size() - 1; index >= 0; index--) {
            WindowInsetsAnimationCompat anim = (WindowInsetsAnimationCompat) runningAnimations.get(index);
            Integer type = (Integer) indexByView.get(anim);
            if (type != null) {
                float v = anim.getInterpolatedFraction();
                if ((type & 1) != 0) {
                    target.left = v;
                }
                if ((type & 2) != 0) {
                    target.top = v;
                }
                if ((type & 4) != 0) {
                    target.right = v;
                }
                if ((type & 8) != 0) {
                    target.bottom = v;
                }
            }
        }
        InsetsHost insetsHost = host;
        insetsHost.getClass();
        Insets.max(insets.getInsets(519), insets.getInsets(64));
        ArrayList<OwnerEntry> arrayList = insetsHost.entries;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            ArrayList children = arrayList.get(i).children;
            int last = children.size() - 1;
            if (last >= 0) {
                children.get(last).getClass();
                throw new ClassCastException();
            }
        }
        return insets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat anim, WindowInsetsAnimationCompat.BoundsCompat insets) {
        if ((anim.getTypeMask() & 519) != 0) {
            int changed = 0;
            // Each edge whose upper and lower bounds differ sets one bit: 1 left, 2 top, 4 right,
            // 8 bottom; bounds differing only in top and bottom give 2 | 8 = 10.
            if (insets.getUpperBound().left != insets.getLowerBound().left) {
                changed = 1;
            }
            if (insets.getUpperBound().top != insets.getLowerBound().top) {
                changed |= 2;
            }
            if (insets.getUpperBound().right != insets.getLowerBound().right) {
                changed |= 4;
            }
            if (insets.getUpperBound().bottom != insets.getLowerBound().bottom) {
                changed |= 8;
            }
            indexByView.put(anim, changed);
        }
        return insets;
    }
}
