package app.player;

import app.sdk.IptvSdk;

import clientgosdk.Clientgosdk;

import java.util.HashMap;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;

/**
 * Image URLs, and play URLs of the Go SDK: resolves a VOD source's or a live channel's URL and
 * tells the SDK to drop the data it keeps for a URL that is no longer played.
 */
public final class PlayerUrlHelper {
    public static final PlayerUrlHelper INSTANCE = new PlayerUrlHelper();

    /**
     * A path such as "/a.jpg" is joined to the TMDB w500 image base; a full http or https URL, an
     * empty path and null are returned as given.
     */
    public static String resolveUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "https://image.tmdb.org/t/p/w500" + path;
    }

    /**
     * The "url" entry is the SDK's play URL for the video source ("" when it has none); "play_id"
     * is the given play id, null included. A phone keeps its token under flutter.apiToken, a TV or
     * pad under sp_token, until the next start hands it to the SDK (IptvSdk.initSdk), which holds
     * it from then on.
     */
    public static HashMap<String, String> buildPlayParams(String playId, String videoSource) {
        String token = AppState.getInstance().isFirstLaunch() ? PreferenceStore.getInstance().getString("flutter.apiToken", "") : PreferenceStore.getInstance().getString("sp_token", "");
        if (token.isEmpty()) {
            token = Clientgosdk.getToken();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("url", IptvSdk.fetchPlayUrl(videoSource, token));
        params.put("play_id", playId);
        return params;
    }

    public static String loadKey() {
        return null;
    }

    public static String getKeySeed() {
        return null;
    }

    /**
     * A thrown SDK error or a null result gives "".
     */
    public static String fetchLivePlayUrl(int channelId) {
        IptvSdk.getInstance();
        try {
            String url = Clientgosdk.getLivePlayUrl(channelId);
            return url != null ? url : "";
        } catch (Throwable t) {
            IptvSdk.logError("getLivePlayUrl error: " + t.getMessage() + ", channelId: " + channelId);
            return "";
        }
    }

    public static void deleteLiveData(String url) {
        AppUtils.logErrorMessage("deleteLiveData: " + url);
        IptvSdk.getInstance().executeRequest(url, "", "DELETE");
    }

    /**
     * The cache scheme prefix is removed so the DELETE targets the bare data URL.
     */
    public static void deletePlayData(String url) {
        String dataUrl = url.replace("ijkio:cache:ffio:", "");
        AppUtils.logErrorMessage("deletePlayData: " + dataUrl);
        IptvSdk.getInstance().executeRequest(dataUrl, "", "DELETE");
    }
}
