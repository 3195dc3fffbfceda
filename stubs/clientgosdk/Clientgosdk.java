// Stand-in for clientgosdk.Clientgosdk, the gomobile binding of the app's Go SDK (native libgojni,
// not available). The real SDK holds the backend host, the session token and the play, live and
// download URLs. This stand-in sends every proxied request over HTTP to a base URL taken from the
// setting `stub.server.url` (system property) or `STUB_SERVER_URL` (environment), default
// http://127.0.0.1:8765, where the server stand-in (stubs/stubserver) answers. Only loopback hosts
// are accepted. A route key "psk_app_nf_x?a=1" goes out as {method} {base}/route/psk_app_nf_x?a=1.
// The token the server issues (response header X-Sdk-Token) is kept here and sent back as
// "Authorization: Bearer ..."; clearToken forgets it.
package clientgosdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public abstract class Clientgosdk {
    public static final String URL_PROPERTY = "stub.server.url";
    public static final String URL_ENV = "STUB_SERVER_URL";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765";
    static final String TOKEN_HEADER = "X-Sdk-Token";

    private static volatile String token = "";
    private static volatile String appId = "";
    private static volatile String appVersion = "";
    private static volatile String appInfo = "";
    private static volatile int appFlag;
    private static volatile File tokenFile;

    private Clientgosdk() {
    }

    /** The base URL from the setting; a host that is not loopback is refused. */
    public static String baseUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = System.getenv(URL_ENV);
        }
        if (url == null || url.isEmpty()) {
            url = DEFAULT_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        try {
            if (!InetAddress.getByName(new URL(url).getHost()).isLoopbackAddress()) {
                throw new IllegalStateException("stub server must be on this machine: " + url);
            }
        } catch (IOException e) {
            throw new IllegalStateException("bad stub server url: " + url, e);
        }
        return url;
    }

    /**
     * Keeps the app identity and the token handed over by the app (a token from an older version),
     * and reloads the token kept in filesDir. Returns 0 on success.
     */
    public static long initSdk(String filesDir, String cacheDir, String oldToken, String appIdentifier, String version) {
        appId = appIdentifier != null ? appIdentifier : "";
        appVersion = version != null ? version : "";
        tokenFile = filesDir != null ? new File(filesDir, "clientgosdk.token") : null;
        if (oldToken != null && !oldToken.isEmpty()) {
            storeToken(oldToken);
        } else if (tokenFile != null && tokenFile.isFile()) {
            try {
                token = new String(Files.readAllBytes(tokenFile.toPath()), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                token = "";
            }
        }
        return 0;
    }

    /** Kept and sent with every request as X-App-Info / X-App-Flag. */
    public static void setAppInfo(String info, int flag) {
        appInfo = info != null ? info : "";
        appFlag = flag;
    }

    /** The session token the SDK holds ("" when signed out). */
    public static String getToken() {
        return token;
    }

    public static void clearToken() {
        storeToken("");
    }

    public static Response httpProxy(Request request) {
        Response response = new Response();
        try {
            String method = request.getMethod() == null || request.getMethod().isEmpty() ? "GET" : request.getMethod().toUpperCase();
            HttpURLConnection connection = open("/route/" + encodeUri(request.getUri() == null ? "" : request.getUri()), method, request.getTimeout());
            if (request.getHeader() != null) {
                for (String pair : request.getHeader().split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        connection.setRequestProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1));
                    }
                }
            }
            byte[] body = request.getBody();
            if (body != null && body.length > 0 && !method.equals("GET")) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setBody(in != null ? readAll(in) : new byte[0]);
            StringBuilder headers = new StringBuilder();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() == null) {
                    continue;
                }
                for (String value : field.getValue()) {
                    if (headers.length() > 0) {
                        headers.append(';');
                    }
                    headers.append(field.getKey()).append('=').append(value);
                }
            }
            String issued = connection.getHeaderField(TOKEN_HEADER);
            if (issued != null) {
                storeToken(issued);
            }
            response.setHeader(headers.toString());
            response.setStatusCode(status);
            connection.disconnect();
        } catch (SocketTimeoutException e) {
            response.setStatusCode(-105);
        } catch (IOException e) {
            response.setStatusCode(-102);
        }
        return response;
    }

    /** The VOD play URL for a play id, asked from the server; "" when it has none. */
    public static String getPlayUrl(String playId, String apiToken) {
        return askUrl("/sdk/play?id=" + enc(playId));
    }

    public static String getLivePlayUrl(long channelId) {
        return askUrl("/sdk/live?id=" + channelId);
    }

    public static String getDownloadUrl(String playId, String file) {
        return askUrl("/sdk/download?id=" + enc(playId) + "&file=" + enc(file));
    }

    private static String askUrl(String path) {
        try {
            HttpURLConnection connection = open(path, "GET", 5000);
            if (connection.getResponseCode() != 200) {
                connection.disconnect();
                return "";
            }
            String url = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8).trim();
            connection.disconnect();
            return url;
        } catch (IOException e) {
            return "";
        }
    }

    private static HttpURLConnection open(String path, String method, long timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        int millis = timeout > 0 ? (int) timeout : 5000;
        connection.setConnectTimeout(millis);
        connection.setReadTimeout(millis);
        connection.setRequestProperty("X-App-Id", appId);
        connection.setRequestProperty("X-App-Version", appVersion);
        connection.setRequestProperty("X-App-Info", appInfo);
        connection.setRequestProperty("X-App-Flag", String.valueOf(appFlag));
        if (!token.isEmpty()) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        return connection;
    }

    private static void storeToken(String value) {
        token = value;
        File file = tokenFile;
        if (file == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(value.getBytes(StandardCharsets.UTF_8));
            out.close();
        } catch (IOException ignored) {
            // the token stays in memory
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** The app appends query values unescaped: escape each name and value between '&' and '='. */
    private static String encodeUri(String uri) {
        int q = uri.indexOf('?');
        if (q < 0) {
            return uri;
        }
        StringBuilder out = new StringBuilder(uri.substring(0, q + 1));
        String[] pairs = uri.substring(q + 1).split("&", -1);
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                out.append('&');
            }
            int eq = pairs[i].indexOf('=');
            if (eq < 0) {
                out.append(enc(pairs[i]));
            } else {
                out.append(enc(pairs[i].substring(0, eq))).append('=').append(enc(pairs[i].substring(eq + 1)));
            }
        }
        return out.toString();
    }
}
