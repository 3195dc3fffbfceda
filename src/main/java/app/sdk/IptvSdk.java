/*
 * Wraps the Clientgosdk client for SDK startup, proxied HTTP and play-URL lookup, and also filters
 * parse callbacks. Its four fields serve two roles. Kind 0, built by getInstance, keeps a
 * ten-thread pool in target and runs requests and form posts on it. Kind 6 keeps a view model in
 * data and a wrapped listener in target, and forwards callbacks only while that view model reports
 * it is the current owner. Replies pass from httpRequest to request as one string,
 * "status\nheader\nbody".
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;

import clientgosdk.Clientgosdk;
import clientgosdk.Request;
import clientgosdk.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import app.iptv.AuthorizationRequest;
import app.iptv2.IptvParseListener;
import app.iptv2.IptvParseTask;

import favorites.LiveSettings;

import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ResultCallback;
import xyz.dortavo.utils.ResultListener;

public final class IptvSdk implements IptvParseListener {
	/**
	 * Set through double-checked locking in getInstance; volatile makes the finished instance
	 * visible to other threads.
	 */
	public static volatile IptvSdk instance;

	public final int kind;
	/**
	 * Holds an ExecutorService for kind 0 and the wrapped IptvParseListener for kind 6, and each
	 * use casts it to the type it expects.
	 */
	public final Object target;
	/**
	 * Holds a String map for kind 0 and the MobileIptvViewModel for kind 6.
	 */
	public Object data;
	/**
	 * For kind 0, records whether initSdk has succeeded; for kind 6, holds the isTempServer flag
	 * read by onAuthRequired.
	 */
	public boolean initialized;

	public IptvSdk(int kind) {
		this.kind = kind;
		this.initialized = false;
		this.target = Executors.newFixedThreadPool(10);
		this.data = new HashMap<String, String>();
	}

	public static IptvSdk getInstance() {
		if (instance == null) {
			synchronized (IptvSdk.class) {
				if (instance == null) {
					instance = new IptvSdk(0);
				}
			}
		}
		return instance;
	}

	/**
	 * Logs the code, then maps -100 to -106 to user messages. -102 and every other code, null
	 * included, give the same connection message.
	 */
	public static String getErrorMessage(String errorCode) {
		AppUtils.logErrorMessage("httpProxy error code: " + errorCode);
		if (Objects.equals(errorCode, "-100")) {
			return "Oops, connection hiccup! \uD83D\uDE80 Tap to retry";
		} else if (Objects.equals(errorCode, "-101")) {
			return "Whoops, glitch detected! \u2728 Try again?";
		} else if (Objects.equals(errorCode, "-102")) {
			return "Please check your internet connection.";
		} else if (Objects.equals(errorCode, "-103")) {
			return "Almost there! \uD83E\uDD1E One more try?";
		} else if (Objects.equals(errorCode, "-104")) {
			return "You canceled - no worries! \uD83D\uDE0A Ready when you are";
		} else if (Objects.equals(errorCode, "-105")) {
			return "Took too long \u231B Check Wi-Fi and retry?";
		} else if (Objects.equals(errorCode, "-106")) {
			return "Working on it! \u26A1 Or tap to speed things up";
		} else {
			return "Please check your internet connection.";
		}
	}

	/**
	 * Returns an empty string, never null, for a null or empty token, a null SDK result or any
	 * thrown Throwable.
	 */
	public static String fetchPlayUrl(String playId, String apiToken) {
		if (apiToken == null || apiToken.isEmpty()) {
			return "";
		}
		try {
			String playUrl = Clientgosdk.getPlayUrl(playId, apiToken);
			return playUrl != null ? playUrl : "";
		} catch (Throwable e) {
			logError("getPlayUrl error: " + e.getMessage() + ", playId: " + playId);
			return "";
		}
	}

	public static void logError(String msg) {
		AppLogger.getInstance().log("sdk", msg);
	}

	/**
	 * Sends the request through the proxy with a five-second timeout and returns
	 * "status\nheader\nbody", or "" when the response is null.
	 */
	public static String httpRequest(String method, String header, String uri, String body) {
		Request request = new Request();
		request.setMethod(method);
		// Always asks for gzip: header "a=b" becomes "a=b;Accept-Encoding=gzip", and a null or
		// empty header becomes only the gzip entry.
		request.setHeader(header != null && !header.isEmpty() ? header.concat(";Accept-Encoding=gzip") : "Accept-Encoding=gzip");
		request.setUri(uri);
		if (body != null) {
			request.setBody(body.getBytes());
		}
		request.setTimeout(5000);
		Response response = Clientgosdk.httpProxy(request);
		if (response != null) {
			String body2 = "";
			if (response.getBody() != null && response.getBody().length > 0) {
				// The body is inflated only when the response header lists Content-Encoding=gzip;
				// a null or empty body leaves the body part empty.
				if (response.getHeader() != null && response.getHeader().contains("Content-Encoding=gzip")) {
					byte[] decompressed = decompressGzip(response.getBody());
					body2 = new String(decompressed);
				} else {
					byte[] body3 = response.getBody();
					body2 = new String(body3);
				}
			}
			String header2 = response.getHeader() != null ? response.getHeader() : "";
			return response.getStatusCode() + "\n" + header2 + "\n" + body2;
		}
		return "";
	}

	/**
	 * Inflates the payload through a 1024-byte buffer, and logs and returns null when the data is
	 * not valid gzip or reading fails.
	 */
	private static byte[] decompressGzip(byte[] data) {
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			GZIPInputStream gzip = new GZIPInputStream(bis);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = gzip.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			gzip.close();
			return baos.toByteArray();
		} catch (Exception e) {
			AppUtils.logErrorMessage("decompressGzip error: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns true at once once initialized. Before calling the SDK it creates the marker file and
	 * the points database under the cache dir, and a failed points copy is only logged.
	 */
	public boolean initSdk(Context context, int dbVersion, String appVersion) {
		try {
			if (this.initialized) {
				return true;
			}
			String cacheDirPath = context.getCacheDir().getAbsolutePath();
			File meDebugFile = new File(cacheDirPath, ".me_debug_0b0982f0");
			if (!meDebugFile.exists()) {
				meDebugFile.createNewFile();
			}
			try {
				// Copy the bundled points database from assets if it is missing
				String pointsPath = cacheDirPath + "/db/points";
				File pointsFile = new File(pointsPath);
				if (!pointsFile.exists()) {
					if (pointsFile.getParentFile() != null && !Objects.requireNonNull(pointsFile.getParentFile()).exists()) {
						pointsFile.getParentFile().mkdirs();
					}
					AppUtils.copyAssetToFile(context, "points", pointsFile.getAbsolutePath());
				}
			} catch (Exception e) {
				AppUtils.logMessage("initSdk copy points error: " + e.getMessage());
			}
			// The phone flag (firstLaunch) picks which stored token is passed in, and both tokens are
			// removed right after, whatever the result.
			long initResult = Clientgosdk.initSdk(context.getFilesDir().getAbsolutePath(), cacheDirPath, AppState.getInstance().firstLaunch ? PreferenceStore.getInstance().getString("flutter.apiToken", "") : PreferenceStore.getInstance().getString("sp_token", ""), RemoteApiHelper.getInstance().getAppIdentifier(), AppState.getInstance().packageKey);
			PreferenceStore.getInstance().remove("flutter.apiToken");
			PreferenceStore.getInstance().remove("sp_token");
			AppUtils.logErrorMessage("initSdk result: " + initResult);
			// Result 0 marks the SDK ready and passes the app and database versions. Result 4
			// calls initSdk again after both tokens are already removed. Any other result, or an
			// exception, gives false.
			if (initResult == 0) {
				this.initialized = true;
				Clientgosdk.setAppInfo(appVersion, dbVersion);
				return true;
			} else if (initResult == 4) {
				return initSdk(context, dbVersion, appVersion);
			} else {
				return false;
			}
		} catch (Exception e2) {
			logError("initSdk error: " + e2.getMessage());
			return false;
		}
	}

	/**
	 * Runs the request on the pool and discards the result string, so callers learn neither status
	 * nor error.
	 */
	public void executeRequest(String uri, String body, String method) {
		((ExecutorService) this.target).execute(() -> httpRequest(method, null, uri, body));
	}

	/**
	 * Sends one API request through the SDK on the request pool. Status 200 hands the payload line
	 * to onSuccess; any other result goes to onError with the SDK's message.
	 */
	public void request(String method, String header, String uri, String body, ResultListener listener) {
		((ExecutorService) this.target).execute(() -> {
			try {
				String result = httpRequest(method, header, uri, body);
				// The limit of 3 keeps newlines inside the body: "200\nh\na\nb" gives body "a\nb".
				// An empty result has one element, fails the length test before parsing and ends
				// in the default message.
				String[] lines = result.split("\n", 3);
				if (lines.length >= 3 && Integer.parseInt(lines[0]) == 200) {
					listener.onSuccess(lines[2]);
				} else if (lines[0].equals("-107")) {
					listener.onError(new Exception("restart app"));
				} else {
					listener.onError(new Exception(getErrorMessage(lines[0])));
				}
			} catch (Exception e) {
				// This also catches NumberFormatException from a non-numeric status line.
				listener.onError(e);
			}
		});
	}

	/**
	 * Sends the id as the request URI with an empty body; the outcome is not reported.
	 */
	public void deleteDownload(String id) {
		AppUtils.logErrorMessage("deleteDownloadData: " + id);
		executeRequest(id, "", "DELETE");
	}

	/**
	 * Joins params as "key=value" pairs split by ';' with no trailing separator, so {a=1,b=2}
	 * gives "a=1;b=2" in map order and an empty map gives "". The parse task then runs on the
	 * pool.
	 */
	public void postForm(String pageId, HashMap params, String uri, ResultCallback callback) {
		StringBuilder formBuilder = new StringBuilder("");
		for (Map.Entry<String, String> entry : ((HashMap<String, String>) params).entrySet()) {
			formBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
		}
		String form = formBuilder.toString();
		if (form.endsWith(";")) {
			form = form.substring(0, form.length() - 1);
		}
		IptvParseTask task = new IptvParseTask(this, "POST", form, pageId, uri, callback);
		((ExecutorService) this.target).execute(task);
	}

	public IptvSdk(int kind, Object target, Object data, boolean initialized) {
		this.kind = kind;
		this.target = target;
		this.data = data;
		this.initialized = initialized;
	}

	public IptvSdk(MobileIptvViewModel viewModel, IptvParseListener listener, boolean isTempServer) {
        this.kind = 6;
        this.data = viewModel;
        this.target = listener;
        this.initialized = isTempServer;
    }

    /**
     * Stores the server-owner pair before the ownership check, so the link is kept even when the
     * callback is dropped. Servers without an id are skipped, and INSERT OR IGNORE drops a row
     * that breaks a constraint instead of failing.
     */
    @Override
    public void onParseCompleted(ServerEntity server, int parseResult) {
        MobileIptvViewModel viewModel = (MobileIptvViewModel) this.data;
        String owner = viewModel.owner;
        if (server != null && server.getId() != null) {
            LiveSettings.getDatabase().execSQL("INSERT OR IGNORE INTO mobile_iptv_owners(server_id,owner) VALUES(?,?)", new Object[]{server.getId(), owner});
        }
        if (viewModel.isCurrentOwner()) {
            ((IptvParseListener) this.target).onParseCompleted(server, parseResult);
        }
    }

    /**
     * Dropped silently once the view model is no longer the current owner; progress callbacks use
     * the same gate.
     */
    @Override
    public void onParseFailed(String failureMessage) {
        if (((MobileIptvViewModel) this.data).isCurrentOwner()) {
            ((IptvParseListener) this.target).onParseFailed(failureMessage);
        }
    }

    @Override
    public void onParseProgress(String message, int progress) {
        if (((MobileIptvViewModel) this.data).isCurrentOwner()) {
            ((IptvParseListener) this.target).onParseProgress(message, progress);
        }
    }

    /**
     * Ignored when not the owner. With the temp-server flag false, it reports failure with an
     * empty message instead of asking for credentials; otherwise it posts an AuthorizationRequest
     * that carries the wrapped listener.
     */
    @Override
    public void onAuthRequired(Integer target, String username, String password) {
        MobileIptvViewModel viewModel = (MobileIptvViewModel) this.data;
        if (!viewModel.isCurrentOwner()) {
            return;
        }
        if (!this.initialized) {
            ((IptvParseListener) this.target).onParseFailed("");
            return;
        }
        viewModel.authorization.postValue(new AuthorizationRequest(target, username, password, (IptvParseListener) this.target));
    }
}
