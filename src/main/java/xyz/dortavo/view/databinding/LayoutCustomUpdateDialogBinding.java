/*
 * Collects ten views of the layout_custom_update_dialog layout into one holder: two LinearLayouts,
 * a ProgressBar, six TextViews and one plain View, under a FrameLayout root. inflate builds the
 * layout and calls bind, which must find each of them beneath the root before constructing the
 * binding. Lookups run in a fixed order and stop at the first gap, so one failure reports only one
 * missing view even when several are absent. The fields are final, so a binding never changes
 * which views it refers to.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

public final class LayoutCustomUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDialogBtn;

  @NonNull
  public final LinearLayout llDialogProgress;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogVersion;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vDialogLine;

  /**
   * Arguments are taken in the same order bind collects them, and each is stored unchanged.
   */
  public LayoutCustomUpdateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDialogBtn, @NonNull LinearLayout llDialogProgress,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogVersion, @NonNull TextView tvProgress, @NonNull View vDialogLine) {
    this.rootView = rootView;
    this.llDialogBtn = llDialogBtn;
    this.llDialogProgress = llDialogProgress;
    this.pbProgress = pbProgress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogVersion = tvDialogVersion;
    this.tvProgress = tvProgress;
    this.vDialogLine = vDialogLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent handled separately keeps the root's layout params;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup reassigns id before searching, so the value at a break is the failed one: if
    // tv_confirm is missing, the first four lookups succeed, id becomes R.id.tv_confirm, and the
    // message ends with id/tv_confirm.
    missingId: {
      id = R.id.ll_dialog_btn;
      LinearLayout llDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBtn == null) {
        break missingId;
      }

      id = R.id.ll_dialog_progress;
      LinearLayout llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }

      // The generic return of findChildViewById is checked at this assignment, so a view with this
      // ID that is not a ProgressBar throws ClassCastException rather than the missing-view error.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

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

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_version;
      TextView tvDialogVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_dialog_line;
      View vDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // ten lookups have succeeded.
      return new LayoutCustomUpdateDialogBinding((FrameLayout) rootView, llDialogBtn,
          llDialogProgress, pbProgress, tvCancel, tvConfirm, tvDialogContent, tvDialogTitle,
          tvDialogVersion, tvProgress, vDialogLine);
    }
    // Only reached through a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
