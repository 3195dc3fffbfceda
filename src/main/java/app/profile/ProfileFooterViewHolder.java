/*
 * Keeps an inflated avatar-item binding for a RecyclerView row, giving its root as the item view
 * so callers reach child views directly.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileRoleAvatarBinding;

public final class ProfileFooterViewHolder extends RecyclerView.ViewHolder {

    public final ItemMobileRoleAvatarBinding binding;

    public ProfileFooterViewHolder(ItemMobileRoleAvatarBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
