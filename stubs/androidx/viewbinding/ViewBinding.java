// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout: gives the layout's root view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
