/*
 * Binds the speed_popup layout, whose root is a FrameLayout rather than a LinearLayout and which
 * exposes a RecyclerView list, a SeekBar and three TextViews. inflate builds the tree and bind
 * finds the five children in field order. It throws with the resource name of the first one that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of speed_popup that the callers use.
 */
public final class SpeedPopupBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, so code that stores the root must expect that type.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView speedList;

  /**
   * The view under speed_seek_bar must be a SeekBar or a subclass; otherwise its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView downloadSelectedButton;

  public SpeedPopupBinding(@NonNull FrameLayout root, @NonNull RecyclerView speedList, @NonNull SeekBar speedSeekBar, @NonNull TextView closeButton, @NonNull TextView titleText, @NonNull TextView downloadSelectedButton) {
    this.root = root;
    this.speedList = speedList;
    this.speedSeekBar = speedSeekBar;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.downloadSelectedButton = downloadSelectedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpeedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the popup root. The optional addView attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.speed_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if close_button is absent, speed_list and
    // speed_seek_bar are found and the break happens at the third lookup, so close_button is
    // reported.
    missingId: {
      id = R.id.speed_list;
      RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }

      id = R.id.speed_seek_bar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.download_selected_button;
      TextView downloadSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelectedButton == null) {
        break missingId;
      }

      // Casts to FrameLayout, matching the root of this layout; a root of another type throws
      // ClassCastException.
      return new SpeedPopupBinding((FrameLayout) rootView, speedList, speedSeekBar, closeButton, titleText, downloadSelectedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
