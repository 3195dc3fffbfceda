/*
 * Adapter for live channel search results, in a compact or a regular layout fixed at construction.
 * Layout work is done once per holder in onCreateViewHolder: height, margins, and hiding the badge
 * and overlay. Per-item data is set in onBindViewHolder: the highlighted name and id, an initial
 * letter and the logo. The adapter owns its item list, so callers fill the public list and notify
 * the adapter, and set the query before the rows are bound.
 */
package xyz.zenvevik.mobile.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.ItemLiveChannelBinding;
import app.runnable.ClickHandler;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;

public final class LiveChannelAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final boolean isCompact;
    public String query = "";
    public final ArrayList items = new ArrayList<>();

    public LiveChannelAdapter(boolean isCompact, Activity activity) {
        this.activity = activity;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLiveChannelBinding b = ItemLiveChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Padding is cleared so that only the sizes and margins set below decide the row's space.
        b.root.setPadding(0, 0, 0, 0);
        View root = b.root;
        // Only compact rows get a fixed height; the minimum height below still applies in both
        // modes.
        root.getLayoutParams().height = isCompact ? UiUtils.dp2px(84.61539f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        root.setMinimumHeight(UiUtils.dp2px(80.0f));
        // Regular rows get a 40 dp gap below them. The cast works because inflating with the
        // RecyclerView as parent gives the root RecyclerView layout params.
        if (!isCompact) {
            ((RecyclerView.LayoutParams) root.getLayoutParams()).bottomMargin = UiUtils.dp2px(40.0f);
        }
        // Badge and overlay are never shown in search results.
        b.premiumIcon.setVisibility(View.GONE);
        b.playingIcon.setVisibility(View.GONE);
        ((android.view.ViewGroup.MarginLayoutParams) b.textBlock.getLayoutParams())
                .setMarginStart(UiUtils.dp2px(isCompact ? 30.0f : 20.0f));
        // The text block was given a start margin of 30 dp in compact mode or 20 dp in regular
        // mode just above.
        return new ResultViewHolder(b);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder h = (ResultViewHolder) holder;
        LiveChannelEntity item = (LiveChannelEntity) items.get(position);
        h.binding.nameText.setText(SearchHighlight.text(item.getName(), query));
        ItemLiveChannelBinding itemLiveChannelBinding = h.binding;
        // The id is highlighted against the same query as the name, using a fixed color value
        // passed to SearchHighlight.
        itemLiveChannelBinding.channelIdText.setText(SearchHighlight.channelId(item.getId(), query, -50384));
        // The id line is shown only in regular mode and only for a positive id; for example an id
        // of 0 or null hides it, and compact rows always hide it.
        boolean showCategoryId = !isCompact && item.getId() != null && item.getId().intValue() > 0;
        itemLiveChannelBinding.channelIdText.setVisibility(showCategoryId ? View.VISIBLE : View.GONE);
        // First latin letter of the name, shown as a placeholder next to the logo
        Matcher matcher = Pattern.compile("[A-Za-z]").matcher(item.getName() != null ? item.getName() : "");
        // A null name becomes an empty string, so no letter is found and the placeholder stays
        // blank; a name such as "24 news" gives "N". Locale.ROOT keeps the upper-casing the same
        // on every device locale.
        String initial = matcher.find() ? matcher.group().toUpperCase(Locale.ROOT) : "";
        itemLiveChannelBinding.placeholderText.setText(initial);
        CustomImageView customImageView = itemLiveChannelBinding.iconImage;
        // The old image is cleared first, so a recycled row never shows the previous channel's
        // logo while the new one loads or while the view is hidden.
        customImageView.clearImage();
        // A null or empty logo hides the image view, leaving only the placeholder letter.
        boolean hasLogo = item.getLogo() != null && !item.getLogo().isEmpty();
        customImageView.setVisibility(hasLogo ? View.VISIBLE : View.GONE);
        if (hasLogo) {
            // Logos load at 80 by 80 dp with FIT_CENTER, so the whole logo shows without cropping.
            customImageView.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getLogo()))
                    .size(UiUtils.dp2px(80.0f), UiUtils.dp2px(80.0f))
                    .scaleType(ImageView.ScaleType.FIT_CENTER));
        }
        // The listener is replaced on every bind, so the click goes to the item now in this row.
        h.itemView.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(27, this, item), 3));
    }
}
