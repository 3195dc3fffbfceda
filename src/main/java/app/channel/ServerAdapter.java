/*
 * Lists servers in a RecyclerView and can append a footer view as an extra last item. View type 1
 * is a server row bound from servers, and type 2 is the footer, which is never bound. Each server
 * row gets focus, key, click and long-click listeners that hold this adapter and the row's holder.
 * Those listeners report positions through listener, after checking them with isValidPosition.
 */
package app.channel;

import app.dispatch.ItemClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

import live.ui.MultiKeyListener;
import app.runnable.ClickHandler;
import app.ui.binding.ItemServerBinding;

public final class ServerAdapter extends RecyclerView.Adapter {

    public final ConstraintLayout footer;
    public final FragmentActivity activity;
    public final ArrayList servers;
    public ItemClickListener listener;

    public ServerAdapter(ArrayList servers, FragmentActivity activity, ConstraintLayout footer) {
        this.footer = footer;
        this.activity = activity;
        this.servers = servers;
    }

    /**
     * Only server indexes pass, so the footer's index, equal to servers.size(), is rejected. With
     * 3 servers, only 0 to 2 are valid.
     */
    public boolean isValidPosition(int position) {
        return position >= 0 && position < servers.size();
    }

    public int getItemCount() {
        ArrayList items = servers;
        ConstraintLayout footer = this.footer;
        // The footer adds one item, so 3 servers with a footer give 4 items.
        return (footer != null) ? items.size() + 1 : items.size();
    }

    // The footer, when present, is the last item
    public int getItemViewType(int position) {
        ConstraintLayout footer = this.footer;
        // With 3 servers and a footer, position 3 is type 2 and positions 0 to 2 are type 1.
        return (footer != null && position == getItemCount() - 1) ? 2 : 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind. Returning early also keeps servers.get from receiving an
        // index one past the end.
        if (getItemViewType(position) == 2) return;

        ServerEntity server = (ServerEntity) servers.get(position);
        if (server == null) return;

        ChannelViewHolder cvh = (ChannelViewHolder) holder;
        ItemServerBinding binding = cvh.binding;

        AppState.getInstance().getClass();

        // When the app-wide enabled flag is set, server rows are made unfocusable.
        if (AppState.getInstance().enabled) {
            UiUtils.setUnFocusable(binding.root);
        }

        binding.name.setText(server.getServerName());

        View root = binding.root;

        // The listeners get the holder instead of a fixed position, so they can read the current
        // position when they fire.
        root.setOnFocusChangeListener(new ServerFocusListener(this, cvh, binding));

        android.view.View.OnKeyListener multiListener = new MultiKeyListener(1, this, cvh);
        root.setOnKeyListener(multiListener);

        root.setOnClickListener(new ClickHandler(7, this, cvh));
        root.setOnLongClickListener(new ItemLongClickListener(this, cvh, 0));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout footer = this.footer;

        // Every footer holder wraps the same footer view that was passed to the constructor.
        if (footer != null && viewType == 2) {
            return new SingleTypeAdapter.FooterViewHolder(footer);
        }

        ItemServerBinding binding = ItemServerBinding.inflate(LayoutInflater.from(activity), parent, false);
        ChannelViewHolder viewModel = new ChannelViewHolder((View) binding.root);
        viewModel.binding = binding;
        return viewModel;
    }
}
