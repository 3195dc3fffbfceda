/*
 * Gives typed access to the views of the epg_layout resource: two RecyclerViews, the program
 * LinearLayout and two current-time views. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up each required child by ID in a fixed order and throws at the first one
 * absent, naming its resource. The constructor only stores the references it is given and checks
 * nothing, so views passed to it directly are not verified.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of epg_layout that the callers use.
 */
public final class EpgLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView timelineRecycler;

  /**
   * Declared as LinearLayout rather than RecyclerView, so bind requires the view with this ID to
   * be a LinearLayout.
   */
  @NonNull
  public final LinearLayout programRecycler;

  @NonNull
  public final View currentTimeLine;

  @NonNull
  public final RecyclerView channelRecycler;

  @NonNull
  public final View currentTimeMarker;

  public EpgLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView timelineRecycler, @NonNull LinearLayout programRecycler, @NonNull View currentTimeLine, @NonNull RecyclerView channelRecycler, @NonNull View currentTimeMarker) {
    this.rootView = rootView;
    this.timelineRecycler = timelineRecycler;
    this.programRecycler = programRecycler;
    this.currentTimeLine = currentTimeLine;
    this.channelRecycler = channelRecycler;
    this.currentTimeMarker = currentTimeMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, with layout params taken from
    // parent when one is given. Attaching by hand below means bind never receives the parent
    // instead.
    View root = inflater.inflate(R.layout.epg_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view found absent and
    // skips the later lookups.
    missingId: {
      id = R.id.timeline_recycler;
      RecyclerView timelineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecycler == null) {
        break missingId;
      }

      id = R.id.program_recycler;
      LinearLayout programRecycler = ViewBindings.findChildViewById(rootView, id);
      if (programRecycler == null) {
        break missingId;
      }

      id = R.id.current_time_line;
      View currentTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeLine == null) {
        break missingId;
      }

      id = R.id.channel_recycler;
      RecyclerView channelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycler == null) {
        break missingId;
      }

      id = R.id.current_time_marker;
      View currentTimeMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeMarker == null) {
        break missingId;
      }

      return new EpgLayoutBinding((LinearLayout) rootView, timelineRecycler, programRecycler, currentTimeLine, channelRecycler, currentTimeMarker);
    }
    // Reached only by a break. If timeline_recycler is found but program_recycler is not, id holds
    // program_recycler and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
