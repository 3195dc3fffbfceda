package xyz.dortavo.view.refresh.layout.listener;

import android.content.Context;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;

/** Sets up every new refresh layout (header, footer, options) before its own screen does. */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
