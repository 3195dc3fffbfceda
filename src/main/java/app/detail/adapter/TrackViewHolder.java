package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for the season list; it carries no binding of its own.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {

    public TrackViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
