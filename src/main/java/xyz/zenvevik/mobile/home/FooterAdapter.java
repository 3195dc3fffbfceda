/*
 * Supplies one footer row for a feed list. Mode 1 inflates item_mobile_feed_end and shows it only
 * once hasData is set. Any other mode always shows a BrowseAllItemBinding row whose action view
 * gets a click listener. Rows get their content when inflated, so binding does nothing.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import app.ui.binding.BrowseAllItemBinding;
import app.mobile.list.PlaceholderViewHolder;
import app.sports.ActionClickListener;
import favorites.LiveSettings;

public final class FooterAdapter
extends RecyclerView.Adapter {
    public boolean hasData;
    public final FragmentActivity activity;
    public final int mode;

    public FooterAdapter(FragmentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // hasData is read on every count request. In mode 1 the count stays 0 until hasData is
        // true and the adapter asks again.
        if (this.mode == 1 && !this.hasData) {
            return 0;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        if (this.mode == 1) {
            return new PlaceholderViewHolder(layoutInflater.inflate(R.layout.item_mobile_feed_end, viewGroup, false));
        }
        // Every mode other than 1 takes this path, including 0 and negative values.
        BrowseAllItemBinding binding = BrowseAllItemBinding.inflate(layoutInflater, viewGroup, false);
        LinearLayout root = binding.root;
        View action = binding.action;
        LiveSettings.applyTextSpacingRecursive(action);
        action.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(this, 28), 3));
        return new PlaceholderViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
    }
}
