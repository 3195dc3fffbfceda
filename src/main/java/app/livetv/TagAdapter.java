/*
 * Shows the live TV screen as vertical rows, one per TagLiveEntity, each holding a horizontal
 * TvRecyclerView whose LiveChannelAdapter lists that tag's channels. When footerView is set, one
 * extra last slot of type 2 shows it. While nestedMode is on, tag rows bind as placeholders with
 * the loading view shown. Key and focus events from each inner list reach itemListener through a
 * per-row listener built at bind time.
 */
package app.livetv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.FootNoMoreBinding;
import app.binding.ListBinding;

import listener.ListKeyListener;

import app.recommend.LiveChannelAdapter;

import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class TagAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * When non-null it is counted as an extra last item and used as that item's view.
     */
    public View footerView;
    public ListKeyListener itemListener;
    /**
     * When true, onBindViewHolder takes the placeholder branch for every tag row.
     */
    public boolean nestedMode = false;
    public final List<TagLiveEntity> tags;

    public TagAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.activity = fragmentActivity;
        this.tags = arrayList;
    }

    /**
     * Returns the index of the tag with tagId, or -1. The holder's current position is tried first
     * and kept if it still holds that tag; otherwise the list is scanned from the start and the
     * first match wins.
     */
    public final int findTagPosition(RecyclerView.ViewHolder viewHolder, int tagId) {
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        List list = this.tags;
        if (bindingAdapterPosition >= 0 && bindingAdapterPosition < list.size() && ((TagLiveEntity) list.get(bindingAdapterPosition)).getTagId() == tagId) {
            return bindingAdapterPosition;
        }
        for (int index = 0; index < list.size(); index++) {
            if (((TagLiveEntity) list.get(index)).getTagId() == tagId) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        int size = this.tags.size();
        return this.footerView != null ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last slot is the footer only while footerView is set; every other slot is a tag row
        // of type 1.
        if (this.footerView != null && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SingleTypeAdapter.HeaderViewHolder) {
            return;
        }
        if (viewHolder instanceof SingleTypeAdapter.FooterViewHolder) {
            return;
        }
        // The bounds check keeps the footer slot, which lies past the end of tags, away from the
        // casts below.
        if (position >= 0) {
            List<TagLiveEntity> list = this.tags;
            if (position < list.size()) {
                boolean nested = this.nestedMode;
                Activity activity = this.activity;
                if (nested) {
                    if (position < list.size()) {
                        // While in this mode every row shows the first tag's videos with an empty title
                        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
                        tagViewHolder.binding.titleView.setText("");
                        ListBinding binding = tagViewHolder.binding;
                        binding.loadingView.setVisibility(View.VISIBLE);
                        TvRecyclerView recyclerView = binding.recyclerView;
                        recyclerView.setAnimation(null);
                        SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0F), 0, 0);
                        // Added only when none exists, so rebinding a recycled row does not stack
                        // spacing.
                        if (recyclerView.getItemDecorationCount() == 0) {
                            recyclerView.addItemDecoration(decoration);
                        }
                        // Reads tag 0, which exists because position is below the list size.
                        LiveChannelAdapter innerAdapter = new LiveChannelAdapter(list.get(0).getVideoList(), activity);
                        // A new inner adapter is created on every bind, replacing the one the
                        // recycled row held.
                        recyclerView.setAdapter(innerAdapter);
                        // The listener captures the row position as it was at bind time.
                        innerAdapter.setOnItemListener(new TagVideoKeyListener(position, viewHolder, tagViewHolder, this, innerAdapter));
                    }
                    return;
                }
                TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
                TagLiveEntity entity = list.get(position);
                int tagId = entity.getTagId();
                // Normal rows hide the loading view that the placeholder branch shows.
                tagViewHolder.binding.loadingView.setVisibility(View.GONE);
                ListBinding binding = tagViewHolder.binding;
                binding.titleView.setText(entity.getTagTitle());
                binding.recyclerView.setAnimation(null);
                binding.recyclerView.setSelectedItemAtCentered(true);
                SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(6.0F), 0, 0);
                // Same guard against stacking decorations on a recycled row.
                if (binding.recyclerView.getItemDecorationCount() == 0) {
                    binding.recyclerView.addItemDecoration(decoration);
                }
                LiveChannelAdapter innerAdapter = new LiveChannelAdapter(entity.getVideoList(), activity);
                binding.recyclerView.setAdapter(innerAdapter);
                // Normal rows hand their listener the tag id instead of the row position.
                innerAdapter.setOnItemListener(new TagItemKeyListener(tagId, viewHolder, tagViewHolder, this, innerAdapter));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SingleTypeAdapter.FooterViewHolder footerViewHolder;
        Activity activity = this.activity;
        UiUtils.adaptActivityDensity(activity);
        if (viewType != 2) {
            ListBinding inflate = ListBinding.inflate(LayoutInflater.from(activity), viewGroup, false);
            TagViewHolder tagViewHolder = new TagViewHolder(inflate.rootLayout);
            tagViewHolder.binding = inflate;
            return tagViewHolder;
        }
        // Type 2 reuses footerView when set, otherwise inflates the no-more footer layout.
        View view = this.footerView;
        if (view == null) {
            FootNoMoreBinding footNoMoreBinding = FootNoMoreBinding.inflate(activity.getLayoutInflater(), viewGroup, false);
            footerViewHolder = new SingleTypeAdapter.FooterViewHolder(footNoMoreBinding.rootView);
        } else {
            footerViewHolder = new SingleTypeAdapter.FooterViewHolder(view);
        }
        return footerViewHolder;
    }
}
