/*
 * Holds typed references to the views of the activity_cast_crew layout. That layout is a
 * FrameLayout-rooted screen with a collapsing app bar, two header images, text labels and a
 * RecyclerView. Callers get an instance through inflate, which inflates the layout, optionally
 * attaches it to a parent, and then looks up each required id in a fixed order. The first absent
 * id ends the lookup with a NullPointerException that names it. The constructor only stores what
 * it is given, and getRoot returns the root FrameLayout for use as the screen's content view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class CastCrewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; inflate supplies it by casting the
   * inflated view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomImageView backgroundImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomImageView roundImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView knownForText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toolbarTitleText;

  /**
   * Stores each reference as given and checks nothing itself, so only instances built through
   * inflate are guaranteed to have every view found. Direct callers must pass real views.
   */
  public CastCrewBinding(@NonNull FrameLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView backButton, @NonNull CustomImageView backgroundImage,
      @NonNull LinearLayout headerLayout, @NonNull CustomImageView roundImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView jobText,
      @NonNull TextView knownForText, @NonNull TextView titleText,
      @NonNull TextView toolbarTitleText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.headerLayout = headerLayout;
    this.roundImage = roundImage;
    this.recyclerView = recyclerView;
    this.jobText = jobText;
    this.knownForText = knownForText;
    this.titleText = titleText;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates and binds activity_cast_crew. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static CastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while keeping the view detached. Attaching then happens only through the explicit addView
    // below.
    View rootView = inflater.inflate(R.layout.activity_cast_crew, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Returns from inside the block once every required view is found;
    // the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The collapsing toolbar must be present for inflate to succeed, but it is not kept in the
      // binding. A layout without it still fails here.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CustomImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.riv;
      CustomImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Like the collapsing toolbar, scroller and toolbar are required by this check but are not
      // stored.
      id = R.id.scroller;
      CoordinatorLayout scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.tv_know_for;
      TextView knownForText = ViewBindings.findChildViewById(rootView, id);
      if (knownForText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // Casting assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new CastCrewBinding((FrameLayout) rootView, appBar, backButton, backgroundImage,
          headerLayout, roundImage, recyclerView, jobText, knownForText, titleText,
          toolbarTitleText);
    }
    // Reached only through a break. id still holds the last id tried, so getResourceName turns
    // that int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
