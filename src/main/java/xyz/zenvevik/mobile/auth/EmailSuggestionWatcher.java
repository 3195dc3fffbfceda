/*
 * Fills the email field's dropdown with suggestions as the user types on the login screen. Each
 * text change first matches saved login emails by prefix. If none match, it offers the typed name
 * completed with a fixed list of mail domains. The list is installed as a fresh adapter every
 * time, and the dropdown is dismissed when the list is empty.
 */
package xyz.zenvevik.mobile.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Locale;

import org.drive_hunter.R;

import xyz.dortavo.utils.PreferenceStore;


import app.camera.DeferredWorkRunnable;

public final class EmailSuggestionWatcher implements TextWatcher {
    public final MobileLoginActivity activity;

    public EmailSuggestionWatcher(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        MobileLoginActivity activity = this.activity;
        // Suggestions are only built while the email field has focus and the screen is in LOGIN
        // mode; otherwise the current adapter is left untouched.
        if (activity.binding.email.hasFocus() && activity.mode == MobileLoginActivity.Mode.LOGIN) {
            String trimmed = text.trim();
            String domain = "";
            String compact = trimmed.replace(" ", "");
            // Whitespace is trimmed from both ends, every space is removed and the result is
            // lower-cased, so " Bob @Gm" becomes "bob@gm" and history matching ignores case.
            String query = compact.toLowerCase(Locale.ROOT);
            ArrayList<String> suggestions = new ArrayList<>();
            try {
                for (String email : PreferenceStore.getInstance().getList(String.class, "flutter.sp_login_email_history")) {
                    // An empty query matches nothing, so an empty field never lists history
                    // entries; a failing history read is ignored and leaves the list empty.
                    if (!query.isEmpty() && email.toLowerCase(Locale.ROOT).startsWith(query)) {
                        suggestions.add(email);
                    }
                }
            } catch (RuntimeException e) {}
            // without history matches, complete the text with common mail domains
            if (suggestions.isEmpty() && compact.matches(".*[A-Za-z0-9].*")) {
                int at = compact.indexOf('@');
                boolean hasDomain = at > 0 && at == compact.lastIndexOf('@');
                String localPart = hasDomain ? compact.substring(0, at) : compact;
                if (hasDomain) {
                    domain = compact.substring(at + 1).toLowerCase(Locale.ROOT);
                }
                String[] domains = {"gmail.com", "hotmail.com", "outlook.com", "live.com", "msn.com", "yahoo.com",
                        "icloud.com"};
                for (String candidate : domains) {
                    // An empty domain matches every candidate, so "bob" gets all seven; a complete
                    // domain such as "gmail.com" is skipped, which leaves no suggestions.
                    if (candidate.startsWith(domain) && !candidate.equals(domain)) {
                        suggestions.add(localPart + "@" + candidate);
                    }
                }
            }
            activity.binding.email
                    .setAdapter(new ArrayAdapter<>(activity, R.layout.item_mobile_email_suggestion, android.R.id.text1, suggestions));
            if (suggestions.isEmpty()) {
                activity.binding.email.dismissDropDown();
            } else {
                // A DeferredWorkRunnable is posted to the field's queue, so it runs after this
                // text change has finished.
                activity.binding.email.post(new DeferredWorkRunnable(activity, 14));
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
