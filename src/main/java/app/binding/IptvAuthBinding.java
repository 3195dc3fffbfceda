/*
 * Binds the iptv_auth layout, whose name and value fields are EditText views and whose type label
 * is a TextView. Unlike its sibling bindings in this package, the root is stored and returned as
 * plain View. bind still casts it to LinearLayout, so a root of another class fails there with
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of iptv_auth that the callers use; the TV auth dialog (IptvAuthDialogSetup)
 * builds one over its own name, value and type views.
 */
public final class IptvAuthBinding implements ViewBinding {
  /**
   * Declared as View, so getRoot offers callers no LinearLayout methods without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final TextView typeLabel;

  /**
   * The public constructor lets code wrap views it already holds, skipping bind and its existence
   * checks.
   */
  public IptvAuthBinding(@NonNull View rootView, @NonNull EditText nameInput, @NonNull EditText valueInput, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.valueInput = valueInput;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; addView below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.iptv_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvAuthBinding bind(@NonNull View rootView) {
    // Updated before each lookup, which runs name, then value, then type, so the exception after a
    // break names the view that was missing.
    int id;
    missingId: {
      id = R.id.name_input;
      // Assigning the generic lookup to EditText inserts a cast, so a view of another class under
      // this ID throws ClassCastException instead of counting as missing.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.value_input;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // Runs only after all three views were found.
      return new IptvAuthBinding((LinearLayout) rootView, nameInput, valueInput, typeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
