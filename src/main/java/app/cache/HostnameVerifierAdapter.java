/*
 * Chooses a host name check by a mode fixed at construction: 0 delegates to the platform's default
 * verifier, any other value to DownloadTask.verifyHostname.
 */
package app.cache;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import xyz.dortavo.download.execute.DownloadTask;

public final class HostnameVerifierAdapter implements HostnameVerifier {
    public final int mode;

    public HostnameVerifierAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (mode) {
            case 0:
                // Mode 0 uses the platform's default host name check
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            // Every nonzero mode, negative ones included, takes this path.
            default:
                return DownloadTask.verifyHostname(hostname, session);
        }
    }
}
