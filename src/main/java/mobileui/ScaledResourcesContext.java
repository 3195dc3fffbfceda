package mobileui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Wraps an activity and answers with resources built for another density and text scale.
 */
public final class ScaledResourcesContext extends ContextWrapper {
    public final Resources resources;

    public ScaledResourcesContext(Context base, Resources resources) {
        super(base);
        this.resources = resources;
    }

    @Override
    public final Resources getResources() {
        return resources;
    }
}
