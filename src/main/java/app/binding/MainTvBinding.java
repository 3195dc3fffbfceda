/*
 * Binds an inflated main_tv layout to its root LinearLayout and ten required children, all typed
 * only as View and named by position from first to tenth. inflate creates the tree, and bind
 * resolves the ten ids in that same order. The first absent id stops the search and is named in
 * the exception. Because every child is a plain View, callers must cast for anything beyond View's
 * own methods.
 */
package app.binding;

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
 * Holds the views of main_tv that the callers use.
 */
public final class MainTvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View firstMenuItem;

  @NonNull
  public final View secondMenuItem;

  @NonNull
  public final View thirdMenuItem;

  @NonNull
  public final View fourthMenuItem;

  @NonNull
  public final View fifthMenuItem;

  @NonNull
  public final View sixthMenuItem;

  @NonNull
  public final View seventhMenuItem;

  @NonNull
  public final View eighthMenuItem;

  @NonNull
  public final View ninthMenuItem;

  @NonNull
  public final View tenthMenuItem;

  /**
   * All ten child parameters share the View type, so the compiler cannot catch a swapped pair.
   * bind passes them strictly from first to tenth, matching the field names.
   */
  public MainTvBinding(@NonNull LinearLayout rootView, @NonNull View firstMenuItem, @NonNull View secondMenuItem, @NonNull View thirdMenuItem, @NonNull View fourthMenuItem, @NonNull View fifthMenuItem, @NonNull View sixthMenuItem, @NonNull View seventhMenuItem, @NonNull View eighthMenuItem, @NonNull View ninthMenuItem, @NonNull View tenthMenuItem) {
    this.rootView = rootView;
    this.firstMenuItem = firstMenuItem;
    this.secondMenuItem = secondMenuItem;
    this.thirdMenuItem = thirdMenuItem;
    this.fourthMenuItem = fourthMenuItem;
    this.fifthMenuItem = fifthMenuItem;
    this.sixthMenuItem = sixthMenuItem;
    this.seventhMenuItem = seventhMenuItem;
    this.eighthMenuItem = eighthMenuItem;
    this.ninthMenuItem = ninthMenuItem;
    this.tenthMenuItem = tenthMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTvBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it still holds the unresolved id. For
    // example, if the first four items exist and fifth_menu_item does not, the five later lookups
    // are skipped and the message names fifth_menu_item.
    missingId: {
      id = R.id.first_menu_item;
      // Declared as View, so any view class with this id is accepted and no cast can fail here.
      View firstMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (firstMenuItem == null) {
        break missingId;
      }

      id = R.id.second_menu_item;
      View secondMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (secondMenuItem == null) {
        break missingId;
      }

      id = R.id.third_menu_item;
      View thirdMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdMenuItem == null) {
        break missingId;
      }

      id = R.id.fourth_menu_item;
      View fourthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthMenuItem == null) {
        break missingId;
      }

      id = R.id.fifth_menu_item;
      View fifthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthMenuItem == null) {
        break missingId;
      }

      id = R.id.sixth_menu_item;
      View sixthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthMenuItem == null) {
        break missingId;
      }

      id = R.id.seventh_menu_item;
      View seventhMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhMenuItem == null) {
        break missingId;
      }

      id = R.id.eighth_menu_item;
      View eighthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (eighthMenuItem == null) {
        break missingId;
      }

      id = R.id.ninth_menu_item;
      View ninthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ninthMenuItem == null) {
        break missingId;
      }

      id = R.id.tenth_menu_item;
      View tenthMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tenthMenuItem == null) {
        break missingId;
      }

      // Reached only when all ten were found. The cast requires the root to be a LinearLayout.
      return new MainTvBinding((LinearLayout) rootView, firstMenuItem, secondMenuItem, thirdMenuItem, fourthMenuItem, fifthMenuItem, sixthMenuItem, seventhMenuItem, eighthMenuItem, ninthMenuItem, tenthMenuItem);
    }
    // The failure is reported as a NullPointerException that carries the resource name rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
