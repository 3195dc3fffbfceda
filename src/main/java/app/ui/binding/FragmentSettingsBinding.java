/*
 * Inflates the settings fragment layout and gathers its views into one object of public final
 * fields, so fragment code can reach each view by name instead of searching for it. inflate
 * inflates fragment_setting without letting the inflater attach it, adds the root to parent when
 * asked, and then looks up 75 child ids in one fixed chain of nested null checks. The first id
 * that is not found ends the chain, and the shared id variable, still holding that id, becomes a
 * resource name inside a NullPointerException. Only when every lookup succeeds does inflate call
 * the constructor, which copies 60 child references into fields and points both rootView and root
 * at the inflated root. The other fifteen ids must exist for inflate to succeed, but the
 * constructor takes no parameter for them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is public final and is assigned once in the constructor. An instance holds no other
 * state, so each inflated view tree needs its own binding.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * This is the inflated layout root, passed to the constructor as a ConstraintLayout. inflate
     * casts it only after all child lookups succeed, so a root of another class fails at that cast
     * with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because the constructor assigns both from one
     * parameter. Both are final, so the two names can be used interchangeably and never diverge.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from check_update, which is the first id inflate searches. If it is absent, the chain
     * ends at once and the exception names check_update, whatever else is also missing.
     */
    @NonNull
    public final TextView checkUpdateText;

    /**
     * Bound from iv_audio_language, the second lookup. For example, with check_update present and
     * this id absent, id still equals iv_audio_language when the nested ifs fall through, so the
     * thrown message names that id.
     */
    @NonNull
    public final ImageView audioLanguageIcon;

    /**
     * Bound from iv_category. The result is cast to ImageView, so a view of an unrelated class
     * that carries this id throws ClassCastException inside inflate instead of being reported as
     * missing.
     */
    @NonNull
    public final ImageView categoryIcon;

    /**
     * Bound from iv_clear_cache. All seven iv_ icons are searched before any ll_ container, so
     * when an icon and a container are both absent, the icon is the one reported.
     */
    @NonNull
    public final ImageView clearCacheIcon;

    /**
     * Bound from iv_language. This is a different id from ll_language and tv_language; each of the
     * three is required and searched on its own.
     */
    @NonNull
    public final ImageView languageIcon;

    /**
     * Bound from iv_parental_lock. inflate reaches this lookup only when check_update and the four
     * icons before it were found.
     */
    @NonNull
    public final ImageView parentalLockIcon;

    /**
     * Bound from iv_refresh_channel and read as an ImageView. If this id is removed from the
     * layout, every inflate call throws, so the layout and this lookup must change together.
     */
    @NonNull
    public final ImageView refreshChannelIcon;

    /**
     * Bound from iv_subtitle_language, which is the last of the iv_ icons and the eighth lookup
     * overall.
     */
    @NonNull
    public final ImageView subtitleLanguageIcon;

    /**
     * Bound from ll_audio_language and cast to ConstraintLayout. A container of another class
     * under this id throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ConstraintLayout audioLanguageLayout;

    /**
     * Bound from ll_category, which is the first lookup after the seven icons.
     */
    @NonNull
    public final ConstraintLayout categoryLayout;

    /**
     * Bound from ll_clear_cache. Like every other field here, it is non-null whenever inflate
     * returns, because each lookup is checked before the constructor runs.
     */
    @NonNull
    public final ConstraintLayout clearCacheLayout;

    /**
     * Bound from ll_info. No iv_ lookup pairs with this id, unlike ll_category, ll_clear_cache and
     * ll_language, which each have a matching iv_ id earlier in the chain.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * Bound from ll_language. Twelve earlier lookups guard it, so a failure anywhere above leaves
     * this id unsearched and unreported.
     */
    @NonNull
    public final ConstraintLayout languageLayout;

    /**
     * Bound from ll_parental_lock. It is the container counterpart of iv_parental_lock and
     * tv_parental_lock, and each of the three is searched separately.
     */
    @NonNull
    public final ConstraintLayout parentalLockLayout;

    /**
     * Bound from ll_refresh_channel. Only the iv_refresh_channel icon accompanies this id; the
     * chain has no tv_refresh_channel lookup.
     */
    @NonNull
    public final ConstraintLayout refreshChannelLayout;

    /**
     * Bound from ll_setting, which is a separate id from setting_menu. setting_menu must also
     * exist for inflate to succeed, but it has no field here.
     */
    @NonNull
    public final ConstraintLayout settingLayout;

    /**
     * Bound from ll_subtitle_language and cast to ConstraintLayout, like every ll_ field in this
     * binding.
     */
    @NonNull
    public final ConstraintLayout subtitleLanguageLayout;

    /**
     * Bound from ll_update, the tenth ll_ lookup. After it, the chain checks twelve pre_ ids,
     * setting_logo and setting_menu, none of which the constructor takes.
     */
    @NonNull
    public final ConstraintLayout updateLayout;

    /**
     * Binding over the child carrying xyz.dortavo.view.R.id.title, rather than the title view
     * itself.
     */
    @NonNull
    public final LayoutTitleBinding titleBar;

    /**
     * Bound from tv_android_id, not from pre_android_id. Both ids must exist, but only the tv_
     * view is stored.
     */
    @NonNull
    public final TextView androidIdText;

    /**
     * Bound from tv_app_version. pre_app_version is searched earlier and must also be present.
     */
    @NonNull
    public final TextView appVersionText;

    /**
     * Bound from tv_app_version_2, which is searched directly after tv_app_version. If both are
     * missing, the error names tv_app_version.
     */
    @NonNull
    public final TextView appVersion2Text;

    /**
     * Bound from tv_audio_language, the text counterpart of iv_audio_language and
     * ll_audio_language.
     */
    @NonNull
    public final TextView audioLanguageText;

    /**
     * Bound from tv_brand. pre_brand is also required, but it is kept only as a local variable
     * inside inflate.
     */
    @NonNull
    public final TextView brandText;

    /**
     * Bound from tv_cache_size. Unlike most of the text fields, it has no pre_ counterpart in the
     * chain.
     */
    @NonNull
    public final TextView cacheSizeText;

    /**
     * Bound from tv_ethernet. pre_ethernet comes before it in the chain and must also exist.
     */
    @NonNull
    public final TextView ethernetText;

    /**
     * Bound from the id spelled tv_imie, so the layout element must carry exactly that id for this
     * field to be filled.
     */
    @NonNull
    public final TextView imeiText;

    /**
     * Bound from tv_info, which is separate from the ll_info container looked up earlier.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Bound from tv_ip. pre_ip, searched earlier in the chain, must also be present.
     */
    @NonNull
    public final TextView ipText;

    /**
     * Bound from tv_language, the last of iv_language, ll_language and tv_language to be searched.
     */
    @NonNull
    public final TextView languageText;

    /**
     * Bound from tv_last_update. This is distinct from tv_update, ll_update and ll_update_time,
     * which are separate required ids.
     */
    @NonNull
    public final TextView lastUpdateText;

    /**
     * Bound from tv_model. pre_model must also exist, though it is not stored.
     */
    @NonNull
    public final TextView modelText;

    /**
     * Bound from tv_parental_lock, which is found after iv_parental_lock and ll_parental_lock.
     */
    @NonNull
    public final TextView parentalLockText;

    /**
     * Bound from tv_setting. This is distinct from ll_setting and from setting_logo and
     * setting_menu.
     */
    @NonNull
    public final TextView settingText;

    /**
     * Bound from tv_sid, while the matching earlier lookup uses pre_ssid. The two spellings
     * differ, and the layout must carry both as written.
     */
    @NonNull
    public final TextView sidText;

    /**
     * Bound from tv_sqlite_version. pre_sqlite_version is also required.
     */
    @NonNull
    public final TextView sqliteVersionText;

    /**
     * Bound from tv_subtitle_language, the text counterpart of the iv_ and ll_ subtitle ids.
     */
    @NonNull
    public final TextView subtitleLanguageText;

    /**
     * Bound from tv_update, not from ll_update or ll_update_time.
     */
    @NonNull
    public final TextView updateText;

    /**
     * Bound from tv_wifi, the last of the twenty tv_ lookups that follow tv_about_bottom.
     * tv_wifi_mac and tv_wifi_name are separate ids searched much later.
     */
    @NonNull
    public final TextView wifiText;

    /**
     * Bound from upload_log. It is reported as absent only when every earlier view was found.
     */
    @NonNull
    public final TextView uploadLogText;

    /**
     * Bound from first_tab. The three tab labels are all searched before their three content
     * containers.
     */
    @NonNull
    public final TextView firstTab;

    /**
     * Bound from second_tab, which is searched only after first_tab is found.
     */
    @NonNull
    public final TextView secondTab;

    /**
     * Bound from third_tab, the last of the three tab labels.
     */
    @NonNull
    public final TextView thirdTab;

    /**
     * Bound from first_tab_content and cast to LinearLayout. The three tab content fields are the
     * only LinearLayout fields in this binding.
     */
    @NonNull
    public final LinearLayout firstTabContent;

    /**
     * Bound from second_tab_content. Another view group class under this id would fail the
     * LinearLayout cast.
     */
    @NonNull
    public final LinearLayout secondTabContent;

    /**
     * Bound from third_tab_content, which is searched after both of the other content containers.
     */
    @NonNull
    public final LinearLayout thirdTabContent;

    /**
     * Bound from ll_feedback. From this field on, the field names keep the ids' ll_, iv_ and tv_
     * prefixes, unlike the earlier fields.
     */
    @NonNull
    public final ConstraintLayout llFeedback;

    /**
     * Bound from ll_terms and cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout llTerms;

    /**
     * Bound from ll_update_time, which is a different id from ll_update.
     */
    @NonNull
    public final ConstraintLayout llUpdateTime;

    /**
     * Bound from iv_arrow_check_update, which is separate from check_update, the id behind
     * checkUpdateText.
     */
    @NonNull
    public final ImageView ivArrowCheckUpdate;

    /**
     * Bound from iv_arrow_feedback and read as an ImageView.
     */
    @NonNull
    public final ImageView ivArrowFeedback;

    /**
     * Bound from iv_arrow_update_time, the last of the three arrow icons.
     */
    @NonNull
    public final ImageView ivArrowUpdateTime;

    /**
     * Bound from tv_current_version, which is distinct from tv_app_version and tv_version_name.
     */
    @NonNull
    public final TextView tvCurrentVersion;

    /**
     * Bound from tv_date. If every view before it exists but this one does not, the exception
     * names tv_date.
     */
    @NonNull
    public final TextView tvDate;

    /**
     * Bound from tv_privacy_policy and read as a TextView.
     */
    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Bound from tv_system_version, which is separate from tv_sqlite_version.
     */
    @NonNull
    public final TextView tvSystemVersion;

    /**
     * Bound from tv_version_name, which is searched after tv_system_version.
     */
    @NonNull
    public final TextView tvVersionName;

    /**
     * Bound from tv_wifi_mac, which is distinct from tv_wifi and tv_wifi_name.
     */
    @NonNull
    public final TextView tvWifiMac;

    /**
     * Bound from tv_wifi_name, the second-to-last lookup.
     */
    @NonNull
    public final TextView tvWifiName;

    /**
     * Bound from right_focus_target, the last of the 75 lookups. It is typed as a plain View, so
     * the cast accepts any view class and the lookup can fail only if the id is absent.
     */
    @NonNull
    public final View rightFocusTarget;

    public FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkUpdateText,
                                    @NonNull ImageView audioLanguageIcon, @NonNull ImageView categoryIcon, @NonNull ImageView clearCacheIcon,
                                    @NonNull ImageView languageIcon, @NonNull ImageView parentalLockIcon, @NonNull ImageView refreshChannelIcon,
                                    @NonNull ImageView subtitleLanguageIcon, @NonNull ConstraintLayout audioLanguageLayout,
                                    @NonNull ConstraintLayout categoryLayout, @NonNull ConstraintLayout clearCacheLayout,
                                    @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout languageLayout,
                                    @NonNull ConstraintLayout parentalLockLayout, @NonNull ConstraintLayout refreshChannelLayout,
                                    @NonNull ConstraintLayout settingLayout, @NonNull ConstraintLayout subtitleLanguageLayout,
                                    @NonNull ConstraintLayout updateLayout, @NonNull LayoutTitleBinding titleBar,
                                    @NonNull TextView androidIdText, @NonNull TextView appVersionText, @NonNull TextView appVersion2Text,
                                    @NonNull TextView audioLanguageText, @NonNull TextView brandText, @NonNull TextView cacheSizeText,
                                    @NonNull TextView ethernetText, @NonNull TextView imeiText, @NonNull TextView infoText,
                                    @NonNull TextView ipText, @NonNull TextView languageText, @NonNull TextView lastUpdateText,
                                    @NonNull TextView modelText, @NonNull TextView parentalLockText, @NonNull TextView settingText,
                                    @NonNull TextView sidText, @NonNull TextView sqliteVersionText, @NonNull TextView subtitleLanguageText,
                                    @NonNull TextView updateText, @NonNull TextView wifiText, @NonNull TextView uploadLogText,
                                    @NonNull TextView firstTab, @NonNull TextView secondTab, @NonNull TextView thirdTab, @NonNull LinearLayout firstTabContent, @NonNull LinearLayout secondTabContent, @NonNull LinearLayout thirdTabContent, @NonNull ConstraintLayout llFeedback,
                                    @NonNull ConstraintLayout llTerms, @NonNull ConstraintLayout llUpdateTime, @NonNull ImageView ivArrowCheckUpdate, @NonNull ImageView ivArrowFeedback, @NonNull ImageView ivArrowUpdateTime, @NonNull TextView tvCurrentVersion, @NonNull TextView tvDate,
                                    @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSystemVersion, @NonNull TextView tvVersionName, @NonNull TextView tvWifiMac, @NonNull TextView tvWifiName, @NonNull View rightFocusTarget) {
        this.rootView = rootView;
        this.root = rootView;
        this.checkUpdateText = checkUpdateText;
        this.audioLanguageIcon = audioLanguageIcon;
        this.categoryIcon = categoryIcon;
        this.clearCacheIcon = clearCacheIcon;
        this.languageIcon = languageIcon;
        this.parentalLockIcon = parentalLockIcon;
        this.refreshChannelIcon = refreshChannelIcon;
        this.subtitleLanguageIcon = subtitleLanguageIcon;
        this.audioLanguageLayout = audioLanguageLayout;
        this.categoryLayout = categoryLayout;
        this.clearCacheLayout = clearCacheLayout;
        this.infoLayout = infoLayout;
        this.languageLayout = languageLayout;
        this.parentalLockLayout = parentalLockLayout;
        this.refreshChannelLayout = refreshChannelLayout;
        this.settingLayout = settingLayout;
        this.subtitleLanguageLayout = subtitleLanguageLayout;
        this.updateLayout = updateLayout;
        this.titleBar = titleBar;
        this.androidIdText = androidIdText;
        this.appVersionText = appVersionText;
        this.appVersion2Text = appVersion2Text;
        this.audioLanguageText = audioLanguageText;
        this.brandText = brandText;
        this.cacheSizeText = cacheSizeText;
        this.ethernetText = ethernetText;
        this.imeiText = imeiText;
        this.infoText = infoText;
        this.ipText = ipText;
        this.languageText = languageText;
        this.lastUpdateText = lastUpdateText;
        this.modelText = modelText;
        this.parentalLockText = parentalLockText;
        this.settingText = settingText;
        this.sidText = sidText;
        this.sqliteVersionText = sqliteVersionText;
        this.subtitleLanguageText = subtitleLanguageText;
        this.updateText = updateText;
        this.wifiText = wifiText;
        this.uploadLogText = uploadLogText;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.firstTabContent = firstTabContent;
        this.secondTabContent = secondTabContent;
        this.thirdTabContent = thirdTabContent;
        this.llFeedback = llFeedback;
        this.llTerms = llTerms;
        this.llUpdateTime = llUpdateTime;
        this.ivArrowCheckUpdate = ivArrowCheckUpdate;
        this.ivArrowFeedback = ivArrowFeedback;
        this.ivArrowUpdateTime = ivArrowUpdateTime;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvDate = tvDate;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvSystemVersion = tvSystemVersion;
        this.tvVersionName = tvVersionName;
        this.tvWifiMac = tvWifiMac;
        this.tvWifiName = tvWifiName;
        this.rightFocusTarget = rightFocusTarget;
    }

    /**
     * Fulfils the ViewBinding contract by returning rootView, which is the same object held in
     * root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_setting and binds it in one call. parent may be null only when
     * attachToParent is false, because parent.addView is called on it directly. The method returns
     * a binding with every field set, or it throws NullPointerException naming the first absent
     * id.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent. A non-null parent still supplies layout params for that root, which is
        // standard LayoutInflater behaviour.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.fragment_setting, parent, false);
        // Attaching happens before any child lookup. If a later lookup fails and throws, the root
        // has already been added to parent and stays there.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is one variable reused for every lookup. Each step overwrites it before searching, so
        // when a search returns null the variable still holds that id, and the code after the
        // chain turns it into the error text.
        int id = org.drive_hunter.R.id.check_update;
        // ViewBindings.findChildViewById searches for the id below rootView and returns null when
        // nothing matches. A null result passes through the cast unchanged and reaches the check
        // on the next line.
        TextView checkUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (checkUpdateText != null) {
            id = org.drive_hunter.R.id.iv_audio_language;
            // Each step runs only inside the success branch of the step before it. The lookups
            // therefore form one strict sequence, and at most one failing id is ever reported.
            ImageView audioLanguageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (audioLanguageIcon != null) {
                id = org.drive_hunter.R.id.iv_category;
                ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (categoryIcon != null) {
                    id = org.drive_hunter.R.id.iv_clear_cache;
                    ImageView clearCacheIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (clearCacheIcon != null) {
                        id = org.drive_hunter.R.id.iv_language;
                        ImageView languageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (languageIcon != null) {
                            id = org.drive_hunter.R.id.iv_parental_lock;
                            ImageView parentalLockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (parentalLockIcon != null) {
                                id = org.drive_hunter.R.id.iv_refresh_channel;
                                ImageView refreshChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (refreshChannelIcon != null) {
                                    id = org.drive_hunter.R.id.iv_subtitle_language;
                                    ImageView subtitleLanguageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleLanguageIcon != null) {
                                        id = org.drive_hunter.R.id.ll_audio_language;
                                        ConstraintLayout audioLanguageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (audioLanguageLayout != null) {
                                            id = org.drive_hunter.R.id.ll_category;
                                            ConstraintLayout categoryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (categoryLayout != null) {
                                                id = org.drive_hunter.R.id.ll_clear_cache;
                                                ConstraintLayout clearCacheLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (clearCacheLayout != null) {
                                                    id = org.drive_hunter.R.id.ll_info;
                                                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (infoLayout != null) {
                                                        id = org.drive_hunter.R.id.ll_language;
                                                        ConstraintLayout languageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (languageLayout != null) {
                                                            id = org.drive_hunter.R.id.ll_parental_lock;
                                                            ConstraintLayout parentalLockLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (parentalLockLayout != null) {
                                                                id = org.drive_hunter.R.id.ll_refresh_channel;
                                                                ConstraintLayout refreshChannelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (refreshChannelLayout != null) {
                                                                    id = org.drive_hunter.R.id.ll_setting;
                                                                    ConstraintLayout settingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (settingLayout != null) {
                                                                        id = org.drive_hunter.R.id.ll_subtitle_language;
                                                                        ConstraintLayout subtitleLanguageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (subtitleLanguageLayout != null) {
                                                                            id = org.drive_hunter.R.id.ll_update;
                                                                            ConstraintLayout updateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (updateLayout != null) {
                                                                                // The twelve pre_ lookups start here. Each result is
                                                                                // kept only in a local variable and checked for
                                                                                // null, so these ids are required by inflate without
                                                                                // becoming fields.
                                                                                id = org.drive_hunter.R.id.pre_android_id;
                                                                                TextView androidIdPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (androidIdPreference != null) {
                                                                                    id = org.drive_hunter.R.id.pre_app_version;
                                                                                    TextView appVersionPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (appVersionPreference != null) {
                                                                                        id = org.drive_hunter.R.id.pre_app_version_2;
                                                                                        TextView appVersion2Preference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (appVersion2Preference != null) {
                                                                                            id = org.drive_hunter.R.id.pre_brand;
                                                                                            TextView brandPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (brandPreference != null) {
                                                                                                id = org.drive_hunter.R.id.pre_ethernet;
                                                                                                TextView ethernetPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ethernetPreference != null) {
                                                                                                    id = org.drive_hunter.R.id.pre_imei;
                                                                                                    TextView imeiPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (imeiPreference != null) {
                                                                                                        id = org.drive_hunter.R.id.pre_ip;
                                                                                                        TextView ipPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (ipPreference != null) {
                                                                                                            id = org.drive_hunter.R.id.pre_last_update;
                                                                                                            TextView lastUpdatePreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (lastUpdatePreference != null) {
                                                                                                                id = org.drive_hunter.R.id.pre_model;
                                                                                                                TextView modelPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (modelPreference != null) {
                                                                                                                    id = org.drive_hunter.R.id.pre_sqlite_version;
                                                                                                                    TextView sqliteVersionPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (sqliteVersionPreference != null) {
                                                                                                                        // The id searched here is pre_ssid, while the local
                                                                                                                        // variable and the later field use the name sid. The
                                                                                                                        // layout must carry pre_ssid and tv_sid exactly as
                                                                                                                        // spelled.
                                                                                                                        id = org.drive_hunter.R.id.pre_ssid;
                                                                                                                        TextView sidPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (sidPreference != null) {
                                                                                                                            id = org.drive_hunter.R.id.pre_wifi;
                                                                                                                            TextView wifiPreference = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (wifiPreference != null) {
                                                                                                                                // setting_logo, and setting_menu after it, are
                                                                                                                                // required in the same way as the pre_ ids: each is
                                                                                                                                // checked for null and then not passed on.
                                                                                                                                id = org.drive_hunter.R.id.setting_logo;
                                                                                                                                ImageView settingLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (settingLogo != null) {
                                                                                                                                    id = org.drive_hunter.R.id.setting_menu;
                                                                                                                                    ConstraintLayout settingMenuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (settingMenuLayout != null) {
                                                                                                                                        // This id comes from xyz.dortavo.view.R, not
                                                                                                                                        // org.drive_hunter.R. The title element in the
                                                                                                                                        // layout must carry that library id for the lookup
                                                                                                                                        // to match.
                                                                                                                                        id = xyz.dortavo.view.R.id.title;
                                                                                                                                        View titleBarView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (titleBarView != null) {
                                                                                                                                            // bind is reached only with a non-null view, and the
                                                                                                                                            // object it returns is what the constructor stores
                                                                                                                                            // as titleBar.
                                                                                                                                            LayoutTitleBinding titleBar = LayoutTitleBinding.bind(titleBarView);
                                                                                                                                            // tv_about_bottom is the last of the ids that are
                                                                                                                                            // required but not stored. Every view found after it
                                                                                                                                            // is passed to the constructor.
                                                                                                                                            id = org.drive_hunter.R.id.tv_about_bottom;
                                                                                                                                            TextView aboutBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (aboutBottomText != null) {
                                                                                                                                                // The twenty tv_ lookups that fill the text fields
                                                                                                                                                // begin here, and each is guarded by every lookup
                                                                                                                                                // above it.
                                                                                                                                                id = org.drive_hunter.R.id.tv_android_id;
                                                                                                                                                TextView androidIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (androidIdText != null) {
                                                                                                                                                    id = org.drive_hunter.R.id.tv_app_version;
                                                                                                                                                    TextView appVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (appVersionText != null) {
                                                                                                                                                        id = org.drive_hunter.R.id.tv_app_version_2;
                                                                                                                                                        TextView appVersion2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (appVersion2Text != null) {
                                                                                                                                                            id = org.drive_hunter.R.id.tv_audio_language;
                                                                                                                                                            TextView audioLanguageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (audioLanguageText != null) {
                                                                                                                                                                id = org.drive_hunter.R.id.tv_brand;
                                                                                                                                                                TextView brandText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (brandText != null) {
                                                                                                                                                                    id = org.drive_hunter.R.id.tv_cache_size;
                                                                                                                                                                    TextView cacheSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (cacheSizeText != null) {
                                                                                                                                                                        id = org.drive_hunter.R.id.tv_ethernet;
                                                                                                                                                                        TextView ethernetText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (ethernetText != null) {
                                                                                                                                                                            // The id is spelled tv_imie. A layout element named
                                                                                                                                                                            // tv_imei would not match, and inflate would throw
                                                                                                                                                                            // naming tv_imie.
                                                                                                                                                                            id = org.drive_hunter.R.id.tv_imie;
                                                                                                                                                                            TextView imeiText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (imeiText != null) {
                                                                                                                                                                                id = org.drive_hunter.R.id.tv_info;
                                                                                                                                                                                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (infoText != null) {
                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_ip;
                                                                                                                                                                                    TextView ipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (ipText != null) {
                                                                                                                                                                                        id = org.drive_hunter.R.id.tv_language;
                                                                                                                                                                                        TextView languageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (languageText != null) {
                                                                                                                                                                                            id = org.drive_hunter.R.id.tv_last_update;
                                                                                                                                                                                            TextView lastUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (lastUpdateText != null) {
                                                                                                                                                                                                id = org.drive_hunter.R.id.tv_model;
                                                                                                                                                                                                TextView modelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (modelText != null) {
                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_parental_lock;
                                                                                                                                                                                                    TextView parentalLockText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (parentalLockText != null) {
                                                                                                                                                                                                        id = org.drive_hunter.R.id.tv_setting;
                                                                                                                                                                                                        TextView settingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (settingText != null) {
                                                                                                                                                                                                            id = org.drive_hunter.R.id.tv_sid;
                                                                                                                                                                                                            TextView sidText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (sidText != null) {
                                                                                                                                                                                                                id = org.drive_hunter.R.id.tv_sqlite_version;
                                                                                                                                                                                                                TextView sqliteVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (sqliteVersionText != null) {
                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_subtitle_language;
                                                                                                                                                                                                                    TextView subtitleLanguageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (subtitleLanguageText != null) {
                                                                                                                                                                                                                        id = org.drive_hunter.R.id.tv_update;
                                                                                                                                                                                                                        TextView updateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (updateText != null) {
                                                                                                                                                                                                                            id = org.drive_hunter.R.id.tv_wifi;
                                                                                                                                                                                                                            TextView wifiText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (wifiText != null) {
                                                                                                                                                                                                                                id = org.drive_hunter.R.id.upload_log;
                                                                                                                                                                                                                                TextView uploadLogText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (uploadLogText != null) {
                                                                                                                                                                                                                                    // The tab labels, tab contents, extra rows, arrows
                                                                                                                                                                                                                                    // and version texts follow. Each is still required
                                                                                                                                                                                                                                    // and sits inside every earlier success branch.
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.first_tab;
                                                                                                                                                                                                                                    TextView firstTab = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (firstTab != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.second_tab;
                                                                                                                                                                                                                                    TextView secondTab = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (secondTab != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.third_tab;
                                                                                                                                                                                                                                    TextView thirdTab = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (thirdTab != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.first_tab_content;
                                                                                                                                                                                                                                    // Cast to LinearLayout: a ConstraintLayout or any
                                                                                                                                                                                                                                    // other non-LinearLayout view group under this id
                                                                                                                                                                                                                                    // throws ClassCastException here.
                                                                                                                                                                                                                                    LinearLayout firstTabContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (firstTabContent != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.second_tab_content;
                                                                                                                                                                                                                                    LinearLayout secondTabContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (secondTabContent != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.third_tab_content;
                                                                                                                                                                                                                                    LinearLayout thirdTabContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (thirdTabContent != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.ll_feedback;
                                                                                                                                                                                                                                    ConstraintLayout llFeedback = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (llFeedback != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.ll_terms;
                                                                                                                                                                                                                                    ConstraintLayout llTerms = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (llTerms != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.ll_update_time;
                                                                                                                                                                                                                                    ConstraintLayout llUpdateTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (llUpdateTime != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.iv_arrow_check_update;
                                                                                                                                                                                                                                    ImageView ivArrowCheckUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (ivArrowCheckUpdate != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.iv_arrow_feedback;
                                                                                                                                                                                                                                    ImageView ivArrowFeedback = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (ivArrowFeedback != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.iv_arrow_update_time;
                                                                                                                                                                                                                                    ImageView ivArrowUpdateTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (ivArrowUpdateTime != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_current_version;
                                                                                                                                                                                                                                    TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvCurrentVersion != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_date;
                                                                                                                                                                                                                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvDate != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_privacy_policy;
                                                                                                                                                                                                                                    TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvPrivacyPolicy != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_system_version;
                                                                                                                                                                                                                                    TextView tvSystemVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvSystemVersion != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_version_name;
                                                                                                                                                                                                                                    TextView tvVersionName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvVersionName != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_wifi_mac;
                                                                                                                                                                                                                                    TextView tvWifiMac = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvWifiMac != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.tv_wifi_name;
                                                                                                                                                                                                                                    TextView tvWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvWifiName != null) {
                                                                                                                                                                                                                                    id = org.drive_hunter.R.id.right_focus_target;
                                                                                                                                                                                                                                    // The cast to View cannot fail, so this final lookup
                                                                                                                                                                                                                                    // can end the chain only by returning null.
                                                                                                                                                                                                                                    View rightFocusTarget = (View) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (rightFocusTarget != null) {
                                                                                                                                                                                                                                    // The root is cast to ConstraintLayout here, and the
                                                                                                                                                                                                                                    // arguments are passed by position in constructor
                                                                                                                                                                                                                                    // order. Most of them are TextView, so a swapped
                                                                                                                                                                                                                                    // pair still compiles and binds two fields to each
                                                                                                                                                                                                                                    // other's views; this call and the constructor must
                                                                                                                                                                                                                                    // change together.
                                                                                                                                                                                                                                    return new FragmentSettingsBinding((ConstraintLayout) rootView, checkUpdateText,
                                                                                                                                                                                                                                            audioLanguageIcon, categoryIcon, clearCacheIcon, languageIcon,
                                                                                                                                                                                                                                            parentalLockIcon, refreshChannelIcon, subtitleLanguageIcon,
                                                                                                                                                                                                                                            audioLanguageLayout, categoryLayout, clearCacheLayout, infoLayout,
                                                                                                                                                                                                                                            languageLayout, parentalLockLayout, refreshChannelLayout, settingLayout,
                                                                                                                                                                                                                                            subtitleLanguageLayout, updateLayout, titleBar,
                                                                                                                                                                                                                                            androidIdText, appVersionText, appVersion2Text, audioLanguageText,
                                                                                                                                                                                                                                            brandText, cacheSizeText, ethernetText, imeiText, infoText, ipText,
                                                                                                                                                                                                                                            languageText, lastUpdateText, modelText, parentalLockText,
                                                                                                                                                                                                                                            settingText, sidText, sqliteVersionText, subtitleLanguageText,
                                                                                                                                                                                                                                            updateText, wifiText, uploadLogText, firstTab, secondTab, thirdTab, firstTabContent, secondTabContent, thirdTabContent, llFeedback, llTerms, llUpdateTime, ivArrowCheckUpdate, ivArrowFeedback, ivArrowUpdateTime, tvCurrentVersion, tvDate, tvPrivacyPolicy, tvSystemVersion, tvVersionName, tvWifiMac, tvWifiName, rightFocusTarget);
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every successful path returns
        // above, and id then holds the failing id. For example, if every view through
        // tv_current_version exists but tv_date does not, id is tv_date and getResourceName yields
        // a name ending in ":id/tv_date".
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view surfaces as a NullPointerException, so a caller that catches a
        // different exception type will not intercept it. concat places the resource name right
        // after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
