/*
 * Binds the databinding_audio_and_subtitle layout, keeping two ListViews, two title TextViews, a
 * plain View and an inner LinearLayout beside the LinearLayout root. inflate creates the view tree
 * and hands the root to bind. bind checks six ids in order and throws for the first one missing,
 * so no field of a returned binding is null.
 */
package databinding;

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
import android.widget.ListView;

/**
 * Holds the views of databinding_audio_and_subtitle that the callers use.
 */
public final class AudioAndSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView listAudio;

  @NonNull
  public final ListView listSubtitle;

  @NonNull
  public final TextView titleSubtitle;

  @NonNull
  public final TextView titleAudio;

  /**
   * Declared as plain View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View defaultSubtitle;

  /**
   * Looked up last; a missing audio_layout is reported only if the five earlier ids were all
   * found.
   */
  @NonNull
  public final LinearLayout audioLayout;

  public AudioAndSubtitleBinding(@NonNull LinearLayout rootView, @NonNull ListView listAudio, @NonNull ListView listSubtitle, @NonNull TextView titleSubtitle, @NonNull TextView titleAudio, @NonNull View defaultSubtitle, @NonNull LinearLayout audioLayout) {
    this.rootView = rootView;
    this.listAudio = listAudio;
    this.listSubtitle = listSubtitle;
    this.titleSubtitle = titleSubtitle;
    this.titleAudio = titleAudio;
    this.defaultSubtitle = defaultSubtitle;
    this.audioLayout = audioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAndSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAndSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added by hand, which needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.databinding_audio_and_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAndSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Each break below skips the return and lands at the throw, where id still names the failing
    // lookup.
    missingId: {
      id = R.id.list_audio;
      // Null when no descendant of the root carries list_audio, or when the root is not a
      // ViewGroup.
      ListView listAudio = ViewBindings.findChildViewById(rootView, id);
      if (listAudio == null) {
        break missingId;
      }

      id = R.id.list_subtitle;
      ListView listSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listSubtitle == null) {
        break missingId;
      }

      id = R.id.title_subtitle;
      TextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      id = R.id.title_audio;
      TextView titleAudio = ViewBindings.findChildViewById(rootView, id);
      if (titleAudio == null) {
        break missingId;
      }

      id = R.id.default_subtitle;
      View defaultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultSubtitle == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      return new AudioAndSubtitleBinding((LinearLayout) rootView, listAudio, listSubtitle, titleSubtitle, titleAudio, defaultSubtitle, audioLayout);
    }
    // Turns the numeric id into its package:type/entry name, for example one ending in
    // id/title_audio when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
