/*
 * Collects text feedback in a bottom sheet dialog that this activity opens instead of setting its
 * own content view. A localized context and the density setup are in place before the dialog is
 * built. A text watcher and two click listeners (mode 0 for cancel, 1 for submit) take over the
 * input, and a dismiss listener reacts when the sheet closes.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import databinding.FeedbackPopBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSize;

public class FeedbackPopActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public FeedbackPopBinding binding;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.createLocalizedContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The design size, current activity and global density are set before super.onCreate, so
        // the layout inflated below uses them.
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        super.onCreate(savedInstanceState);
        BottomSheetDialog paramBottomSheetDialog = new BottomSheetDialog(this);

        binding = FeedbackPopBinding.inflate(LayoutInflater.from(this), null, false);
        paramBottomSheetDialog.setContentView(binding.root);
        ((View)binding.root.getParent()).setBackgroundColor(getColor(android.R.color.transparent));
        paramBottomSheetDialog.show();
        paramBottomSheetDialog.setOnDismissListener(new DismissListener(this, 0));
        binding.title.setText(getString(org.drive_hunter.R.string.feedback));
        binding.edit.setHint(getString(org.drive_hunter.R.string.input_hint));
        binding.submitBtn.setText(getString(org.drive_hunter.R.string.submit));
        binding.cancelBtn.setText(getString(xyz.dortavo.view.R.string.cancel));
        binding.edit.addTextChangedListener(new FeedbackTextWatcher(this));
        binding.cancelBtn.setOnClickListener(new FeedbackSubmitClickListener(this,0));
        binding.submitBtn.setOnClickListener(new FeedbackSubmitClickListener(this,1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeated on every resume because these settings are global and another screen may have
        // changed them in the meantime.
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }
}
