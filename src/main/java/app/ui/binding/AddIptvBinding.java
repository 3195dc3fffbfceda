/*
 * Binds the views of the IPTV-add layout to typed fields so callers can reach the name field, the
 * server URL field, the import image and the add text without repeated lookups. inflate builds the
 * layout tree, optionally attaches it, and then hands it to bind. bind resolves each child by ID
 * and either returns a complete binding or throws, naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class AddIptvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; both fields are set from the one constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText serverUrlInput;

  @NonNull
  public final ImageView importLocalButton;

  @NonNull
  public final TextView addButton;

  public AddIptvBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText serverUrlInput, @NonNull ImageView importLocalButton,
      @NonNull TextView addButton) {
    this.rootView = rootView;
    this.root = rootView;
    this.nameInput = nameInput;
    this.serverUrlInput = serverUrlInput;
    this.importLocalButton = importLocalButton;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets LayoutInflater build layout params from
    // the parent without adding the view, so the add below happens once and only when asked.
    View root = inflater.inflate(R.layout.layout_add_iptv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIptvBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed, and
    // only the first missing view in this order is reported. For example, with et_name present but
    // et_server_url absent, the message ends with the resource name of et_server_url.
    missingId: {
      id = R.id.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_server_url;
      EditText serverUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (serverUrlInput == null) {
        break missingId;
      }

      id = R.id.iv_import_local;
      ImageView importLocalButton = ViewBindings.findChildViewById(rootView, id);
      if (importLocalButton == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new AddIptvBinding((ConstraintLayout) rootView, nameInput, serverUrlInput,
          importLocalButton, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
