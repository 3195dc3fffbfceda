/*
 * Hosts a feedback form in a bottom sheet, with no content view of its own. onCreate applies the
 * design-size and density setup, then builds and shows the sheet. It fills the title, hint and
 * button texts and wires a text watcher plus the cancel and submit listeners. Dismissing the sheet
 * goes to DismissHandler with this activity. onResume repeats the design-size and density setup
 * when the screen comes back.
 */
package xyz.zenvevik.mobile.player.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.live.DismissHandler;
import app.ui.binding.ActivityFeedbackPopBinding;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSize;

public class FeedbackPopActivity extends AppCompatActivity {
    public ActivityFeedbackPopBinding dialogBinding;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by AppUtils.createLocalizedContext, so the getString calls
        // below resolve through that context.
        super.attachBaseContext(AppUtils.createLocalizedContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        // These calls run before super.onCreate, so the density change is in place before the
        // sheet's views are inflated.
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        super.onCreate(savedInstanceState);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        dialogBinding = ActivityFeedbackPopBinding.inflate(LayoutInflater.from(this), null, false);
        bottomSheetDialog.setContentView(dialogBinding.rootView);
        ((View) dialogBinding.rootView.getParent()).setBackgroundColor(getColor(android.R.color.transparent));
        bottomSheetDialog.show();
        // The dismiss listener is set after show(), and the text and listeners are filled in
        // afterwards on the already visible sheet.
        bottomSheetDialog.setOnDismissListener(new DismissHandler(this, 2));
        dialogBinding.tvTitle.setText(getString(R.string.feedback));
        dialogBinding.etFeedback.setHint(getString(R.string.input_hint));
        dialogBinding.btnSubmit.setText(getString(R.string.submit));
        dialogBinding.btnCancel.setText(getString(xyz.dortavo.view.R.string.cancel));
        dialogBinding.etFeedback.addTextChangedListener(new FeedbackTextWatcher(this));
        dialogBinding.btnCancel.setOnClickListener(new FeedbackClickListener(this, 0));
        dialogBinding.btnSubmit.setOnClickListener(new FeedbackClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }
}
