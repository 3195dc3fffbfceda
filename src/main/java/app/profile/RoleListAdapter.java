/*
 * Binds the shared list of roles to a two-column grid. Each row shows the role name and avatar
 * shifted sideways by column, shows edit views while editMode is set, and opens through a haptic
 * click listener wrapping a ClickHandler for that role. The list is kept by reference, so the
 * owner changes it in place and then notifies the adapter.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.runnable.ClickHandler;
import app.ui.binding.ItemMobileRoleBinding;
import favorites.LiveSettings;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.view.UiUtils;

// Profile role list adapter

public final class RoleListAdapter extends RecyclerView.Adapter {

    public final ArrayList<RoleEntity> roles;
    /**
     * Read only in onBindViewHolder, so the owner must trigger a rebind after changing it.
     */
    public boolean editMode;
    public final ProfileSwitchCallback onItemClick;

    public RoleListAdapter(ArrayList<RoleEntity> roles, ProfileSwitchCallback onItemClick) {
        this.roles = roles;
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMobileRoleBinding binding = ItemMobileRoleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Text spacing is applied once when the row is inflated, and recycled rows keep it.
        LiveSettings.applyTextSpacingRecursive(binding.root);
        return new ProfileViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        ProfileViewHolder holder = (ProfileViewHolder) holder2;
        RoleEntity role = roles.get(position);
        holder.binding.tvRoleName.setText(role.getName());
        coil3.network.ViewHelpers.showAvatar(holder.binding.ivRole, role.getAvatarId(), false);
        // 2 columns: even positions shift right, odd positions shift left
        // Odd count: the lone last item is not shifted
        boolean isSingle = roles.size() % 2 == 1 && position == roles.size() - 1;
        // Example with 4 roles: positions 0 and 2 move by +48.33dp converted to pixels, and
        // positions 1 and 3 move by -48.33dp. With 5 roles, position 4 stays at 0.
        float avatarTx = isSingle ? 0.0f : UiUtils.dp2px(position % 2 == 0 ? 48.33f : -48.33f);
        holder.binding.avatarContainer.setTranslationX(avatarTx);
        // The name reads back the container's translation, so both always move by the same amount.
        holder.binding.tvRoleName.setTranslationX(holder.binding.avatarContainer.getTranslationX());

        int viewVisibility = editMode ? View.VISIBLE : View.GONE;
        holder.binding.viewEditOverlay.setVisibility(viewVisibility);
        int visibility = editMode ? View.VISIBLE : View.GONE;
        holder.binding.ivEdit.setVisibility(visibility);
        // A new listener is created on every bind, so a recycled row's tap refers to the role it
        // now shows rather than a previous one.
        holder.binding.root.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(6, this, role), 3));
    }

    @Override
    public final int getItemCount() {
        return roles.size();
    }
}
