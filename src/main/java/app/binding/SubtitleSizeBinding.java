/*
 * Binds the subtitle_size layout. Its looked-up children include subtitle size, delay, position
 * and opacity controls, several switch images, and video, download, episode and cast-and-crew
 * views, all below a LinearLayout root. inflate builds the tree from R.layout.subtitle_size and
 * passes its root to bind, which searches for each child by ID in one fixed order inside a labeled
 * block. The first lookup that returns null leaves the block and a NullPointerException naming
 * that ID is thrown, so a binding is only built with every field filled. Three IDs are searched
 * twice and the root is stored in two fields, so some fields share a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of subtitle_size that the callers use.
 */
public final class SubtitleSizeBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind and returned by getRoot; rootLayout is given the same object,
   * so either field reaches the whole tree.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The small, medium and large circles, labels, buttons, texts and size views are each found
   * under their own ID; none of them shares an ID with another field.
   */
  @NonNull
  public final View smallCircle;

  @NonNull
  public final View mediumCircle;

  @NonNull
  public final View largeCircle;

  @NonNull
  public final TextView smallLabel;

  @NonNull
  public final TextView mediumLabel;

  @NonNull
  public final TextView largeLabel;

  @NonNull
  public final ImageView subtitleSwitch;

  /**
   * Filled from R.id.delay_text, the same ID later used for subtitleDelayText; the root is
   * unchanged between the two searches, so both fields hold the view that search returns.
   */
  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView smallButton;

  @NonNull
  public final TextView mediumButton;

  @NonNull
  public final TextView largeButton;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final TextView mediumText;

  @NonNull
  public final TextView largeText;

  /**
   * Found by R.id.bg_switch. That ID is distinct from background_switch, which feeds both
   * subtitleBgSwitch and backgroundSwitch.
   */
  @NonNull
  public final ImageView bgSwitch;

  /**
   * Filled from R.id.state_switch, the same ID used for stateSwitch, so both fields come from one
   * search target.
   */
  @NonNull
  public final ImageView loadingStateSwitch;

  /**
   * Second field for R.id.delay_text; see delayText.
   */
  @NonNull
  public final TextView subtitleDelayText;

  /**
   * Filled from R.id.background_switch, which is shared with backgroundSwitch.
   */
  @NonNull
  public final ImageView subtitleBgSwitch;

  /**
   * Uses btn_delay_minus, not delay_minus_button, so this field and delayMinusButton come from
   * different IDs; the same holds for btnDelayPlus and delayPlusButton.
   */
  @NonNull
  public final TextView btnDelayMinus;

  @NonNull
  public final TextView btnDelayPlus;

  @NonNull
  public final View smallSizeOption;

  @NonNull
  public final View smallSize;

  @NonNull
  public final View mediumSize;

  @NonNull
  public final View mediumSizeOption;

  @NonNull
  public final View largeSizeOption;

  @NonNull
  public final View largeSize;

  @NonNull
  public final TextView serverNameText;

  @NonNull
  public final TextView serverDurationText;

  /**
   * Declared as LinearLayout, so a view of another class at video_container fails with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final View downloadProgressFrame;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final View videoFrame;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View frameLocked;

  /**
   * Only located here; this class sets no adapter or layout manager on this list or on
   * castAndCrewList.
   */
  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final TextView seasonText;

  @NonNull
  public final RecyclerView castAndCrewList;

  @NonNull
  public final View subtitleView;

  /**
   * Not searched by ID: bind fills it by casting the root, so it is the same object as root and
   * the result of getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The size, delay, position and opacity buttons from here to opacityPlusButton are each found by
   * their own ID, and all of them must be TextViews.
   */
  @NonNull
  public final TextView sizeDownButton;

  @NonNull
  public final TextView sizeUpButton;

  @NonNull
  public final TextView delayMinusButton;

  @NonNull
  public final TextView delayPlusButton;

  @NonNull
  public final TextView positionMinusButton;

  @NonNull
  public final TextView positionPlusButton;

  @NonNull
  public final TextView opacityMinusButton;

  @NonNull
  public final TextView opacityPlusButton;

  @NonNull
  public final ImageView backgroundSwitch;

  @NonNull
  public final ImageView stateSwitch;

  @NonNull
  public final TextView trackSwitchLabel;

  /**
   * Declared as plain View, so any view class at track_switch_row is accepted.
   */
  @NonNull
  public final View trackSwitchRow;

  /**
   * Stores each argument unchecked in the field of the same name; bind is the path that makes sure
   * none is null. The parameters are positional and many share a type, so swapping two TextView
   * arguments still compiles but binds the wrong views. The call in bind shows the required order.
   */
  public SubtitleSizeBinding(@NonNull LinearLayout root, @NonNull View smallCircle, @NonNull View mediumCircle, @NonNull View largeCircle, @NonNull TextView smallLabel, @NonNull TextView mediumLabel, @NonNull TextView largeLabel, @NonNull ImageView subtitleSwitch, @NonNull TextView delayText, @NonNull TextView smallButton, @NonNull TextView mediumButton, @NonNull TextView largeButton, @NonNull TextView smallText, @NonNull TextView mediumText, @NonNull TextView largeText, @NonNull ImageView bgSwitch, @NonNull ImageView loadingStateSwitch, @NonNull TextView subtitleDelayText, @NonNull ImageView subtitleBgSwitch, @NonNull TextView btnDelayMinus, @NonNull TextView btnDelayPlus, @NonNull View smallSizeOption, @NonNull View smallSize, @NonNull View mediumSize, @NonNull View mediumSizeOption, @NonNull View largeSizeOption, @NonNull View largeSize, @NonNull TextView serverNameText, @NonNull TextView serverDurationText, @NonNull LinearLayout videoContainer, @NonNull ImageView downloadIcon, @NonNull TextView downloadText, @NonNull View downloadProgressFrame, @NonNull View videoOverlay, @NonNull View videoFrame, @NonNull LinearLayout toolbarLayout, @NonNull LinearLayout informationLayout, @NonNull View loadingView, @NonNull View frameLocked, @NonNull RecyclerView episodesList, @NonNull TextView seasonText, @NonNull RecyclerView castAndCrewList, @NonNull View subtitleView, @NonNull LinearLayout rootLayout, @NonNull TextView sizeDownButton, @NonNull TextView sizeUpButton, @NonNull TextView delayMinusButton, @NonNull TextView delayPlusButton, @NonNull TextView positionMinusButton, @NonNull TextView positionPlusButton, @NonNull TextView opacityMinusButton, @NonNull TextView opacityPlusButton, @NonNull ImageView backgroundSwitch, @NonNull ImageView stateSwitch, @NonNull TextView trackSwitchLabel, @NonNull View trackSwitchRow) {
    this.root = root;
    this.smallCircle = smallCircle;
    this.mediumCircle = mediumCircle;
    this.largeCircle = largeCircle;
    this.smallLabel = smallLabel;
    this.mediumLabel = mediumLabel;
    this.largeLabel = largeLabel;
    this.subtitleSwitch = subtitleSwitch;
    this.delayText = delayText;
    this.smallButton = smallButton;
    this.mediumButton = mediumButton;
    this.largeButton = largeButton;
    this.smallText = smallText;
    this.mediumText = mediumText;
    this.largeText = largeText;
    this.bgSwitch = bgSwitch;
    this.loadingStateSwitch = loadingStateSwitch;
    this.subtitleDelayText = subtitleDelayText;
    this.subtitleBgSwitch = subtitleBgSwitch;
    this.btnDelayMinus = btnDelayMinus;
    this.btnDelayPlus = btnDelayPlus;
    this.smallSizeOption = smallSizeOption;
    this.smallSize = smallSize;
    this.mediumSize = mediumSize;
    this.mediumSizeOption = mediumSizeOption;
    this.largeSizeOption = largeSizeOption;
    this.largeSize = largeSize;
    this.serverNameText = serverNameText;
    this.serverDurationText = serverDurationText;
    this.videoContainer = videoContainer;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.downloadProgressFrame = downloadProgressFrame;
    this.videoOverlay = videoOverlay;
    this.videoFrame = videoFrame;
    this.toolbarLayout = toolbarLayout;
    this.informationLayout = informationLayout;
    this.loadingView = loadingView;
    this.frameLocked = frameLocked;
    this.episodesList = episodesList;
    this.seasonText = seasonText;
    this.castAndCrewList = castAndCrewList;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.sizeDownButton = sizeDownButton;
    this.sizeUpButton = sizeUpButton;
    this.delayMinusButton = delayMinusButton;
    this.delayPlusButton = delayPlusButton;
    this.positionMinusButton = positionMinusButton;
    this.positionPlusButton = positionPlusButton;
    this.opacityMinusButton = opacityMinusButton;
    this.opacityPlusButton = opacityPlusButton;
    this.backgroundSwitch = backgroundSwitch;
    this.stateSwitch = stateSwitch;
    this.trackSwitchLabel = trackSwitchLabel;
    this.trackSwitchRow = trackSwitchRow;
  }

  /**
   * Returns the root LinearLayout, as the ViewBinding interface requires; rootLayout is the same
   * object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater has no parent from which to
    // create layout parameters for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.subtitle_size, parent, false);
    // With attachToParent true the parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleSizeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested checks. Each break jumps to the lines
    // after the block, and the success path always returns from inside it.
    missingId: {
      // id is set just before each search and kept when the block is left, so it names the search
      // that failed. For example, if small_circle exists but medium_circle does not, the message
      // names medium_circle and large_circle is never searched.
      id = R.id.small_circle;
      View smallCircle = ViewBindings.findChildViewById(rootView, id);
      if (smallCircle == null) {
        break missingId;
      }

      id = R.id.medium_circle;
      View mediumCircle = ViewBindings.findChildViewById(rootView, id);
      if (mediumCircle == null) {
        break missingId;
      }

      id = R.id.large_circle;
      View largeCircle = ViewBindings.findChildViewById(rootView, id);
      if (largeCircle == null) {
        break missingId;
      }

      id = R.id.small_label;
      TextView smallLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallLabel == null) {
        break missingId;
      }

      id = R.id.medium_label;
      TextView mediumLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediumLabel == null) {
        break missingId;
      }

      id = R.id.large_label;
      TextView largeLabel = ViewBindings.findChildViewById(rootView, id);
      if (largeLabel == null) {
        break missingId;
      }

      id = R.id.subtitle_switch;
      ImageView subtitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSwitch == null) {
        break missingId;
      }

      id = R.id.delay_text;
      TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.small_button;
      TextView smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }

      id = R.id.medium_button;
      TextView mediumButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumButton == null) {
        break missingId;
      }

      id = R.id.large_button;
      TextView largeButton = ViewBindings.findChildViewById(rootView, id);
      if (largeButton == null) {
        break missingId;
      }

      id = R.id.small_text;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.medium_text;
      TextView mediumText = ViewBindings.findChildViewById(rootView, id);
      if (mediumText == null) {
        break missingId;
      }

      id = R.id.large_text;
      TextView largeText = ViewBindings.findChildViewById(rootView, id);
      if (largeText == null) {
        break missingId;
      }

      id = R.id.bg_switch;
      ImageView bgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bgSwitch == null) {
        break missingId;
      }

      // The state_switch search for loadingStateSwitch; the same ID is searched again near the end
      // for stateSwitch.
      id = R.id.state_switch;
      ImageView loadingStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateSwitch == null) {
        break missingId;
      }

      // Repeats the delay_text search made for delayText; no code in between alters the tree, so
      // subtitleDelayText receives the same result.
      id = R.id.delay_text;
      TextView subtitleDelayText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDelayText == null) {
        break missingId;
      }

      // The first background_switch search, for subtitleBgSwitch; it is repeated later for
      // backgroundSwitch.
      id = R.id.background_switch;
      ImageView subtitleBgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBgSwitch == null) {
        break missingId;
      }

      id = R.id.btn_delay_minus;
      TextView btnDelayMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayMinus == null) {
        break missingId;
      }

      id = R.id.btn_delay_plus;
      TextView btnDelayPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayPlus == null) {
        break missingId;
      }

      id = R.id.small_size_option;
      View smallSizeOption = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeOption == null) {
        break missingId;
      }

      id = R.id.small_size;
      View smallSize = ViewBindings.findChildViewById(rootView, id);
      if (smallSize == null) {
        break missingId;
      }

      id = R.id.medium_size;
      View mediumSize = ViewBindings.findChildViewById(rootView, id);
      if (mediumSize == null) {
        break missingId;
      }

      id = R.id.medium_size_option;
      View mediumSizeOption = ViewBindings.findChildViewById(rootView, id);
      if (mediumSizeOption == null) {
        break missingId;
      }

      id = R.id.large_size_option;
      View largeSizeOption = ViewBindings.findChildViewById(rootView, id);
      if (largeSizeOption == null) {
        break missingId;
      }

      id = R.id.large_size;
      View largeSize = ViewBindings.findChildViewById(rootView, id);
      if (largeSize == null) {
        break missingId;
      }

      id = R.id.server_name_text;
      TextView serverNameText = ViewBindings.findChildViewById(rootView, id);
      if (serverNameText == null) {
        break missingId;
      }

      id = R.id.server_duration_text;
      TextView serverDurationText = ViewBindings.findChildViewById(rootView, id);
      if (serverDurationText == null) {
        break missingId;
      }

      id = R.id.video_container;
      // The result of findChildViewById is cast to the declared variable type, so a view of
      // another class here throws ClassCastException instead of breaking to the missing-view path.
      // The same applies to every typed lookup, such as the RecyclerView ones below.
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.download_progress_frame;
      View downloadProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressFrame == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.video_frame;
      View videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.information_layout;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.frame_locked;
      View frameLocked = ViewBindings.findChildViewById(rootView, id);
      if (frameLocked == null) {
        break missingId;
      }

      id = R.id.episodes_list;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.season_text;
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      id = R.id.cast_and_crew_list;
      RecyclerView castAndCrewList = ViewBindings.findChildViewById(rootView, id);
      if (castAndCrewList == null) {
        break missingId;
      }

      // subtitle_view is kept as a plain View, so any class at that ID is accepted.
      id = R.id.subtitle_view;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast here, between the subtitle_view and size_down_button searches. A root
      // that is not a LinearLayout therefore throws ClassCastException before the remaining
      // searches run, and any later missing view goes unreported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.size_down_button;
      TextView sizeDownButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeDownButton == null) {
        break missingId;
      }

      id = R.id.size_up_button;
      TextView sizeUpButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeUpButton == null) {
        break missingId;
      }

      id = R.id.delay_minus_button;
      TextView delayMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (delayMinusButton == null) {
        break missingId;
      }

      id = R.id.delay_plus_button;
      TextView delayPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (delayPlusButton == null) {
        break missingId;
      }

      id = R.id.position_minus_button;
      TextView positionMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (positionMinusButton == null) {
        break missingId;
      }

      id = R.id.position_plus_button;
      TextView positionPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (positionPlusButton == null) {
        break missingId;
      }

      id = R.id.opacity_minus_button;
      TextView opacityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (opacityMinusButton == null) {
        break missingId;
      }

      id = R.id.opacity_plus_button;
      TextView opacityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (opacityPlusButton == null) {
        break missingId;
      }

      // Second background_switch search, giving backgroundSwitch the same result as
      // subtitleBgSwitch.
      id = R.id.background_switch;
      ImageView backgroundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSwitch == null) {
        break missingId;
      }

      // Second state_switch search; stateSwitch and loadingStateSwitch get the same result.
      id = R.id.state_switch;
      ImageView stateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stateSwitch == null) {
        break missingId;
      }

      id = R.id.track_switch_label;
      TextView trackSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackSwitchLabel == null) {
        break missingId;
      }

      // The last search; getting past it means every required child was found.
      id = R.id.track_switch_row;
      View trackSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (trackSwitchRow == null) {
        break missingId;
      }

      // rootView is cast again for root and also passed as rootLayout; this cast cannot fail here
      // because the same cast already succeeded above.
      return new SubtitleSizeBinding((LinearLayout) rootView, smallCircle, mediumCircle, largeCircle, smallLabel, mediumLabel, largeLabel, subtitleSwitch, delayText, smallButton, mediumButton, largeButton, smallText, mediumText, largeText, bgSwitch, loadingStateSwitch, subtitleDelayText, subtitleBgSwitch, btnDelayMinus, btnDelayPlus, smallSizeOption, smallSize, mediumSize, mediumSizeOption, largeSizeOption, largeSize, serverNameText, serverDurationText, videoContainer, downloadIcon, downloadText, downloadProgressFrame, videoOverlay, videoFrame, toolbarLayout, informationLayout, loadingView, frameLocked, episodesList, seasonText, castAndCrewList, subtitleView, rootLayout, sizeDownButton, sizeUpButton, delayMinusButton, delayPlusButton, positionMinusButton, positionPlusButton, opacityMinusButton, opacityPlusButton, backgroundSwitch, stateSwitch, trackSwitchLabel, trackSwitchRow);
    }
    // Reached only through a break, with id holding the failed ID; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands out a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
