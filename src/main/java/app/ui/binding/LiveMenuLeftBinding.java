/*
 * Gives typed access to a left-hand live menu. It holds a home row, text entries for category,
 * feedback, home, settings and version, and five tab labels for quality, epg, audio, subtitle and
 * channels. inflate creates the ConstraintLayout tree, checks these eleven IDs in turn and builds
 * the binding only if every one resolves. The first absent view halts the sequence and is reported
 * by resource name in a NullPointerException, so adding or renaming an ID in the layout must be
 * matched here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveMenuLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The home row is a LinearLayout; all other menu fields are TextViews.
   */
  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView qualityTab;

  @NonNull
  public final TextView epgTab;

  @NonNull
  public final TextView audioTab;

  @NonNull
  public final TextView subtitleTab;

  @NonNull
  public final TextView channelsTab;

  public LiveMenuLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeLayout, @NonNull TextView category, @NonNull TextView feedback,
      @NonNull TextView homeLabel, @NonNull TextView settings, @NonNull TextView version, @NonNull TextView qualityTab, @NonNull TextView epgTab, @NonNull TextView audioTab, @NonNull TextView subtitleTab, @NonNull TextView channelsTab) {
    this.rootView = rootView;
    this.root = rootView;
    this.homeLayout = homeLayout;
    this.category = category;
    this.feedback = feedback;
    this.homeLabel = homeLabel;
    this.settings = settings;
    this.version = version;
    this.qualityTab = qualityTab;
    this.epgTab = epgTab;
    this.audioTab = audioTab;
    this.subtitleTab = subtitleTab;
    this.channelsTab = channelsTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMenuLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the menu root rather than the parent. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.layout_live_menu_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before each lookup, so when a check fails and breaks out, id still holds
    // the ID that could not be found. For instance, a layout lacking subtitle_tab passes the first
    // nine checks and reports subtitle_tab.
    missingId: {
      id = R.id.ll_home;
      LinearLayout homeLayout = ViewBindings.findChildViewById(root, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView category = ViewBindings.findChildViewById(root, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView feedback = ViewBindings.findChildViewById(root, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView homeLabel = ViewBindings.findChildViewById(root, id);
      if (homeLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView settings = ViewBindings.findChildViewById(root, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView version = ViewBindings.findChildViewById(root, id);
      if (version == null) {
        break missingId;
      }

      // The five tab labels are looked up after the menu entries, and this order decides which ID
      // is reported when several are missing.
      id = R.id.quality_tab;
      TextView qualityTab = ViewBindings.findChildViewById(root, id);
      if (qualityTab == null) {
        break missingId;
      }

      id = R.id.epg_tab;
      TextView epgTab = ViewBindings.findChildViewById(root, id);
      if (epgTab == null) {
        break missingId;
      }

      id = R.id.audio_tab;
      TextView audioTab = ViewBindings.findChildViewById(root, id);
      if (audioTab == null) {
        break missingId;
      }

      id = R.id.subtitle_tab;
      TextView subtitleTab = ViewBindings.findChildViewById(root, id);
      if (subtitleTab == null) {
        break missingId;
      }

      id = R.id.channels_tab;
      TextView channelsTab = ViewBindings.findChildViewById(root, id);
      if (channelsTab == null) {
        break missingId;
      }

      // Reached only when every view was found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new LiveMenuLeftBinding((ConstraintLayout) root, homeLayout, category, feedback,
          homeLabel, settings, version, qualityTab, epgTab, audioTab, subtitleTab, channelsTab);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
