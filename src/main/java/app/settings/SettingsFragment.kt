/*
 * Builds a settings and device-information screen: it fills labels from app state, preferences and
 * system services, gives each row its click, focus and key listeners, and opens a side popup for
 * picking a language. initData fills languageNames from the language config list, and
 * showLanguagePopup later edits that same list in place before handing it to the popup adapter.
 * Between onStart and onStop the fragment is registered on the default EventBus, so sticky
 * remaining-day and parental-lock events update the title bar and the lock label on the main
 * thread. Every view access casts binding to SettingBinding, which holds because getViewBinding
 * inflates that type.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow
import app.binding.SettingBinding
import app.binding.SpinnerBinding
import app.util2.AppUtils
import app.dispatch.DispatchRunnable
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.DpadKeyListener
import app.stream.player.UpdateChecker
import java.util.Date
import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.feature.vod.mobile.PopupDismissListener
import xyz.zenvevik.feature.vod.mobile.PopupItemClickListener
import xyz.dortavo.api.entity.LanguageConfigEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.base.BaseViewModel
import androidx.viewbinding.ViewBinding

/**
 * Declared with the generic ViewBinding type, so each method casts binding to SettingBinding
 * before it reaches a view.
 */
class SettingsFragment : BaseFragment<BaseViewModel, ViewBinding>() {
    /**
     * View to focus on the next focus() call. focus() clears it after one use, so a later call
     * falls back to tvSetting.
     */
    @JvmField
    var pendingFocus: View? = null

    /**
     * Display names in the same order as languageEntities after initData. showLanguagePopup
     * inserts entries at the front, and after that the indices no longer line up with
     * languageEntities.
     */
    @JvmField
    val languageNames: ArrayList<String> = ArrayList()

    /**
     * Rebuilt from the application's language config list on each initData call.
     */
    @JvmField
    var languageEntities: List<LanguageConfigEntity> = ArrayList()

    @JvmField
    var selectIndex: Int = DEFAULT_INDEX

    @JvmField
    var lastClickTime: Long = 0L

