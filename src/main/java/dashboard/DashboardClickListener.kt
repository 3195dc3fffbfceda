/*
 * Handles clicks on the dashboard's controls, choosing what to do from an action code fixed when
 * the listener is built. The codes open the search screen, the info screen for the video at the
 * activity's current position, a player settings dialog, the notification screen, or an account
 * dialog that falls back to the login launcher for logged-out users; code 5 reapplies the theme
 * and any other code shows the subscription-limit dialog. Both dialogs follow one order: inflate a
 * binding, show, then size the window and fill labels from PreferenceStore and AppState. The
 * listener keeps no state between clicks.
 */
package dashboard

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.AccountDialogBinding
import app.binding.PlayerSettingsBinding
import app.dialog.DialogDismissClick
import app.recommend.DialogClickListener
import app.settings.FocusLayoutTask
import app.settings.LanguageSelectClickListener
import app.settings.ParentalLockEventHandler
import app.settings.SettingsMenuClickListener
import app.settings.TrackSelectClickListener
import app.util2.AppUtils
import app.util2.ThemeColors
import com.google.android.material.textfield.c_2
import app.receivers.l_2
import org.drive_hunter.R
import xyz.zenvevik.core.player.CancelListener
import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.core.player.DialogDismissListener
import xyz.zenvevik.core.player.ClickListener
import xyz.zenvevik.feature.ads.ActionClickListener
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.search.SearchTabletActivity
import xyz.zenvevik.feature.search.SearchTvActivity
import xyz.zenvevik.feature.vod.info.VodInfoActivity
import xyz.zenvevik.feature.vod.mobile.view.DismissListener
import xyz.zenvevik.legacy.dashboard.DashboardActivity
import xyz.zenvevik.legacy.main.notification.NotificationActivity
import xyz.dortavo.api.entity.RoleEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AvatarUtils
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.MaskOverLay
import xyz.dortavo.view.UiUtils

/**
 * Each instance serves one control: the action value never changes after construction, so the same
 * click always takes the same branch, and the activity supplies the video list, current position
 * and login launcher that the branches read.
 */
