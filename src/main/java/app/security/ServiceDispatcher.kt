/*
 * Lets one object serve as many single-method callbacks. The constructor's kind picks the branch
 * taken by inflate, test and get, while the other methods ignore it. A dialog builder calls
 * inflate and then get on the binding it produced, so the two objects must be built with kinds
 * that name the same binding class, or get fails at its cast. The refresh setup and the premium
 * check read the shared AppState when they are called, so their results follow whatever that state
 * holds at that moment.
 */
package app.security

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import bindings.ChoiceDialogBinding
import bindings.MessageDialogBinding
import app.ui.binding.LayoutExitDialogBinding
import bindings.PromptDialogBinding

import compat.ContextHelper

import focus.FocusCondition

import functions.Measurer

import androidx.viewbinding.ViewBinding

import callback.ActionCallback

import org.drive_hunter.R

import tv.danmaku.ijk.media.player.IjkLibLoader
import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime

import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.app.SplashActivity
import xyz.dortavo.api.entity.ContentVideoSource
import xyz.dortavo.api.entity.SubtitlePlayEntity
import xyz.dortavo.api.viewmodel.ErrorHandler
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.ViewRuntime
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.dialog.BindingDialogBuilder
import xyz.dortavo.view.refresh.footer.ClassicsFooter
import xyz.dortavo.view.refresh.hearder.MaterialHeader
import xyz.dortavo.view.refresh.layout.api.RefreshLayout
import xyz.dortavo.view.refresh.layout.listener.DefaultRefreshInitializer

/**
 * Each interface method switches on kind, and the same number means different things in different
 * methods (18 is the choice dialog in inflate but the prompt dialog's first view in get). A kind not
 * listed in a method falls to its else branch, so a wrong kind fails at that branch's cast, not at the switch.
 */
class ServiceDispatcher(val kind: Int) : FocusCondition, IjkLibLoader, ViewRuntime.LanguageProvider, ViewRuntime.ScreenReporter, ViewRuntime.RestartAction, ActionCallback, DefaultRefreshInitializer, ErrorHandler, com.annimon.stream.function.Function<Any?, Any?>, IjkPlayerRuntime.PremiumUserProvider, com.annimon.stream.function.Predicate<Any?>, Measurer, BindingDialogBuilder.BindingInflater<ViewBinding>, BindingDialogBuilder.ViewProvider<ViewBinding, TextView> {

    override fun onConfirmClick() {
        val launchState = SplashActivity.DEFAULT_TYPE
        // Ends the whole process with status 0, so no code after this call runs.
        System.exit(0)
    }

    override fun apply(o: Any?): Any? {
        // The cast is unchecked, so any input other than a SubtitlePlayEntity throws
        // ClassCastException here.
        return (o as SubtitlePlayEntity).title
    }

    override fun measure(o: Any?): Int {
        // Counts UTF-16 chars, so "abc" gives 3, and a non-String input throws at the cast.
        return (o as String).length
    }

    override fun isFocused(view: View): Boolean {
        return view.hasFocus()
    }

    override fun getLanguage(): String {
        // Hands back whatever MyApplication.getDeviceInfo yields as the language value.
        return MyApplication.getDeviceInfo()
    }

    override fun inflate(inflater: LayoutInflater): ViewBinding {
        when (kind) {
            // Inflating with a null parent and attach set to false leaves the root unattached for
            // the dialog to host. Any kind other than 18, 26 or 27, for example 19, gets the exit
            // dialog layout.
            18 -> return ChoiceDialogBinding.inflate(inflater, null, false)
            26 -> return MessageDialogBinding.inflate(inflater, null, false)
            27 -> return PromptDialogBinding.inflate(inflater, null, false)
            else -> return LayoutExitDialogBinding.inflate(inflater, null, false)
        }
    }

    override fun initialize(context: Context, layout: RefreshLayout) {
        val launchState = SplashActivity.DEFAULT_TYPE
        layout.setEnableHeaderTranslationContent(true)
        // The footer follows content when there is no more data only on a TV.
        // Elsewhere the no-more text is empty.
        layout.setEnableFooterFollowWhenNoMoreData(AppState.getInstance().enabled)
        val footer = ClassicsFooter(context)
        footer.setNoMoreText(if (AppState.getInstance().enabled) context.getString(R.string.no_more) else "")
        // The footer height is 120 dp converted to pixels for the current density, e.g. 360 px at
        // a density of 3.0.
        layout.setRefreshFooter(footer, 0, UiUtils.dp2px(120.0f))
        val header = MaterialHeader(context)
        header.setSize(0)
        val lock = ContextHelper.lock
        // Colors are resolved through the given context on each call, so they follow that
        // context's resources.
        header.setColorSchemeColors(context.getColor(R.color.main_color))
        header.setProgressBackgroundColorSchemeColor(context.getColor(R.color.bg_color))
        layout.setRefreshHeader(header)
    }

    override fun isPremiumUser(): Boolean {
        val launchState = SplashActivity.DEFAULT_TYPE
        // The check result may not have been stored yet, and then the user counts as non-premium.
        val entity: CheckResultEntity? = AppState.getInstance().getCheckResult()
        if (entity != null && entity.isPremium != null) {
            val intValue: Int = entity.isPremium
            val z = true
            // Only the value 1 counts as premium, so 0, 2 or a null field all end in false.
            if (intValue == 1) {
                return z
            }
        }
        return false
    }

    override fun loadLibrary(str: String) {
        // Throws UnsatisfiedLinkError when no native library of that name can be loaded.
        System.loadLibrary(str)
    }

    override fun reportScreen(str: String) {
        xyz.dortavo.utils.AppUtils.logScreenView(str)
    }

    override fun restartApp(baseActivity: BaseActivity<*, *>) {
        // Forwards the activity to MyApplication.reportScreen, and kind plays no part.
        MyApplication.reportScreen(baseActivity)
    }

    override fun test(o: Any?): Boolean {
        val current = kind
        val z = false
        when (current) {
            // Matches "Off", "off" or "OFF", since the comparison ignores case.
            12 -> return "Off".equals((o as SubtitlePlayEntity).title, ignoreCase = true)
            14 -> {
                val entity = o as SubtitlePlayEntity
                // Both checks are case-sensitive, so "English" and "off" pass, while "AI English"
                // and "Off" fail.
                return if (!entity.title.contains("AI") && !entity.title.equals("Off")) true else z
            }
            // Kinds 15, 16 and every kind not listed share this test, so each casts to
            // ContentVideoSource, and only an isDefault of 1 passes.
            15 -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
            16 -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
            else -> return if ((o as ContentVideoSource).isDefault.toInt() == 1) true else z
        }
    }

    override fun get(binding: ViewBinding): TextView {
        when (kind) {
            // Kinds 19 and 22 both give the first view, kinds 21, 23, 24 and 25 give the second,
            // and kind 20 gives the third. Any other kind expects a PromptDialogBinding, which
            // inflate makes only for kind 27.
            19 -> return (binding as ChoiceDialogBinding).firstView
            20 -> return (binding as ChoiceDialogBinding).thirdView
            21 -> return (binding as ChoiceDialogBinding).secondView
            22 -> return (binding as ChoiceDialogBinding).firstView
            23 -> return (binding as ChoiceDialogBinding).secondView
            24 -> return (binding as ChoiceDialogBinding).secondView
            25 -> return (binding as ChoiceDialogBinding).secondView
            else -> return (binding as PromptDialogBinding).firstView
        }
    }
}
