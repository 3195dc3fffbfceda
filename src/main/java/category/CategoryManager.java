package category;

import android.os.Handler;
import android.os.Looper;

import xyz.dortavo.api.live.BaseLiveManager;

/**
 * The shared live category manager: BaseLiveManager's repository, whose results are posted to the
 * main thread through handler.
 */
public final class CategoryManager extends BaseLiveManager {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static CategoryManager getInstance() {
        return (CategoryManager) getSharedInstance();
    }
}
