/*
 * Inflates or wraps the dialog_setting layout and requires one child, the audio language text
 * view, before building the binding; if it is absent, bind throws a NullPointerException naming
 * tv_audio_language.
 */
package binding;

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
 * Holds the views of dialog_setting that the callers use.
 */
public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAudioLanguage;

  public DialogSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAudioLanguage) {
    this.rootView = rootView;
    this.tvAudioLanguage = tvAudioLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root, which is added to parent
    // only on request.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block by break is a missing tv_audio_language.
    missingId: {
      id = R.id.tv_audio_language;
      TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLanguage == null) {
        break missingId;
      }

      // Casts the root; a different root type fails with ClassCastException.
      return new DialogSettingBinding((LinearLayout) rootView, tvAudioLanguage);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
