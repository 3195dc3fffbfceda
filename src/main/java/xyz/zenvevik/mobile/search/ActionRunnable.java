/*
 * Runs one of several unrelated deferred actions, chosen by the integer type given at
 * construction, against a target object that is cast to a different class in each case. Most cases
 * act on views or dialogs: they hide the loading state, focus a field, start an animation or
 * relabel a setting. Others do background work instead: one deletes stored play records and the
 * remote history, and one requests a messaging token when none is saved. The caller must pair each
 * type with the matching target class. Type values with no case of their own, such as 1, reach the
 * default branch.
 */
package xyz.zenvevik.mobile.search;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.drive_hunter.R;

import app.ui.binding.ActivityMobileActorBinding;
import app.ui.binding.IptvAuthDialogBinding;
import app.ui.binding.LayoutDialogSettingBinding;
import app.settings.handlers.ParentalLockEventSubscriber;
import xyz.zenvevik.mobile.sports.CollectionsCallback;
import xyz.zenvevik.mobile.sports.MobileSportsViewModel;
import xyz.dortavo.api.database.entity.RecordEntity;
import action.PlayRecordDao;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.database.record.RecordSwitchListener;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.CustomLoading;
import xyz.dortavo.view.DefaultTimeBar;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.coil.CoilGifImageView;

/**
 * Because every case casts target, a target that does not match its type code throws
 * ClassCastException only when run() executes, not at construction.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch case in run(); it is fixed for the life of the instance.
     */
    public final int type;
    /**
     * The object the chosen case acts on; its required class depends on type.
     */
    public final Object target;


    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 is posted by SearchCallback.onFailure, so the target is that callback and
                // the activity is reached through the callback's own target.
                SearchCallback searchCallback = (SearchCallback)target;
                MobileActorActivity activity = (MobileActorActivity) searchCallback.target;
                // The runnable is queued through runOnUiThread and can run after the activity has
                // begun closing, so view work is skipped in that state.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    UiUtils.setProgressDialog(activity, false);
                    ((ActivityMobileActorBinding) activity.binding).empty.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                MobileSportsViewModel viewModel = ((CollectionsCallback) target).viewModel;
                // Skips the update once the view model is cleared, so a late run does not write
                // LiveData that no screen observes.
                if (!MobileSportsViewModel.isCleared(viewModel)) {
                    MobileSportsViewModel.clearLoadingCollections(viewModel);
                    viewModel.collectionsLoading.setValue(false);
                }
                return;
            case 3:
                RecordRepository holder = (RecordRepository)target;
                // An empty string is used when the preference is missing, and it is passed to
                // findRecords unchanged.
                String property = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                List<RecordEntity> records = ((PlayRecordDao) holder.recordDao).findRecords(property);
                // The remote history delete is only called after at least one local record was
                // found and deleted. A null or empty result therefore makes no network call.
                if (records != null && !records.isEmpty()) {
                    for (RecordEntity record : records) {
                        ((PlayRecordDao) holder.recordDao).delete(record);
                    }
                    RemoteApiHelper.getInstance().deletePlayHistory(true, null);
                }
                return;
            case 4:
                RemoteApiHelper api = (RemoteApiHelper) target;
                try {
                    // A token is only requested when none is stored; the RecordSwitchListener
                    // built with mode 1 receives the result asynchronously.
                    String token = PreferenceStore.getInstance().getString("sp_firebase_token", null);
                    if (token == null) {
                        FirebaseMessaging fire = FirebaseMessaging.getInstance();
                        fire.getToken().addOnCompleteListener(new RecordSwitchListener(api, 1));
                    }
                }catch (Exception e) {
                }
                return;
            case 5:
                CustomLoading loading = (CustomLoading)target;
                Dialog dialog = loading.dialog;
                // Clearing dialog after dismissing makes repeat runs harmless, because a second
                // run sees null and does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    loading.dialog = null;
                    loading.context = null;
                    loading.message = null;
                }
                return;
            case 6:
                ((DefaultTimeBar)target).stopScrubbing(false);
                return;
            case 7:
                BaseActivity.runDelayedTask((BaseActivity) target);
                return;
            case 8:
                CoilGifImageView imageView = (CoilGifImageView)target;

                // The animation is only started when the view is on screen and its drawable is
                // Animatable; a static image or a hidden view is left alone.
                if (imageView.isShown() && imageView.getDrawable() instanceof Animatable) {
                    ((Animatable) imageView.getDrawable()).start();
                    return;
                }
                return;
            case 9:
                IptvAuthDialogBinding binding = (IptvAuthDialogBinding)target;
                Editable editable = binding.etUsername.getText();
                EditText username = binding.etUsername;
                 // If the username already has text, focus moves to the password with the cursor
                 // at its end; for example, a two-character password puts the cursor at index 2.
                 // An empty username keeps focus on the username field.
                 if ((editable != null) && (username.getText().length() != 0)) {
                    EditText password = binding.etPassword;
                    password.requestFocus();
                    password.setSelection(password.getText() != null ? password.getText().length() : 0);
                        return;
                    }
                    username.requestFocus();
                    return;
               case 10:
                   ((ConstraintLayout)target).requestFocus();
                   return;
            default:
                 // Any type above 10 falls here; the label reads off when checked is true and on
                 // otherwise.
                 ParentalLockEventSubscriber subscriber = (ParentalLockEventSubscriber)target;
                LayoutDialogSettingBinding settingBinding = subscriber.binding;
                // The binding can be null, and then the label is not touched.
                if (settingBinding != null) {
                    boolean loggedIn = AppState.getInstance().checked;
                    String string = subscriber.activity
                            .getString(loggedIn ? R.string.off : R.string.on);
                    settingBinding.tvParentalLock.setText(string);
                }
        }
    }
    /**
     * The argument order is target first, then type, which is the reverse of the field order.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

}
