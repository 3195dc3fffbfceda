package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import client.ApiClient;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * {@link OnItemListener} shared by several screens; {@code kind} selects the target type and the
 * action run for the clicked position.
 */
public final class ItemClickDispatcher implements OnItemListener {

    /**
     * Selects which branch of onItemClick runs and which type target must be.
     */
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View itemView, int position) {
        switch (kind) {
            case 0: {
                // RoleActivity — select the clicked role
                OnItemListener.super.onItemClick(itemView, position);
                RoleActivity ctx = (RoleActivity) target;
                // position indexes roles directly, so it must match the adapter order set
                // when the roles were loaded.
                ctx.selectRole(ctx.roles.get(position));
                break;
            }
            case 1: {
                // SelectTagActivity — return the chosen tag's position
                Intent resultIntent = new Intent();
                // The caller reads the chosen position from the "selectIndex" extra.
                resultIntent.putExtra("selectIndex", position);
                Activity ctx = (SelectTagActivity) target;
                ctx.setResult(Activity.RESULT_OK, resultIntent);
                ctx.finish();
                break;
            }
            case 2: {
                // CategorySettingActivity — update the clicked category
                CategorySettingActivity ctx = (CategorySettingActivity) target;
                LiveCategoryEntity category = (LiveCategoryEntity) ctx.items.get(position);
                // The category is toggled through the API client first, then only that row is
                // redrawn.
                ApiClient.getInstance().toggleCategorySelection(category.getCategoryId());
                ctx.adapter.notifyItemChanged(position);
                break;
            }
        }
    }
}
