/*
 * Binds the activity_mobile_login layout to typed public fields, with a FrameLayout root returned
 * by getRoot. inflate inflates the layout detached and attaches it to the parent only when asked.
 * It then checks the required ids in a fixed order and stops at the first one missing. Only when
 * every check passes does it call the constructor, which copies each view into a final field.
 * Several views are checked but not kept, so the layout must still contain them for inflate to
 * succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView countdown;

  /**
   * The lookup is generic, so the layout's element with the email id must be an
   * AppCompatAutoCompleteTextView or a subclass; otherwise the assignment in inflate throws
   * ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView email;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Space inputGap;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final EditText password;

  /**
   * Only the container is kept; its children pin_0 to pin_5 are checked in inflate but are not
   * exposed as fields.
   */
  @NonNull
  public final LinearLayout pins;

  @NonNull
  public final LinearLayout quickGroup;

  @NonNull
  public final LinearLayout quickJoin;

  @NonNull
  public final LinearLayout resend;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout verification;

  @NonNull
  public final TextView version;

  /**
   * Stores each view as given, with no checks; inflate is the path that ensures none are null, so
   * direct callers must supply the layout's matching views themselves.
   */
  public LoginActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView background, @NonNull EditText code, @NonNull TextView codeError,
      @NonNull TextView confirm, @NonNull LinearLayout contentRoot, @NonNull TextView countdown,
      @NonNull AppCompatAutoCompleteTextView email, @NonNull TextView error,
      @NonNull LinearLayout form, @NonNull FrameLayout header, @NonNull TextView hint,
      @NonNull Space inputGap, @NonNull LinearLayout language, @NonNull TextView languageLabel,
      @NonNull EditText password, @NonNull LinearLayout pins, @NonNull LinearLayout quickGroup,
      @NonNull LinearLayout quickJoin, @NonNull LinearLayout resend, @NonNull LinearLayout reset,
      @NonNull ScrollView scroll, @NonNull TextView submit, @NonNull TextView title,
      @NonNull LinearLayout verification, @NonNull TextView version) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.code = code;
    this.codeError = codeError;
    this.confirm = confirm;
    this.contentRoot = contentRoot;
    this.countdown = countdown;
    this.email = email;
    this.error = error;
    this.form = form;
    this.header = header;
    this.hint = hint;
    this.inputGap = inputGap;
    this.language = language;
    this.languageLabel = languageLabel;
    this.password = password;
    this.pins = pins;
    this.quickGroup = quickGroup;
    this.quickJoin = quickJoin;
    this.resend = resend;
    this.reset = reset;
    this.scroll = scroll;
    this.submit = submit;
    this.title = title;
    this.verification = verification;
    this.version = version;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below, and the inflated root must be a
    // FrameLayout or the cast in the constructor call throws.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // The view is added before any lookup, so a failed lookup below still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in id order, and a break skips straight to the throw with id left at the failed
    // lookup; for example, if every view through email is present but error is absent, id holds
    // R.id.error, the message names that resource, and later ids such as forgot are never checked.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      // back_icon is only checked here and not stored, so removing it from the layout makes
      // inflate throw even though no field refers to it.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(root, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(root, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_error;
      TextView codeError = ViewBindings.findChildViewById(root, id);
      if (codeError == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(root, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(root, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(root, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatAutoCompleteTextView email = ViewBindings.findChildViewById(root, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(root, id);
      if (error == null) {
        break missingId;
      }

      // forgot is checked the same way and kept nowhere; the same holds for the language arrow and
      // icon, the six pins, the quick arrow and the reset label below.
      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(root, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(root, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(root, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.input_gap;
      Space inputGap = ViewBindings.findChildViewById(root, id);
      if (inputGap == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(root, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_arrow;
      ImageView languageArrow = ViewBindings.findChildViewById(root, id);
      if (languageArrow == null) {
        break missingId;
      }

      id = R.id.language_icon;
      ImageView languageIcon = ViewBindings.findChildViewById(root, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(root, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(root, id);
      if (password == null) {
        break missingId;
      }

      // Each of the six pins must exist on its own; a missing pin_3 stops the scan there with id
      // naming pin_3, before pins itself is checked.
      id = R.id.pin_0;
      TextView pin0 = ViewBindings.findChildViewById(root, id);
      if (pin0 == null) {
        break missingId;
      }

      id = R.id.pin_1;
      TextView pin1 = ViewBindings.findChildViewById(root, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      TextView pin2 = ViewBindings.findChildViewById(root, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      TextView pin3 = ViewBindings.findChildViewById(root, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      TextView pin4 = ViewBindings.findChildViewById(root, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      TextView pin5 = ViewBindings.findChildViewById(root, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pins;
      LinearLayout pins = ViewBindings.findChildViewById(root, id);
      if (pins == null) {
        break missingId;
      }

      id = R.id.quick_arrow;
      ImageView quickArrow = ViewBindings.findChildViewById(root, id);
      if (quickArrow == null) {
        break missingId;
      }

      id = R.id.quick_group;
      LinearLayout quickGroup = ViewBindings.findChildViewById(root, id);
      if (quickGroup == null) {
        break missingId;
      }

      id = R.id.quick_join;
      LinearLayout quickJoin = ViewBindings.findChildViewById(root, id);
      if (quickJoin == null) {
        break missingId;
      }

      id = R.id.resend;
      LinearLayout resend = ViewBindings.findChildViewById(root, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(root, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_label;
      TextView resetLabel = ViewBindings.findChildViewById(root, id);
      if (resetLabel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(root, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(root, id);
      if (submit == null) {
        break missingId;
      }

      // The title id comes from the xyz.dortavo.view R class, not the app's own, so the layout's
      // title view must use that library's id.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verification;
      LinearLayout verification = ViewBindings.findChildViewById(root, id);
      if (verification == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(root, id);
      if (version == null) {
        break missingId;
      }

      // The unstored views are dropped here. The arguments must follow the constructor's parameter
      // order exactly, since many of them share a type and a swap would still compile but bind the
      // wrong view.
      return new LoginActivityBinding((FrameLayout) root, back, background, code, codeError,
          confirm, contentRoot, countdown, email, error, form, header, hint, inputGap, language,
          languageLabel, password, pins, quickGroup, quickJoin, resend, reset, scroll, submit,
          title, verification, version);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
