/*
 * Binds the channel layout, which has sixteen required child views of image, text, PlayingView and
 * CustomImageView types. inflate builds the tree and passes its root to bind. bind looks up each
 * child by ID in declaration order and hands them all, with the LinearLayout root, to the
 * constructor. Binding is all or nothing: the first absent ID stops the lookup and an exception
 * names it, so bind never returns a partly filled binding.
 */
package app.binding;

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
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.PlayingView;

/**
 * Holds the views of channel that the callers use.
 */
public final class ChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView premiumIcon;

  /**
   * progress and loadingView are both PlayingView instances, found under different IDs.
   */
  @NonNull
  public final PlayingView progress;

  @NonNull
  public final TextView initialText;

  @NonNull
  public final PlayingView loadingView;

  @NonNull
  public final TextView channelFirstLetter;

  /**
   * logo_image and iv_channel_logo are two separate CustomImageView logos, and the layout must
   * contain both.
   */
  @NonNull
  public final CustomImageView logoImage;

  @NonNull
  public final CustomImageView ivChannelLogo;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView tvEpg;

  @NonNull
  public final ImageView ivSelectionIndicator;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvChannelId;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Stores all sixteen views and the root as passed, in the order bind looks them up; it checks
   * nothing itself.
   */
  public ChannelBinding(@NonNull LinearLayout root, @NonNull ImageView premiumIcon, @NonNull PlayingView progress, @NonNull TextView initialText, @NonNull PlayingView loadingView, @NonNull TextView channelFirstLetter, @NonNull CustomImageView logoImage, @NonNull CustomImageView ivChannelLogo, @NonNull View selectedMark, @NonNull TextView extraText, @NonNull TextView tvEpg, @NonNull ImageView ivSelectionIndicator, @NonNull TextView numberText, @NonNull TextView nameText, @NonNull TextView tvChannelId, @NonNull ImageView ivFavorite, @NonNull TextView tvChannelName) {
    this.root = root;
    this.premiumIcon = premiumIcon;
    this.progress = progress;
    this.initialText = initialText;
    this.loadingView = loadingView;
    this.channelFirstLetter = channelFirstLetter;
    this.logoImage = logoImage;
    this.ivChannelLogo = ivChannelLogo;
    this.selectedMark = selectedMark;
    this.extraText = extraText;
    this.tvEpg = tvEpg;
    this.ivSelectionIndicator = ivSelectionIndicator;
    this.numberText = numberText;
    this.nameText = nameText;
    this.tvChannelId = tvChannelId;
    this.ivFavorite = ivFavorite;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root is the channel view even
    // when addView later adds it to parent.
    View root = inflater.inflate(R.layout.channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at a break it still holds the ID that came back null.
    int id;
    // Each lookup that finds its view falls through to the next; any null breaks straight to the
    // throw after this block.
    missingId: {
      id = R.id.premium_icon;
      // findChildViewById searches the descendants of rootView; null means the layout has no view
      // with this ID.
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      PlayingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.initial_text;
      TextView initialText = ViewBindings.findChildViewById(rootView, id);
      if (initialText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Assigning the result to a PlayingView casts it, so a view of another type under this ID
      // throws ClassCastException instead of the missing-ID error.
      PlayingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.channel_first_letter;
      TextView channelFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (channelFirstLetter == null) {
        break missingId;
      }

      id = R.id.logo_image;
      CustomImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      CustomImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      View selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.tv_epg;
      TextView tvEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvEpg == null) {
        break missingId;
      }

      id = R.id.iv_selection_indicator;
      ImageView ivSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // name_text and tv_channel_name are separate required views, and the layout must contain
      // both.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_channel_id;
      TextView tvChannelId = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; rootView must be a LinearLayout for the
      // cast.
      return new ChannelBinding((LinearLayout) rootView, premiumIcon, progress, initialText, loadingView, channelFirstLetter, logoImage, ivChannelLogo, selectedMark, extraText, tvEpg, ivSelectionIndicator, numberText, nameText, tvChannelId, ivFavorite, tvChannelName);
    }
    // Resolves the failing ID to its resource name for the message, so it names tv_channel_name if
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
