/*
 * Binds popup_layout, a LinearLayout holding a TvRecyclerView and a title text, and exposes the
 * root under both rootView and root. inflate inflates the layout without attaching it and adds it
 * to the parent on request. It checks rv_select_language and then tv_popup_title, and throws
 * naming whichever is absent first.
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

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PopupLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public PopupLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_select_language;
      // The lookup is generic, so if the layout's element with this id is not a TvRecyclerView or
      // a subclass, the assignment throws ClassCastException instead of reaching the missing-view
      // path.
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopupLanguageBinding((LinearLayout) root, recyclerView, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
