/*
 * Handles clicks on the live-search screen according to type. Type 0 resets the search, and type 1
 * empties the query input. Any other type prunes the saved live-search history and reloads it.
 */
package xyz.zenvevik.mobile.search;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.ui.binding.LiveSearchActivityBinding;
import app.roles.util.CompareUtils;
import xyz.zenvevik.mobile.catalog.VideoFilterPredicate;

public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final MobileLiveSearchActivity activity;

    @Override
    public final void onClick(View view) {
        MobileLiveSearchActivity liveSearchActivity;
        switch (this.type) {
            case 0:
                liveSearchActivity = this.activity;
                liveSearchActivity.resetSearch();
                return;
            case 1:
                liveSearchActivity = this.activity;
                LiveSearchActivityBinding binding = liveSearchActivity.binding;
                EditText field = binding.fieldBinding.queryInput;
                String text = "";
                // Emptying the field also fires the field's text watchers, which react to the new
                // empty text.
                field.setText(text);
                return;

            default:
                liveSearchActivity = this.activity;

                // The stored history is loaded, has every entry matching VideoFilterPredicate(1)
                // removed, and is written back under the same key. loadHistory then redraws the
                // list from storage.
                ArrayList<JsonObject> historyList = CompareUtils.loadSearchHistory("flutter.live_search_history");
                Predicate<JsonObject> filter = new VideoFilterPredicate(1);
                historyList.removeIf(filter);
                CompareUtils.saveJsonList(historyList, "flutter.live_search_history");
                liveSearchActivity.loadHistory();
        }
    }


    public SearchClickListener(MobileLiveSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
