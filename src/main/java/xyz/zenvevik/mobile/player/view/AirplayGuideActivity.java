/*
 * Shows a static guide screen. getViewBinding inflates the layout, and initView wires the back
 * button and fills each title and step text from string resources. onInit removes the window
 * title, logs a screen view and styles the status bar.
 */
package xyz.zenvevik.mobile.player.view;

import android.view.LayoutInflater;
import android.view.Window;

import app.ui.binding.AirplayGuideBinding;

import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class AirplayGuideActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding() {
        // No parent is given, so the root is not attached here. initView reaches this same binding
        // through the inherited binding field and casts it back to AirplayGuideBinding.
        return AirplayGuideBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        ((AirplayGuideBinding) binding).ivBack.setOnClickListener(new ClickHandler(this,3));
        // This is a substring test, so any language tag containing "ar" flips the back icon
        // horizontally and it points the other way.
        if(AppState.getInstance().getLanguageTag().contains("ar")){
            ((AirplayGuideBinding) binding).ivBack.setScaleX(-1);
        }

        ((AirplayGuideBinding) binding).tvTitle.setText(getString(R.string.guide_title));
        ((AirplayGuideBinding) binding).tvGuideDesc.setText(getString(R.string.guide_desc));
        ((AirplayGuideBinding) binding).tvGuideSec1.setText(getString(R.string.guide_sec_1));
        ((AirplayGuideBinding) binding).tvGuideSec2.setText(getString(R.string.guide_sec_2));
        ((AirplayGuideBinding) binding).tvGuideSec3.setText(getString(R.string.guide_sec_3));
        ((AirplayGuideBinding) binding).tvGuideSec4.setText(getString(R.string.guide_sec_4));
        ((AirplayGuideBinding) binding).tvGuideThr1.setText(getString(R.string.guide_thr_1));
        ((AirplayGuideBinding) binding).tvGuideThr2.setText(getString(R.string.guide_thr_2));
        ((AirplayGuideBinding) binding).tvGuideThr3.setText(getString(R.string.guide_thr_3));
        ((AirplayGuideBinding) binding).tvGuideThr4.setText(getString(R.string.guide_thr_4));
        ((AirplayGuideBinding) binding).tvGuideThr5.setText(getString(R.string.guide_thr_5));
        ((AirplayGuideBinding) binding).tvGuideThr6.setText(getString(R.string.guide_thr_6));

    }

    @Override
    public final void onInit() {
        super.onInit();
        // Android accepts requestWindowFeature only before content is added to the window, so this
        // call depends on onInit running before that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.logScreenView("MobileAirplayGuideActivity");
        UiUtils.setStatusBar(this);
    }
}
