/*
 * Binds the channel_detail layout, whose root and all four bound children are LinearLayouts. bind
 * looks up content_layout, info_layout, collapsed_layout and epg_layout in that order. It throws
 * for the first one absent, so a returned binding holds all four.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of channel_detail that the callers use.
 */
public final class ChannelDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout collapsedLayout;

  @NonNull
  public final LinearLayout epgLayout;

  /**
   * All five parameters share the LinearLayout type, so the compiler cannot catch swapped
   * arguments; bind passes them in field order.
   */
  public ChannelDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout infoLayout, @NonNull LinearLayout collapsedLayout, @NonNull LinearLayout epgLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.collapsedLayout = collapsedLayout;
    this.epgLayout = epgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so root attributes that need a parent's LayoutParams are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view; with only
    // epg_layout absent, the message names epg_layout.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      LinearLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.epg_layout;
      LinearLayout epgLayout = ViewBindings.findChildViewById(rootView, id);
      if (epgLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChannelDetailBinding((LinearLayout) rootView, contentLayout, infoLayout, collapsedLayout, epgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so bind never returns null for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
