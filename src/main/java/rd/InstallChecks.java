package rd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Installer-source check made by SplashActivity before start-up: the package must have been
 * installed by an allowed store.
 */
public final class InstallChecks {
    private static final List<String> ALLOWED_INSTALLERS = Arrays.asList("com.android.vending", "com.google.android.feedback");

    /**
     * False when the installer cannot be read, when none is recorded (a side-loaded or test
     * install) or when it is not an allowed store.
     */
    public static boolean isInstallerAllowed(Context context) {
        String installer;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 30) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            return false;
        }
        return installer != null && ALLOWED_INSTALLERS.contains(installer);
    }
}
