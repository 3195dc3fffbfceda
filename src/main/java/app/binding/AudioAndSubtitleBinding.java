/*
 * Binds the audio_and_subtitle layout. bind finds its two Spinner children, subtitle_list and
 * audio_list, by ID and the constructor keeps them with the LinearLayout root. inflate creates the
 * tree and then delegates to bind, and a missing spinner ends in an exception that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of audio_and_subtitle that the callers use.
 */
public final class AudioAndSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner subtitleList;

  @NonNull
  public final Spinner audioList;

  public AudioAndSubtitleBinding(@NonNull LinearLayout rootView, @NonNull Spinner subtitleList, @NonNull Spinner audioList) {
    this.rootView = rootView;
    this.subtitleList = subtitleList;
    this.audioList = audioList;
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
    // Inflated unattached; attaching goes through addView, so root stays the inflated view rather
    // than the parent.
    View root = inflater.inflate(R.layout.audio_and_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAndSubtitleBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so a failure reports the right one.
    int id;
    missingId: {
      id = R.id.subtitle_list;
      Spinner subtitleList = ViewBindings.findChildViewById(rootView, id);
      if (subtitleList == null) {
        break missingId;
      }

      id = R.id.audio_list;
      // Checked only after subtitle_list was found, so when both spinners are absent the error
      // names subtitle_list.
      Spinner audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AudioAndSubtitleBinding((LinearLayout) rootView, subtitleList, audioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
