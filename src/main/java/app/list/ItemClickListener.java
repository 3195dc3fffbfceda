/*
 * Routes a list click in one of several activities to that activity's handler, chosen by kind and
 * applied to the row at the clicked position. One branch selects a role, another toggles a live
 * category and redraws the row, another reruns a search from history, and the fallback returns the
 * position to the caller of SelectTagActivity and closes it.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import category.CategoryManager;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.list.OnItemListener;

/** Item click listener shared by several activities; {@code kind} selects which one handles the click. */
public final class ItemClickListener implements OnItemListener {

    public final int kind;
    /**
     * Activity that receives the click. It is cast according to kind, so it must match the class
     * that kind expects or a ClassCastException is thrown.
     */
    public final BaseActivity activity;

    public ItemClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int kind = this.kind;
        BaseActivity target = this.activity;
        switch (kind) {
            case 0:
                {
                    // The interface's default onItemClick runs before the role is chosen, and
                    // position indexes roles directly, so it must be in range.
                    OnItemListener.super.onItemClick(view, position);
                    RoleActivity activity = (RoleActivity) target;
                    activity.selectRole(activity.roles.get(position));
                    return;
                }
            case 1:
                {
                    CategorySettingActivity activity = (CategorySettingActivity) target;
                    LiveCategoryEntity entity = (LiveCategoryEntity) activity.items.get(position);
                    // Selection state lives in the CategoryManager singleton, keyed by category
                    // id, and notifyItemChanged redraws only the clicked row.
                    CategoryManager.getInstance().toggleCategorySelection(entity.getCategoryId());
                    activity.adapter.notifyItemChanged(position);
                    return;
                }
            case 2:
                {
                    SearchTvActivity activity = (SearchTvActivity) target;
                    InputView inputView = activity.searchInput;
                    // The keyword at position is both written into the search input and passed to
                    // performSearch.
                    ArrayList keywords = activity.getHistoryList();
                    inputView.setInputText((String) keywords.get(position));
                    activity.performSearch((String) keywords.get(position));
                    return;
                }
            default:
                {
                    // Every kind other than 0 to 2 lands here: the clicked position is sent back
                    // under selectIndex with RESULT_OK, and finish closes the screen so the caller
                    // receives the result.
                    Intent intent = new Intent();
                    intent.putExtra("selectIndex", position);
                    Activity activity = (SelectTagActivity) target;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
        }
    }
}
