/*
 * Binds the live_control layout and keeps typed references to its parts: a nested control panel,
 * seven TextViews from btn_* and tv_* IDs, a generic container view, a TvRecyclerView and a
 * CustomImageView. bind resolves all twelve children in a fixed order and throws on the first one
 * it cannot find, naming its resource ID. Both inflate overloads end in bind, so a returned
 * binding never has a missing view.
 */
package app.binding;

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
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of live_control that the callers use.
 */
public final class LiveControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found by control_panel inside the root; it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final TextView btnQuality;

  @NonNull
  public final TextView btnSubtitle;

  /**
   * Found by container and kept as a plain View, so any view class with that ID passes bind.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView btnEpg;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnChannelList;

  /**
   * Looked up by rv_epg and held as a TvRecyclerView; the lookup's cast fails if another class
   * carries that ID.
   */
  @NonNull
  public final TvRecyclerView rvEpg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Looked up by iv_logo; the view under that ID must be a CustomImageView.
   */
  @NonNull
  public final CustomImageView ivLogo;

  /**
   * Stores the thirteen references without looking anything up or checking them; bind is the route
   * that guarantees each was found.
   */
  public LiveControlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout controlPanel, @NonNull TextView btnAudio, @NonNull TextView btnQuality, @NonNull TextView btnSubtitle, @NonNull View container, @NonNull TextView btnEpg, @NonNull TextView btnLike, @NonNull TextView btnChannelList, @NonNull TvRecyclerView rvEpg, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull CustomImageView ivLogo) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.btnAudio = btnAudio;
    this.btnQuality = btnQuality;
    this.btnSubtitle = btnSubtitle;
    this.container = container;
    this.btnEpg = btnEpg;
    this.btnLike = btnLike;
    this.btnChannelList = btnChannelList;
    this.rvEpg = rvEpg;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is done by addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControlBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: control_panel, btn_audio, btn_quality, btn_subtitle, container, btn_epg,
    // btn_like, btn_channel_list, rv_epg, tv_title, tv_description, iv_logo. Each is assigned to
    // id first, so if the first eight succeed and rv_epg returns null, the break leaves id at
    // R.id.rv_epg and the last three are skipped.
    missingId: {
      id = R.id.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      TextView btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      TextView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup has no specific type, so it fails only when nothing has
      // this ID.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.btn_epg;
      TextView btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.btn_like;
      TextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_channel_list;
      TextView btnChannelList = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelList == null) {
        break missingId;
      }

      id = R.id.rv_epg;
      TvRecyclerView rvEpg = ViewBindings.findChildViewById(rootView, id);
      if (rvEpg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Last required child; only when it too is found does control reach the constructor.
      id = R.id.iv_logo;
      CustomImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LiveControlBinding((LinearLayout) rootView, controlPanel, btnAudio, btnQuality, btnSubtitle, container, btnEpg, btnLike, btnChannelList, rvEpg, tvTitle, tvDescription, ivLogo);
    }
    // Runs only after a break; getResourceName turns the failing int ID into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
