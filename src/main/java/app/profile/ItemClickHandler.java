/*
 * Handles item clicks from list popups on two activities, and the kind decides how the activity
 * and the payload are cast. Kind 0 applies a language chosen from the login screen's popup and
 * restarts that screen. Kind 1 asks for confirmation before acting on the ServerEntity a server
 * menu was opened for. Any other kind does nothing.
 */
package app.profile;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.drive_hunter.R;


import app.runnable.DetailRequest;


import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.base.BaseActivity;

/**
 * Payload is cast according to kind: 0 a language list, 1 a ServerEntity. (The settings-option and
 * track-list roles served older screen copies and were dropped.)
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int kind;
    public final BaseActivity activity;
    public final Object payload;

    public ItemClickHandler(BaseActivity payloadObject, Object payloadRef, int kind) {
        this.kind = kind;
        this.activity = payloadObject;
        this.payload = payloadRef;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View hostView, int position, long itemId) {
        Object payloadRef = this.payload;
        BaseActivity payloadObject = this.activity;
        switch (this.kind) {
            case 0:
            {
                MobileLoginActivity activity = (MobileLoginActivity)payloadObject;
                // Dismisses the popup before recreate, so it does not outlive the activity
                // instance being replaced.
                activity.languagePopup.dismiss();
                // The position matches the index in the language list because ClickHandler built
                // the popup entries in that order.
                LanguageConfigEntity languageConfigEntity = (LanguageConfigEntity)((List)payloadRef).get(position);
                String string = languageConfigEntity.getLanguageCode();
                PreferenceStore.getInstance().putString("sp_language", string);
                // The code is stored under two preference keys.
                PreferenceStore.getInstance().putString("flutter.mlocale", string);
                // Recreating the activity makes it load again with the new language preference.
                activity.recreate();
                return;
            }
            case 1:
            {
                MobileIptvActivity activity = (MobileIptvActivity)payloadObject;
                activity.serverMenu.dismiss();
                // The DetailRequest for the chosen server goes to the confirmation dialog as its
                // confirm action.
                DetailRequest detailRequest = new DetailRequest(13, activity, (ServerEntity)payloadRef);
                com.bumptech.glide.MiscHelpers.showConfirmDialog(activity, activity.getString(R.string.nf_confirm_delete_tv), detailRequest);
                return;
            }
        }
    }
}
