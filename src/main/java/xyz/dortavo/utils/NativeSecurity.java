/*
 * Wraps a native check of the app's package and signing signature; verify gives false whenever the
 * native library failed to load or the context is null.
 */
package xyz.dortavo.utils;

import android.content.Context;

public abstract class NativeSecurity {
    public static final boolean loaded;
    
    static {
        boolean loadStatus = false;
        // Any Throwable, including a missing library, is caught, so loading this class never fails
        // here.
        try {
            System.loadLibrary("securecheck");
            loadStatus = true;
        } catch (Throwable e) {
            // 如果加载失败，保持 false
        }
        loaded = loadStatus;
    }
    
    private static native boolean nativeVerify(
            Context context,
            String packageName,
            String signatureSha256Expected,
            String[] options
    );
	
	public static boolean verify(Context context, String packageName, String[] options) {
		if (loaded) {
		    return context != null && nativeVerify(context.getApplicationContext(), packageName, "F9CC3604AAFE1BA0D45021229AE56845F4C45EC10339FF75ECD1D2FBBCC64B38", options);
		}
		return false;
	}
}