    /**
     * Each row gets a listener built with this fragment and an integer. The same integer can
     * appear in different listener classes, so a value only has meaning within its own listener
     * class. uploadLog and several info rows use DpadKeyListener instead of SettingsKeyListener.
     */
    override fun initListener() {
        super.initListener()
        (binding as SettingBinding).llParentalLock.setOnClickListener(SettingsClickListener(this, 0))
        (binding as SettingBinding).llRefreshChannel.setOnClickListener(SettingsClickListener(this, 3))
        (binding as SettingBinding).llCategory.setOnClickListener(SettingsClickListener(this, 7))
        (binding as SettingBinding).llClearCache.setOnClickListener(SettingsClickListener(this, 9))
        (binding as SettingBinding).tvSqliteVersion.setOnClickListener(SettingsClickListener(this, 10))
        (binding as SettingBinding).tvSetting.setOnClickListener(SettingsClickListener(this, 11))
        (binding as SettingBinding).tvInfo.setOnClickListener(SettingsClickListener(this, 12))
        (binding as SettingBinding).tvUpdate.setOnClickListener(SettingsClickListener(this, 13))

        (binding as SettingBinding).tvSetting.onFocusChangeListener = SettingsFocusListener(this, 1)
        (binding as SettingBinding).tvInfo.onFocusChangeListener = SettingsFocusListener(this, 2)
        (binding as SettingBinding).tvUpdate.onFocusChangeListener = SettingsFocusListener(this, 0)

        (binding as SettingBinding).checkUpdate.setOnClickListener(SettingsClickListener(this, 1))
        (binding as SettingBinding).uploadLog.setOnClickListener(SettingsClickListener(this, 2))

        (binding as SettingBinding).tvSetting.setOnKeyListener(SettingsKeyListener(this, 0))
        (binding as SettingBinding).tvInfo.setOnKeyListener(SettingsKeyListener(this, 1))
        (binding as SettingBinding).tvUpdate.setOnKeyListener(SettingsKeyListener(this, 2))
        (binding as SettingBinding).llAudioLanguage.setOnKeyListener(SettingsKeyListener(this, 3))
        (binding as SettingBinding).llSubtitleLanguage.setOnKeyListener(SettingsKeyListener(this, 4))
        (binding as SettingBinding).llLanguage.setOnKeyListener(SettingsKeyListener(this, 5))
        (binding as SettingBinding).llRefreshChannel.setOnKeyListener(SettingsKeyListener(this, 6))
        (binding as SettingBinding).llCategory.setOnKeyListener(SettingsKeyListener(this, 7))
        (binding as SettingBinding).llParentalLock.setOnKeyListener(SettingsKeyListener(this, 8))
        (binding as SettingBinding).llClearCache.setOnKeyListener(SettingsKeyListener(this, 9))
        (binding as SettingBinding).checkUpdate.setOnKeyListener(SettingsKeyListener(this, 10))
        (binding as SettingBinding).uploadLog.setOnKeyListener(DpadKeyListener(3))

        (binding as SettingBinding).llLanguage.setOnClickListener(SettingsClickListener(this, 4))
        (binding as SettingBinding).llSubtitleLanguage.setOnClickListener(SettingsClickListener(this, 5))
        (binding as SettingBinding).llAudioLanguage.setOnClickListener(SettingsClickListener(this, 6))

        (binding as SettingBinding).tvEthernet.setOnKeyListener(SettingsKeyListener(this, 11))
        (binding as SettingBinding).tvWifi.setOnKeyListener(SettingsKeyListener(this, 12))
        (binding as SettingBinding).tvIp.setOnKeyListener(SettingsKeyListener(this, 13))
        (binding as SettingBinding).tvModel.setOnKeyListener(SettingsKeyListener(this, 14))
        (binding as SettingBinding).tvImie.setOnKeyListener(SettingsKeyListener(this, 15))

        (binding as SettingBinding).tvAppVersion.setOnKeyListener(DpadKeyListener(4))
        (binding as SettingBinding).tvSid.setOnKeyListener(DpadKeyListener(5))
        (binding as SettingBinding).tvBrand.setOnKeyListener(DpadKeyListener(6))
        (binding as SettingBinding).tvAndroidId.setOnKeyListener(DpadKeyListener(7))

        (binding as SettingBinding).tvAndroidId.setOnClickListener(SettingsClickListener(this, 8))
    }

    /**
     * The order matters: registering first means a RemainingDayEvent posted while the update runs
     * reaches this fragment, and sticky events posted earlier are delivered when registration
     * happens.
     */
    override fun onStart() {
        super.onStart()

        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        RemainingDayHelper.getInstance().updateRemainingDays(requireActivity())
    }


    /**
     * Unregistering here pairs with the register in onStart. EventBus throws if the same
     * subscriber is registered twice, so a second onStart without this step would fail.
     */
    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        (binding as SettingBinding).tvCacheSize.text = AppUtils.getCacheSizeText()
        // The database version string is shown as is, with no formatting.
        val dbVersion = AppState.getInstance().dbVersion
        (binding as SettingBinding).tvSqliteVersion.text = dbVersion
        // The label shows the R.string.off text when AppState.checked is true and the R.string.on
        // text otherwise. The parental-lock subscriber below repeats this rule.
        val parentalLockText =
            if (AppState.getInstance().checked) getString(R.string.off) else getString(R.string.on)
        (binding as SettingBinding).tvParentalLock.text = parentalLockText
        // If no check time is stored (empty string), the current time is shown instead, formatted
        // as month-day-year hour:minute. It is only displayed and never written back.
        var lastUpdateStr = UpdateChecker.getInstance().checkTime as String
        if (lastUpdateStr.isEmpty()) {
            lastUpdateStr = DateUtils.formatDate("MM-dd-yyyy HH:mm", Date())
            (binding as SettingBinding).tvLastUpdate.text = lastUpdateStr
        } else {
            (binding as SettingBinding).tvLastUpdate.text = lastUpdateStr
        }

