/*
 * Shows a list of live channels as logo-and-name cards, optionally followed by one loading footer
 * row at the end. The footerShown flag drives every position calculation: getItemCount adds one
 * slot for it, getItemViewType reports 2 for that last slot and 1 otherwise, and
 * onCreateViewHolder and onBindViewHolder branch on that type. Click, focus, key and long-click
 * handlers are attached to cards only once itemListener is set.
 */
package app.livetv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ChannelItemBinding;
import app.binding.FootLoadingHorBinding;

import app.live.adapter.FocusChangeHandler;

import app.player.PlayerUrlHelper;

import app.tasks.ViewFocusListener;

import stream.ui.adapter.ItemLongClickListener;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.core.player.KeyListener;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<LiveChannelEntity> channels;
    /**
     * Whether the extra trailing footer slot is counted; change it through setFooterShown so the
     * RecyclerView is told about the change.
     */
    public boolean footerShown = false;
    /**
     * While this is null, bound cards get no click, focus, key or long-click handlers.
     */
    public OnItemListener itemListener;

    public ChannelAdapter(List<LiveChannelEntity> list, Activity activity) {
        this.channels = list;
        this.activity = activity;
    }

    /**
     * Adds or removes the trailing footer and notifies the one affected position; calling it with
     * the state already in place does nothing.
     */
    public final void setFooterShown(boolean shown) {
        int itemCount;
        if (shown) {
            if (this.footerShown) {
                return;
            }
            // Read before the flag is set, so the count equals the footer's new index: with 5
            // channels the footer is inserted at 5.
            itemCount = getItemCount();
            this.footerShown = true;
            notifyItemInserted(itemCount);
            return;
        }
        if (!this.footerShown) {
            itemCount = -1;
        } else {
            // Computed while the flag is still true, so it is the footer's current index: 5
            // channels give a count of 6 and index 5 is removed.
            itemCount = getItemCount() - 1;
        }
        if (itemCount == -1) {
            return;
        }
        this.footerShown = false;
        notifyItemRemoved(itemCount);
    }

    @Override
    public final int getItemCount() {
        int size = this.channels.size();
        return this.footerShown ? size + 1 : size;
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow positions rather than channels, so an id belongs to a different channel
        // whenever items shift.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.footerShown && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer slot and an empty channel list have nothing to bind.
        if (getItemViewType(position) == 2 || position < 0 || this.channels.isEmpty()) {
            return;
        }
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        LiveChannelEntity item = this.channels.get(position);
        ChannelItemBinding binding = viewHolder.binding;
        // A null entry shows a shimmer placeholder and returns before any handler, logo or name is
        // set.
        if (item == null) {
            binding.logoView.setShimmerImage();
            return;
        }
        View view = viewHolder.itemView;
        if (this.itemListener != null) {
            view.setOnFocusChangeListener(new ViewFocusListener(this, viewHolder, 2));
            view.setOnClickListener(new ClickListener(this, viewHolder, 7));
            // The long-click handler is added only while the app state is paused.
            if (AppState.getInstance().paused) {
                view.setOnLongClickListener(new ItemLongClickListener(this, viewHolder, 1));
            }
            view.setOnKeyListener(new KeyListener(this, viewHolder, 2));
        }
        binding.logoView.load(CustomImageView.Request.raw(PlayerUrlHelper.resolveUrl(item.getLogo())).radius(0)
                .size(UiUtils.dp2px(120.0f), UiUtils.dp2px(120.0f)).scaleType(ImageView.ScaleType.FIT_CENTER));
        binding.backgroundView.setBackgroundResource(R.drawable.shape_radius_black14_24);
        binding.nameView.setText(item.getName());
        // In either state the card root is made unfocusable; its focus-change handler is still
        // attached below.
        if (AppState.getInstance().paused || AppState.getInstance().firstLaunch) {
            UiUtils.setUnFocusable(binding.rootLayout);
        }
        binding.rootLayout.setOnFocusChangeListener(new FocusChangeHandler(this, position, binding, item, 3));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Activity activity = this.activity;
        // Applied before either layout is inflated.
        UiUtils.adaptActivityDensity(activity);
        if (viewType != 2) {
            ChannelItemBinding binding = ChannelItemBinding.inflate(LayoutInflater.from(activity), viewGroup, false);
            // The binding is stored after construction because the holder's constructor takes only
            // the root view.
            ChannelViewHolder viewHolder = new ChannelViewHolder(binding.rootLayout);
            viewHolder.binding = binding;
            return viewHolder;
        }
        FootLoadingHorBinding footLoadingHorBinding = FootLoadingHorBinding.inflate(activity.getLayoutInflater(), viewGroup, false);
        return new SingleTypeAdapter.FooterViewHolder(footLoadingHorBinding.rootView);
    }
}
