/*
 * Shows a locally loaded log list in a full-screen window that keeps the screen on. onCreate
 * applies the design-size and density setup, then hides the title, status bar and navigation bar.
 * It records the display size, inflates the layout and wires a RecyclerView to an adapter built
 * over logList, then shows a progress dialog and starts a background LogLoader. onResume reapplies
 * the same size and density setup, and onAttachedToWindow resizes the window to the display size
 * recorded in onCreate.
 */
package xyz.zenvevik.feature.log;

import app.dispatch.MultiTypeAdapter;

import app.sports.ActionClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.log.LogLoader;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSize;

import app.ui.binding.LocalLogBinding;

public class LocalLogActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Raw list handed to the log adapter when the adapter is built; it starts empty, so the list
     * shows nothing until it is filled.
     */
    public final ArrayList logList = new ArrayList();
    public MultiTypeAdapter logAdapter;
    public int screenWidth;
    public int screenHeight;
    public LocalLogBinding binding;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the views are measured with the restored design
        // size and the converted density.
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the inflate and set steps below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Kept in fields for onAttachedToWindow, which runs later and sizes the window from these
        // values.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        binding = LocalLogBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        binding.rvLocalLog.setLayoutManager(new LinearLayoutManager(this));
        logAdapter = new MultiTypeAdapter(12, this, logList);
        binding.rvLocalLog.setAdapter(logAdapter);
        binding.ivClose.setOnClickListener(new ActionClickListener(this, 22));
        UiUtils.showProgressDialog(this);
        // logs are loaded off the main thread
        new Thread(new LogLoader(this, 0)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the window to the top-left corner; with a 1080 by 1920 display, the window becomes
        // 1080 wide and 1920 high, starting at the origin.
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
    }
}
