/*
 * Bare view holder that SectionAdapter creates for quality items, types other than 0 and 1.
 */
package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public ChipViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
