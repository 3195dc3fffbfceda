/*
 * Holder for one tag row; TagAdapter.onCreateViewHolder sets binding right after construction, so
 * it is null before that.
 */
package app.livetv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public ListBinding binding;

    public TagViewHolder(@NonNull View view) {
        super(view);
    }
}
