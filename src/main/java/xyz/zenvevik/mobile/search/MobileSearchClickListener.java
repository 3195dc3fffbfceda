/*
 * One click listener class serves several buttons of the search activity, with the action code
 * fixed at construction. Code 0 closes the activity and code 1 resets the search. Code 2 removes
 * the history entries matched by VideoFilterPredicate(1), saves the list and reloads the history.
 * Any other code opens an external page with ACTION_VIEW.
 */
package xyz.zenvevik.mobile.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.roles.util.CompareUtils;
import xyz.zenvevik.mobile.catalog.VideoFilterPredicate;

public final class MobileSearchClickListener implements View.OnClickListener {
    public final int action;
    public final MobileSearchActivity activity;

    public MobileSearchClickListener(MobileSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobileSearchActivity a = activity;
        switch (action) {
            case 0:
                a.finish();
                break;
            case 1:
                a.resetSearch();
                break;
            case 2:
                a.getClass();
                ArrayList history = CompareUtils.loadSearchHistory("flutter.search_history");
                // The steps run in order: remove matches, save, then reload, so the reloaded
                // history matches what was stored.
                history.removeIf(new VideoFilterPredicate(1));
                CompareUtils.saveJsonList(history, "flutter.search_history");
                a.loadHistory();
                break;
            default:
                a.getClass();
                // If no installed app can handle the ACTION_VIEW intent, startActivity throws
                // ActivityNotFoundException.
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example")));
                break;
        }
    }
}
