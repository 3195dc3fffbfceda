/*
 * An invisible view placed inside a container, whose configuration callback keeps the owning
 * InsetsHost's backgroundColor equal to the container's current solid background color.
 */
package app.insets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ColorWatcherView extends View {
    public final ViewGroup group;
    public final InsetsHost host;

    public ColorWatcherView(InsetsHost host, Context ctx, ViewGroup group) {
        super(ctx);
        this.host = host;
        this.group = group;
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration config) {
        int newColor;
        // Only a ColorDrawable background yields a color; any other drawable, or none, counts as
        // 0, the same rule InsetsHost's constructor uses.
        Drawable bg = group.getBackground();
        if (bg instanceof ColorDrawable) {
            newColor = ((ColorDrawable) bg).getColor();
        } else {
            newColor = 0;
        }
        InsetsHost insetsHost = host;
        // An unchanged color returns without touching the entries; a change is stored first and
        // then the entries are walked from last to first.
        if (insetsHost.backgroundColor != newColor) {
            insetsHost.backgroundColor = newColor;
            ArrayList<OwnerEntry> arrayList = insetsHost.entries;
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                ArrayList children = arrayList.get(i).children;
                int last = children.size() - 1;
                if (last >= 0) {
                    children.get(last).getClass();
                    throw new ClassCastException();
                }
            }
        }
    }
}
