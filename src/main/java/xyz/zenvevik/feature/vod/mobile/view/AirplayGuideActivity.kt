/*
 * A static help screen: getViewBinding inflates the guide layout, initView fills the title, the
 * description and ten step texts from string resources and makes the back arrow close the screen,
 * and onInit sets up the window and status bar and logs the screen view.
 */
package xyz.zenvevik.feature.vod.mobile.view

import android.view.LayoutInflater
import android.view.Window
import app.ui.binding.AirplayGuideBinding
import org.drive_hunter.R
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseViewModel

class AirplayGuideActivity : BaseActivity<BaseViewModel, AirplayGuideBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getViewBinding(): AirplayGuideBinding {
        // A null parent with attachToParent false returns the view unattached, so attaching the
        // root is left to the base class.
        return AirplayGuideBinding.inflate(LayoutInflater.from(this), null, false)
    }

    /**
     * The base class must have created the binding before this runs, because every line uses it.
     */
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // Mirror the back arrow for right-to-left Arabic layouts
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            // A scaleX of -1 flips the arrow horizontally around its pivot, so it points the other
            // way without needing a second drawable.
            binding.ivBack.scaleX = -1.0f
        }
        binding.tvTitle.setText(getString(R.string.guide_title))
        binding.tvGuideDesc.setText(getString(R.string.guide_desc))
        binding.tvGuideSec1.setText(getString(R.string.guide_sec_1))
        binding.tvGuideSec2.setText(getString(R.string.guide_sec_2))
        binding.tvGuideSec3.setText(getString(R.string.guide_sec_3))
        binding.tvGuideSec4.setText(getString(R.string.guide_sec_4))
        binding.tvGuideThr1.setText(getString(R.string.guide_thr_1))
        binding.tvGuideThr2.setText(getString(R.string.guide_thr_2))
        binding.tvGuideThr3.setText(getString(R.string.guide_thr_3))
        binding.tvGuideThr4.setText(getString(R.string.guide_thr_4))
        binding.tvGuideThr5.setText(getString(R.string.guide_thr_5))
        binding.tvGuideThr6.setText(getString(R.string.guide_thr_6))
    }

    override fun onInit() {
        super.onInit()
        // Android only honours requestWindowFeature before content is added and throws if it is
        // called later, so this must run before the binding's root is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        xyz.dortavo.utils.AppUtils.logScreenView("MobileAirplayGuideActivity")
        UiUtils.setStatusBar(this)
    }
}
