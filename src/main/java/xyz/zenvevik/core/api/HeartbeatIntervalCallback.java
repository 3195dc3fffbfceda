/*
 * Reads the response to a heartbeat-interval request. When the JSON body has a numeric
 * heartbeat_interval, its integer value goes into the shared PlaybackReporter field. A body that
 * cannot be parsed is logged and leaves the field as it was. A failed request goes to the error
 * logger.
 */
package xyz.zenvevik.core.api;

import common.ErrorLogger;

import java.lang.reflect.Type;
import java.util.Map;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultCallback;

public final class HeartbeatIntervalCallback implements ResultCallback {
    public final PlaybackReporter reporter;

    public HeartbeatIntervalCallback(PlaybackReporter playbackReporter) {
        this.reporter = playbackReporter;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            Type type = new HeartbeatMapType().getType();
            Map map = (Map) JsonUtils.gson.fromJson(str, type);
            // A missing key or a non-numeric value such as the string "30" keeps the old interval.
            // Gson reads numbers into Object as Double, and intValue truncates, so 12.9 becomes
            // 12. A null map from an empty body throws here and is logged by the catch.
            if (map.containsKey("heartbeat_interval")) {
                Object obj = map.get("heartbeat_interval");
                if (obj instanceof Number) {
                    this.reporter.heartbeatInterval = ((Number) obj).intValue();
                }
            }
        } catch (Exception e) {
            AppUtils.logMessage("Invalid heartbeat interval: " + str);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ErrorLogger.log(exc, new StringBuilder("Failed to fetch heartbeat interval: "));
    }
}
