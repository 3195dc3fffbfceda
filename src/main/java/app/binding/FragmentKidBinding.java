/*
 * Binds the fragment_kid layout, whose root is an AutoRefreshLayout holding a required
 * RecyclerView with id rv_kids. inflate inflates the tree, optionally adds it to parent, then
 * finds the list, so rootView and refreshLayout end up as the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class FragmentKidBinding implements ViewBinding {

  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout refreshLayout;
  public final RecyclerView kidsList;

  public FragmentKidBinding(AutoRefreshLayout rootView, AutoRefreshLayout refreshLayout, RecyclerView kidsList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.kidsList = kidsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_kid, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }

    // The root view doubles as the refresh layout
    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

    // Only one child is required, so a direct check stands in for the labeled block; if rv_kids is
    // absent, its resource name goes into the NullPointerException message.
    int kidsListId = R.id.rv_kids;
    // The search stays below the root, and a view with this id of another class throws
    // ClassCastException at this assignment.
    RecyclerView kidsList = ViewBindings.findChildViewById(rootView, kidsListId);
    if (kidsList == null) {
      String missingId = rootView.getResources().getResourceName(kidsListId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The cast throws ClassCastException if the layout's root is not an AutoRefreshLayout.
      return new FragmentKidBinding((AutoRefreshLayout) rootView, refreshLayout, kidsList);
    }
  }
