/*
 * Wraps the inflated activity_airplay_guide layout and gives typed references to its back image,
 * title, description and ten guide text views, so callers need no findViewById calls of their own.
 * The static inflate method builds the view tree, adds it to a parent if asked, then looks up each
 * required child in a fixed order. Only when all thirteen are found does it call the constructor,
 * which just stores them. A missing child ends inflation with a NullPointerException naming the
 * absent id.
 */
package app.binding;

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

public final class ActivityAirplayGuideBinding implements ViewBinding {
  /**
   * The layout's top view. inflate casts the inflated root to LinearLayout, so the layout's outer
   * element must be one, or a ClassCastException is thrown.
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

  public ActivityAirplayGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
    return rootView;
  }

  /**
   * Rule: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. A non-null parent with attachToParent false still lets the inflater
   * build layout params from it without attaching.
   */
  @NonNull
  public static ActivityAirplayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own top view rather than
    // parent. The cast in the return statement relies on this, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_airplay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, with id still holding
    // the failing id. The return inside is reached only when every lookup succeeds.
    missingId: {
      // Lookups stop at the first gap. If iv_back exists but tv_guide_desc does not, the exception
      // names tv_guide_desc even when later views are missing too.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(root, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_1;
      TextView tvGuideSec1 = ViewBindings.findChildViewById(root, id);
      if (tvGuideSec1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_2;
      TextView tvGuideSec2 = ViewBindings.findChildViewById(root, id);
      if (tvGuideSec2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_3;
      TextView tvGuideSec3 = ViewBindings.findChildViewById(root, id);
      if (tvGuideSec3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_sec_4;
      TextView tvGuideSec4 = ViewBindings.findChildViewById(root, id);
      if (tvGuideSec4 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_1;
      TextView tvGuideThr1 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_2;
      TextView tvGuideThr2 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_3;
      TextView tvGuideThr3 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_4;
      TextView tvGuideThr4 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr4 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_5;
      TextView tvGuideThr5 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr5 == null) {
        break missingId;
      }

      id = R.id.tv_guide_thr_6;
      TextView tvGuideThr6 = ViewBindings.findChildViewById(root, id);
      if (tvGuideThr6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAirplayGuideBinding((LinearLayout) root, ivBack, tvGuideDesc,
          tvGuideSec1, tvGuideSec2, tvGuideSec3, tvGuideSec4, tvGuideThr1, tvGuideThr2,
          tvGuideThr3, tvGuideThr4, tvGuideThr5, tvGuideThr6, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id from the layout file rather than a bare integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
