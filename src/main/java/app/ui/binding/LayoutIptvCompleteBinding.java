/*
 * Binds the layout_iptv_complete view, keeping its success image, channel count, done text and
 * error text. Unlike the other bindings here, construction is split into two steps. inflate
 * creates the view, optionally attaches it, then hands it to bind, which does all lookups and can
 * also be called on a view that already exists. bind checks ten children in order and throws,
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutIptvCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, set from the constructor's first argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvChannelCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvError;

  public LayoutIptvCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull TextView tvChannelCount, @NonNull TextView tvDone,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivSuccess = ivSuccess;
    this.tvChannelCount = tvChannelCount;
    this.tvDone = tvDone;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIptvCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachment happens in the next step, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_iptv_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a ConstraintLayout whose descendants carry all
   * ten ids, because both the lookups and the final cast depend on it.
   */
  public static LayoutIptvCompleteBinding bind(View rootView) {
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // layout_iptv, layout_movie, layout_series, movie_count, serirs_count and tv_complete_title
      // are required but not stored in fields, so their absence throws even though the binding
      // never exposes them.
      id = R.id.layout_iptv;
      ConstraintLayout layoutIptv = ViewBindings.findChildViewById(rootView, id);
      if (layoutIptv == null) {
        break missingId;
      }

      id = R.id.layout_movie;
      ConstraintLayout layoutMovie = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovie == null) {
        break missingId;
      }

      id = R.id.layout_series;
      ConstraintLayout layoutSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeries == null) {
        break missingId;
      }

      id = R.id.movie_count;
      TextView movieCount = ViewBindings.findChildViewById(rootView, id);
      if (movieCount == null) {
        break missingId;
      }

      id = R.id.serirs_count;
      TextView serirsCount = ViewBindings.findChildViewById(rootView, id);
      if (serirsCount == null) {
        break missingId;
      }

      id = R.id.tv_channel_count;
      TextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.tv_complete_title;
      TextView tvCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast is reached only after all ten lookups pass; a root of another type then fails
      // with ClassCastException instead of the missing-view message.
      return new LayoutIptvCompleteBinding((ConstraintLayout) rootView, ivSuccess, tvChannelCount,
          tvDone, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
