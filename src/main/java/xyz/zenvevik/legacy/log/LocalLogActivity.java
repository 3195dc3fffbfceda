/*
 * Shows a full-screen, title-less log list in a RecyclerView. onCreate applies the AutoSize and
 * ViewRuntime setup before super.onCreate and sets the window flags. It then records the display
 * size, binds the adapter to the shared items list, shows a progress dialog and starts
 * LocalLogLoader on a new thread. onAttachedToWindow later sizes the window to the recorded width
 * and height. onResume repeats the AutoSize and ViewRuntime setup.
 */
package xyz.zenvevik.legacy.log;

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
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import bindings.ActivityLocalLogBinding;

import logs.LocalLogAdapter;
import logs.LocalLogLoader;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSize;

public class LocalLogActivity extends Activity {

    public ActivityLocalLogBinding binding;

    /**
     * One list object is created here and handed to LocalLogAdapter, so the adapter and any code
     * reaching it through this activity work on the same instance.
     */
    public final ArrayList items = new ArrayList<>();

    public LocalLogAdapter adapter;

    /**
     * Pixel sizes read from the default display in onCreate; they stay 0 until then, and
     * onAttachedToWindow copies them into the window layout.
     */
    public int screenWidth;

    public int screenHeight;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Anchors the window at the top-start corner with the full display size recorded in
        // onCreate, e.g. 1920 by 1080 pixels.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP | GravityCompat.START;
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so views inflated later in this method use the converted
        // density; the conversion is skipped when AutoSize.checkInit() returns false.
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏标识，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置窗体常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // Inflated with no parent and not attached; its root view then becomes the whole content
        // view.
        binding = ActivityLocalLogBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.rootView);

        binding.logList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalLogAdapter(items, this);
        binding.logList.setAdapter(adapter);
        binding.backButton.setOnClickListener(v -> this.finish());
        // The progress dialog is shown before the loader thread starts, and the loader is given
        // this activity with the value 0.
        UiUtils.showProgressDialog(this);
        new Thread(new LocalLogLoader(this, 0)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeated on every return to the foreground, so the shared ViewRuntime and global density
        // point at this activity again if another screen changed them meanwhile.
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }
}
