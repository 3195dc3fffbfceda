/*
 * Wraps the inflated activity_category_setting layout so callers get its back image and category
 * list as typed fields instead of repeated id lookups. The static inflate builds an instance: it
 * inflates the layout, optionally attaches it, checks each required child by id in a fixed order,
 * and hands the found views to the constructor. getRoot returns the top ConstraintLayout so it can
 * be used as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ActivityCategorySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TvRecyclerView rvCategory;

  public ActivityCategorySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TvRecyclerView rvCategory) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvCategory = rvCategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; adding happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_category_setting, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      id = R.id.guideline_start;
      // The guideline is only checked for presence and not stored in a field, yet its absence
      // still ends inflation with an exception.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_category;
      TvRecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      return new ActivityCategorySettingBinding((ConstraintLayout) rootView, ivBack, rvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
