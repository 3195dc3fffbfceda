package org.drive_hunter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches one activity under Robolectric and writes a PNG of its window.
 * mvn -q test -Dtest=Launch [-Dactivity=CLASS] [-Dextras=key=value,key=value] [-Dqualifiers=...] [-Dscreenshot=FILE]
 * Excluded from normal test runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) name = "xyz.zenvevik.app.SplashActivity";
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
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
}
