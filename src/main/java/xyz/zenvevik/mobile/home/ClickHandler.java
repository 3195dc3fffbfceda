/*
 * Serves clicks for several screens from one listener. Kind picks the action, and target must be
 * the matching object, because each branch casts it to one type and a mismatch throws
 * ClassCastException. The actions start MobileSavedActivity with the history extra, finish an
 * activity, empty a search field, or wipe the search history.
 */
package xyz.zenvevik.mobile.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.binding.SearchFieldBinding;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.zenvevik.mobile.sports.MobileSportsActivity;
import xyz.zenvevik.mobile.user.MobileSavedActivity;
import xyz.dortavo.utils.PreferenceStore;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                // Kind 1 needs a RecommendRowAdapter, whose activity starts the saved screen with
                // history set to true.
                Activity activity = ((RecommendRowAdapter) obj).activity;
                activity.startActivity(new Intent(activity, MobileSavedActivity.class).putExtra("history", true));
                return;
            }
            case 6: {
                ((MobileActorActivity) obj).finish();
                return;
            }
            case 7: {
                SearchFieldBinding searchFieldBinding = (SearchFieldBinding) obj;
                searchFieldBinding.query.setText("");
                return;
            }
            case 8: {
                ((MobileSportsActivity) obj).finish();
                return;
            }
            // Clears the stored search history, hides the history views and shows the result
            // views.
            default: {
                // Any kind other than 1, 6, 7 or 8 lands here, so target must then be a
                // SearchTvActivity.
                SearchTvActivity searchTvActivity = (SearchTvActivity) obj;
                // The stored history is removed before the in-memory list is cleared. The adapter
                // is notified only after that, so it redraws from the empty list.
                PreferenceStore.getInstance().remove("sp_search_history");
                searchTvActivity.getHistoryList().clear();
                searchTvActivity.getTextAdapter().notifyDataSetChanged();
                searchTvActivity.binding.historyTitle.setVisibility(View.GONE);
                searchTvActivity.binding.btnClearHistory.setVisibility(View.GONE);
                searchTvActivity.binding.rvSearchHistory.setVisibility(View.GONE);
                searchTvActivity.binding.llSearchHistory.setVisibility(View.GONE);
                searchTvActivity.binding.rvSearchResultTitle.setVisibility(View.VISIBLE);
                searchTvActivity.binding.rvSearchVideoResult.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
