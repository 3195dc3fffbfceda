/*
 * Wraps the live_menu_tabs layout: inflate builds the tree, bind finds five child views by id, and
 * the constructor stores them with the LinearLayout root. bind stops at the first absent id and
 * throws a NullPointerException naming it. The lookup order is first, third and second tab, then
 * label_view and entry_view.
 */
package binding;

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
 * Holds the views of live_menu_tabs that the callers use.
 */
public final class LiveMenuTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView thirdTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final View labelView;

  @NonNull
  public final View entryView;

  /**
   * thirdTab comes before secondTab here. All three tabs are TextView, so swapping those arguments
   * would compile and bind the wrong tabs; the call in bind must match this order.
   */
  public LiveMenuTabsBinding(@NonNull LinearLayout root, @NonNull TextView firstTab, @NonNull TextView thirdTab, @NonNull TextView secondTab, @NonNull View labelView, @NonNull View entryView) {
    this.root = root;
    this.firstTab = firstTab;
    this.thirdTab = thirdTab;
    this.secondTab = secondTab;
    this.labelView = labelView;
    this.entryView = entryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveMenuTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMenuTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root; attaching, if asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.live_menu_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMenuTabsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. The
    // cast in the return throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      id = R.id.first_tab;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      TextView thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.label_view;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.entry_view;
      View entryView = ViewBindings.findChildViewById(rootView, id);
      if (entryView == null) {
        break missingId;
      }

      return new LiveMenuTabsBinding((LinearLayout) rootView, firstTab, thirdTab, secondTab, labelView, entryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
