/*
 * Shows a list of tag strings handed over in the launch intent so that one can be picked, then
 * returns to the caller. initData reads the "selectList", "selectIndex" and "isNetwork" extras. In
 * network mode it turns the list into a padded five-column grid, and it gives the adapter the
 * list, the mode and the preselected index. If an index was passed, it posts an action to run once
 * the list has been laid out. Once attached, the window is anchored top-left and sized to the
 * display, and Back finishes with RESULT_OK.
 */
package xyz.zenvevik.feature.vod.library;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;


import bindings.SelectTagBinding;

import app.presenter.VodTagAdapter;

import java.util.ArrayList;

import app.dialog.AppDialogs;

import app.list.ItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class SelectTagActivity extends BaseActivity implements NonContentActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * -1 means no preselected tag; initData overwrites it from the intent, with the same -1
     * default.
     */
    public int selectedIndex = -1;

    @Override
    public final ViewBinding getViewBinding() {
        return SelectTagBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        ArrayList<String> selectList = getIntent().getStringArrayListExtra("selectList");
        // The default of DEFAULT_VALUE - 1 gives -1, the sentinel that the check before the post
        // compares against.
        selectedIndex = getIntent().getIntExtra("selectIndex", DEFAULT_VALUE - 1);
        // The flag is turned into 1 or 0 because VodTagAdapter takes the mode as an int.
        int isNetwork = getIntent().getBooleanExtra("isNetwork", false) ? 1 : 0;
        ((SelectTagBinding) binding).d.setVisibility(isNetwork == 0 ? View.GONE : View.VISIBLE);
        if (isNetwork != 0) {
            // Only network mode changes the layout: five columns, fixed pixel padding (120 left,
            // 250 top, 120 right, 20 bottom) and 10dp spacing.
            V7GridLayoutManager layoutManager = new V7GridLayoutManager(this, 5);
            ((SelectTagBinding) binding).c.setPadding(120, 250, 120, 20);
            ((SelectTagBinding) binding).c.setLayoutManager(layoutManager);
            ((SelectTagBinding) binding).c.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(10), true));
        }
        BaseRecycleViewAdapter tagAdapter = new VodTagAdapter(selectList, this, isNetwork, selectedIndex);
        ((SelectTagBinding) binding).c.setAdapter(tagAdapter);
        // Posting defers the action until after the next layout pass. It is skipped when the
        // caller passed no index.
        if (selectedIndex != DEFAULT_VALUE - 1) {
            ((SelectTagBinding) binding).c.post(new ViewActionRunnable(this, 22));
        }
        tagAdapter.setOnItemListener(new ItemClickListener(this, 3));
    }

    @Override
    public final void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((SelectTagBinding) binding).c.setSelectedItemAtCentered(true);
        ((SelectTagBinding) binding).c.setAnimation(null);
        // When the app-wide paused flag is set, an extra view is shown, and tapping it closes the
        // picker.
        if (AppState.getInstance().paused) {
            ((SelectTagBinding) binding).b.setVisibility(View.VISIBLE);
            ((SelectTagBinding) binding).b.setOnClickListener(v -> finish());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pins the window to the top-left corner and sizes it to the raw display metrics, so a
        // 1920x1080 display gives a 1920x1080 window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;

        getWindow().setAttributes(layoutParams);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK with no data Intent and then finishes. Returning true stops super
        // from handling the same key again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * As a sticky subscriber, it still gets a LogoutEvent posted before registration, and it runs
     * on the main thread, where showing a dialog is allowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        AppDialogs.showLoginExpiredDialog(this, new com.google.gson.internal.CapturedCallback(this, 21));
    }

}
