/*
 * Binds the custom_live_pad layout: inflate builds it and bind looks up twenty-one child views
 * under a LinearLayout root. The children mix ImageViews, TextViews, plain Views and LinearLayouts
 * whose names mostly begin with btn. Lookups run in a fixed order inside a labeled block. The
 * first id not found breaks out to a NullPointerException naming that id, so a returned binding
 * has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of custom_live_pad that the callers use.
 */
public final class CustomLivePadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final ImageView nextView;

  /**
   * topBar, bottomBar, startView and endView are kept as plain View, so any widget may carry those
   * ids.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View startView;

  @NonNull
  public final View endView;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final LinearLayout btnEpg;

  /**
   * Unlike the other btn fields, btnFeedback is an ImageView, so the layout must declare an
   * ImageView or subclass under btn_feedback.
   */
  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final LinearLayout btnMenu;

  @NonNull
  public final LinearLayout btnQuality;

  /**
   * Apart from rootView, the only LinearLayout field without the btn prefix; it comes from the id
   * ratio.
   */
  @NonNull
  public final LinearLayout ratio;

  @NonNull
  public final LinearLayout btnSubtitle;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Twenty-two parameters with many repeated types; a reordering here or in bind still compiles,
   * so the call in bind must follow this exact order.
   */
  public CustomLivePadBinding(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull ImageView nextView, @NonNull View topBar, @NonNull View bottomBar, @NonNull ImageView likeIcon, @NonNull ImageView ivBack, @NonNull View startView, @NonNull View endView, @NonNull TextView likeText, @NonNull LinearLayout btnAudio, @NonNull LinearLayout btnEpg, @NonNull ImageView btnFeedback, @NonNull LinearLayout btnLike, @NonNull LinearLayout btnMenu, @NonNull LinearLayout btnQuality, @NonNull LinearLayout ratio, @NonNull LinearLayout btnSubtitle, @NonNull TextView ratioText, @NonNull TextView audioText, @NonNull TextView qualityText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.nextView = nextView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.likeIcon = likeIcon;
    this.ivBack = ivBack;
    this.startView = startView;
    this.endView = endView;
    this.likeText = likeText;
    this.btnAudio = btnAudio;
    this.btnEpg = btnEpg;
    this.btnFeedback = btnFeedback;
    this.btnLike = btnLike;
    this.btnMenu = btnMenu;
    this.btnQuality = btnQuality;
    this.ratio = ratio;
    this.btnSubtitle = btnSubtitle;
    this.ratioText = ratioText;
    this.audioText = audioText;
    this.qualityText = qualityText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the LinearLayout root itself, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLivePadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes needing a parent's LayoutParams are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLivePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root rather than the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.custom_live_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLivePadBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw below can report it.
    int id;
    missingId: {
      id = R.id.preview_view;
      // findChildViewById searches only below the root and returns null for an absent id or a root
      // that is not a ViewGroup.
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.next_view;
      ImageView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.start_view;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_epg;
      LinearLayout btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      LinearLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      LinearLayout btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      // A view under ratio that is not a LinearLayout throws ClassCastException here rather than
      // being reported as missing.
      id = R.id.ratio;
      LinearLayout ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      LinearLayout btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.ratio_text;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.quality_text;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      // Last lookup; if both ratio_text and subtitle_text are missing, ratio_text is reported
      // because it is checked first.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view.
      return new CustomLivePadBinding((LinearLayout) rootView, previewView, nextView, topBar, bottomBar, likeIcon, ivBack, startView, endView, likeText, btnAudio, btnEpg, btnFeedback, btnLike, btnMenu, btnQuality, ratio, btnSubtitle, ratioText, audioText, qualityText, subtitleText);
    }
    // The full resource name of the failed id, ending in id/ and the entry name;
    // Resources.NotFoundException follows if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, so it identifies exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
