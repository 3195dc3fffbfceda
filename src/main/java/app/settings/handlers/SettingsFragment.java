/*
 * Renders a settings screen inside a BaseFragment: it fills rows from app state, stored
 * preferences and Android system services, attaches click, focus and key listeners to those rows,
 * and opens a right-side popup for choosing a language. Every method casts the inherited binding
 * to FragmentSettingsBinding, so the binding must come from getViewBinding before any of them
 * runs. languageNames is built by initData and later edited by showLanguagePopup, which passes the
 * same list to its adapter. EventBus registration runs from onStart to onStop so that sticky
 * parental-lock and remaining-days events update the visible text while the screen is shown.
 */
package app.settings.handlers;

import app.dispatch.MultiTypeAdapter;
import app.ui.binding.FragmentSettingsBinding;
import app.ui.binding.PopupLanguageBinding;
import app.ui.binding.LayoutTitleBinding;
import org.greenrobot.eventbus.EventBus;
import app.player.dialog.DpadKeyListener;
import app.stream.player.UpdateChecker;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.feature.vod.player.WindowAlphaResetListener;
import xyz.zenvevik.mobile.home.HomeItemClickListener;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.viewmodel.DispatchRunnable;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public class SettingsFragment extends BaseFragment {

    public long lastClickTime = 0;
    /**
     * Display names in the same order as languageConfigs, so an index found in one list reads the
     * matching entry in the other until showLanguagePopup inserts "Off" at the front.
     */
    public final ArrayList<String> languageNames = new ArrayList<>();
    public List<LanguageConfigEntity> languageConfigs = new ArrayList<>();
    public int pendingSelection = 0;
    /**
     * One-shot focus target that focus() uses once and then clears.
     */
    public View pendingFocusView = null;

    @Override
    public final void focus() {
        // After the stored view takes focus it is dropped, so the next call goes back to firstTab
        // unless a new target has been set.
        if (pendingFocusView != null) {
            pendingFocusView.requestFocus();
            pendingFocusView = null;
        } else {
            ((FragmentSettingsBinding) binding).firstTab.requestFocus();
        }
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment's container adds the returned root itself.
        return FragmentSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initData() {
        ((FragmentSettingsBinding) binding).tvSystemVersion.setText(AppUtils.getSystemVersion());
        String currentVersion = AppState.getInstance().packageKey;
        ((FragmentSettingsBinding) binding).tvCurrentVersion.setText(currentVersion);

        // The row shows "off" while checked is true and "on" otherwise.
        String pinCode = AppState.getInstance().checked ? getString(R.string.off) : getString(R.string.on);
        ((FragmentSettingsBinding) binding).parentalLockText.setText(pinCode);

        // The cast expects checkTime to hold a String; an empty value means no check time is
        // stored, so the current time is shown instead.
        String scannedDate = (String) UpdateChecker.getInstance().checkTime;
        if (scannedDate.isEmpty()) {
            // The pattern shows month, day, year, hour and minute, e.g. "03-07-2024 14:05".
            String now = DateUtils.formatDate("MM-dd-yyyy HH:mm", new Date());
            ((FragmentSettingsBinding) binding).tvDate.setText(now);
        } else {
            ((FragmentSettingsBinding) binding).tvDate.setText(scannedDate);
        }

        // The list is cleared and rebuilt on every call, which also discards any "Off" or "others"
        // entries left by an earlier popup.
        languageNames.clear();
        languageConfigs = MyApplication.getLanguageConfigList();
        for (LanguageConfigEntity item :
                languageConfigs) {
            languageNames.add(item.getFullName());
        }
        //get language index
        int index = -1;
        // The first config whose languageCode equals this tag sets the index, e.g. configs [en,
        // fr] with tag "fr" give index 1 and the row shows languageNames.get(1).
        String selectedLanguage = AppState.getInstance().getLanguageTag();
        for (LanguageConfigEntity item : languageConfigs) {
            if(item.getLanguageCode().equals(selectedLanguage)){
                index = languageConfigs.indexOf(item);
                break;
            }
        }
        // With no matching config the method stops here, so the language, subtitle and audio rows
        // keep whatever text they had before.
        if (index == -1) {
            return;
        }

        //update selected language text and by default subtitle and audio language
        ((FragmentSettingsBinding) binding).languageText.setText((CharSequence) languageNames.get(index));

        // A stored subtitle language is shown as saved; without one, the row falls back to the app
        // language's display name.
        CharSequence subtitleLanguage = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null);

        ((FragmentSettingsBinding) binding).subtitleLanguageText.setText(subtitleLanguage == null ? (CharSequence) languageNames.get(index) : subtitleLanguage);
        // The stored audio value may be null; CategoryRequestTask.resolveLanguageName gets it
        // together with languageConfigs and returns the text to show.
        String audioLanguage = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null);
        ((FragmentSettingsBinding) binding).audioLanguageText.setText(CategoryRequestTask.resolveLanguageName(audioLanguage,languageConfigs));
    }

    @Override
    public final void initListener() {
        // The base class listeners are set first; each view below then gets its own listener
        // instance built from this fragment and an integer code.
        super.initListener();

        ((FragmentSettingsBinding) binding).audioLanguageLayout.setOnClickListener(new SettingsClickListener(this,4));
        ((FragmentSettingsBinding) binding).languageLayout.setOnClickListener(new SettingsClickListener(this,2));
        ((FragmentSettingsBinding) binding).subtitleLanguageLayout.setOnClickListener(new SettingsClickListener(this,3));
        ((FragmentSettingsBinding) binding).parentalLockLayout.setOnClickListener(new SettingsClickListener(this,0));
        ((FragmentSettingsBinding) binding).categoryLayout.setOnClickListener(new SettingsClickListener(this,5));
        ((FragmentSettingsBinding) binding).tvCurrentVersion.setOnClickListener(new SettingsClickListener(this,9));
        ((FragmentSettingsBinding) binding).firstTab.setOnClickListener(new SettingsClickListener(this,10));
        ((FragmentSettingsBinding) binding).secondTab.setOnClickListener(new SettingsClickListener(this,11));
        ((FragmentSettingsBinding) binding).thirdTab.setOnClickListener(new SettingsClickListener(this,12));

        ((FragmentSettingsBinding) binding).firstTab.setOnFocusChangeListener(new SettingsFocusListener(this,1));
        ((FragmentSettingsBinding) binding).secondTab.setOnFocusChangeListener(new SettingsFocusListener(this,2));
        ((FragmentSettingsBinding) binding).thirdTab.setOnFocusChangeListener(new SettingsFocusListener(this,0));
        ((FragmentSettingsBinding) binding).llUpdateTime.setOnClickListener(new SettingsClickListener(this,6));
        ((FragmentSettingsBinding) binding).tvPrivacyPolicy.setOnClickListener(new SettingsClickListener(this,13));


        ((FragmentSettingsBinding) binding).firstTab.setOnKeyListener(new SettingsKeyListener(this,10));
        ((FragmentSettingsBinding) binding).secondTab.setOnKeyListener(new SettingsKeyListener(this,11));
        ((FragmentSettingsBinding) binding).thirdTab.setOnKeyListener(new SettingsKeyListener(this,12));
        ((FragmentSettingsBinding) binding).llFeedback.setOnKeyListener(new SettingsKeyListener(this,13));
        ((FragmentSettingsBinding) binding).llTerms.setOnKeyListener(new SettingsKeyListener(this,14));
        ((FragmentSettingsBinding) binding).updateLayout.setOnKeyListener(new SettingsKeyListener(this,15));
        ((FragmentSettingsBinding) binding).languageLayout.setOnKeyListener(new SettingsKeyListener(this,0));
        ((FragmentSettingsBinding) binding).subtitleLanguageLayout.setOnKeyListener(new SettingsKeyListener(this,1));
        ((FragmentSettingsBinding) binding).audioLanguageLayout.setOnKeyListener(new SettingsKeyListener(this,2));
        ((FragmentSettingsBinding) binding).parentalLockLayout.setOnKeyListener(new SettingsKeyListener(this,3));
        ((FragmentSettingsBinding) binding).llUpdateTime.setOnKeyListener(new SettingsKeyListener(this,4));
        ((FragmentSettingsBinding) binding).tvPrivacyPolicy.setOnKeyListener(new DpadKeyListener(3));
        ((FragmentSettingsBinding) binding).updateLayout.setOnClickListener(new SettingsClickListener(this,6));
        ((FragmentSettingsBinding) binding).llTerms.setOnClickListener(new SettingsClickListener(this,3));
        ((FragmentSettingsBinding) binding).llFeedback.setOnClickListener(new SettingsClickListener(this,14));
        ((FragmentSettingsBinding) binding).ethernetText.setOnKeyListener(new SettingsKeyListener(this,5));
        ((FragmentSettingsBinding) binding).tvWifiMac.setOnKeyListener(new SettingsKeyListener(this,6));
        ((FragmentSettingsBinding) binding).ipText.setOnKeyListener(new SettingsKeyListener(this,7));
        ((FragmentSettingsBinding) binding).modelText.setOnKeyListener(new SettingsKeyListener(this,8));
        ((FragmentSettingsBinding) binding).imeiText.setOnKeyListener(new SettingsKeyListener(this,9));
        ((FragmentSettingsBinding) binding).appVersionText.setOnKeyListener(new DpadKeyListener(4));
        ((FragmentSettingsBinding) binding).tvWifiName.setOnKeyListener(new DpadKeyListener(5));
        ((FragmentSettingsBinding) binding).brandText.setOnKeyListener(new DpadKeyListener(6));
        ((FragmentSettingsBinding) binding).androidIdText.setOnKeyListener(new DpadKeyListener(7));
        ((FragmentSettingsBinding) binding).androidIdText.setOnClickListener(new SettingsClickListener(this,7));
    }

    /**
     * Fills the static rows: device id, version, network names and addresses, brand, model and
     * IMEI, plus styling for the tabs and arrows.
     */
    @Override
    public final void initView() {
        AppUtils.logScreenView("SettingsPage");
        ((FragmentSettingsBinding) binding).titleBar.tvPageTitle.setText(getString(R.string.settings));

        //get device id
        String deviceId = AppState.getInstance().getDeviceId();
        ((FragmentSettingsBinding) binding).androidIdText.setText(deviceId);
        //get app version
        ((FragmentSettingsBinding) binding).appVersionText.setText("3.0.5");
        ((FragmentSettingsBinding) binding).tvVersionName.setText("3.0.5");

        //get wifi name
        String wifiName = "N/A";
        // wifiName stays "N/A" when the device is not on Wi-Fi, a service is missing or any
        // exception is thrown.
        try {
            // Check if we are on Android 10 or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 on, the active network is checked first, so an SSID is read only
                // when its transport is Wi-Fi.
                ConnectivityManager connectivityManager = (ConnectivityManager) AppState.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            // If connected to WiFi, get the SSID
                            WifiManager wifiManager = (WifiManager) AppState.getInstance().context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager != null) {
                                // WifiManager returns the SSID in double quotes, so "\"Home\"" is
                                // shown as Home.
                                wifiName = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
                            }
                        }
                    }
                }
            } else {
                // For older versions of Android
                WifiManager wifiManager = (WifiManager) AppState.getInstance().context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Below Android 10 the SSID is read without first checking the transport type.
                if (wifiManager != null) {
                    wifiName = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
                }
            }
        } catch (Exception e) {
            // The exception is only logged and the row shows the default "N/A".
            e.printStackTrace();
        }
        ((FragmentSettingsBinding) binding).tvWifiName.setText(wifiName);

        //get brand
        String brand = Build.BRAND;
        ((FragmentSettingsBinding) binding).brandText.setText(brand);

        //get device model
        String androidVersion = Build.MODEL;
        ((FragmentSettingsBinding) binding).modelText.setText(androidVersion);

        //get imei
        String imei = "N/A";
        // A SecurityException, thrown when the phone-state permission is missing, or any other
        // failure leaves imei at "N/A".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppState.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getImei exists from Android 8.0; older releases use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            }
            // A null or empty result is replaced so the row never shows a blank value.
            if (imei == null || imei.isEmpty()) {
                imei = "N/A";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((FragmentSettingsBinding) binding).imeiText.setText(imei);

        //get wifi ip address
        String ipAddress = AppUtils.getWifiIp();
        ((FragmentSettingsBinding) binding).ipText.setText(ipAddress);

        // Unlike the other lookups, this one uses requireContext(), which throws if the fragment
        // is not attached.
        String wifiMac = AppUtils.getWifiMac(requireContext());
        ((FragmentSettingsBinding) binding).tvWifiMac.setText(wifiMac);

        String ethernetMac = AppUtils.getEthernetMac();
        ((FragmentSettingsBinding) binding).ethernetText.setText(ethernetMac);

        ((FragmentSettingsBinding) binding).firstTab.setSelected(true);
        ((FragmentSettingsBinding) binding).firstTab.setTypeface(null, Typeface.BOLD);

        //tint the row arrows
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).languageIcon, R.drawable.arrow_right, R.color.black_9);
        // Every arrow gets the same drawable and tint; only the target view changes.
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).subtitleLanguageIcon, R.drawable.arrow_right, R.color.black_9);
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).audioLanguageIcon, R.drawable.arrow_right, R.color.black_9);
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).parentalLockIcon, R.drawable.arrow_right, R.color.black_9);
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).ivArrowUpdateTime, R.drawable.arrow_right, R.color.black_9);
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).ivArrowCheckUpdate, R.drawable.arrow_right, R.color.black_9);
        UiUtils.setSvgPicture(((FragmentSettingsBinding) binding).ivArrowFeedback, R.drawable.arrow_right, R.color.black_9);

        // This is a substring test, so any language tag containing "ar" mirrors these arrows
        // horizontally and hides the audio language row.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            ((FragmentSettingsBinding) binding).languageIcon.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).subtitleLanguageIcon.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).audioLanguageIcon.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).parentalLockIcon.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).ivArrowUpdateTime.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).ivArrowCheckUpdate.setScaleX(-1.0f);
            ((FragmentSettingsBinding) binding).audioLanguageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky delivery lets an event posted before registration reach this method as soon as
     * onStart registers the fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemainingDayEvent event) {
        // Removing the sticky event stops it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        LayoutTitleBinding header = ((FragmentSettingsBinding) binding).titleBar;
        // RemainingDayManager.bindText receives three title-bar views plus the event's
        // remainingText.
        RemainingDayManager.bindText(header.llRemainTime, header.tvRemainTime, header.tvTriangle, event.remainingText);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration comes before refresh, so a RemainingDayEvent already posted as sticky is
        // delivered during register.
        EventBus.getDefault().register(this);
        RemainingDayManager.getInstance().refresh(requireActivity());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registration in onStart, so event handlers only touch
        // the binding while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalLockEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Uses the same rule as initData: "off" while checked is true, "on" otherwise.
        String pinCode = AppState.getInstance().checked ? getString(R.string.off) : getString(R.string.on);
        ((FragmentSettingsBinding) binding).parentalLockText.setText(pinCode);
    }

    /**
     * title decides which list is shown, and clickedItem is the entry to preselect; both the title
     * and the popup are passed on to HomeItemClickListener.
     */
    public final void showLanguagePopup(String title,String clickedItem){
        //initialize popup window
        PopupLanguageBinding popupBinding = PopupLanguageBinding.inflate(getLayoutInflater(), null, false);
        //width 40% of screen width
        int screenWidth = ((FragmentSettingsBinding) binding).root.getResources().getDisplayMetrics().widthPixels;
        // The popup takes 40% of the screen width, e.g. 1920 px gives (int)(1920 * 0.40) = 768 px.
        int width = (int) (screenWidth * 0.40);
        // Both extra entries are removed first so that opening the popup repeatedly does not add
        // them twice.
        languageNames.remove(getString(R.string.others));
        languageNames.remove("Off");
        // Only the subtitle popup gets "Off" first and "others" last, e.g. [Off, English, French,
        // Others]; there, position i matches languageConfigs[i - 1].
        if (title.equals(getString(R.string.subtitle_language))) {
            languageNames.add(0,"Off");
            languageNames.add(getString(R.string.others));
        }
        // focusable is true, so the popup takes key and touch input while shown; its height fills
        // the parent.
        PopupWindow popupWindow = new PopupWindow(popupBinding.root, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Gravity.END anchors the popup to the trailing edge of the fragment's root with no
        // offset.
        popupWindow.showAtLocation(((FragmentSettingsBinding) binding).root, Gravity.END, 0, 0);
        popupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams layoutParams = requireActivity().getWindow().getAttributes();
        // The activity window is dimmed to half opacity behind the popup.
        layoutParams.alpha = 0.5f;
        requireActivity().getWindow().setAttributes(layoutParams);
        // The dismiss listener gets this fragment and code 4.
        popupWindow.setOnDismissListener(new WindowAlphaResetListener(this,4));

        // Hiding the navigation and status bars keeps the popup full screen on devices that show
        // system bars.
        popupBinding.root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        popupBinding.title.setText(title);
        TvRecyclerView recyclerView = popupBinding.recyclerView;
        // Keeps the selected row centred in the list; the default animation is cleared.
        recyclerView.setSelectedItemAtCentered(true);
        recyclerView.setAnimation(null);
        int position = 0;

        // The adapter gets languageNames itself, so changes to that list here show up in the list
        // being displayed.
        BaseRecycleViewAdapter adapter = new MultiTypeAdapter(15, requireActivity(), languageNames);
        recyclerView.setAdapter(adapter);
        // A match posts a DispatchRunnable so it runs after layout, e.g. "French" in [Off,
        // English, French, Others] gives position 2. If nothing matches, the last pass selects row
        // 0. An empty list runs no pass and selects nothing.
        for (int i = 0; i < languageNames.size(); i++) {
            if (languageNames.get(i).equals(clickedItem)) {
                position = i;
                recyclerView.post(new DispatchRunnable(position, 4, popupBinding));
                break;
            } else if(i == languageNames.size()-1){
                recyclerView.setSelection(0);
                break;
            }
        }
        // Item clicks go to a HomeItemClickListener holding this fragment, the popup title, the
        // popup window and code 2.
        adapter.setOnItemListener(new HomeItemClickListener(this,title,popupWindow,2));
    }
}
