/*
 * Binds the layout_spanish_audio_survey_mobile layout: a LinearLayout with a close icon and three
 * option texts for Latin America, Spain and unknown. inflate builds it, checks those four ids in
 * order and returns a binding that holds them as final fields. If an id is missing, it throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SpanishAudioSurveyMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView optionLatinAmerica;

  @NonNull
  public final TextView optionSpain;

  @NonNull
  public final TextView optionUnknown;

  /**
   * Only assigns fields; inflate is the path that checks every view exists before calling it.
   */
  public SpanishAudioSurveyMobileBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull TextView optionLatinAmerica, @NonNull TextView optionSpain,
      @NonNull TextView optionUnknown) {
    this.root = root;
    this.ivClose = ivClose;
    this.optionLatinAmerica = optionLatinAmerica;
    this.optionSpain = optionSpain;
    this.optionUnknown = optionUnknown;
  }

  @NonNull
  public static SpanishAudioSurveyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is manual. A null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_spanish_audio_survey_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup jumps past the return and keeps id set to the view that was missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.option_latin_america;
      TextView optionLatinAmerica = ViewBindings.findChildViewById(root, id);
      if (optionLatinAmerica == null) {
        break missingId;
      }

      id = R.id.option_spain;
      TextView optionSpain = ViewBindings.findChildViewById(root, id);
      if (optionSpain == null) {
        break missingId;
      }

      id = R.id.option_unknown;
      TextView optionUnknown = ViewBindings.findChildViewById(root, id);
      if (optionUnknown == null) {
        break missingId;
      }

      // Casting root to LinearLayout throws ClassCastException if the survey layout's top element
      // is another type.
      return new SpanishAudioSurveyMobileBinding((LinearLayout) root, ivClose, optionLatinAmerica,
          optionSpain, optionUnknown);
    }
    // Example: a layout without option_unknown leaves id at R.id.option_unknown, which the message
    // then names.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
