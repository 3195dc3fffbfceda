package xyz.zenvevik.ui.vod_library;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.textfield.ScreenClickListener;
import com.google.gson.internal.CapturedCallback;

import java.util.ArrayList;

import databinding.SelectTagBinding;

import tasks.ScrollToPositionTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vodlibrary.SelectTagAdapter;

import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.BaseRecycleViewAdapter;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.NonContentActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import history.HistoryItemListener;

import navigation.ActivityNavigator;

public class SelectTagActivity extends BaseActivity<SelectTagBinding> implements NonContentActivity {

    public int selectedIndex = -1; // Default to no selection
    public static final int defaultSelect = 0;
    /*
     * Returns the view binding for the activity's view hierarchy
     * */
    @Override
    public final SelectTagBinding getViewBinding() {
        return SelectTagBinding.inflate(getLayoutInflater(), null, false);
    }

    /*
     * Initializes the data and sets up the RecyclerView adapter
     * */
    @Override
    public final void initData() {
        ArrayList<String> tags = getIntent().getStringArrayListExtra("selectList");
        selectedIndex = getIntent().getIntExtra("selectIndex", -1);
        boolean isNetwork = getIntent().getBooleanExtra("isNetwork", false);

        // Only the network picker gets a five-column grid with spacing; other tag lists keep
        // whatever layout manager the layout declares.
        if (isNetwork) {
            // Grid layout for network selection
            int spanCount = 5;
            V7GridLayoutManager layoutManager = new V7GridLayoutManager(this, spanCount);
            binding.tagList.setLayoutManager(layoutManager);
            binding.tagList.addItemDecoration(new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(10), true));
        }

        // The adapter receives the same selectedIndex read from the intent, so the highlighted row
        // matches the position the list scrolls to.
        BaseRecycleViewAdapter adapter = new SelectTagAdapter(tags, this, isNetwork, selectedIndex);
        binding.tagList.setAdapter(adapter);

        // -1 is both the field default and the intent fallback, so a caller that passes no
        // "selectIndex" gets no initial scroll.
        if (selectedIndex != -1) {
            // Scroll to the selected item
            binding.tagList.post(new ScrollToPositionTask(this, 8));
        }

        // Handle item click
        adapter.setOnItemListener(new HistoryItemListener(this, 3));
    }

    /*
     * Initializes the view and sets up any required UI components
     * */
    @Override
    public final void initView() {
        // Force landscape mode

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Configure RecyclerView
        binding.tagList.setSelectedItemAtCentered(true);
        binding.tagList.setAnimation(null);

        // Setup close button visibility and action
        if (AppConfig.getInstance().isTv) {
            // The back button stays hidden unless the device is a TV.
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener(new ScreenClickListener(this, 28));
        }
    }

    /*
     * Makes the window fill the screen from the top-left corner
     * */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set window gravity to top-left
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchoring at the top-left together with the full display size below makes the window
        // cover the whole screen instead of sitting centered at its default size.
        params.gravity = Gravity.TOP | Gravity.START;

        // Set window dimensions to full screen
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.width = screenWidth;
        params.height = screenHeight;

        // Apply the window parameters
        getWindow().setAttributes(params);
    }

    /*
     * Handles key down events and processes the BACK key action
     * */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle back key press
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // BACK reports RESULT_OK rather than cancelled, so the caller's result callback still
            // runs when the picker is dismissed without a choice.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * Handles the logout event
     * */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent event) {
        ActivityNavigator.logout(this, new CapturedCallback(this, 26));
    }
}
