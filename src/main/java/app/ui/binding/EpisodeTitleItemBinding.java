/*
 * Inflates the episode-title item layout and wraps it in a binding whose root is also its single
 * bound child, so rootView and title refer to one TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

public final class EpisodeTitleItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  public EpisodeTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching the view. The
    // addView below attaches it only on request, and then needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_episode_title, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the title text.
    TextView title = (TextView) rootView;
    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new EpisodeTitleItemBinding(title, title);
  }
}
