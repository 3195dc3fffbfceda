/*
 * Inflates the popup_quality layout and exposes its FrameLayout root, a close ImageView and a
 * RecyclerView list. inflate checks the close icon first and the list second. If either is absent,
 * it throws a NullPointerException whose message names the missing resource, and no binding is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class QualityPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView speedCloseIcon;

  @NonNull
  public final RecyclerView qualityList;

  public QualityPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView speedCloseIcon,
      @NonNull RecyclerView qualityList) {
    this.rootView = rootView;
    // root and rootView are the same FrameLayout under two names.
    this.root = rootView;
    this.speedCloseIcon = speedCloseIcon;
    this.qualityList = qualityList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only shapes its layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_speed_close;
      ImageView speedCloseIcon = ViewBindings.findChildViewById(root, id);
      if (speedCloseIcon == null) {
        break missingId;
      }

      id = R.id.rv_quality;
      RecyclerView qualityList = ViewBindings.findChildViewById(root, id);
      if (qualityList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the popup layout's root is not a FrameLayout.
      return new QualityPopupBinding((FrameLayout) root, speedCloseIcon, qualityList);
    }
    // id is the lookup that failed; if rv_quality is absent, the message ends with that id's full
    // package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
