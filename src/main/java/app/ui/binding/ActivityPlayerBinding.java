/*
 * Binds the activity_player layout to typed, final view fields. inflate builds the tree, looks up
 * each required child id in turn and passes the views it found to the constructor. The top-level
 * VideoGestureFrameLayout is used twice, as root and as controlLayer, so both fields refer to one
 * object. The back area is an included layout and is stored as a nested PlayerBackBinding. The
 * first id not found stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final VideoGestureFrameLayout root;

  @NonNull
  public final PlayerView adPlayer;

  /**
   * Same object as root, because inflate assigns it from the cast root view and not from an id
   * lookup.
   */
  @NonNull
  public final VideoGestureFrameLayout controlLayer;

  @NonNull
  public final CustomSeekView controller;

  @NonNull
  public final PlayerBackBinding flBack;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView playCenterBtn;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView tvSubtitleLoading;

  @NonNull
  public final FrameLayout videoView;

  public ActivityPlayerBinding(@NonNull VideoGestureFrameLayout root, @NonNull PlayerView adPlayer,
      @NonNull VideoGestureFrameLayout controlLayer, @NonNull CustomSeekView controller,
      @NonNull PlayerBackBinding flBack, @NonNull LinearLayout loading,
      @NonNull TextView loadingText, @NonNull ImageView playCenterBtn,
      @NonNull SubtitleView subtitleView, @NonNull TextView tvSubtitleLoading,
      @NonNull FrameLayout videoView) {
    this.root = root;
    this.adPlayer = adPlayer;
    this.controlLayer = controlLayer;
    this.controller = controller;
    this.flBack = flBack;
    this.loading = loading;
    this.loadingText = loadingText;
    this.playCenterBtn = playCenterBtn;
    this.subtitleView = subtitleView;
    this.tvSubtitleLoading = tvSubtitleLoading;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses the parent for layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup sets id to the id being sought and jumps past the return to the code after
    // this block, which names the missing view.
    missingId: {
      id = R.id.ad_player;
      PlayerView adPlayer = ViewBindings.findChildViewById(root, id);
      if (adPlayer == null) {
        break missingId;
      }

      // controlLayer needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the layout's top element is not a VideoGestureFrameLayout.
      VideoGestureFrameLayout controlLayer = (VideoGestureFrameLayout) root;

      id = R.id.controller;
      CustomSeekView controller = ViewBindings.findChildViewById(root, id);
      if (controller == null) {
        break missingId;
      }

      // cover, and loading_image further down, are required children too: if either one is absent,
      // the whole binding fails even though the constructor takes neither.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(root, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fl_back;
      View flBack = ViewBindings.findChildViewById(root, id);
      if (flBack == null) {
        break missingId;
      }
      // Only after fl_back is found is it turned into the nested PlayerBackBinding that is stored
      // in flBack.
      PlayerBackBinding binding_flBack = PlayerBackBinding.bind(flBack);

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(root, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_image;
      CoilGifImageView loadingImage = ViewBindings.findChildViewById(root, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(root, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.play_center_btn;
      ImageView playCenterBtn = ViewBindings.findChildViewById(root, id);
      if (playCenterBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_loading;
      TextView tvSubtitleLoading = ViewBindings.findChildViewById(root, id);
      if (tvSubtitleLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = ViewBindings.findChildViewById(root, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root and controlLayer arguments are the same
      // view.
      return new ActivityPlayerBinding((VideoGestureFrameLayout) root, adPlayer,
          controlLayer, controller, binding_flBack, loading, loadingText, playCenterBtn,
          subtitleView, tvSubtitleLoading, videoView);
    }
    // Example: with subtitle_view missing, id is left at R.id.subtitle_view, so the message ends
    // with that entry's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
