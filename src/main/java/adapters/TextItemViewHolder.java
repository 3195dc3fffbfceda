/*
 * Row holder for text chips; SelectableTextAdapter creates it and assigns its binding field
 * immediately after construction.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextItemBinding;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextItemBinding binding;

    public TextItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
