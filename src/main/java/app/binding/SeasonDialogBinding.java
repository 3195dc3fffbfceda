/*
 * Binds the season_dialog layout: a LinearLayout root, a TvRecyclerView list and a close TextView.
 * inflate creates the tree and bind finds rv_list and then btn_close. It throws with the resource
 * name of the first missing ID, or builds the binding when both exist.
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
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of season_dialog that the callers use.
 */
public final class SeasonDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view under rv_list must be a TvRecyclerView or a subclass; otherwise its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TvRecyclerView rvList;

  @NonNull
  public final TextView btnClose;

  public SeasonDialogBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView rvList, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.season_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, where id
    // names the lookup that failed.
    missingId: {
      id = R.id.rv_list;
      TvRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new SeasonDialogBinding((LinearLayout) rootView, rvList, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
