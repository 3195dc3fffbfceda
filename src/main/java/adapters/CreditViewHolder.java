/*
 * Row holder for the credits list; CreditsAdapter fills its binding field right after constructing
 * it.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreditItemBinding;

public final class CreditViewHolder extends RecyclerView.ViewHolder {
    public CreditItemBinding binding;

    public CreditViewHolder(View itemView) {
        super(itemView);
    }
}
