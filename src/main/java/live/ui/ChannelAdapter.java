/*
 * Adapts a list of live channels for a RecyclerView and can append one loading-footer row after
 * them. The footerShown flag drives getItemCount, getItemViewType and the view type passed to
 * onCreateViewHolder together: while it is set, the last position reports type 2 and gets a footer
 * holder, and every other position is a channel row. Channel rows show the logo, title and
 * background, show a shimmer for null entries, and attach focus, click and key listeners when
 * loader is set. MultiKeyListener mode 0 reads loader at key time to pass on long clicks and keys.
 */
package live.ui;

import app.runnable.ClickHandler;
import app.player.PlayerUrlHelper;
import xyz.dortavo.view.list.OnItemListener;
import app.presenter.FocusListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.ui.binding.LayoutFootLoadingHorBinding;
import app.ui.binding.ItemLiveChannelWithEpgBinding;

public final class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Receives long clicks and key events from channel rows; when it is null at bind time, rows
     * get no focus, click or key listener from the bind.
     */
    public OnItemListener loader;
    /**
     * When true, the count gains one trailing row of view type 2.
     */
    public boolean footerShown = false;
    /**
     * Entries may be null; a null entry binds as a shimmer placeholder.
     */
    public final List items;
    public final FragmentActivity activity;

    public ChannelAdapter(FragmentActivity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Adds or removes the single footer row at the end and notifies only that position; asking for
     * the state already in place does nothing. Example: with 5 channels, showing inserts position
     * 5, and hiding then removes position 5 (count 6 minus 1).
     */
    public final void setFooterVisible(boolean visible) {
        int positionToChange = -1;

        if (visible) {
            if (footerShown) return;
            int newFooterPosition = getItemCount();
            // The flag flips before the notify call so that getItemCount already includes the
            // inserted row.
            footerShown = true;
            positionToChange = newFooterPosition;
            notifyItemInserted(positionToChange);
        } else {
            if (!footerShown) {
                positionToChange = -1;
            } else {
                positionToChange = getItemCount() - 1;
            }

            if (positionToChange == -1) return;
            // Cleared before notifyItemRemoved so that the count already excludes the removed
            // footer.
            footerShown = false;
            notifyItemRemoved(positionToChange);
        }
    }

    @Override
    public final int getItemCount() {
        int count = items.size();
        if (footerShown) {
            count++;
        }
        return count;
    }

    /**
     * The position doubles as the item id, so ids move whenever rows are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 2 is the loading footer, 1 a channel.
        int footerPos = footerShown ? getItemCount() - 1 : -1;
        // Example: 4 channels with the footer shown give a count of 5, so only position 4 is type
        // 2.
        if (footerShown && position == footerPos) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Binds a channel row from items at the same index; footer rows, negative positions and an
     * empty list bind nothing.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The footer holder has no data to bind.
        if (getItemViewType(position) == 2) {
            return;
        }
        if (position < 0) {
            return;
        }

        int dataIndex = position;
        int itemCount = items.size();
        if (itemCount == 0) {
            return;
        }
        List list = items;
        ChannelViewHolder vH = (ChannelViewHolder) holder;
        // Positions map straight to list indices because the only extra row, the footer, is always
        // last.
        LiveChannelEntity channel = (LiveChannelEntity) list.get(dataIndex);
        ItemLiveChannelWithEpgBinding binding = vH.binding;

        // A null entry is a placeholder and gets a shimmer, with no listeners and no text.
        if (channel == null) {
            binding.image.setShimmerImage();
            return;
        }

        View v = holder.itemView;
        // The key listener uses mode 0, which sends the menu key to loader as a long click and
        // other keys to loader with the row's current position.
        if (loader != null) {
            v.setOnFocusChangeListener(new FocusListener(1, this, holder));
            v.setOnClickListener(new ClickHandler(1, this, holder));
            AppState.getInstance();
            v.setOnKeyListener(new MultiKeyListener(0, this, holder));
        }

        CustomImageView imageView = binding.image;
        // The logo URL is first resolved, then loaded into a 120 dp square fitted inside the view
        // with no corner radius.
        CustomImageView.Request request = CustomImageView.Request
                .raw(PlayerUrlHelper.resolveUrl(channel.getLogo()))
                .radius(0)
                .size(UiUtils.dp2px(120.0F), UiUtils.dp2px(120.0F))
                .scaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.load(request);

        binding.viewContent.setBackgroundResource(R.drawable.shape_radius_black14_24);
        binding.tvVideoTitle.setText(channel.getName());

        AppState.getInstance();
        // When the shared enabled flag is set, the row is made unfocusable.
        boolean enabled = AppState.getInstance().enabled;
        View itemView = binding.root;
        if (enabled) {
            UiUtils.setUnFocusable(itemView);
        }

        int finalPos = position;
        // binding.root is the view the holder was built on, so this listener replaces the
        // FocusListener set on itemView above; it captures the bind-time position and the channel.
        itemView.setOnFocusChangeListener(new app.sports.FocusListener(this, finalPos, binding, channel, 1));
    }

    /**
     * Type 2 inflates the loading footer. Any other type inflates a channel row and stores its
     * binding on the holder so that onBindViewHolder can reach the views.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity act = activity;
        // Density is adapted to the activity before either layout is inflated.
        UiUtils.adaptActivityDensity(act);
        if (viewType == 2) {
            LayoutInflater inflater = act.getLayoutInflater();
            LayoutFootLoadingHorBinding footerBind = LayoutFootLoadingHorBinding.inflate(inflater, parent, false);
            return new SingleTypeAdapter.FooterViewHolder(footerBind.root);
        }

        LayoutInflater inflater = LayoutInflater.from(act);
        ItemLiveChannelWithEpgBinding bind = ItemLiveChannelWithEpgBinding.inflate(inflater, parent, false);
        ChannelViewHolder holderX = new ChannelViewHolder(bind.root);
        holderX.binding = bind;
        return holderX;
    }
}
