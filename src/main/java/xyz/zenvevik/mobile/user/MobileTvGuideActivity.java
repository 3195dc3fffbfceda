/*
 * Shows a static guide screen: a bold header title and a back button, each tied to a numbered
 * GuideClickListener action behind a HapticClickListener, and the guide.webp asset loaded into the
 * image view. Because the raw BaseActivity type leaves binding untyped, each use casts it to
 * TvGuideBinding.
 */
package xyz.zenvevik.mobile.user;

import android.graphics.Typeface;

import app.mobile.list.GuideClickListener;
import app.ui.binding.TvGuideBinding;

import coil3.network.ViewHelpers;


import favorites.LiveSettings;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.base.BaseActivity;

public class MobileTvGuideActivity extends BaseActivity {
    @Override
    public final ViewBinding getViewBinding() {
        return TvGuideBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((TvGuideBinding) binding).root, true);
        ((TvGuideBinding) binding).header.titleText.setText(R.string.nf_guide_title);
        ((TvGuideBinding) binding).header.titleText.setTypeface(((TvGuideBinding) binding).header.titleText.getTypeface(), Typeface.BOLD);
        ((TvGuideBinding) binding).header.titleText.setOnClickListener(new app.listeners.HapticClickListener(new GuideClickListener(this, 0), 3));
        ((TvGuideBinding) binding).header.backButton.setOnClickListener(new app.listeners.HapticClickListener(new GuideClickListener(this, 1), 3));

        ViewHelpers.loadAsset(((TvGuideBinding) binding).image, "guide.webp");
    }
}
