/*
 * Gives typed access to the views of the iptv_live resource: a video view, a gesture layout, a
 * live control widget, loading, error and overlay containers, and four TextViews. bind checks ten
 * IDs one after another and constructs the binding only when every one resolves. The first miss
 * ends the search and raises a NullPointerException carrying that ID's resource name. The inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;
import xyz.zenvevik.feature.live.tv.CustomLiveControl;

/**
 * Holds the views of iptv_live that the callers use.
 */
public final class IptvLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLiveControl;

  /**
   * Typed with the CustomLiveControl class, so bind needs the live_control view to be that class
   * or a subclass of it.
   */
  @NonNull
  public final CustomLiveControl liveControl;

  @NonNull
  public final VideoGestureFrameLayout gestureLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Bound as IjkVideoView; a view with the video_view ID of any other class fails bind with
   * ClassCastException.
   */
  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final LinearLayout overlayPanel;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorCode;

  public IptvLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLiveControl, @NonNull CustomLiveControl liveControl, @NonNull VideoGestureFrameLayout gestureLayout, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout errorLayout, @NonNull IjkVideoView videoView, @NonNull LinearLayout overlayPanel, @NonNull TextView tvLoadingText, @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorCode) {
    this.rootView = rootView;
    this.tvLiveControl = tvLiveControl;
    this.liveControl = liveControl;
    this.gestureLayout = gestureLayout;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.videoView = videoView;
    this.overlayPanel = overlayPanel;
    this.tvLoadingText = tvLoadingText;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorCode = tvErrorCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater, so the returned view is always the
    // iptv_live root, whatever the flag.
    View root = inflater.inflate(R.layout.iptv_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_live_control;
      TextView tvLiveControl = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveControl == null) {
        break missingId;
      }

      id = R.id.live_control;
      CustomLiveControl liveControl = ViewBindings.findChildViewById(rootView, id);
      if (liveControl == null) {
        break missingId;
      }

      id = R.id.gesture_layout;
      VideoGestureFrameLayout gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Checked only after the five earlier lookups succeed, so a tree missing both gesture_layout
      // and video_view reports gesture_layout.
      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.overlay_panel;
      LinearLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters exactly. Swapping two views of the
      // same type, such as the TextViews, would still compile but fill the wrong fields.
      return new IptvLiveBinding((LinearLayout) rootView, tvLiveControl, liveControl, gestureLayout, loadingLayout, errorLayout, videoView, overlayPanel, tvLoadingText, tvErrorMessage, tvErrorCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name that Resources.getResourceName
    // returns for id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
