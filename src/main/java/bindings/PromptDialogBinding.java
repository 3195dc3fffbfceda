/*
 * Binds prompt_dialog, holding its LinearLayout root and the TextView under first_view. inflate
 * builds the tree and bind wraps it without any existence check.
 */
package bindings;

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
 * Holds the views of prompt_dialog that the callers use.
 */
public final class PromptDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstView;

  public PromptDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView firstView) {
    this.rootView = rootView;
    this.firstView = firstView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params but does not receive the root until the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptDialogBinding bind(@NonNull View rootView) {
    // The result goes unchecked: if first_view is absent, the binding is still built and firstView
    // holds null.
    TextView firstView = ViewBindings.findChildViewById(rootView, R.id.first_view);
    return new PromptDialogBinding((LinearLayout) rootView, firstView);
  }
}
