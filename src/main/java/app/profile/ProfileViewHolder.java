/*
 * Wraps an inflated role-item binding for RecyclerView, using its root as the item view so
 * RoleListAdapter sets name, avatar and edit views directly.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileRoleBinding;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public final ItemMobileRoleBinding binding;

    public ProfileViewHolder(ItemMobileRoleBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