class DashboardClickListener(@JvmField val activity: DashboardActivity, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Determine which branch to execute based on the action
        when (action) {
            // 0: Search
            0 -> {
                // The AppState enabled flag picks the screen: true opens the TV search activity,
                // false the tablet one, and both intents carry FLAG_ACTIVITY_NEW_TASK.
                if (AppState.getInstance().enabled) {
                    val searchIntent = Intent(activity, SearchTvActivity::class.java)
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(searchIntent)
                } else {
                    val searchIntent = Intent(activity, SearchTabletActivity::class.java)
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(searchIntent)
                }
            }
            // 1: Info
            1 -> {
                val list = activity.videoList
                // The bounds check rejects an empty list, a position of -1 or an index left stale
                // after the list shrank; in those cases the click does nothing. The element found
                // is cast to VideoEntity, so any other type at that index throws
                // ClassCastException.
                if (!list.isEmpty() && activity.currentPosition >= 0 && activity.currentPosition < list.size) {
                    VodInfoActivity.launch(
                            activity,
                            (list[activity.currentPosition] as VideoEntity).videoId,
                            (list[activity.currentPosition] as VideoEntity).sourceType,
                            null,
                            null,
                            false
                    )
                }
            }
            // 2: Settings
            2 -> {
                // A dialog cannot be attached to a finishing or destroyed activity, so the whole
                // settings branch is skipped in that state.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val inflate = PlayerSettingsBinding.inflate(LayoutInflater.from(activity), null, false)
                    val builder = l_2(activity, R.style.CustomDialog)
                    builder.setView(inflate.root)
                    builder.a.k = true
                    val create = builder.create()
                    create.show()
                    
                    val parentalLockEventHandler = ParentalLockEventHandler(activity, inflate)
                    // The handler is registered on the default EventBus before any row is wired,
                    // and the DismissListener set next is given that same handler object.
                    org.greenrobot.eventbus.EventBus.getDefault().register(parentalLockEventHandler)
                    create.setOnDismissListener(DismissListener(parentalLockEventHandler, 1))
                    
                    // When the dialog has no window, it stays shown but none of the sizing, labels
                    // or row listeners below are applied.
                    if (create.getWindow() != null) {
                        create.getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
                        MaskOverLay.getInstance().backgroundAlpha(activity, 0.3f)
                        create.setOnCancelListener(CancelListener(activity, 4))
                        val attributes = create.getWindow()!!.getAttributes()
                        // The size is fixed at 670 by 800 dp, turned into pixels by UiUtils.dp2px
                        // for the current screen density.
                        attributes.width = UiUtils.dp2px(670.0f)
                        attributes.height = UiUtils.dp2px(800.0f)
                        create.getWindow()!!.setAttributes(attributes)
                        
                        val window = create.getWindow()!!
                        // The insets controller is built on the dialog's own window and decor view
                        // rather than the activity's, so the bar settings apply to the dialog.
                        val insetsController = androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView())
                        insetsController.hide(7)
                        insetsController.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                        
                        val clSubtitle = inflate.clLanguage
                        // Posting runs FocusLayoutTask on a later main-loop pass, after this click
                        // has returned and the dialog's views have been laid out.
                        clSubtitle.post(FocusLayoutTask(clSubtitle, 0))
                        
                        val languageConfigList = MyApplication.getLanguageConfigList()
                        val languageTag = AppState.getInstance().getLanguageTag()
                        // Right-to-left is detected by a substring test on the tag, so "ar" or
                        // "ar-EG" both give true; every row arrow is then mirrored with scaleX -1
                        // and vTitleFocus is hidden.
                        val isRtl = AppState.getInstance().getLanguageTag().contains("ar")
                        val vTitleFocus = inflate.vTitleFocus
                        
                        if (isRtl) {
                            inflate.ivSubtitleBackgroundArrow.setScaleX(-1.0f)
                            inflate.ivSubtitleSizeArrow.setScaleX(-1.0f)
                            inflate.ivLanguageArrow.setScaleX(-1.0f)
                            inflate.ivSubtitleLanguageArrow.setScaleX(-1.0f)
                            inflate.ivAudioLanguageArrow.setScaleX(-1.0f)
                            inflate.ivSettingsMenuArrow.setScaleX(-1.0f)
                            inflate.ivCacheArrow.setScaleX(-1.0f)
                            inflate.ivTitleFocusArrow.setScaleX(-1.0f)
                            vTitleFocus.setVisibility(View.GONE)
                        }
                        
                        // Looks for the first config whose languageCode equals the current tag,
                        // leaving -1 when none matches; for example, tag "fr" in a list of en, fr,
                        // ar gives 1. indexOf searches again by equality, so among equal entries
                        // the first one wins.
                        var position = -1
                        val languageConfig = languageConfigList.iterator()
                        while (true) {
                            if (!languageConfig.hasNext()) {
                                break
                            }
                            val entity = languageConfig.next()
                            if (entity.languageCode == languageTag) {
                                position = languageConfigList.indexOf(entity)
                                break
                            }
                        }
                        
                        val languageTitle = inflate.tvLanguage
                        var selectedIndex: Int
                        // Without a match the first config is used, so languageConfigList must
                        // hold at least one entry here; selectedIndex also supplies the fallback
                        // for the subtitle-language label.
                        if (position != -1) {
                            languageTitle.text = languageConfigList[position].fullName
                            selectedIndex = position
                        } else {
                            selectedIndex = 0
                            languageTitle.text = languageConfigList[0].fullName
                        }
                        
                        // A saved subtitle language takes precedence; with none saved, the label
                        // shows the full name of the selected app language.
                        val subLanguage = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null)
                        inflate.tvSubtitleLanguage.text = subLanguage ?: languageConfigList[selectedIndex].fullName
                        
                        val audioLanguage = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null)
                        inflate.tvAudioLanguage.text = audioLanguage ?: activity.getString(R.string.original)
                        
                        // linkedMapOf keeps the insertion order small, medium, large, with the
                        // stored size values as keys, for the map passed on to
                        // LanguageSelectClickListener.
                        val subtitleSizeMap = linkedMapOf(
                                45 to activity.getString(R.string.small),
                                50 to activity.getString(R.string.medium),
                                55 to activity.getString(R.string.large)
                        )
                        
                        // The label lookup needs an exact key: the default 50 shows medium, while
                        // a stored value outside 45, 50 and 55 gives null and leaves the label
                        // empty.
                        val subtitleSizePref = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50)
                        inflate.tvSubtitleSize.text = subtitleSizeMap[subtitleSizePref]
                        
                        // Only the stored value 1 counts as enabled; the default 0 and any other
                        // value display disabled, and the raw value is passed unchanged to the
                        // row's listener.
                        val subtitleBgPref = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0)
                        inflate.tvSubtitleBackground.text = activity.getString(if (subtitleBgPref == 1) R.string.enabled else R.string.disabled)
                        
                        val enableClickListener = DialogClickListener(create, activity, subtitleBgPref, inflate)
                        inflate.clSubtitleBackground.setOnClickListener(enableClickListener)
                        
                        val languageClickListener = LanguageSelectClickListener(create, subtitleSizeMap, subtitleSizePref, activity, inflate)
                        inflate.clSubtitleSize.setOnClickListener(languageClickListener)
                        
                        // The language row uses a different DialogClickListener constructor from
                        // the subtitle-background row, passing the resolved selectedIndex, the
                        // fixed argument 2 and the config list.
                        val subClickListener = DialogClickListener(selectedIndex, 2, create, languageConfigList, activity)
                        clSubtitle.setOnClickListener(subClickListener)
                        
                        // The subtitle and audio rows share TrackSelectClickListener and differ
                        // only in the last argument: 0 for subtitles and 1 for audio.
                        val subSelectClickListener = TrackSelectClickListener(create, languageConfigList, activity, inflate, 0)
                        inflate.clSubtitleLanguage.setOnClickListener(subSelectClickListener)
                        
                        val trackSelectClickListener = TrackSelectClickListener(create, languageConfigList, activity, inflate, 1)
                        inflate.clAudioLanguage.setOnClickListener(trackSelectClickListener)
                        
                        val settingsMenuClickListener = SettingsMenuClickListener(activity, create, 0)
                        inflate.clSettingsMenu.setOnClickListener(settingsMenuClickListener)
                        
                        // The cache size is read once, when the dialog opens.
                        inflate.tvCacheSize.text = AppUtils.getCacheSizeText()
                        
                        val cacheClickListener = ActionClickListener(activity, create, inflate, 1)
                        inflate.clCache.setOnClickListener(cacheClickListener)
                        
                        // The label is the inverse of the flag: AppState checked true shows off,
                        // false shows on.
                        inflate.tvSwitchState.text = activity.getString(if (AppState.getInstance().checked) R.string.off else R.string.on)
                        vTitleFocus.setOnClickListener(ClickListener(activity, inflate, 10))
                    }
                }
            }
            // 3: Notification
            3 -> {
                activity.startActivity(Intent(activity, NotificationActivity::class.java))
            }
            // 4: Account
            4 -> {
                // Logged-out users get no dialog; LoginActivity is started through the activity's
                // loginLauncher, so any result goes to that launcher's callback.
                if (xyz.dortavo.utils.AppState.isLoggedIn()) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Create account dialog
                        val inflate = AccountDialogBinding.inflate(LayoutInflater.from(activity), null, false)
                        val builder = l_2(activity, R.style.CustomDialog)
                        builder.setView(inflate.root)
                        builder.a.k = true
                        val create = builder.create()
                        create.show()
                        
                        if (create.getWindow() != null) {
                            create.getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
                            MaskOverLay.getInstance().backgroundAlpha(activity, 0.3f)
                            // Unlike the settings dialog, this one registers no EventBus handler
                            // and sets no cancel listener, only a DialogDismissListener.
                            create.setOnDismissListener(DialogDismissListener(activity, 1))
                            
                            val attributes = create.getWindow()!!.getAttributes()
                            // The window is fixed at 1200 by 650 dp, converted to pixels for the
                            // screen density.
                            attributes.width = UiUtils.dp2px(1200.0f)
                            attributes.height = UiUtils.dp2px(650.0f)
                            create.getWindow()!!.setAttributes(attributes)
                            
                            create.getWindow()!!.getDecorView().setSystemUiVisibility(6)
                            create.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                            
                            val accountLayout = inflate.clAccount
                            accountLayout.post(FocusLayoutTask(accountLayout, 1))
                            
                            accountLayout.setOnFocusChangeListener(c_2(inflate, 7))
                            accountLayout.setOnClickListener(SettingsMenuClickListener(activity, create, 1))
                            
                            val dialogDismissClick = DialogDismissClick(create, 8)
                            inflate.btnClose.setOnClickListener(dialogDismissClick)
                            
                            // Get user UUID
                            val tvAccountUuidValue = inflate.tvUuid
                            // The UUID defaults to an empty string and is reused below as the
                            // display name when no role is saved.
                            val uuid = PreferenceStore.getInstance().getString("flutter.spUnid", "")
                            tvAccountUuidValue.text = uuid
                            
                            // With no check result, the subscription, expiry and username views
                            // keep whatever text the layout defines.
                            val checkResult = xyz.dortavo.utils.AppState.getInstance().getCheckResult()
                            if (checkResult != null) {
                                val productName = checkResult.productName
                                val tvAccountPackageSubscription = inflate.tvSubscription
                                // A null product name and an empty one both show the free-trial
                                // string; a null expiry is replaced with an empty string before it
                                // is displayed.
                                val name = if (productName != null && productName.isNotEmpty()) {
                                    productName
                                } else {
                                    activity.getString(R.string.free_trial)
                                }
                                tvAccountPackageSubscription.text = name
                                
                                val userValues = inflate.tvExpired
                                var expired = checkResult.expired
                                if (expired == null) expired = ""
                                userValues.text = expired
                                inflate.tvUsername.text = checkResult.username
                            }
                            
                            // The saved role sets both the avatar and the name; without one, the
                            // default avatar is shown and the name falls back to the stored UUID,
                            // which may be empty.
                            val roleEntity = PreferenceStore.getInstance().getObject(RoleEntity::class.java, "flutter.role_entity") as RoleEntity?
                            val tvAccount = inflate.ivAvatar
                            val tvAccountName = inflate.tvName
                            
                            if (roleEntity != null) {
                                tvAccountName.text = roleEntity.name
                                tvAccount.setImageResource(AvatarUtils.getAvatarRes(roleEntity.avatarId))
                            } else {
                                tvAccount.setImageResource(AvatarUtils.getDefaultAvatar())
                                tvAccountName.text = uuid
                            }
                        }
                    }
                } else {
                    // Navigate to Login Activity
                    activity.loginLauncher.launch(Intent(activity, LoginActivity::class.java), null)
                }
            }
            5 -> {
                // The progress dialog is shown first, then the theme is applied with all three
                // flags set to true.
                UiUtils.showProgressDialog(activity)
                ThemeColors.getInstance().applyTheme(activity, true, true, true)
            }
            else -> {
                // Any action code outside 0 to 5, negative ones included, ends up here.
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
            }
        }
    }
}
