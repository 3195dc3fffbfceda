/*
 * Handles clicks for the mobile login screen. One class serves several views, and the kind passed
 * at construction chooses the action: 0 goes back, 1 opens a language picker, 2 submits a quick
 * login, and any other value focuses the code field and shows the keyboard. Every action works on
 * fields and methods of the MobileLoginActivity it holds.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.widget.ListPopupWindow;

import org.drive_hunter.R;

import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.auth.MobileLoginViewModel;
import xyz.dortavo.api.entity.LanguageConfigEntity;


public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final MobileLoginActivity activity;

    public ClickHandler(MobileLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobileLoginActivity mobileLoginActivity = this.activity;
        switch (this.kind) {
            case 0:
            {
                mobileLoginActivity.handleBack();
                return;
            }
            case 1:
            {
                List<LanguageConfigEntity> list = MyApplication.getLanguageConfigList();
                // With no configured languages, no popup opens.
                if (list.isEmpty()) return;
                // The popup is stored on the activity, so ItemClickHandler kind 0 can dismiss it
                // after a choice.
                mobileLoginActivity.languagePopup = new ListPopupWindow(mobileLoginActivity);
                mobileLoginActivity.languagePopup.setAnchorView(mobileLoginActivity.binding.language);
                mobileLoginActivity.languagePopup.setModal(true);
                // Matches the width of the popup to the language anchor view.
                mobileLoginActivity.languagePopup.setWidth(mobileLoginActivity.binding.language.getWidth());
                mobileLoginActivity.languagePopup.setBackgroundDrawable(mobileLoginActivity.getDrawable(R.drawable.nf_popup_bg));
                ArrayList<String> languageCodes = new ArrayList<String>();
                for (LanguageConfigEntity languageConfigEntity : list) {
                    // Shows the first two letters of each code in upper case, for example "en-US"
                    // becomes "EN". Each code must have at least two characters. The order follows
                    // the config list, so a clicked position maps back to the same entity.
                    languageCodes.add(languageConfigEntity.getLanguageCode().substring(0, 2).toUpperCase(Locale.ROOT));
                }
                mobileLoginActivity.languagePopup.setAdapter(new ArrayAdapter<>(mobileLoginActivity, R.layout.item_mobile_choice, android.R.id.text1, languageCodes));
                ListPopupWindow popup = mobileLoginActivity.languagePopup;
                ItemClickHandler itemClickHandler = new ItemClickHandler(mobileLoginActivity, list, 0);
                popup.setOnItemClickListener(itemClickHandler);
                mobileLoginActivity.languagePopup.show();
                return;
            }
            case 2:
            {
                mobileLoginActivity.hideKeyboard();
                // A quick login sends the QUICK action with three empty strings.
                mobileLoginActivity.viewModel.submit(MobileLoginViewModel.Action.QUICK, "", "", "");
                return;
            }
            default:
            {
                // Focuses the code field first, so the soft keyboard has a target. Flag 1 is
                // SHOW_IMPLICIT.
                mobileLoginActivity.binding.code.requestFocus();
                ((InputMethodManager)mobileLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((View)(mobileLoginActivity.binding).code, 1);
                return;
            }
        }
    }
}
