/*
 * Holds typed references to the views of the activity_airplay_guide layout: a back image, a title,
 * a description and ten guide text views. The static inflate method inflates the layout and looks
 * each view up by id in a fixed order. Only when every view is found does it build the binding
 * through the constructor. Otherwise it throws a NullPointerException that names the first missing
 * id. The instance does not change after construction, and getRoot hands back the layout's top
 * view for the caller to display or attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Fields are public and final and are set once by the constructor, so callers read them directly
 * rather than through getters.
 */
public final class AirplayGuideBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, cast from the inflater's result, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideSec1;

  @NonNull
  public final TextView tvGuideSec2;

  @NonNull
  public final TextView tvGuideSec3;

  @NonNull
  public final TextView tvGuideSec4;

  @NonNull
  public final TextView tvGuideThr1;

  @NonNull
  public final TextView tvGuideThr2;

  @NonNull
  public final TextView tvGuideThr3;

  @NonNull
  public final TextView tvGuideThr4;

  @NonNull
  public final TextView tvGuideThr5;

  @NonNull
  public final TextView tvGuideThr6;

  @NonNull
  public final TextView tvTitle;

  public AirplayGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideSec1, @NonNull TextView tvGuideSec2,
      @NonNull TextView tvGuideSec3, @NonNull TextView tvGuideSec4, @NonNull TextView tvGuideThr1,
      @NonNull TextView tvGuideThr2, @NonNull TextView tvGuideThr3, @NonNull TextView tvGuideThr4,
      @NonNull TextView tvGuideThr5, @NonNull TextView tvGuideThr6, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideSec1 = tvGuideSec1;
    this.tvGuideSec2 = tvGuideSec2;
    this.tvGuideSec3 = tvGuideSec3;
    this.tvGuideSec4 = tvGuideSec4;
    this.tvGuideThr1 = tvGuideThr1;
    this.tvGuideThr2 = tvGuideThr2;
    this.tvGuideThr3 = tvGuideThr3;
    this.tvGuideThr4 = tvGuideThr4;
    this.tvGuideThr5 = tvGuideThr5;
    this.tvGuideThr6 = tvGuideThr6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout the binding was built with, which is the view that inflate
    // added to parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static AirplayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, and the cast and lookups below rely on that. The parent is still used for the root's
    // layout params.
    View rootView = inflater.inflate(R.layout.activity_airplay_guide, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view leaves the block with its id set, which names it in the error below.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the return, so the code after
    // the block runs only for a missing view. Order decides the message: if tv_guide_desc and
    // tv_title are both absent, the error names tv_guide_desc because it is checked first.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_1;
      TextView tvGuideSec1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSec1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_2;
      TextView tvGuideSec2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSec2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_3;
      TextView tvGuideSec3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSec3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_4;
      TextView tvGuideSec4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSec4 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_1;
      TextView tvGuideThr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_2;
      TextView tvGuideThr2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_3;
      TextView tvGuideThr3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_4;
      TextView tvGuideThr4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr4 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_5;
      TextView tvGuideThr5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr5 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_6;
      TextView tvGuideThr6 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideThr6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown here, after all lookups have succeeded.
      return new AirplayGuideBinding((LinearLayout) rootView, ivBack, tvGuideDesc, tvGuideSec1,
          tvGuideSec2, tvGuideSec3, tvGuideSec4, tvGuideThr1, tvGuideThr2, tvGuideThr3, tvGuideThr4,
          tvGuideThr5, tvGuideThr6, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, giving a readable
    // message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
