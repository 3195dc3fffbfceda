/*
 * Binds the item_date layout's date text and league-sports text below a LinearLayout root. bind
 * checks date_text first, then league_sports_text, and throws on the first one absent, so both
 * fields are always set in a returned binding.
 */
package app.binding;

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

/**
 * Holds the views of item_date that the callers use.
 */
public final class ItemDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed TextView; the assignment in bind casts to it, so a view of another class under date_text
   * throws ClassCastException.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView leagueSportsText;

  /**
   * Keeps the given views as they are, with no lookup.
   */
  public ItemDateBinding(@NonNull LinearLayout root, @NonNull TextView dateText, @NonNull TextView leagueSportsText) {
    this.root = root;
    this.dateText = dateText;
    this.leagueSportsText = leagueSportsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; attaching waits for the attachToParent flag and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    // Holds whichever ID was being looked up when a break happened.
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.league_sports_text;
      TextView leagueSportsText = ViewBindings.findChildViewById(rootView, id);
      if (leagueSportsText == null) {
        break missingId;
      }

      return new ItemDateBinding((LinearLayout) rootView, dateText, leagueSportsText);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
