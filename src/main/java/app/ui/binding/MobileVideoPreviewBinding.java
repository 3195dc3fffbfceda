/*
 * Binds the video preview layout activity_mobile_video_preview: a FrameLayout root holding a
 * collapsing app bar header, action rows, text details and two RecyclerViews. inflate creates the
 * layout unattached, optionally attaches it, then looks up thirty children one by one in a fixed
 * order. It stops at the first missing child and throws an exception naming that resource.
 * Twenty-six children become fields; the content CoordinatorLayout and the download, feedback and
 * share icons are only checked for presence and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class MobileVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * Found under the id cast, so the field name and the id differ.
   */
  @NonNull
  public final RecyclerView castList;

  /**
   * A Space view, required like every other child even though it holds no content.
   */
  @NonNull
  public final Space castGap;

  @NonNull
  public final TextView castTitle;

  @NonNull
  public final TextView certificate;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingHeader;

  @NonNull
  public final LinearLayout connect;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout detailsBody;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout favorite;

  /**
   * The only action icon kept; the download, feedback and share icons are looked up in inflate but
   * not stored.
   */
  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final FrameLayout headerBackground;

  @NonNull
  public final LinearLayout information;

  /**
   * A CustomImageView from the xyz.dortavo.view package, found under the app's own poster id.
   */
  @NonNull
  public final CustomImageView poster;

  @NonNull
  public final FrameLayout previewToolbar;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final RecyclerView similar;

  @NonNull
  public final TextView tags;

  /**
   * Found under xyz.dortavo.view.R.id.title rather than an app id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Arguments follow the alphabetical id order used in inflate, minus the four views that are not
   * stored. Many share a type, such as TextView or LinearLayout, so swapping two would still
   * compile and bind the wrong view.
   */
  public MobileVideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull RecyclerView castList, @NonNull Space castGap,
      @NonNull TextView castTitle, @NonNull TextView certificate, @NonNull TextView collapsedTitle,
      @NonNull CollapsingToolbarLayout collapsingHeader, @NonNull LinearLayout connect,
      @NonNull TextView description, @NonNull LinearLayout detailsBody,
      @NonNull LinearLayout download, @NonNull LinearLayout favorite,
      @NonNull ImageView favoriteIcon, @NonNull LinearLayout feedback,
      @NonNull FrameLayout headerBackground, @NonNull LinearLayout information,
      @NonNull CustomImageView poster, @NonNull FrameLayout previewToolbar, @NonNull TextView rating,
      @NonNull TextView runtime, @NonNull LinearLayout share, @NonNull RecyclerView similar,
      @NonNull TextView tags, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.castList = castList;
    this.castGap = castGap;
    this.castTitle = castTitle;
    this.certificate = certificate;
    this.collapsedTitle = collapsedTitle;
    this.collapsingHeader = collapsingHeader;
    this.connect = connect;
    this.description = description;
    this.detailsBody = detailsBody;
    this.download = download;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.feedback = feedback;
    this.headerBackground = headerBackground;
    this.information = information;
    this.poster = poster;
    this.previewToolbar = previewToolbar;
    this.rating = rating;
    this.runtime = runtime;
    this.share = share;
    this.similar = similar;
    this.tags = tags;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so rootView is the layout's own root; with attachToParent true,
    // parent must be non-null for addView.
    View rootView = inflater.inflate(R.layout.activity_mobile_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On a break, id holds the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several children are
      // missing only the earliest one here is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cast;
      RecyclerView castList = ViewBindings.findChildViewById(rootView, id);
      if (castList == null) {
        break missingId;
      }

      id = R.id.cast_gap;
      Space castGap = ViewBindings.findChildViewById(rootView, id);
      if (castGap == null) {
        break missingId;
      }

      id = R.id.cast_title;
      TextView castTitle = ViewBindings.findChildViewById(rootView, id);
      if (castTitle == null) {
        break missingId;
      }

      id = R.id.certificate;
      TextView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.collapsed_title;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_header;
      CollapsingToolbarLayout collapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeader == null) {
        break missingId;
      }

      id = R.id.connect;
      LinearLayout connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view resources, not the app's own R, so renaming it in
      // the app layout alone will not match.
      id = xyz.dortavo.view.R.id.content;
      // The CoordinatorLayout must exist, but it is not passed to the constructor, so it is
      // reachable only through the root.
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_body;
      LinearLayout detailsBody = ViewBindings.findChildViewById(rootView, id);
      if (detailsBody == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_icon;
      // The download icon must exist but is discarded; only its row, download, is kept.
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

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

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      // Checked for presence only; the feedback row is stored but its icon is not.
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.header_background;
      FrameLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.information;
      LinearLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.poster;
      CustomImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.preview_toolbar;
      FrameLayout previewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbar == null) {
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

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      // Checked for presence only; the share row is stored but its icon is not.
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.similar;
      RecyclerView similar = ViewBindings.findChildViewById(rootView, id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The title id is also taken from the xyz.dortavo.view resources.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, and the arguments must line up one for one
      // with the constructor's parameter order.
      return new MobileVideoPreviewBinding((FrameLayout) rootView, appBar, back, castList, castGap,
          castTitle, certificate, collapsedTitle, collapsingHeader, connect, description,
          detailsBody, download, favorite, favoriteIcon, feedback, headerBackground, information,
          poster, previewToolbar, rating, runtime, share, similar, tags, title, year);
    }
    // Builds the message from the resource name of the missing id, so the failure names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
