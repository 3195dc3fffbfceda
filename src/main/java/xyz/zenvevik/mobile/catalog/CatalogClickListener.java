/*
 * Handles clicks on the catalog screen's controls, choosing by the kind given at construction: it
 * closes the activity, reloads it with true, or builds a genre popup anchored on the filter view.
 * The popup shows a leading filter label followed by the title of each genre held in the
 * activity's view model. Both the genre list and the label list go to GenreItemClickListener, and
 * row i+1 of the labels is genre i.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.appcompat.widget.ListPopupWindow;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.player.view.ItemClickHandler;


import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.view.UiUtils;

public final class CatalogClickListener implements View.OnClickListener {
    public final int kind;
    public final MobileCatalogActivity activity;

    public CatalogClickListener(final MobileCatalogActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0: close, 1: reload, other: show the genre filter popup
    @Override
    public final void onClick(final View view) {
        final MobileCatalogActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.reload(true);
                return;
            default:
                // Copies the genres into a new list. A null LiveData value leaves the list empty,
                // so the popup then shows only the filter label.
                final ArrayList<TagsEntity> list = new ArrayList<TagsEntity>();
                if (activity.viewModel.genres.getValue() != null) {
                    list.addAll((Collection) activity.viewModel.genres.getValue());
                }
                final ArrayList<String> list2 = new ArrayList<String>();
                // Row 0 is this label, so the genre at list index i shows at row i+1. With three
                // genres the popup has four rows.
                list2.add(activity.getString(R.string.filter));
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    list2.add(((TagsEntity)iterator.next()).getTitle());
                }
                // Any popup left from an earlier click is dismissed before the field is replaced,
                // so only one stays on screen.
                if (activity.genrePopup != null) {
                    activity.genrePopup.dismiss();
                }
                ListPopupWindow popup = activity.genrePopup = new ListPopupWindow(activity);
                popup.setAnchorView(activity.binding.filter);
                activity.genrePopup.setWidth(UiUtils.dp2px(760.0f));
                activity.genrePopup.setModal(true);
                activity.genrePopup.setBackgroundDrawable(activity.getDrawable(R.drawable.mobile_settings_panel_bg));
                activity.genrePopup.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_mobile_choice, android.R.id.text1, list2));
                popup = activity.genrePopup;
                final GenreItemClickListener genreItemClickListener = new GenreItemClickListener(activity, list, list2);
                popup.setOnItemClickListener(new ItemClickHandler(genreItemClickListener, 2));
                activity.genrePopup.show();
        }
    }
}
