package xyz.zenvevik.core.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for parsing heartbeat interval response.
 */
class HeartbeatIntervalTypeToken extends TypeToken<Map<String, Object>> {
    /**
     * The subclass carries Map<String, Object> past type erasure so Gson can read it.
     */
    public HeartbeatIntervalTypeToken() {}
}
