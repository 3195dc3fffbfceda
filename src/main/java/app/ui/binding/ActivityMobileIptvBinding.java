/*
 * Inflates the activity_mobile_iptv layout and collects typed references to its views into one
 * immutable holder. The static inflate method builds the view tree, looks up each required child
 * by id in a fixed order, and passes the found views to the constructor. Callers then reach the
 * views through the public final fields and the layout's top view through getRoot. If any required
 * id has no matching child, inflate throws before any binding exists, so a returned binding always
 * has all of its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds nineteen view references, the top FrameLayout plus eighteen children, each assigned once
 * in the constructor and never changed.
 */
public final class ActivityMobileIptvBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the inflated result, and the value getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView addSource;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ScrollView empty;

  @NonNull
  public final LinearLayout emptyAdd;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout listPage;

  @NonNull
  public final LinearLayout local;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout network;

  @NonNull
  public final LinearLayout networkPage;

  @NonNull
  public final RecyclerView servers;

  @NonNull
  public final LinearLayout sourcePage;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView sync;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText url;

  /**
   * Stores each argument as given, with no checks of its own; the non-null guarantee comes from
   * inflate, which only calls this after every lookup succeeds.
   */
  public ActivityMobileIptvBinding(@NonNull FrameLayout root, @NonNull LinearLayout actions,
      @NonNull ImageView addSource, @NonNull ImageView btnBack, @NonNull ScrollView empty,
      @NonNull LinearLayout emptyAdd, @NonNull ImageView emptyImage, @NonNull FrameLayout header,
      @NonNull FrameLayout listPage, @NonNull LinearLayout local, @NonNull EditText name,
      @NonNull LinearLayout network, @NonNull LinearLayout networkPage,
      @NonNull RecyclerView servers, @NonNull LinearLayout sourcePage, @NonNull TextView submit,
      @NonNull ImageView sync, @NonNull TextView title, @NonNull EditText url) {
    this.root = root;
    this.actions = actions;
    this.addSource = addSource;
    this.btnBack = btnBack;
    this.empty = empty;
    this.emptyAdd = emptyAdd;
    this.emptyImage = emptyImage;
    this.header = header;
    this.listPage = listPage;
    this.local = local;
    this.name = name;
    this.network = network;
    this.networkPage = networkPage;
    this.servers = servers;
    this.sourcePage = sourcePage;
    this.submit = submit;
    this.sync = sync;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMobileIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, while the
    // attach step below stays under this method's control.
    View rootView = inflater.inflate(R.layout.activity_mobile_iptv, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup records its id in the shared variable before searching, so a break leaves id
    // holding the first absent view's id and skips straight to the error path after the block.
    missingId: {
      // This id and the title id come from the xyz.dortavo.view resources rather than the app's own
      // R, so the layout must use those shared ids.
      id = xyz.dortavo.view.R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.add_source;
      ImageView addSource = ViewBindings.findChildViewById(rootView, id);
      if (addSource == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty;
      ScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_add;
      LinearLayout emptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptyAdd == null) {
        break missingId;
      }

      id = R.id.empty_add_icon;
      // This icon is still required: if it is absent, inflate fails, even though the binding keeps
      // no field for it.
      ImageView emptyAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddIcon == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_page;
      FrameLayout listPage = ViewBindings.findChildViewById(rootView, id);
      if (listPage == null) {
        break missingId;
      }

      id = R.id.local;
      LinearLayout local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      // Like the heading, icon and label lookups that follow, this view is checked for presence
      // only and is not passed to the constructor.
      id = R.id.local_heading;
      TextView localHeading = ViewBindings.findChildViewById(rootView, id);
      if (localHeading == null) {
        break missingId;
      }

      id = R.id.local_icon;
      ImageView localIcon = ViewBindings.findChildViewById(rootView, id);
      if (localIcon == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.network;
      LinearLayout network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.network_heading;
      TextView networkHeading = ViewBindings.findChildViewById(rootView, id);
      if (networkHeading == null) {
        break missingId;
      }

      id = R.id.network_icon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.network_page;
      LinearLayout networkPage = ViewBindings.findChildViewById(rootView, id);
      if (networkPage == null) {
        break missingId;
      }

      id = R.id.servers;
      RecyclerView servers = ViewBindings.findChildViewById(rootView, id);
      if (servers == null) {
        break missingId;
      }

      id = R.id.source_page;
      LinearLayout sourcePage = ViewBindings.findChildViewById(rootView, id);
      if (sourcePage == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.sync;
      ImageView sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Last presence-only check; reaching the return below means every one of the lookups above
      // found its view.
      id = R.id.url_label;
      TextView urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityMobileIptvBinding((FrameLayout) rootView, actions, addSource, btnBack,
          empty, emptyAdd, emptyImage, header, listPage, local, name, network,
          networkPage, servers, sourcePage, submit, sync, title, url);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry; for
    // example, if the empty view were absent, id would still hold R.id.empty and the message would
    // end with its id/empty entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
