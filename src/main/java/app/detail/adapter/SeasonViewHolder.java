/*
 * Bare view holder that SectionAdapter creates for season items, type 1; it keeps no binding.
 */
package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public SeasonViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
