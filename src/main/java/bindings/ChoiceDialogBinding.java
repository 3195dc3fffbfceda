/*
 * Binds choice_dialog, pairing its LinearLayout root with the TextViews under third_view,
 * second_view and first_view. inflate creates the tree and passes it to bind, which looks the
 * three views up and constructs the binding directly.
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
 * Holds the views of choice_dialog that the callers use.
 */
public final class ChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView thirdView;

  @NonNull
  public final TextView secondView;

  @NonNull
  public final TextView firstView;

  public ChoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView thirdView, @NonNull TextView secondView, @NonNull TextView firstView) {
    this.rootView = rootView;
    this.thirdView = thirdView;
    this.secondView = secondView;
    this.firstView = firstView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The attach is left to addView, which needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceDialogBinding bind(@NonNull View rootView) {
    // These lookups are not checked. Any id absent from the layout leaves its variable null, and
    // that null is stored in the field instead of causing an exception.
    TextView thirdView = ViewBindings.findChildViewById(rootView, R.id.third_view);
    TextView secondView = ViewBindings.findChildViewById(rootView, R.id.second_view);
    TextView firstView = ViewBindings.findChildViewById(rootView, R.id.first_view);
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ChoiceDialogBinding((LinearLayout) rootView, thirdView, secondView, firstView);
  }
}
