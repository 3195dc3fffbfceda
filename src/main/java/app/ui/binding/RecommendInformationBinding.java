/*
 * Binds the mobile recommendation information layout: a LinearLayout root holding title, year,
 * rating, runtime, certificate, audio and subtitle details, and play and favorite controls.
 * inflate creates the view and optionally attaches it, then delegates to bind, which can also be
 * used on a view inflated elsewhere. bind looks up seventeen ids in a fixed order and throws on
 * the first one it cannot find. Fourteen of the found views, plus the root, become fields.
 */
package app.ui.binding;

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

public final class RecommendInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, set by the constructor; it gives callers a field named root alongside
   * getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audios;

  @NonNull
  public final TextView certificate;

  @NonNull
  public final LinearLayout favorite;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteLabel;

  /**
   * openVideo is declared as plain View, so the layout may use any view class for open_video.
   */
  @NonNull
  public final View openVideo;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  public RecommendInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioIcon, @NonNull TextView audios, @NonNull TextView certificate,
      @NonNull LinearLayout favorite, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteLabel, @NonNull View openVideo, @NonNull LinearLayout play,
      @NonNull TextView rating, @NonNull TextView runtime, @NonNull ImageView subtitleIcon,
      @NonNull TextView subtitles, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.root = rootView;
    this.audioIcon = audioIcon;
    this.audios = audios;
    this.certificate = certificate;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.openVideo = openVideo;
    this.play = play;
    this.rating = rating;
    this.runtime = runtime;
    this.subtitleIcon = subtitleIcon;
    this.subtitles = subtitles;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobile_recommend_information, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate adds no checks of its own; a layout that fails bind throws after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Runs the lookups on an existing view and neither inflates nor attaches, so rootView must
   * already contain the whole layout and be a LinearLayout.
   */
  @NonNull
  public static RecommendInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audios;
      TextView audios = ViewBindings.findChildViewById(rootView, id);
      if (audios == null) {
        break missingId;
      }

      id = R.id.certificate;
      TextView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      // favorite and play are held as LinearLayouts, so the layout must use that class or a
      // subclass for them; a different container type fails at runtime with a ClassCastException.
      id = R.id.favorite;
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_label;
      TextView favoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.open_video;
      View openVideo = ViewBindings.findChildViewById(rootView, id);
      if (openVideo == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // play_icon and play_label must exist for bind to succeed but are not handed to the
      // constructor, so no field exposes them.
      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_label;
      TextView playLabel = ViewBindings.findChildViewById(rootView, id);
      if (playLabel == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.runtime;
      TextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = R.id.subtitle_icon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.subtitles;
      TextView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      // title uses the xyz.dortavo.view resource id, unlike the other lookups here, which use the
      // app's own ids.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tmdb is required in the same way and also not kept.
      id = R.id.tmdb;
      ImageView tmdb = ViewBindings.findChildViewById(rootView, id);
      if (tmdb == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; several are TextViews, so a
      // swap would still compile and bind the wrong views.
      return new RecommendInformationBinding((LinearLayout) rootView, audioIcon, audios, certificate,
          favorite, favoriteIcon, favoriteLabel, openVideo, play, rating, runtime, subtitleIcon,
          subtitles, title, year);
    }
    // For example, if every lookup up to tmdb succeeds and year is absent, id is R.id.year and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
