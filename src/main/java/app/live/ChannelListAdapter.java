/*
 * RecyclerView adapter that shows live channels as cards with a name and a logo. It holds
 * LiveChannelEntity items in the public channels list, which it never changes itself, and each
 * card's click goes to a ClickHandler of kind 9 for that entity, wrapped in a HapticClickListener.
 */
package app.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.binding.MobileChannelBinding;
import app.runnable.ClickHandler;
import app.player.PlayerUrlHelper;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class ChannelListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final ArrayList channels = new ArrayList();
    /**
     * The only constructor sets this to true, so every card is widened to 650 dp.
     */
    public final boolean wideCards;

    public ChannelListAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.wideCards = true;
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        LiveChannelEntity liveChannelEntity = (LiveChannelEntity) this.channels.get(position);
        channelViewHolder.binding.title.setText(liveChannelEntity.getName());
        MobileChannelBinding mobileChannelBinding = channelViewHolder.binding;
        // The logo URL is resolved through PlayerUrlHelper and requested at 220 by 150 dp,
        // converted to pixels.
        mobileChannelBinding.image.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(liveChannelEntity.getLogo())).size(UiUtils.dp2px(220.0f), UiUtils.dp2px(150.0f)));
        // A new listener is made on each bind, so a recycled view's click always carries the
        // entity now at this position.
        mobileChannelBinding.root.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(9, this, liveChannelEntity), 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MobileChannelBinding inflate = MobileChannelBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        if (this.wideCards) {
            // Inflating with the parent but attachToRoot false gives the root layout params, which
            // are changed in place before the holder is made.
            inflate.root.getLayoutParams().width = UiUtils.dp2px(650.0f);
        }
        return new ChannelViewHolder(inflate);
    }
}
