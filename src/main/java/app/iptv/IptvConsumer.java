/*
 * Consumer whose type code decides how the accepted value is read and what context and extra hold.
 * Type 0 passes the auth dialog's credentials, or null after a dismissal, to the IPTV view model
 * together with the pending AuthorizationRequest. Type 1 looks up a ratio by the chosen index,
 * stores it in preferences and refreshes the live controller. Any other type selects a category's
 * group and redraws the given list.
 */
package app.iptv;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv2.IptvCredentials;
import app.live.LiveChannelController;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.utils.PreferenceStore;

public final class IptvConsumer implements java.util.function.Consumer {

    public final Object context;
    public final Object extra;
    public final int type;

    public IptvConsumer(int type, Object context, Object extra) {
        this.type = type;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void accept(Object arg) {

        switch (type) {
            case 0 -> {
                IptvCredentials credentials = (IptvCredentials) arg;

                MobileIptvActivity activity = (MobileIptvActivity) context;
                ((MobileIptvViewModel) activity.viewModel).resolveAuthorization((AuthorizationRequest) extra, credentials);
            }
            case 1 -> {
                Integer which = (Integer) arg;
                LiveChannelController controller = (LiveChannelController) context;
                int[] ratios = (int[]) extra;

                controller.getClass();

                PreferenceStore store = PreferenceStore.getInstance();
                // which indexes ratios, so with ratios {100, 75, 50} a choice of 1 stores 75 under
                // the key. An index outside the array throws.
                store.putInt(ratios[which], "flutter.spLiveRatio");

                controller.refreshUi();
            }
            default -> {
                LiveCategoryEntity category = (LiveCategoryEntity) arg;
                LiveChannelController controller = (LiveChannelController) context;

                controller.getClass();

                int categoryId = category.getCategoryId();
                controller.viewModel.selectGroup(categoryId);

                RecyclerView list = (RecyclerView) extra;
                // The whole list is redrawn once the group has changed.
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
