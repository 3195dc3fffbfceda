/*
 * Binds a dialog layout with a ConstraintLayout root, a TvRecyclerView selection list and a title
 * text view. inflate inflates unattached, optionally attaches, then requires both children in
 * order, list first. The title must exist for binding to succeed, but only the list is stored in a
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogChoiceChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView selectList;

  public LayoutDialogChoiceChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView selectList) {
    this.rootView = rootView;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogChoiceChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, and attachToParent true requires a
    // non-null parent for addView.
    View rootView = inflater.inflate(R.layout.layout_dialog_choice_channel, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On a break, id holds the view that was not found.
    int id;
    missingId: {
      // The list is checked first, so if both views are absent the exception names the list's id.
      id = R.id.rv_select;
      TvRecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a different root throws
      // ClassCastException.
      return new LayoutDialogChoiceChannelBinding((ConstraintLayout) rootView, selectList);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
