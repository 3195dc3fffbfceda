/*
 * Lists servers, optionally followed by one footer view supplied by the caller and shown as the
 * last item. Footer rows use view type 2 and get a FooterViewHolder around that view. Server rows
 * use type 1 and a ServerViewHolder, showing the server name, with focus, key, click and
 * long-click listeners attached on each bind. Those listeners receive this adapter and the holder,
 * and ServerFocusListener and the long-click listener report to onItemListener when it is set.
 */
package stream.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ServerBinding;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.core.player.KeyListener;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public class ServerAdapter extends RecyclerView.Adapter {
    public final List<ServerEntity> servers;
    public final Activity activity;
    public final View footerView;
    /**
     * May be null; listeners check it before use.
     */
    public OnItemListener onItemListener;


    public ServerAdapter(ArrayList<ServerEntity> data,
                         FragmentActivity activity, ConstraintLayout newServerView) {
        footerView = newServerView;
        this.activity = activity;
        this.servers = data;
    }

    /**
     * Accepts server indices only, so the footer slot at servers.size() is invalid.
     */
    public boolean isValidPosition(int position) {
        return position >= 0 && position < servers.size();
    }

    /**
     * With 3 servers and a footer the count is 4, so position 3 is the footer (type 2) and 0 to 2
     * are servers.
     */
    @Override
    public int getItemViewType(int position) {
        // View type 2 is the footer in the last slot, 1 is a server row.
        return footerView != null && position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return footerView == null ? servers.size() : servers.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Without a footer, type 2 is never produced, so every holder is a server row.
        if (footerView != null && viewType == 2) {
            return new SingleTypeAdapter.FooterViewHolder(footerView);
        }
        ServerBinding binding = ServerBinding.inflate(LayoutInflater.from(activity), parent, false);
        ServerViewHolder viewHolder = new ServerViewHolder(binding.root);
        // ServerViewHolder takes only the view, so its binding is filled in here.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer view is supplied ready-made and needs no binding.
        if (getItemViewType(position) == 2) {
            return;
        }

        ServerEntity dto = servers.get(position);
        if (dto == null) {
            return;
        }
        ServerBinding binding = ((ServerViewHolder) holder).binding;
        // While the app is paused or on first launch, rows are made unfocusable.
        if (AppState.getInstance().paused || AppState.getInstance().firstLaunch) {
            UiUtils.setUnFocusable(binding.root);
        }

        binding.tvName.setText(dto.getServerName());

        // New listeners are attached on each bind; type 0 makes the long-click listener treat this
        // adapter as a ServerAdapter.
        binding.root.setOnFocusChangeListener(new ServerFocusListener(this, holder, binding));
        binding.root.setOnKeyListener(new KeyListener(this, holder, 1));
        binding.root.setOnClickListener(new ClickListener(this, holder, 3));
        binding.root.setOnLongClickListener(new ItemLongClickListener(this, holder, 0));
    }
}
