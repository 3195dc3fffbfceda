/*
 * Bare holder used by EpisodesAdapter, which binds through its own binding field.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TextPagerHolder extends RecyclerView.ViewHolder {
    public TextPagerHolder(View itemView) {
        super(itemView);
    }
}
