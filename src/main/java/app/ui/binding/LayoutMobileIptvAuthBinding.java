/*
 * Inflates layout_mobile_iptv_auth, a ScrollView form with a Spinner, two EditText fields with
 * labels, a secondary block, and cancel and confirm text views. inflate resolves all eight ids in
 * a fixed order inside a labeled block. The first id that finds no view leaves the block and
 * becomes part of a NullPointerException message. After all lookups succeed, the constructor
 * stores each view and sets root to the same ScrollView as rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LayoutMobileIptvAuthBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText primary;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final EditText secondary;

  @NonNull
  public final LinearLayout secondaryBlock;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final Spinner type;

  public LayoutMobileIptvAuthBinding(@NonNull ScrollView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText primary, @NonNull TextView primaryLabel,
      @NonNull EditText secondary, @NonNull LinearLayout secondaryBlock,
      @NonNull TextView secondaryLabel, @NonNull Spinner type) {
    this.rootView = rootView;
    this.root = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.primary = primary;
    this.primaryLabel = primaryLabel;
    this.secondary = secondary;
    this.secondaryBlock = secondaryBlock;
    this.secondaryLabel = secondaryLabel;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The form is added to it before any id is checked,
   * so a failed lookup leaves it attached.
   */
  @NonNull
  public static LayoutMobileIptvAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_iptv_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(root, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(root, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.primary;
      // The declared variable type drives the cast of each lookup result. primary and secondary
      // must be EditText views in the XML and type must be a Spinner. Otherwise a
      // ClassCastException is thrown here instead of the missing-id message.
      EditText primary = ViewBindings.findChildViewById(root, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TextView primaryLabel = ViewBindings.findChildViewById(root, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary;
      EditText secondary = ViewBindings.findChildViewById(root, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.secondary_block;
      LinearLayout secondaryBlock = ViewBindings.findChildViewById(root, id);
      if (secondaryBlock == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(root, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(root, id);
      if (type == null) {
        break missingId;
      }

      // The layout's root element must be a ScrollView for this cast.
      return new LayoutMobileIptvAuthBinding((ScrollView) root, cancel, confirm, primary,
          primaryLabel, secondary, secondaryBlock, secondaryLabel, type);
    }
    // id holds whichever lookup failed. For example, it is R.id.secondary_label when the first six
    // views were found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
