/*
 * Binds the activity_mobile_web layout: a header, wrapped in its own MobilePageHeaderBinding, and
 * a WebView. inflate creates the view tree and hands it to bind. bind finds the header first,
 * wraps it, then finds the WebView; a missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MobileWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; assigned from it in the constructor, not looked up as a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MobilePageHeaderBinding header;

  @NonNull
  public final WebView web;

  public MobileWebBinding(@NonNull LinearLayout rootView, @NonNull MobilePageHeaderBinding header,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.root = rootView;
    this.header = header;
    this.web = web;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Kept in bind so that a view inflated some other way can be wrapped with the same lookups and
    // checks.
    return bind(root);
  }

  @NonNull
  public static MobileWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped before web is searched, so an exception from this nested bind passes
      // out uncaught and web is never looked up.
      MobilePageHeaderBinding headerBinding = MobilePageHeaderBinding.bind(header);

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws a ClassCastException even
      // after both lookups succeeded.
      return new MobileWebBinding((LinearLayout) rootView, headerBinding, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
