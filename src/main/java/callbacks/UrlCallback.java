package callbacks;

/**
 * Receives a resolved play URL; VideoDetailCallback hands it to VideoDetailActivity.handleUrl.
 */
public interface UrlCallback {
    void onUrl(String url);
}
