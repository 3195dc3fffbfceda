/*
 * Inflates the season info item layout and exposes its LinearLayout root, a bottom line view and
 * the season TextView. Both children are required. If either lookup fails, inflate throws and
 * names the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SeasonInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; the constructor assigns both.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * bottomLine is typed as plain View, so any view class under bottom_line is accepted.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView tvSeason;

  public SeasonInfoBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.root = rootView;
    this.bottomLine = bottomLine;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent giving only layout params; attachToParent true
    // adds it right after and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_season_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(root, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(root, id);
      if (tvSeason == null) {
        break missingId;
      }

      return new SeasonInfoBinding((LinearLayout) root, bottomLine, tvSeason);
    }
    // Reaching here means a lookup broke out; for example, if bottom_line is present but tv_season
    // is not, id is left at R.id.tv_season.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
