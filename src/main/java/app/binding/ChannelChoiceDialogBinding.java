/*
 * Inflates the channel-choice dialog layout and wraps it in a holder that exposes the root and the
 * selection list. inflate inflates the view detached and adds it to parent only if asked. It then
 * checks the required ids in a fixed order inside a labeled block, and the first missing one
 * breaks out to a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ChannelChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView selectRecyclerView;

  public ChannelChoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView selectRecyclerView) {
    this.rootView = rootView;
    this.selectRecyclerView = selectRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent supply layout params without
    // attaching. When attachToParent is true, parent must not be null.
    View rootView = inflater.inflate(R.layout.layout_dialog_choice_channel, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the id whose
      // lookup failed.
      id = R.id.rv_select;
      TvRecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      // tv_title must be present for inflate to succeed, but it is not kept as a field.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChannelChoiceDialogBinding((ConstraintLayout) rootView, rvSelect);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
