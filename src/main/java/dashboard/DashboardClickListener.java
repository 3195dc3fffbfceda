/*
 * Handles clicks on the dashboard screen. One class serves several buttons, and the action code
 * given at construction picks the branch in onClick. The branches open search for TV or tablet,
 * open the info page of the current banner video, build the settings dialog, open notifications,
 * show the account dialog or the login screen, or start an update check, and any other code shows
 * the subscription limit dialog. The two dialogs read saved values from PreferenceStore and
 * AppState, fill an inflated binding, and attach further listeners that get the dialog, the host
 * and the binding. The activity's banner list, banner index and launcher are read when the click
 * happens.
 */
package dashboard;

import account.DialogActionListener;
import account.MaskDismissListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;


import app.live.ClickHandler;
import app.live.DismissHandler;
import app.stream.player.UpdateChecker;
import app.settings.handlers.ParentalLockEventSubscriber;
import app.settings.handlers.SelectDialogClickListener;
import app.sports.DismissClickListener;
import app.sports.FocusChangeListener;
import app.ui.binding.LayoutDialogSettingBinding;
import app.ui.binding.UserDialogBinding;
import app.ui.home.ActionClickListener;

import app.roles.util.CompareUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.drive_hunter.R;

import org.greenrobot.eventbus.EventBus;
import updatedialog.CancelClickListener;
import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.notification.NotificationActivity;
import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.mobile.home.HomeClickListener;
import xyz.zenvevik.mobile.search.ActionRunnable;
import xyz.zenvevik.mobile.sports.SportsClickListener;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 search, 1 banner video info, 2 settings dialog, 3
     * notifications, 4 account dialog or login, 5 update check, and any other value the
     * subscription limit dialog.
     */
    public final int action;
    /**
     * The dashboard screen that supplies the context, the banner state and the result launcher
     * used by the branches.
     */
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity host = activity;
        switch (action) {
            case 0: {
                // getClass() only dereferences host, so a null activity throws
                // NullPointerException before any work; the other branches begin with the same
                // call.
                host.getClass();
                // On TV the TV search screen opens; otherwise the tablet search screen
                // opens.
                if (AppState.getInstance().isTv()) {
                    Intent intent = new Intent(host, SearchTvActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(host, SearchTabletActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);
                return;
            }
            case 1: {
                host = activity;
                // The banner list and index are read from the activity at click time, not when the
                // listener was built.
                ArrayList bannerVideos = host.bannerVideos;
                if (!bannerVideos.isEmpty()) {
                    int bannerIndex = host.bannerIndex;
                    // An index outside the list does nothing, for example 3 with three banners;
                    // with an empty list the break leaves the switch, also without effect.
                    if (bannerIndex >= 0 && bannerIndex < bannerVideos.size()) {
                        // Opens the info page with the banner video's ID and source type; the
                        // remaining arguments are null, null and false.
                        VodInfoActivity.launch(host, ((VideoEntity) bannerVideos.get(host.bannerIndex)).getVideoId(), ((VideoEntity) bannerVideos.get(host.bannerIndex)).getSourceType(), null, null, false);
                        return;
                    }
                    return;
                }
                break;
            }
            case 2: {
                host = activity;
                // No dialog is built once the activity is finishing or destroyed.
                if (host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                LayoutDialogSettingBinding settingBinding = LayoutDialogSettingBinding.inflate(LayoutInflater.from(host), null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(host, R.style.CustomDialog);

                builder.setView(settingBinding.rootView);
                builder.setCancelable(true);
                // The dialog is shown before its window is styled, so the size and bar settings
                // are applied to a window that is already visible.
                AlertDialog settingsDialog = builder.create();
                settingsDialog.show();
                // The dismiss handler below receives this same subscriber instance.
                ParentalLockEventSubscriber subscriber = new ParentalLockEventSubscriber(host, settingBinding);
                EventBus.getDefault().register(subscriber);

                settingsDialog.setOnDismissListener(new DismissHandler(subscriber, 5));
                // Everything below needs the dialog window; when getWindow() returns null, the
                // dialog stays shown without styling and without row listeners.
                if (settingsDialog.getWindow() != null) {
                    settingsDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    MaskOverLay.getInstance().backgroundAlpha(host, 0.3F);
                    settingsDialog.setOnCancelListener(new CancelClickListener(host, 9));

                    WindowManager.LayoutParams attributes = Objects.requireNonNull(settingsDialog.getWindow()).getAttributes();
                    // Sizes are given in dp and converted to pixels: 670 by 800 dp.
                    attributes.width = UiUtils.dp2px(670.0F);
                    attributes.height = UiUtils.dp2px(800.0F);
                    settingsDialog.getWindow().setAttributes(attributes);
                    Window window = settingsDialog.getWindow();
                    androidx.core.view.WindowInsetsControllerCompat windowInsetsController = new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());

                    // The mask passed to hide selects which system bar types disappear; with the
                    // behavior set next, a swipe shows them for a short time.
                    windowInsetsController.hide(519);
                    windowInsetsController.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    View layoutLanguage = settingBinding.layoutLanguage;
                    // Posting runs ActionRunnable on the language row after the current layout
                    // pass, with code 10.
                    layoutLanguage.post(new ActionRunnable(layoutLanguage, 10));
                    List languageList = MyApplication.getLanguageConfigList();
                    String language = AppState.getInstance().getLanguageTag();
                    // This is a plain substring test, so any tag that contains "ar" counts, for
                    // example "ar" or "ar-EG".
                    boolean arabic = AppState.getInstance().getLanguageTag().contains("ar");
                    View layoutParentalLock = settingBinding.layoutParentalLock;
                    if (arabic) {
                        // Mirror the arrows for the right-to-left layout.
                        settingBinding.arrowAbout.setScaleX(-1.0F);
                        settingBinding.arrowAudioLanguage.setScaleX(-1.0F);
                        settingBinding.arrowLanguage.setScaleX(-1.0F);
                        settingBinding.arrowSubtitleBg.setScaleX(-1.0F);
                        settingBinding.arrowSubtitleLanguage.setScaleX(-1.0F);
                        settingBinding.arrowSubtitleSize.setScaleX(-1.0F);
                        settingBinding.arrowClearCache.setScaleX(-1.0F);
                        settingBinding.arrowParentalLock.setScaleX(-1.0F);
                        // The parental lock row is hidden for right-to-left languages.
                        layoutParentalLock.setVisibility(View.GONE);
                    }

                    // Finds the first entry whose code equals the app's language tag; index stays
                    // -1 when none matches, for example tag "fr" when only "en" and "ar" entries
                    // exist.
                    Iterator iterator = languageList.iterator();
                    int index;
                    while(true){
                        if (!iterator.hasNext()) {
                            index=-1;
                            break;
                        }
                        LanguageConfigEntity entity=(LanguageConfigEntity) iterator.next();
                        if (entity.getLanguageCode().equals(language)) {
                             index=languageList.indexOf(entity);
                            break;

                        }
                    }

                    TextView textView=settingBinding.tvLanguage;
                    // An unmatched tag falls back to the first entry, so the list must hold at
                    // least one element; index is then 0 for the listeners below.
                    if (index!=-1){
                        textView.setText(((LanguageConfigEntity)languageList.get(index)).getFullName());
                    }else{
                        textView.setText(((LanguageConfigEntity)languageList.get(0)).getFullName());
                        index=0;
                    }
                    // A stored subtitle language is shown when present; otherwise the label shows
                    // the full name of the UI language.
                    String text = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null);
                    if (text == null) {
                        text = ((LanguageConfigEntity)languageList.get(index)).getFullName();
                    }

                    settingBinding.tvSubtitleLanguage.setText(text);
                    text = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null);
                    TextView audioLanguageText = settingBinding.tvAudioLanguage;
                    // The stored audio language, which may be null, is resolved to a display name
                    // against the same language list.
                    CharSequence audioLanguage = CategoryRequestTask.resolveLanguageName(text, languageList);
                    audioLanguageText.setText(audioLanguage);
                    // Subtitle size labels keyed by the stored size value.
                    LinkedHashMap sizeLabels = new LinkedHashMap();
                    sizeLabels.put(45, host.getString(R.string.small));
                    sizeLabels.put(50, host.getString(R.string.medium));
                    sizeLabels.put(55, host.getString(R.string.large));
                    // The default is 50, shown as medium; a stored value other than 45, 50 or 55
                    // matches no key and sets a null label.
                    int subtitleSize = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
                    CharSequence sizeLabel = (CharSequence)sizeLabels.get(subtitleSize);
                    settingBinding.tvSubtitleSize.setText(sizeLabel);
                    int subtitleBg = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0);
                    // Only a stored 1 reads as enabled; 0, which is the default, and any other
                    // value show disabled.
                    text = host.getString(subtitleBg == 1 ? R.string.enabled : R.string.disabled);
                    settingBinding.tvSubtitleBg.setText(text);
                    // Row listeners receive the current value, the dialog, the host and the
                    // binding; the trailing integer is passed to each listener class as a code.
                    ActionClickListener subtitleBgListener = new ActionClickListener(settingsDialog, host, subtitleBg, settingBinding, 2);
                    settingBinding.layoutSubtitleBg.setOnClickListener(subtitleBgListener);
                    // The size listener gets the current size and the label map, whose insertion
                    // order 45, 50, 55 is kept by LinkedHashMap.
                    HomeClickListener subtitleSizeListener = new HomeClickListener(subtitleSize, 1, settingsDialog, sizeLabels, host, settingBinding);
                    settingBinding.layoutSubtitleSize.setOnClickListener(subtitleSizeListener);
                    // The language listener receives the matched index, or 0 after the fallback.
                    ActionClickListener languageListener = new ActionClickListener(settingsDialog, languageList, host, index, 3);
                    layoutLanguage.setOnClickListener(languageListener);
                    // One listener class serves both the subtitle and the audio language rows,
                    // which are told apart by codes 0 and 1.
                    SelectDialogClickListener subtitleLanguageListener = new SelectDialogClickListener(settingsDialog, languageList, host, settingBinding, 0);
                    settingBinding.layoutSubtitleLanguage.setOnClickListener(subtitleLanguageListener);
                    SelectDialogClickListener audioLanguageListener = new SelectDialogClickListener(settingsDialog, languageList, host, settingBinding, 1);
                    settingBinding.layoutAudioLanguage.setOnClickListener(audioLanguageListener);
                    DialogActionListener aboutListener = new DialogActionListener(host, settingsDialog, 4);
                    settingBinding.layoutAbout.setOnClickListener(aboutListener);
                    // The cache size text is read once, when the dialog opens.
                    settingBinding.tvCacheSize.setText(AppUtils.getCacheSize());
                    ClickHandler clearCacheListener = new ClickHandler(host, settingsDialog, settingBinding, 4);
                    settingBinding.layoutClearCache.setOnClickListener(clearCacheListener);
                    // The parental lock label shows the off string when AppState's checked flag is
                    // true and the on string when it is false.
                    boolean loggedIn = AppState.getInstance().checked;
                    text = host.getString(loggedIn ? R.string.off : R.string.on);
                    settingBinding.tvParentalLock.setText(text);
                    layoutParentalLock.setOnClickListener(new SportsClickListener(4, host, settingBinding));
                    break;
                }

                // Reached only when the settings dialog has no window.
                return;
            }
            case 3: {
                host.getClass();
                // Started without extra flags, unlike the search screens.
                host.startActivity(new Intent(host, NotificationActivity.class));
                return;
            }
            case 4: {
                host.getClass();
                // Logged-in users get the account dialog; anyone else goes to LoginActivity
                // through the activity's settingsLauncher.
                if (AppState.isLoggedIn()) {
                    host = activity;
                    // A finishing or destroyed activity falls through to the break, so neither the
                    // dialog nor the login screen opens.
                    if (!host.isFinishing() && !host.isDestroyed()) {
                        UserDialogBinding userBinding = UserDialogBinding.inflate(LayoutInflater.from(host), null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(host, R.style.CustomDialog);
                        builder.setView(userBinding.rootView);
                        builder.setCancelable(true);
                        AlertDialog userDialog = builder.create();
                        userDialog.show();
                        if (userDialog.getWindow() != null) {
                            userDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            MaskOverLay.getInstance().backgroundAlpha(host, 0.3F);
                            // MaskDismissListener gets the host and code 0 and is called when the
                            // dialog closes.
                            userDialog.setOnDismissListener(new MaskDismissListener(host, 0));
                            WindowManager.LayoutParams attributes = userDialog.getWindow().getAttributes();
                            // 1200 by 650 dp, converted to pixels.
                            attributes.width = UiUtils.dp2px(1200.0F);

                            attributes.height = UiUtils.dp2px(650.0F);
                            userDialog.getWindow().setAttributes(attributes);
                            // Hides the navigation and status bars, and the transparent
                            // background shows only the layout's own shapes.
                            userDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                            userDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            View userHeadLayout = userBinding.userHeadLayout;
                            // The same post pattern as the settings dialog, here applied to the
                            // avatar header.
                            userHeadLayout.post(new ActionRunnable(userHeadLayout, 10));
                            userHeadLayout.setOnFocusChangeListener(new FocusChangeListener(userBinding, 1));
                            userHeadLayout.setOnClickListener(new DialogActionListener(host, userDialog, 0));
                            View confirmText = userBinding.confirmText;
                            // The confirm text closes the dialog through DismissClickListener.
                            confirmText.setOnClickListener(new DismissClickListener(userDialog, 1));
                            PreferenceStore preferences = PreferenceStore.getInstance();
                            // An empty string when no unid is stored; it is also the name shown
                            // when no role is saved.
                            String unid = preferences.getString("flutter.spUnid", "");
                            userBinding.userIdText.setText(unid);
                            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                            // With no check result, the plan, expiry and account texts keep their
                            // layout defaults.
                            if (checkResult != null) {
                                String productName = checkResult.getProductName();
                                // For example, the product name "Premium" is shown as is, while a
                                // null or empty name shows the free trial string.
                                String plan = productName != null && !productName.isEmpty()
                                        ? productName : host.getString(R.string.free_trial);

                                userBinding.planText.setText(plan);
                                String expired = checkResult.getExpired();
                                if (expired == null) {
                                    expired = "";
                                }

                                userBinding.expireDateText.setText(expired);
                                userBinding.accountText.setText(checkResult.getUsername());
                            }

                            // The role object saved under flutter.role_entity; null when none is
                            // stored.
                            RoleEntity role = preferences.getObject(RoleEntity.class, "flutter.role_entity");
                            ImageView avatarImage = userBinding.avatarImage;
                            TextView userNameText = userBinding.userNameText;
                            if (role != null) {
                                userNameText.setText(role.getName());
                                avatarImage.setImageResource(AvatarUtils.getAvatarRes(role.getAvatarId()));
                                // Returning here skips the fallback of the default avatar and unid
                                // below.
                                return;
                            }

                            avatarImage.setImageResource(AvatarUtils.getDefaultAvatar());
                            userNameText.setText(unid);
                        }

                        return;
                    }
                    break;
                }

                // The launcher is called with a null options argument.
                host.settingsLauncher.launch(new Intent(host, LoginActivity.class), null);
                return;
            }
            case 5: {
                host.getClass();
                // The progress dialog appears before the check starts; all three check flags are
                // true here, while DashboardRunnable's checks pass false for at least the first
                // two.
                UiUtils.showProgressDialog(host);
                UpdateChecker.getInstance().checkUpdate(host, true, true, true);
                return;
            }
            default: {
                host.getClass();
                // Any action code outside 0 to 5 ends here.
                CompareUtils.showSubscriptionLimitDialog(host);
            }
        }

    }
}
