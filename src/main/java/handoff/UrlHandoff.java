package handoff;

import java.util.function.Consumer;

/**
 * Hands a stream URL that the SDK serves itself (a loopback URL) to the waiter exactly once, so the
 * stream can be closed: whichever comes second, the resolved URL or the release, passes it on.
 */
public final class UrlHandoff {
    public final Object waiter;
    public boolean waiterRegistered;
    public String pendingUrl;

    public UrlHandoff(Consumer waiter) {
        this.waiter = waiter;
    }

    /**
     * Gives up the request: a URL already stored goes to the waiter now, and one resolved later
     * goes straight to it (PlayUrlResolveTask checks waiterRegistered under this lock).
     */
    public final void release() {
        String url;
        synchronized (this) {
            waiterRegistered = true;
            url = pendingUrl;
            pendingUrl = null;
        }
        if (url != null) {
            ((Consumer) waiter).accept(url);
        }
    }
}
