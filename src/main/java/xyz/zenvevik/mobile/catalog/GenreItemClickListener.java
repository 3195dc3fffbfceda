/*
 * Handles a choice in the catalog's genre popup. The popup is closed first. The chosen genre id is
 * stored on the view model, the filter button shows the chosen label, and the catalog reloads from
 * the start.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import xyz.dortavo.api.entity.TagsEntity;

public final class GenreItemClickListener implements AdapterView.OnItemClickListener {

   public final MobileCatalogActivity activity;
   /**
    * genreLabels has one more entry than genreTags, because its first label has no tag.
    */
   public final ArrayList genreTags;
   public final ArrayList genreLabels;


   public GenreItemClickListener(MobileCatalogActivity activity, ArrayList genreTags, ArrayList genreLabels) {
      this.activity = activity;
      this.genreTags = genreTags;
      this.genreLabels = genreLabels;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      this.activity.genrePopup.dismiss();
      // the first entry stands for "all genres"
      this.activity.viewModel.genre = position == 0 ? 0 : ((TagsEntity)this.genreTags.get(position - 1)).getId().intValue();
      this.activity.binding.filter.setText((CharSequence)this.genreLabels.get(position));
      // reload(true) is the same call pull-to-refresh makes, so the list is rebuilt for the new
      // genre.
      this.activity.reload(true);
   }
}
