/*
 * Binds the layout_channels_left layout, whose root is itself a TvRecyclerView, so both fields
 * hold the same instance and no child lookups are made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ChannelsLeftBinding implements ViewBinding {
  
  
  public final TvRecyclerView rootList;
  
  
  public final  TvRecyclerView list;
  
  
  /**
   * inflate passes one object for both arguments, so a change made through either field shows
   * through the other.
   */
  public ChannelsLeftBinding(TvRecyclerView rootList,TvRecyclerView list) {
    this.rootList = rootList;
    this.list = list;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootList;
  }

  
  @NonNull
  public static ChannelsLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_channels_left, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    
    // A null inflation result is rejected here with the message rootView, before the cast to
    // TvRecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list itself
    TvRecyclerView list = ((TvRecyclerView) rootView);

    // The cast throws ClassCastException if the layout's root is not a TvRecyclerView.
    return new ChannelsLeftBinding((TvRecyclerView) rootView,list);
  }

}
