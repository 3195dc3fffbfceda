package client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;

/**
 * The live repository the screens share: loaded categories and channels, the hidden categories,
 * favourites and recents. Results reach the listeners on the main thread through handler.
 */
public final class ApiClient extends LiveCategoryRepository {

    /** Cache lifetime in seconds sent with the live list requests. */
    public static final long CACHE_TTL = 86400L;

    public static volatile ApiClient instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static long getCacheTtl() {
        return CACHE_TTL;
    }

    /**
     * 0: a free channel; 1: a premium channel and the plan is premium; 2: a premium channel the
     * plan does not cover, so the caller shows its prompt instead of playing.
     */
    public static int checkPlayable(LiveChannelEntity channel, CheckResultEntity checkResult) {
        if (channel == null || channel.getIsPremium() != 1) {
            return 0;
        }
        if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() == 1) {
            return 1;
        }
        return 2;
    }

    public static int getPremiumLevel(LiveChannelEntity channel) {
        return checkPlayable(channel, AppState.getInstance().getCheckResult());
    }

    /**
     * Every loaded channel, category by category.
     */
    public final List<LiveChannelEntity> getAllChannels() {
        ArrayList<LiveChannelEntity> channels = new ArrayList<>();
        for (LiveCategoryEntity category : (ArrayList<LiveCategoryEntity>) copyCategories(categories)) {
            channels.addAll(copyChannels(category));
        }
        return channels;
    }
}
