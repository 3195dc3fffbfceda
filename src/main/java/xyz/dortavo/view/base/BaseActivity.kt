/*
 * Gives subclassing screens a shared setup: the base context is rebuilt with the runtime language,
 * key and touch input is reported to ViewRuntime, and the ViewModel type is read from the
 * subclass's first generic argument. onCreate keeps a fixed order: restart check, design-size
 * restore, onInit, window styling, super.onCreate, ViewModel lookup, getViewBinding with
 * setContentView, then initView, initData and initListener. Event bus registration spans onStart
 * to onStop, and each event is handed to ViewRuntime.dispatchMatchReminder. Density is adapted
 * globally on resource reads once AutoSize is initialized, and per activity on each resume.
 */
package xyz.dortavo.view.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.NavigationBarStyler
import androidx.viewbinding.ViewBinding
import xyz.dortavo.view.R
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.ViewLog
import xyz.dortavo.view.ViewRuntime
import xyz.dortavo.view.autosize.AutoSize
import xyz.dortavo.view.autosize.AutoSizeCompat
import java.lang.reflect.ParameterizedType
import java.util.Locale

abstract class BaseActivity<BVM : ViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewModel: BVM
    lateinit var binding: VB

    companion object {
        @JvmStatic
        fun isTranslucentOrFloating(activity: Activity): Boolean {
            try {
                // Reads the internal Window styleable array by reflection; if the class, field or
                // method cannot be reached, the catch logs the message and the activity counts as
                // not translucent.
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                val windowStyleable = styleableClass.getField("Window").get(null)
                val styleAttributes = activity.obtainStyledAttributes(windowStyleable as IntArray)
                val method = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java,
                )
                method.isAccessible = true
                // The method is static, so it is invoked with a null receiver on the styled
                // attributes of this activity's theme.
                val isTranslucentOrFloating = method.invoke(null, styleAttributes) as Boolean
                method.isAccessible = false
                return isTranslucentOrFloating
            } catch (e: Exception) {
                ViewLog.e(e.message)
                return false
            }
        }

        @JvmStatic
        fun adaptGlobalDensity(activity: BaseActivity<out ViewModel, out ViewBinding>) {
            // Goes through superGetResources so the overridden getResources, which posts this same
            // conversion, is not entered again.
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.superGetResources())
        }

        /** Called by kind 7 of mobile.search.ActionRunnable; its body can't be read off, so it does nothing. */
        @JvmStatic
        fun runDelayedTask(activity: BaseActivity<*, *>) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val language = ViewRuntime.getLanguage()
        val locale = try {
            // Only the first two characters become the language, so "zh_CN" yields Locale("zh"); a
            // null or one-character value falls back to the default language.
            if (language?.length ?: 0 >= 2) {
                Locale(language!!.substring(0, 2))
            } else {
                Locale(ViewRuntime.getDefaultLanguage())
            }
        } catch (error: Exception) {
            // If building the locale throws, the device default locale is used.
            Locale.getDefault()
        }
        try {
            val config = Configuration(newBase.resources.configuration)
            config.setLocale(locale)
            // If creating the localized context or attaching it fails, the activity attaches the
            // unmodified base context instead.
            val result = newBase.createConfigurationContext(config)
            try {
                super.attachBaseContext(result)
            } catch (error: Throwable) {
                super.attachBaseContext(newBase)
            }
        } catch (error: Throwable) {
            super.attachBaseContext(newBase)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Only key-down events count as user actions, so a key-up does not report a second
            // action.
            ViewRuntime.onUserAction()
        }

        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Down, up and move count as user actions; cancel and secondary-pointer events do not.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> ViewRuntime.onUserAction()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getResources(): Resources {
        // once AutoSize is initialized, convert the global density on the UI thread
        if (AutoSize.checkInit()) {
            // Runs on each resource read after AutoSize is initialized; runOnUiThread runs it at
            // once when already on the UI thread and posts it otherwise.
            runOnUiThread { adaptGlobalDensity(this) }
        }

        return super.getResources()
    }

    /**
     * Walks from the runtime class up toward Any and uses the first generic superclass whose first
     * type argument is a class or a parameterized type, e.g. MainActivity : BaseActivity<MainVM,
     * MainBinding> gives MainVM. If that argument is not a ViewModel subtype, or only type
     * variables are found, BaseViewModel is returned.
     */
    open fun getViewModelClass(): Class<BVM> {
        var clazz: Class<*>? = javaClass
        var viewModelClass: Class<*>? = null
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType && type.actualTypeArguments.isNotEmpty()) {
                val candidate = type.actualTypeArguments[0]
                when (candidate) {
                    is Class<*> -> {
                        viewModelClass = candidate
                        break
                    }

                    is ParameterizedType -> {
                        val rawType = candidate.rawType
                        if (rawType is Class<*>) {
                            viewModelClass = rawType
                            break
                        }
                    }
                }
            }
            clazz = clazz.superclass
        }

        @Suppress("UNCHECKED_CAST")
        return if (viewModelClass != null && ViewModel::class.java.isAssignableFrom(viewModelClass)) {
            viewModelClass as Class<BVM>
        } else {
            @Suppress("UNCHECKED_CAST")
            BaseViewModel::class.java as Class<BVM>
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When ViewRuntime handles a restart, onCreate returns at once and nothing below runs,
        // super.onCreate included.
        if (ViewRuntime.restartIfNeeded(this)) {
            return
        }

        ViewRuntime.restoreContentDesignSize(this)
        // Set before onInit and again after super.onCreate, so ViewRuntime sees this activity on
        // both sides of that call.
        ViewRuntime.setCurrentContentActivity(this)
        onInit()

        // Window styling is applied before super.onCreate; content is laid out behind the system
        // bars with light-colored bar icons.
        window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

            windowInsetsController.isAppearanceLightStatusBars = false

            windowInsetsController.isAppearanceLightNavigationBars = false

            // Phone-only bar colors: the divider color needs API 28 and NavigationBarStyler is
            // called from API 29.
            if (ViewRuntime.isPhone()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = getColor(R.color.bg_color)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.navigationBarDividerColor = getColor(R.color.bg_color)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NavigationBarStyler.setupNavigationBar(window)
                }
            }
        }

        super.onCreate(savedInstanceState)
        ViewRuntime.setCurrentContentActivity(this)

        // Non-phone devices get their extra UiUtils setup only after super.onCreate.
        if (!ViewRuntime.isPhone()) {
            UiUtils.setUpActivity(this, null)
        }

        val viewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        val defaultCreationExtras = defaultViewModelCreationExtras
        val holder = ViewModelProvider(
            viewModelStore,
            factory,
            defaultCreationExtras,
        )
        val viewModelClass = getViewModelClass()
        val viewModelKClass = viewModelClass.kotlin
        val canonicalName = viewModelKClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // This key has the same form as ViewModelProvider's default key, so a plain get of the
        // same class on this store returns this instance; local or anonymous classes have no
        // qualified name and throw above.
        viewModel = holder.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
            viewModelClass,
        )

        // The binding is created and set as content before initView, so the init hooks can reach
        // its views.
        binding = getViewBinding()
        setContentView(binding.root)

        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        UiUtils.dismissProgressDialog()
        super.onDestroy()
    }

    /**
     * Accepts any posted event type on the main thread, but only while registered between onStart
     * and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any) {
        ViewRuntime.dispatchMatchReminder(this, event)
    }

    open fun playReminderLive(item: Any) {
    }

    override fun onResume() {
        super.onResume()

        // Per-activity density is adapted again on each resume.
        UiUtils.adaptActivityDensity(this)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    abstract fun initView()

    open fun onInit() {
    }

    abstract fun getViewBinding(): VB

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Orientation requests are dropped on API 36 and above for non-phone devices, and on API
        // 26 exactly when the theme is translucent or floating; all other cases pass through.
        if (Build.VERSION.SDK_INT >= 36 && !ViewRuntime.isPhone()) {
            // orientation requests are ignored on Android 16 and above for non-phone devices
            return
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(this@BaseActivity)) {
            // translucent or floating activities skip the orientation request on Android 8.0
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Reaches the framework resources without the AutoSize side effect of the override.
     */
    private fun superGetResources(): Resources {
        return super.getResources()
    }
}
