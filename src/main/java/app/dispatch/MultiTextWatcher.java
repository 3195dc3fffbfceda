/*
 * Reacts to text edits in several screens through one TextWatcher, with kind choosing the screen
 * and target cast to that screen's type. afterTextChanged drives email suggestions for kind 0 and
 * the channel search for any kind outside 0 to 3. onTextChanged updates the submit button for kind
 * 2. Kinds 1 to 3 do nothing after a change.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.drive_hunter.R;

import app.live2.LiveChannelPanel;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;


public final class MultiTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public MultiTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                // This passes the whole current text along with whether emailInput has focus at
                // the time of the edit.
                loginActivity.updateEmailSuggestions(editable.toString(), loginActivity.loginViews.emailInput.hasFocus());
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                // An empty query shows the search history and its title and hides the channel
                // results, count and title. Any other text runs performSearch on every edit, so
                // typing "abc" searches three times.
                if (editable.toString().isEmpty()) {
                    LiveChannelPanel channelPanel = (LiveChannelPanel) target;
                    channelPanel.viewBinding.searchHistoryTitle.setVisibility(View.VISIBLE);
                    channelPanel.viewBinding.searchHistory.setVisibility(View.VISIBLE);
                    ((LiveChannelPanel) target).viewBinding.liveChannels.setVisibility(View.GONE);
                    ((LiveChannelPanel) target).viewBinding.searchResultCount.setVisibility(View.GONE);
                    ((LiveChannelPanel) target).viewBinding.searchResultTitle.setVisibility(View.GONE);
                    return;
                }
                ((LiveChannelPanel) target).performSearch();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentKind = kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0:
                return;
            case 2:
                MobileIptvActivity mobileIptvActivity = (MobileIptvActivity) target;
                // The button is enabled only when both name and url hold text. For example, name
                // "News" with an empty url leaves it disabled with the disabled background.
                boolean filled = mobileIptvActivity.binding.name.length() > 0 && mobileIptvActivity.binding.url.length() > 0;
                mobileIptvActivity.binding.submit.setEnabled(filled);
                mobileIptvActivity.binding.submit.setBackgroundResource(filled ? R.drawable.nf_bg_iptv_add : R.drawable.nf_bg_iptv_disabled);
                return;
            default:
                return;
        }
    }

}
