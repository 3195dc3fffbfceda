/*
 * Wraps the view tree inflated from R.layout.layout_mobile_parental in an object whose public
 * final fields reference its child views, so callers reach them without their own lookups. inflate
 * builds the tree, adds it to a parent only when asked, and passes the root to bind. bind looks up
 * each required child by ID in a fixed order, throws for the first one that is missing, and
 * otherwise hands them all to the constructor in one call. The binding keeps no state beyond these
 * references, which are set once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileParentalBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so if the layout's outermost element is some
   * other class, the ClassCastException comes only after every child lookup has already succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final FrameLayout initialProgress;

  @NonNull
  public final TextView key_0;

  @NonNull
  public final TextView key_1;

  @NonNull
  public final TextView key_10;

  /**
   * Unlike the other key fields this one is a FrameLayout. Each declared type has to match the
   * element in the layout, because the generic lookup in bind casts its result on assignment.
   */
  @NonNull
  public final FrameLayout key_11;

  @NonNull
  public final TextView key_2;

  @NonNull
  public final TextView key_3;

  @NonNull
  public final TextView key_4;

  @NonNull
  public final TextView key_5;

  @NonNull
  public final TextView key_6;

  @NonNull
  public final TextView key_7;

  @NonNull
  public final TextView key_8;

  @NonNull
  public final TextView key_9;

  @NonNull
  public final LinearLayout keypad;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout pins;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final LinearLayout resend;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow field declaration order, where keys sort as text, so key_10 and key_11 come
   * straight after key_1. Most are TextView, so swapping two of them still compiles and quietly
   * wires the wrong view.
   */
  public MobileParentalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull ImageView close, @NonNull TextView countdown, @NonNull EditText email,
      @NonNull TextView error, @NonNull TextView forgot, @NonNull FrameLayout initialProgress,
      @NonNull TextView key_0, @NonNull TextView key_1, @NonNull TextView key_10,
      @NonNull FrameLayout key_11, @NonNull TextView key_2, @NonNull TextView key_3,
      @NonNull TextView key_4, @NonNull TextView key_5, @NonNull TextView key_6,
      @NonNull TextView key_7, @NonNull TextView key_8, @NonNull TextView key_9,
      @NonNull LinearLayout keypad, @NonNull TextView next, @NonNull LinearLayout pins,
      @NonNull FrameLayout progress, @NonNull LinearLayout resend, @NonNull TextView tip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.close = close;
    this.countdown = countdown;
    this.email = email;
    this.error = error;
    this.forgot = forgot;
    this.initialProgress = initialProgress;
    this.key_0 = key_0;
    this.key_1 = key_1;
    this.key_10 = key_10;
    this.key_11 = key_11;
    this.key_2 = key_2;
    this.key_3 = key_3;
    this.key_4 = key_4;
    this.key_5 = key_5;
    this.key_6 = key_6;
    this.key_7 = key_7;
    this.key_8 = key_8;
    this.key_9 = key_9;
    this.keypad = keypad;
    this.next = next;
    this.pins = pins;
    this.progress = progress;
    this.resend = resend;
    this.tip = tip;
    this.title = title;
  }

  /**
   * Returns the FrameLayout passed to the constructor, which is the layout's own root as returned
   * by the inflater.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly;
   * with false, parent is only handed to the inflater.
   */
  @NonNull
  public static MobileParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than
    // parent, and bind is given that root whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_mobile_parental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a layout missing a required child throws with its tree
    // already added to parent.
    return bind(root);
  }

  @NonNull
  private static MobileParentalBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the block it still holds the ID that
    // failed, and the error path can name it.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw. Lookups
    // run in the order written, so if both error and tip are absent, error is checked first and is
    // the one reported.
    missingId: {
      id = R.id.body;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A child
      // with this ID but another class throws ClassCastException here instead of reaching the
      // missing-ID path.
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      // The digit views are only required to exist; they are not kept in the binding.
      id = R.id.digit_0;
      TextView digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit_1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.initial_progress;
      FrameLayout initialProgress = ViewBindings.findChildViewById(rootView, id);
      if (initialProgress == null) {
        break missingId;
      }

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_10;
      TextView key10 = ViewBindings.findChildViewById(rootView, id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key_11;
      FrameLayout key11 = ViewBindings.findChildViewById(rootView, id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keypad;
      LinearLayout keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pins;
      LinearLayout pins = ViewBindings.findChildViewById(rootView, id);
      if (pins == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resend;
      LinearLayout resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // title resolves through xyz.dortavo.view.R, not the app's R. The child must carry that ID,
      // so renaming it in the layout alone breaks the lookup.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order, and the digit views checked above
      // have no slot, so email comes right after countdown.
      return new MobileParentalBinding((FrameLayout) rootView, body, close, countdown, email,
          error, forgot, initialProgress, key0, key1, key10, key11, key2, key3, key4, key5, key6,
          key7, key8, key9, keypad, next, pins, progress, resend, tip, title);
    }
    // getResourceName turns the numeric ID held in id into its qualified resource name, so the
    // message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw and the return inside the block are the only ways out of bind, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
