/*
 * Wraps the cast_and_crew_detail layout. inflate builds the view tree, and bind finds each
 * required child by id, then either returns a binding holding all eleven views or throws naming
 * the first id it could not find. Callers reach every view through these final fields after one
 * successful bind, so the lookups are not repeated.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of cast_and_crew_detail that the callers use.
 */
public final class CastAndCrewDetailBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final CustomImageView backdropImage;

  @NonNull
  public final CustomImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView knownForText;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed as a plain View, so any view class carrying the ll_header id satisfies bind.
   */
  @NonNull
  public final View llHeader;

  public CastAndCrewDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView backButton, @NonNull CustomImageView backdropImage, @NonNull CustomImageView profileImage, @NonNull TextView nameText, @NonNull TextView jobText, @NonNull TextView knownForText, @NonNull RecyclerView videoList, @NonNull TextView tvToolbarTitle, @NonNull View llHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.backdropImage = backdropImage;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.jobText = jobText;
    this.knownForText = knownForText;
    this.videoList = videoList;
    this.tvToolbarTitle = tvToolbarTitle;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastAndCrewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastAndCrewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps this path the same
    // as bind on an existing view.
    View root = inflater.inflate(R.layout.cast_and_crew_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastAndCrewDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each lookup in this block breaks out on the first null, so views after a missing one are
    // never searched for.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backdrop_image;
      CustomImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CustomImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.job_text;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.known_for_text;
      TextView knownForText = ViewBindings.findChildViewById(rootView, id);
      if (knownForText == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_header;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new CastAndCrewDetailBinding((LinearLayout) rootView, appBarLayout, backButton, backdropImage, profileImage, nameText, jobText, knownForText, videoList, tvToolbarTitle, llHeader);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
