/*
 * Binds item_login_email_history, whose only view is its top AppCompatTextView. The binding holds
 * just that root, and inflate needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class ItemLoginEmailHistoryBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemLoginEmailHistoryBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginEmailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_email_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The only failure check here is on the inflated root itself. A non-null root of another type
    // fails at the cast below with ClassCastException instead.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoginEmailHistoryBinding((AppCompatTextView) root);
  }
}
