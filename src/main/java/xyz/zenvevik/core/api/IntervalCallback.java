/*
 * Handles the result of a network request, with the type code choosing the behaviour. Type 0
 * parses the heartbeat-interval response and stores the value on the reporter, or logs why it
 * could not. Any other type, as used for reported events, ignores both success and error.
 */
package xyz.zenvevik.core.api;

import java.lang.reflect.Type;
import java.util.Map;

import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

/**
 * Callback for the heartbeat interval request, selected by 'type'.
 */
public final class IntervalCallback implements ResultListener {
    public final int type;
    public final PlaybackReporter reporter;

    public IntervalCallback(PlaybackReporter reporter, int type) {
        this.type = type;
        this.reporter = reporter;
    }

    @Override
    public final void onSuccess(String result) {
        switch (type) {
            default:
                break;
            case 0:
                try {
                    // Gson parses into a generic map, so a JSON number arrives as a Number (a
                    // Double). intValue then truncates it, for example 15.0 becomes 15 and 7.9
                    // becomes 7.
                    Type intervalType = new HeartbeatIntervalTypeToken().getType();
                    Map<String, Object> resp = JsonUtils.gson.fromJson(result, intervalType);
                    if (resp.containsKey("heartbeat_interval")) {
                        Object val = resp.get("heartbeat_interval");
                        if (val instanceof Number) {
                            // Only schedulers created later by startHeartbeat use the new value;
                            // an already running scheduler keeps the delay it was given.
                            reporter.heartbeatInterval = ((Number) val).intValue();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure, is logged with the raw response
                    // and leaves the interval unchanged.
                    ApkInstaller.logWarning("Invalid heartbeat interval: " + result);
                }
                break;
        }
    }

    @Override
    public final void onError(Exception e) {
        switch (type) {
            default:
                break;
            case 0:
                common.ErrorLogger.logError(e, new StringBuilder("Failed to fetch heartbeat interval: "));
                break;
        }
    }
}
