package androidx.compose.ui.graphics.layer;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An app outline provider that R8 grouped under this library package (kind 2: the home hero
 * posters). Its body can't be read off the caller, so it sets no outline.
 */
public final class PosterOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public PosterOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
    }
}
