/*
 * Wraps the activity_local_log layout so callers reach its close icon and log list through typed
 * fields instead of repeated lookups. The static inflate method builds the view tree, checks that
 * both required children exist, and returns a binding whose fields never change; getRoot hands
 * back the top FrameLayout.
 */
package app.binding;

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

public final class ActivityLocalLogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvLocalLog;

  
  public ActivityLocalLogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvLocalLog) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLocalLog = rvLocalLog;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the new layout root rather than the parent, so
    // rootView is this layout's own top view.
    View rootView = inflater.inflate(R.layout.activity_local_log, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }

    int id;
    // Each lookup stores its resource in id before searching, so a break leaves id on the missing
    // view. For example, if iv_close is found but rv_local_log is not, the message names
    // rv_local_log.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_local_log;
      RecyclerView rvLocalLog = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalLog == null) {
        break missingId;
      }

      return new ActivityLocalLogBinding((FrameLayout) rootView, ivClose, rvLocalLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
