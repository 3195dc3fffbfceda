package androidx.media3.common;

import app.dispatch.ItemClickListener;
import app.iptv.ui.IptvListFragment;
import app.iptv.ui.ResultObserver;

import callback.ActionCallback;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.view.UiUtils;

/**
 * R8 lambda group over three captured values; the int picks the body. Kind 3 (IPTV server menu,
 * delete confirmed): tells the server (users/url, is_deleted=1) and, when it agrees, ResultObserver
 * removes the server locally. Other kinds are added by the parts that use them.
 */
public final class e_2 implements ActionCallback {
    public final Object a;
    public final Object b;
    public final int c;
    public final int kind;

    public e_2(Object a, Object b, int c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void onConfirmClick() {
        switch (kind) {
            case 3: {
                ItemClickListener outer = (ItemClickListener) a;
                ServerEntity server = (ServerEntity) b;
                IptvListFragment fragment = (IptvListFragment) outer.target;
                UiUtils.showProgressDialog(fragment.requireActivity());
                fragment.viewModel.optionIptv(fragment.requireActivity(), server.getServerName(), server.getRootPath(), true);
                fragment.viewModel.liveIptv.observe(fragment.getViewLifecycleOwner(), new ResultObserver(outer, server, c));
                return;
            }
            default:
                throw new IllegalArgumentException("e_2 kind " + kind);
        }
    }
}
