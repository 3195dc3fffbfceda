/*
 * Holder with no fields of its own; SeasonAdapter reaches row views through its shared binding
 * instead.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
