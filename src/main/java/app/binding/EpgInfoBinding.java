/*
 * Inflates or wraps the epg_info layout and exposes its LinearLayout root with the epg_title and
 * epg_detail text views. Both inflate overloads funnel into bind, which resolves the two children
 * in order and builds the instance only when both are found; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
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

/**
 * Holds the views of epg_info that the callers use.
 */
public final class EpgInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView epgTitle;

  @NonNull
  public final TextView epgDetail;

  public EpgInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView epgTitle, @NonNull TextView epgDetail) {
    this.rootView = rootView;
    this.epgTitle = epgTitle;
    this.epgDetail = epgDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if epg_title is missing the method stops here and never checks
      // epg_detail, so the message reports only the first absent view.
      id = R.id.epg_title;
      TextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      id = R.id.epg_detail;
      TextView epgDetail = ViewBindings.findChildViewById(rootView, id);
      if (epgDetail == null) {
        break missingId;
      }

      return new EpgInfoBinding((LinearLayout) rootView, epgTitle, epgDetail);
    }
    // getResourceName converts the int ID held in id into its full resource name for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
