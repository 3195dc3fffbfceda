package org.drive_hunter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.bridge.SplashTask;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.app.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches one activity under Robolectric and writes a PNG of its window.
 * mvn -q test -Dtest=Launch [-Dbehind=true] [-Dactivity=CLASS] [-Dextras=key=value,key=value] [-Dqualifiers=...] [-Dscreenshot=FILE]
 * -Dbehind=true begins behind the splash's guards (BehindGuards: the server stand-in started, the state the splash
 * sets once they pass); without an activity it then runs the splash's start task to its hand-on and launches the
 * first screen the device flags select, by its intent. Excluded from normal test runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("activity", "");
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        if (Boolean.getBoolean("behind")) {
            System.out.println("Launch: behind the guards, server stand-in at " + BehindGuards.enter());
            if (name.isEmpty()) name = startBehindGuards();
        }
        if (name.isEmpty()) name = "xyz.zenvevik.app.SplashActivity";
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String kv : System.getProperty("extras", "").split(",")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) intent.putExtra(p[0].trim(), p[1].trim());
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "");
        File out = path.isEmpty() ? new File(System.getProperty("screenshot.dir", "target/screenshots"), cls.getSimpleName() + ".png") : new File(path);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Launch: " + name + " " + w + "x" + h + " -> " + out
                + (activity.isFinishing() ? " (finished itself)" : "")
                + (next != null && next.getComponent() != null ? " (started " + next.getComponent().getClassName() + ")" : ""));
    }

    /**
     * The splash's start task on a splash that has not run its own checks: start-up setup and the ad step, then its
     * second step (the signature check again, refused here: the splash closes). Returns the first screen the device
     * flags select, as that step does.
     */
    private static String startBehindGuards() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new SplashTask(splash, 0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println("Launch: start task done" + (splash.isFinishing() ? ", the splash closed itself" : ""));
        AppState state = AppState.getInstance();
        return state.isFirstLaunch() ? "xyz.zenvevik.app.mobile.MobileMainActivity"
                : state.isPaused() ? "xyz.zenvevik.feature.home.HomeActivity"
                : "xyz.zenvevik.feature.home.dashboard.DashboardActivity";
    }
}
