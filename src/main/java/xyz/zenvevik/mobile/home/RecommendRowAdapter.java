/*
 * Supplies a single row, or none while items is empty, holding a horizontal RecyclerView of recent
 * entries driven by a RecentRemoveHost adapter. A full bind copies items into the row holder, then
 * either refreshes the existing inner adapter or, on the first bind, installs a layout manager and
 * adapter. A bind carrying refreshPayload instead rebinds the visible posters in place and keeps
 * the inner list and its adapter.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.mobile.list.RecentRemoveHost;
import app.ui.binding.LayoutMobileRecentBinding;

/* ================= RECOMMEND ROW ================= */

public final class RecommendRowAdapter
        extends
        RecyclerView.Adapter {

    /**
     * Compared by identity, since a plain Object's equals tests identity.
     */
    public static final Object refreshPayload = new Object();

    public final ArrayList items = new ArrayList<>();
    public final Runnable clickHandler;

    public final FragmentActivity activity;

    public RecommendRowAdapter(FragmentActivity active,Runnable job) {
        this.activity = active;
        clickHandler = job;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder h, int p) {
        RecommendRowHolder vh = (RecommendRowHolder) h;

        vh.binding.more.setOnClickListener(
                // Throttled like the other phone buttons (one click per 1.5 s).
                new app.listeners.HapticClickListener(new ClickHandler(this, 1), 3));

        // The holder gets its own copy of items, which is replaced on every full bind.
        vh.items.clear();
        vh.items.addAll(items);

        // The layout manager and inner adapter are created once per holder. Later binds reuse
        // them, notify a full change and scroll back to the first entry.
        if (vh.binding.items.getAdapter() != null) {
            vh.binding.items.getAdapter().notifyDataSetChanged();
            vh.binding.items.scrollToPosition(0);
        }else {
            vh.binding.items
                    .setLayoutManager(new LinearLayoutManager(vh.binding.items.getContext(), LinearLayoutManager.HORIZONTAL, false));
            vh.binding.items
                    .setAdapter(new RecentRemoveHost(this,vh));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendRowHolder(LayoutMobileRecentBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position,
            List payloads
    ) {
        if (payloads.contains(refreshPayload)) {
            RecommendRowHolder row = (RecommendRowHolder) holder;

            row.binding.items.scrollToPosition(0);

            // Only child views that are currently attached are touched. Rebinding with the same
            // record reloads a poster only when its image is missing or has been flagged for a
            // reload.
            for (int i = 0; i < row.binding.items
                    .getChildCount(); i++) {

                View v = row.binding.items.getChildAt(i);

                RecyclerView.ViewHolder vh = row.binding.items
                        .getChildViewHolder(v);

                if (vh instanceof
                        PosterViewHolder poster) {
                    poster.bind(poster.record);
                }
            }
            return;
        }

        // Any payload list without refreshPayload falls back to a full bind.
        super.onBindViewHolder(holder, position, payloads);
    }
}
