/*
 * Keeps a server row's view plus its binding, which ServerAdapter assigns after construction.
 */
package stream.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ServerBinding;

public class ServerViewHolder extends RecyclerView.ViewHolder {
    public ServerBinding binding;

    public ServerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
