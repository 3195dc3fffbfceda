/*
 * Gives typed access to the views of the live fullscreen player layout: the root frame, the
 * gesture surface and video host, the locked and unlocked control groups, the state labels, and
 * the action rows with their labels for audio, channels, favorite, quality, ratio and subtitles.
 * inflate builds the view tree and adds it to the parent when asked. It then resolves every
 * required id inside a labeled block, in alphabetical order of id. The constructor is reached only
 * when every lookup succeeds; the first failed lookup breaks out to code that turns the current id
 * into its resource name and throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class LiveFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same reference as rootView, assigned in the constructor; it gives the root frame a second
   * name.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout audioAction;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final LinearLayout channelsAction;

  @NonNull
  public final TextView channelsText;

  @NonNull
  public final FrameLayout controls;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout favoriteAction;

  @NonNull
  public final TextView favoriteText;

  /**
   * Declared as VideoGestureFrameLayout, so the view carrying gesture_surface in the layout must
   * be of that class; any other class fails with a ClassCastException during inflate rather than
   * with the missing-view message.
   */
  @NonNull
  public final VideoGestureFrameLayout gestureSurface;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LinearLayout lockedAction;

  @NonNull
  public final FrameLayout lockedControls;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playDisabled;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final LinearLayout qualityAction;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final LinearLayout ratioAction;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView speed;

  @NonNull
  public final LinearLayout subtitleAction;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView switching;

  @NonNull
  public final FrameLayout unlockedControls;

  @NonNull
  public final FrameLayout videoHost;

  /**
   * Stores each view as given and does no lookup or checking of its own; rootView fills both root
   * fields. Many parameters share a type, such as the ImageViews and TextViews, so swapping two
   * arguments still compiles but binds the wrong view.
   */
  public LiveFullscreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout audioAction,
      @NonNull TextView audioText, @NonNull ImageView back, @NonNull LinearLayout bottom,
      @NonNull TextView channelNumber, @NonNull LinearLayout channelsAction,
      @NonNull TextView channelsText, @NonNull FrameLayout controls, @NonNull TextView error,
      @NonNull ImageView favorite, @NonNull LinearLayout favoriteAction,
      @NonNull TextView favoriteText, @NonNull VideoGestureFrameLayout gestureSurface,
      @NonNull LinearLayout loading, @NonNull ImageView lock, @NonNull LinearLayout lockedAction,
      @NonNull FrameLayout lockedControls, @NonNull TextView name, @NonNull ImageView next,
      @NonNull ImageView playDisabled, @NonNull ImageView previous,
      @NonNull LinearLayout qualityAction, @NonNull TextView qualityText,
      @NonNull LinearLayout ratioAction, @NonNull TextView ratioText, @NonNull TextView speed,
      @NonNull LinearLayout subtitleAction, @NonNull TextView subtitleText,
      @NonNull TextView switching, @NonNull FrameLayout unlockedControls,
      @NonNull FrameLayout videoHost) {
    this.rootView = rootView;
    this.root = rootView;
    this.audioAction = audioAction;
    this.audioText = audioText;
    this.back = back;
    this.bottom = bottom;
    this.channelNumber = channelNumber;
    this.channelsAction = channelsAction;
    this.channelsText = channelsText;
    this.controls = controls;
    this.error = error;
    this.favorite = favorite;
    this.favoriteAction = favoriteAction;
    this.favoriteText = favoriteText;
    this.gestureSurface = gestureSurface;
    this.loading = loading;
    this.lock = lock;
    this.lockedAction = lockedAction;
    this.lockedControls = lockedControls;
    this.name = name;
    this.next = next;
    this.playDisabled = playDisabled;
    this.previous = previous;
    this.qualityAction = qualityAction;
    this.qualityText = qualityText;
    this.ratioAction = ratioAction;
    this.ratioText = ratioText;
    this.speed = speed;
    this.subtitleAction = subtitleAction;
    this.subtitleText = subtitleText;
    this.switching = switching;
    this.unlockedControls = unlockedControls;
    this.videoHost = videoHost;
  }

  /**
   * Returns the root frame, the same object held in both root and rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false lets the inflater derive layout params
    // from the parent without adding the view yet.
    View root = inflater.inflate(R.layout.layout_mobile_live_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before any lookup
    // runs, so it stays in the parent if a later lookup throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. The
    // block ends in a return, so the code after it runs only through a break.
    missingId: {
      // audio is required but not stored: a missing audio view aborts inflation, yet no field
      // exposes it. The same holds below for channels, live_mark, loading_indicator, quality,
      // ratio and subtitle.
      id = R.id.audio;
      // findChildViewById searches the descendants of root for the id; a null result means the
      // layout has no such view, which triggers the break.
      ImageView audio = ViewBindings.findChildViewById(root, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.audio_action;
      LinearLayout audioAction = ViewBindings.findChildViewById(root, id);
      if (audioAction == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(root, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      // This id comes from the view library's resource class rather than the app's, so the layout
      // must give the bottom row that id for the lookup to find it.
      id = xyz.dortavo.view.R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(root, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.channel_number;
      TextView channelNumber = ViewBindings.findChildViewById(root, id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.channels;
      ImageView channels = ViewBindings.findChildViewById(root, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.channels_action;
      LinearLayout channelsAction = ViewBindings.findChildViewById(root, id);
      if (channelsAction == null) {
        break missingId;
      }

      id = R.id.channels_text;
      TextView channelsText = ViewBindings.findChildViewById(root, id);
      if (channelsText == null) {
        break missingId;
      }

      id = R.id.controls;
      FrameLayout controls = ViewBindings.findChildViewById(root, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(root, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(root, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favorite_action;
      LinearLayout favoriteAction = ViewBindings.findChildViewById(root, id);
      if (favoriteAction == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      TextView favoriteText = ViewBindings.findChildViewById(root, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.gesture_surface;
      VideoGestureFrameLayout gestureSurface = ViewBindings.findChildViewById(root, id);
      if (gestureSurface == null) {
        break missingId;
      }

      id = R.id.live_mark;
      ImageView liveMark = ViewBindings.findChildViewById(root, id);
      if (liveMark == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(root, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Kept as a plain View because it is only handed to the included layout's binding.
      View loadingIndicator = ViewBindings.findChildViewById(root, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // The binding returned for the included loading indicator is not stored, so none of that
      // layout's children can be reached from this class.
      LoadingIndicatorBinding.bind(loadingIndicator);

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(root, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.locked_action;
      LinearLayout lockedAction = ViewBindings.findChildViewById(root, id);
      if (lockedAction == null) {
        break missingId;
      }

      id = R.id.locked_controls;
      FrameLayout lockedControls = ViewBindings.findChildViewById(root, id);
      if (lockedControls == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(root, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_disabled;
      ImageView playDisabled = ViewBindings.findChildViewById(root, id);
      if (playDisabled == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(root, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.quality;
      ImageView quality = ViewBindings.findChildViewById(root, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.quality_action;
      LinearLayout qualityAction = ViewBindings.findChildViewById(root, id);
      if (qualityAction == null) {
        break missingId;
      }

      id = R.id.quality_text;
      TextView qualityText = ViewBindings.findChildViewById(root, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.ratio;
      ImageView ratio = ViewBindings.findChildViewById(root, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.ratio_action;
      LinearLayout ratioAction = ViewBindings.findChildViewById(root, id);
      if (ratioAction == null) {
        break missingId;
      }

      id = R.id.ratio_text;
      TextView ratioText = ViewBindings.findChildViewById(root, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.speed;
      // speed is typed as a TextView, so the layout must declare the view with this id as a
      // TextView or a subclass.
      TextView speed = ViewBindings.findChildViewById(root, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ImageView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_action;
      LinearLayout subtitleAction = ViewBindings.findChildViewById(root, id);
      if (subtitleAction == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.switching;
      TextView switching = ViewBindings.findChildViewById(root, id);
      if (switching == null) {
        break missingId;
      }

      id = R.id.unlocked_controls;
      FrameLayout unlockedControls = ViewBindings.findChildViewById(root, id);
      if (unlockedControls == null) {
        break missingId;
      }

      id = R.id.video_host;
      FrameLayout videoHost = ViewBindings.findChildViewById(root, id);
      if (videoHost == null) {
        break missingId;
      }

      // Casting root requires the layout's top-level element to be a FrameLayout. The arguments
      // follow the constructor's order, alphabetical by id after the root, and leave out the seven
      // views that were looked up but not stored.
      return new LiveFullscreenBinding((FrameLayout) root, audioAction, audioText, back, bottom,
          channelNumber, channelsAction, channelsText, controls, error, favorite, favoriteAction,
          favoriteText, gestureSurface, loading, lock, lockedAction, lockedControls, name, next,
          playDisabled, previous, qualityAction, qualityText, ratioAction, ratioText, speed,
          subtitleAction, subtitleText, switching, unlockedControls, videoHost);
    }
    // getResourceName turns the id into its full package:type/entry name. Because lookups run in
    // order, only the first missing view is reported: if both name and next were absent, the
    // message names name.
    String missingId = root.getResources().getResourceName(id);
    // Throwing here ends inflate without a binding; nothing after the labeled block can produce
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