        // The list is cleared first so that repeated initData calls do not append duplicate names.
        languageNames.clear()
        languageEntities = MyApplication.getLanguageConfigList()
        languageEntities.forEach {
            languageNames.add(it.getFullName())
        }
        val languageCode = AppState.getInstance().getLanguageTag()
        // The index is found by matching the app language tag against each entity's code. For
        // example, entities with codes [en, fr] and tag fr give index 1, and the label shows
        // languageNames[1].
        var index = languageEntities.indexOfFirst { it.getLanguageCode() == languageCode }
        // With no match, the method returns early. The language, subtitle and audio labels then
        // keep whatever text the layout gave them.
        if (index == -1) {
            return
        }

        (binding as SettingBinding).tvLanguage.text = languageNames[index]
        // A stored subtitle preference is shown as is. When it is absent, the label falls back to
        // the app language's display name.
        val subtitleLanguage = PreferenceStore.getInstance()
            .getString("flutter.spSubtitleLanguage", null)
        (binding as SettingBinding).tvSubtitleLanguage.text =
            subtitleLanguage ?: languageNames[index]

        // When no audio preference is stored, the label shows the R.string.original text rather
        // than a language name.
        val audioLanguage = PreferenceStore.getInstance()
            .getString("flutter.spAudioLanguage", null)
        (binding as SettingBinding).tvAudioLanguage.text =
            audioLanguage ?: getString(R.string.original)
    }

    /**
     * Fills the device-info rows once. Every lookup that can fail ends in the text "N/A" rather
     * than an exception.
     */
    @SuppressLint("SetTextI18n", "MissingPermission", "HardwareIds")
    override fun initView() {
        // This stays "N/A" unless a non-empty identifier is read below.
        var imeiValue = "N/A"
        xyz.dortavo.utils.AppUtils.logScreenView("SettingsPage")
        (binding as SettingBinding).title.tvPageTitle.text = getString(R.string.settings)
        val uuid = AppState.getInstance().deviceId
        (binding as SettingBinding).tvAndroidId.text = uuid
        (binding as SettingBinding).tvAppVersion.text = "3.0.5"
        (binding as SettingBinding).tvAppVersion2.text = "3.0.5"
        // Any exception while reading Wi-Fi state is caught and turned into "N/A", so the rest of
        // initView still runs.
        val ssid: String = try {
            // From Android Q on, the SSID is read only when the active network has Wi-Fi
            // transport. With no active network or no capabilities, wifiManager stays null and the
            // result is "N/A".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val connectivityManager = AppState.getInstance().context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val activeNetwork: Network? = connectivityManager?.activeNetwork
                val networkCapabilities: NetworkCapabilities? =
                    activeNetwork?.let { connectivityManager?.getNetworkCapabilities(it) }
                // The SSID is only read while the active network goes over Wi-Fi
                val wifiManager =
                    if (networkCapabilities != null &&
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    ) {
                        AppState.getInstance().context.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    } else {
                        null
                    }
                // WifiManager reports the SSID wrapped in double quotes, and replace strips them.
                // For example, a raw value with quotes around HomeNet is displayed as HomeNet.
                if (wifiManager != null) wifiManager.connectionInfo.ssid.replace("\"", "") else "N/A"
            } else {
                // Below Q there is no transport check: the SSID is read from WifiManager whatever
                // the active network is.
                val wifiManager = AppState.getInstance().context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) wifiManager.connectionInfo.ssid.replace("\"", "") else "N/A"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "N/A"
        }
        (binding as SettingBinding).tvSid.text = ssid
        (binding as SettingBinding).tvBrand.text = Build.BRAND
        (binding as SettingBinding).tvModel.text = Build.MODEL
        // If the telephony service is missing, imei becomes the literal "N/A". A null or empty
        // result, or any exception, leaves imeiValue at its "N/A" default.
        try {
            val telephonyManager = AppState.getInstance().context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val imei: String? = if (telephonyManager != null) {
                // From API 26 the imei property is used, and before that deviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager.imei else telephonyManager.deviceId
            } else {
                "N/A"
            }
            if (!imei.isNullOrEmpty()) {
                imeiValue = imei
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (binding as SettingBinding).tvImie.text = imeiValue
        (binding as SettingBinding).tvIp.text = AppUtils.getLocalIpAddress()
        (binding as SettingBinding).tvWifi.text =
            com.google.android.material.shape.DeviceInfo.wifiMac(requireContext())
        (binding as SettingBinding).tvEthernet.text = com.google.android.material.shape.DeviceInfo.ethernetMac()
        (binding as SettingBinding).tvSetting.isSelected = true
        (binding as SettingBinding).tvInfo.setTypeface(null, Typeface.BOLD)
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivAudioLanguage,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivClearCache,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivLanguage,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivSubtitleLanguage,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivRefreshChannel,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivParentalLock,
            R.drawable.arrow_right,
            R.color.black_9
        )
        UiUtils.setSvgPicture(
            (binding as SettingBinding).ivCategory,
            R.drawable.arrow_right,
            R.color.black_9
        )

        // When the language tag contains "ar", six of the arrow icons are mirrored horizontally
        // with scaleX = -1 and the parental-lock row is hidden. ivCategory is not mirrored here.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            (binding as SettingBinding).ivAudioLanguage.scaleX = -1f
            (binding as SettingBinding).ivClearCache.scaleX = -1f
            (binding as SettingBinding).ivLanguage.scaleX = -1f
            (binding as SettingBinding).ivSubtitleLanguage.scaleX = -1f
            (binding as SettingBinding).ivRefreshChannel.scaleX = -1f
            (binding as SettingBinding).ivParentalLock.scaleX = -1f

            (binding as SettingBinding).llParentalLock.visibility = View.GONE
        }

        // When AppState.paused is set, the listed rows and buttons are made unfocusable through
        // UiUtils. checkUpdate and uploadLog also get a different background and text colour.
        if (AppState.getInstance().paused) {
            UiUtils.setUnFocusable((binding as SettingBinding).tvSetting)
            UiUtils.setUnFocusable((binding as SettingBinding).tvInfo)
            UiUtils.setUnFocusable((binding as SettingBinding).tvUpdate)

            UiUtils.setUnFocusable((binding as SettingBinding).llSubtitleLanguage)
            UiUtils.setUnFocusable((binding as SettingBinding).llAudioLanguage)
            UiUtils.setUnFocusable((binding as SettingBinding).llParentalLock)
            UiUtils.setUnFocusable((binding as SettingBinding).llRefreshChannel)
            UiUtils.setUnFocusable((binding as SettingBinding).llLanguage)
            UiUtils.setUnFocusable((binding as SettingBinding).llClearCache)

            UiUtils.setUnFocusable((binding as SettingBinding).checkUpdate)
            UiUtils.setUnFocusable((binding as SettingBinding).uploadLog)
            UiUtils.setUnFocusable((binding as SettingBinding).llCategory)

            UiUtils.setUnFocusable((binding as SettingBinding).tvEthernet)
            UiUtils.setUnFocusable((binding as SettingBinding).tvWifi)
            UiUtils.setUnFocusable((binding as SettingBinding).tvIp)
            UiUtils.setUnFocusable((binding as SettingBinding).tvModel)
            UiUtils.setUnFocusable((binding as SettingBinding).tvAppVersion)
            UiUtils.setUnFocusable((binding as SettingBinding).tvSid)
            UiUtils.setUnFocusable((binding as SettingBinding).tvBrand)
            UiUtils.setUnFocusable((binding as SettingBinding).tvAndroidId)
            UiUtils.setUnFocusable((binding as SettingBinding).tvImie)

            (binding as SettingBinding).checkUpdate.setBackgroundResource(R.drawable.shape_login_select)
            (binding as SettingBinding).checkUpdate.setTextColor(
                requireContext().getColor(
                    R.color.main_text
                )
            )

            (binding as SettingBinding).uploadLog.setBackgroundResource(R.drawable.shape_login_select)
            (binding as SettingBinding).uploadLog.setTextColor(
                requireContext().getColor(
                    R.color.main_text
                )
            )
        }
    }

    /**
     * This is a sticky subscriber on the main thread. It removes the event once handled, so the
     * next register in onStart does not deliver the same remaining-days text again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: RemainingDayEvent) {
        // Removal happens before the UI update, so the event is cleared even if showing the text
        // throws.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        RemainingDayHelper.showRemainingText(
            (binding as SettingBinding).title.llRemainTime,
            (binding as SettingBinding).title.tvRemainTime,
            (binding as SettingBinding).title.tvTriangle,
            event.remainingText
        )
    }

    /**
     * Recomputes the lock label from AppState.checked rather than from the event. The event only
     * signals that the label should be refreshed, and it is removed so that it is not replayed.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ParentalLockEvent?) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        (binding as SettingBinding).tvParentalLock.text =
            if (AppState.getInstance().checked) getString(R.string.off) else getString(R.string.on)
    }

    /**
     * let returns Unit here, not null, so the elvis branch runs only when pendingFocus is null.
     */
    override fun focus() {
        pendingFocus?.let {
            it.requestFocus()
            pendingFocus = null
        } ?: (binding as SettingBinding).tvSetting.requestFocus()
    }

    /**
     * Inflates without attaching to container. The SettingBinding casts throughout the class
     * depend on this returning SettingBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return SettingBinding.inflate(inflater, container, false)
    }

    /**
     * Opens a popup on the end side of the screen listing languageNames, and shows title as its
     * heading. The list is edited in place to suit the popup kind, and current picks the initial
     * selection.
     */
    fun showLanguagePopup(title: String, current: String?) {
        val popupView = SpinnerBinding.inflate(layoutInflater, null, false)
        val screenWidth = (binding as SettingBinding).root.resources.displayMetrics.widthPixels
        // These removals undo entries added by an earlier popup, so the shared list does not pile
        // up extras. remove drops only the first match of each value.
        languageNames.remove(getString(R.string.others))
        languageNames.remove(getString(R.string.original))
        languageNames.remove("Off")
        // For example, a 1920-pixel-wide screen gives a 768-pixel popup width, and the height
        // matches the parent.
        val width = (screenWidth * 0.4).toInt()
        // For the subtitle popup, "Off" is put first and the R.string.others text last. For the
        // audio popup, the R.string.original text is put first. Any other title shows the list
        // without extras.
        when (title) {
            getString(R.string.subtitle_language) -> {
                languageNames.add(0, "Off")
                languageNames.add(getString(R.string.others))
            }

            getString(R.string.audio_language) -> {
                languageNames.add(0, getString(R.string.original))
            }
        }
        // The popup is focusable, because the fourth constructor argument is true. It is shown
        // before isOutsideTouchable is set.
        val popupWindow = PopupWindow(popupView.root, width, MATCH_PARENT, true).apply {
            showAtLocation((binding as SettingBinding).root, Gravity.END, 0, 0)
            isOutsideTouchable = true
        }
        // Sets the activity window's alpha to 0.5 while the popup is open. The dismiss listener is
        // attached right after.
        requireActivity().window.attributes =
            requireActivity().window.attributes.apply { alpha = 0.5f }
        popupWindow.setOnDismissListener(PopupDismissListener(this, 4))
        popupView.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        popupView.titleText.text = title

        val recyclerView = popupView.spinner
        recyclerView.setSelectedItemAtCentered(true)
        recyclerView.animation = null
        val stringItemAdapter = StringItemAdapter(languageNames, requireActivity())
        recyclerView.adapter = stringItemAdapter

        // Finds the first name equal to current and posts a DispatchRunnable with its index, so it
        // runs after the list is laid out. If nothing matches, including a null current, the last
        // pass selects item 0. An empty list skips the loop, and nothing is selected.
        for (i in languageNames.indices) {
            if (languageNames[i] == current) {
                recyclerView.post(DispatchRunnable(i, 12, popupView))
                break
            } else if (i == languageNames.size - 1) {
                recyclerView.setSelection(0)
                break
            }
        }
        // The item listener is given the title and the popup, so one listener class can serve both
        // the subtitle and the audio popup.
        stringItemAdapter.setOnItemListener(PopupItemClickListener(this, title, popupWindow, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
