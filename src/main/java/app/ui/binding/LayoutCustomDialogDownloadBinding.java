/*
 * Binds the layout_custom_dialog_download view: a LinearLayout root holding cancel and confirm
 * areas and a tip text. inflate inflates the layout and optionally attaches it to parent. It
 * verifies five children in order, stopping at the first absent one. On success it keeps three of
 * them in fields and passes them with the root to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutCustomDialogDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final TextView tip;

  public LayoutCustomDialogDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlConfirm, @NonNull TextView tip) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater derive layout params here; when attachToParent is true it must
    // be non-null, since the next step adds the view to it.
    View rootView = inflater.inflate(R.layout.layout_custom_dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      // The order of lookups fixes which id is reported: if both rl_cancel and tip are absent,
      // only rl_cancel is named.
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // tv_cancel and tv_confirm are checked for presence only and get no field, yet a layout
      // lacking either still makes inflate throw with that id.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout and runs only after all five
      // checks pass.
      return new LayoutCustomDialogDownloadBinding((LinearLayout) rootView, rlCancel, rlConfirm,
          tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
