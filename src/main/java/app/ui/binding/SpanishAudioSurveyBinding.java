/*
 * Inflates the Spanish audio survey layout, requires five child views, and keeps the three option
 * text views and the hints container, with root and rootView naming one LinearLayout. Lookups go
 * in a fixed order and stop at the first missing id, whose name goes into the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpanishAudioSurveyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Alias of rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView optionLatinAmerica;

  @NonNull
  public final TextView optionSpain;

  @NonNull
  public final TextView optionUnknown;

  @NonNull
  public final LinearLayout surveyHints;

  public SpanishAudioSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionLatinAmerica, @NonNull TextView optionSpain,
      @NonNull TextView optionUnknown, @NonNull LinearLayout surveyHints) {
    this.rootView = rootView;
    this.root = rootView;
    this.optionLatinAmerica = optionLatinAmerica;
    this.optionSpain = optionSpain;
    this.optionUnknown = optionUnknown;
    this.surveyHints = surveyHints;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpanishAudioSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, which then needs a
    // non-null parent.
    View rootView = inflater.inflate(R.layout.layout_spanish_audio_survey, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The three options are fetched as TextView; each assignment fails with ClassCastException
      // if the view under that id is of another class.
      id = R.id.option_latin_america;
      TextView optionLatinAmerica = ViewBindings.findChildViewById(rootView, id);
      if (optionLatinAmerica == null) {
        break missingId;
      }

      id = R.id.option_spain;
      TextView optionSpain = ViewBindings.findChildViewById(rootView, id);
      if (optionSpain == null) {
        break missingId;
      }

      id = R.id.option_unknown;
      TextView optionUnknown = ViewBindings.findChildViewById(rootView, id);
      if (optionUnknown == null) {
        break missingId;
      }

      id = R.id.survey_hints;
      LinearLayout surveyHints = ViewBindings.findChildViewById(rootView, id);
      if (surveyHints == null) {
        break missingId;
      }

      // survey_title is required but not stored, so the title cannot be reached through the
      // binding's fields.
      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new SpanishAudioSurveyBinding((LinearLayout) rootView, optionLatinAmerica, optionSpain,
          optionUnknown, surveyHints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
