/*
 * Binds the vod_library layout into twenty-eight final view references: the root LinearLayout and
 * twenty-seven descendants resolved by ID. Six groups of views, named for network, genre, region,
 * order, year and audio, each get a ConstraintLayout, a TextView and an ImageView field. inflate
 * builds the tree and passes it to bind. bind checks every ID in a fixed order and throws on the
 * first absent one, so a returned binding has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of vod_library that the callers use.
 */
public final class VodLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, and every other field refers to one of its
   * descendants.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView p;

  /**
   * The ConstraintLayout fields list network first, but the TextView and ImageView fields list it
   * fifth, after year. Matching a layout to its text and icon therefore cannot rely on position.
   */
  @NonNull
  public final ConstraintLayout networkLayout;

  @NonNull
  public final ConstraintLayout genreLayout;

  @NonNull
  public final ConstraintLayout regionLayout;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final ConstraintLayout yearLayout;

  @NonNull
  public final ConstraintLayout audioLayout;

  /**
   * The six TextView fields run genre, region, order, year, network, audio, the same order as the
   * six ImageView fields.
   */
  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final AutoRefreshLayout o;

  @NonNull
  public final View j;

  /**
   * Each icon field needs an ImageView at its ID. Another view class there makes bind throw
   * ClassCastException on assignment rather than the missing-view exception.
   */
  @NonNull
  public final ImageView genreIcon;

  @NonNull
  public final ImageView regionIcon;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final ImageView yearIcon;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final View l;

  @NonNull
  public final View m;

  @NonNull
  public final View n;

  @NonNull
  public final View k;

  @NonNull
  public final View b;

  @NonNull
  public final View i;

  /**
   * Takes twenty-eight positional arguments and only stores them. With six ConstraintLayouts, six
   * TextViews and six ImageViews in runs, a swapped pair still compiles, so the call in bind must
   * keep this exact order.
   */
  public VodLibraryBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView p, @NonNull ConstraintLayout networkLayout, @NonNull ConstraintLayout genreLayout, @NonNull ConstraintLayout regionLayout, @NonNull ConstraintLayout orderLayout, @NonNull ConstraintLayout yearLayout, @NonNull ConstraintLayout audioLayout, @NonNull TextView genreText, @NonNull TextView regionText, @NonNull TextView orderText, @NonNull TextView yearText, @NonNull TextView networkText, @NonNull TextView audioText, @NonNull AutoRefreshLayout o, @NonNull View j, @NonNull ImageView genreIcon, @NonNull ImageView regionIcon, @NonNull ImageView orderIcon, @NonNull ImageView yearIcon, @NonNull ImageView networkIcon, @NonNull ImageView audioIcon, @NonNull View l, @NonNull View m, @NonNull View n, @NonNull View k, @NonNull View b, @NonNull View i) {
    this.rootView = rootView;
    this.p = p;
    this.networkLayout = networkLayout;
    this.genreLayout = genreLayout;
    this.regionLayout = regionLayout;
    this.orderLayout = orderLayout;
    this.yearLayout = yearLayout;
    this.audioLayout = audioLayout;
    this.genreText = genreText;
    this.regionText = regionText;
    this.orderText = orderText;
    this.yearText = yearText;
    this.networkText = networkText;
    this.audioText = audioText;
    this.o = o;
    this.j = j;
    this.genreIcon = genreIcon;
    this.regionIcon = regionIcon;
    this.orderIcon = orderIcon;
    this.yearIcon = yearIcon;
    this.networkIcon = networkIcon;
    this.audioIcon = audioIcon;
    this.l = l;
    this.m = m;
    this.n = n;
    this.k = k;
    this.b = b;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is vod_library's root. Attaching happens by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vod_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an ID is missing the exception is thrown with the root
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static VodLibraryBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup so the throw below can name the ID that failed.
    int id;
    missingId: {
      // The lookup order matches the constructor's parameter order and decides which ID is
      // reported when several are absent. For example, if both year_text and audio_icon are
      // missing, year_text is named.
      id = R.id.p;
      // Like every lookup here, this searches only rootView's descendants, so an ID set on the
      // root view itself is never found.
      TvRecyclerView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.network_layout;
      ConstraintLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.genre_layout;
      ConstraintLayout genreLayout = ViewBindings.findChildViewById(rootView, id);
      if (genreLayout == null) {
        break missingId;
      }

      id = R.id.region_layout;
      ConstraintLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.order_layout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.year_layout;
      ConstraintLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      // The TextView lookups start after all six ConstraintLayouts, so a layout missing
      // genre_layout fails before any text view is checked.
      id = R.id.genre_text;
      TextView genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.order_text;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.network_text;
      TextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.o;
      AutoRefreshLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.genre_icon;
      ImageView genreIcon = ViewBindings.findChildViewById(rootView, id);
      if (genreIcon == null) {
        break missingId;
      }

      id = R.id.region_icon;
      ImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = R.id.order_icon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.year_icon;
      ImageView yearIcon = ViewBindings.findChildViewById(rootView, id);
      if (yearIcon == null) {
        break missingId;
      }

      id = R.id.network_icon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. rootView must be a LinearLayout or
      // this cast throws ClassCastException.
      return new VodLibraryBinding((LinearLayout) rootView, p, networkLayout, genreLayout, regionLayout, orderLayout, yearLayout, audioLayout, genreText, regionText, orderText, yearText, networkText, audioText, o, j, genreIcon, regionIcon, orderIcon, yearIcon, networkIcon, audioIcon, l, m, n, k, b, i);
    }
    // Produces a name in package:id/entry form; for example, it ends in id/network_icon when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever gets a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
