/*
 * Binds the layout_mobile_dark_page_header layout, a FrameLayout holding a back image and a title
 * text. bind wraps a view tree that already exists, and inflate just inflates the layout, attaches
 * it if asked and then calls bind. Both paths therefore share one set of id checks and the same
 * NullPointerException for a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileDarkPageHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  public MobileDarkPageHeaderBinding(@NonNull FrameLayout root, @NonNull ImageView btnBack,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Accepts any view whose tree contains btn_back and tv_title. rootView itself must be a
   * FrameLayout, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static MobileDarkPageHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out past the return, leaving id set to the child that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MobileDarkPageHeaderBinding((FrameLayout) rootView, btnBack, tvTitle);
    }
    // The id still set from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileDarkPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_dark_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
