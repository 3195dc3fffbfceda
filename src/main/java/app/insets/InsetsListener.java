package app.insets;

import android.graphics.RectF;

import androidx.core.view.n1_2;
import androidx.core.view.n2_2;
import androidx.core.view.v1;

import com.google.android.gms.internal.atv_ads_framework.w0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import format.BracketFormatter;

import graphics.EdgeInsets;

/**
 * Tracks which edges each inset animation moves, as bit flags: 1 left, 2 top, 4 right, 8 bottom.
 */
public final class InsetsListener extends n1_2 {
    public final HashMap indexByView = new HashMap();
    public final InsetsHost host;

    public InsetsListener(InsetsHost host) {
        super(0);
        this.host = host;
    }

    @Override // androidx.core.view.n1_2
    public final void g(v1 anim) {
        // Only animations whose type mask overlaps 519 are tracked.
        if ((anim.a.d() & 519) != 0) {
            indexByView.remove(anim);
            InsetsHost insetsHost = host;
            for (int i = insetsHost.entries.size() - 1; i >= 0; i--) {
                OwnerEntry entry = (OwnerEntry) insetsHost.entries.get(i);
                boolean wasActive = entry.activeCount > 0;
                int newCount = entry.activeCount - 1;
                entry.activeCount = newCount;
                // Fires once, when the count drops from positive to exactly zero.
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

    @Override // androidx.core.view.n1_2
    public final void h(v1 anim) {
        // Counterpart to the end handler: each tracked start raises every entry's active count by
        // one.
        if ((anim.a.d() & 519) != 0) {
            InsetsHost insetsHost = host;
            for (int i = insetsHost.entries.size() - 1; i >= 0; i--) {
                ((OwnerEntry) insetsHost.entries.get(i)).activeCount++;
            }
        }
    }

    @Override // androidx.core.view.n1_2
    public final n2_2 i(n2_2 insets, List runningAnimations) {
        // Edges no tracked animation moves stay at 1.
        RectF target = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        for (int index = runningAnimations.size() - 1; index >= 0; index--) {
            v1 anim = (v1) runningAnimations.get(index);
            Integer type = (Integer) indexByView.get(anim);
            if (type != null) {
                float v = anim.a.a();
                // An animation moving several edges writes its fraction to each; earlier list
                // indices overwrite later ones since the loop runs backwards.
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
        EdgeInsets.combine(insets.a.g(519), insets.a.g(64));
        ArrayList<OwnerEntry> arrayList = insetsHost.entries;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            ArrayList children = ((OwnerEntry) arrayList.get(i)).children;
            int last = children.size() - 1;
            if (last >= 0) {
                children.get(last).getClass();
                throw new ClassCastException();
            }
        }
        return insets;
    }

    @Override // androidx.core.view.n1_2
    public final w0_2 j(v1 anim, w0_2 insets) {
        if ((anim.a.d() & 519) != 0) {
            int changed = 0;
            // Compares the two inset bounds edge by edge to build the flag mask.
            if (((EdgeInsets) insets.c).left != ((EdgeInsets) insets.b).left) {
                changed = 1;
            }
            if (((EdgeInsets) insets.c).top != ((EdgeInsets) insets.b).top) {
                changed |= 2;
            }
            if (((EdgeInsets) insets.c).right != ((EdgeInsets) insets.b).right) {
                changed |= 4;
            }
            if (((EdgeInsets) insets.c).bottom != ((EdgeInsets) insets.b).bottom) {
                changed |= 8;
            }
            indexByView.put(anim, changed);
        }
        return insets;
    }
}
