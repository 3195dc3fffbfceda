/*
 * Wraps the inflated vod_library_activity layout. inflate builds the view tree and passes its root
 * to bind. bind looks up five children by id, binds the nested c layout through
 * VodLibraryBinding.bind, and keeps them with the root. The first child it cannot find stops bind
 * with a NullPointerException that names that id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.VodLibraryBinding;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;
import org.drive_hunter.R;

/**
 * Holds the views of vod_library_activity that the callers use.
 */
public final class VodLibraryActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final BlurView f;

  @NonNull
  public final TextView e;

  @NonNull
  public final VodLibraryBinding c;

  @NonNull
  public final BlurTarget d;

  public VodLibraryActivityBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull BlurView f, @NonNull TextView e, @NonNull VodLibraryBinding c, @NonNull BlurTarget d) {
    this.rootView = rootView;
    this.b = b;
    this.f = f;
    this.e = e;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodLibraryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodLibraryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent false even when attaching, so it returns the
    // inflated root rather than the parent, and the root is added by addView below.
    View root = inflater.inflate(R.layout.vod_library_activity, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodLibraryActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. On a break, id still holds the id that failed,
    // and the code after the block reads it to build the message.
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      BlurView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.c;
      View cView = ViewBindings.findChildViewById(rootView, id);
      if (cView == null) {
        break missingId;
      }
      VodLibraryBinding c = VodLibraryBinding.bind(cView);

      id = R.id.d;
      BlurTarget d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VodLibraryActivityBinding((LinearLayout) rootView, b, f, e, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
