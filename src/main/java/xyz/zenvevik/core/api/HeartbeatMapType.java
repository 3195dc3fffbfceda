/*
 * Captures Map<String,Object> so that Gson can deserialize JSON into it.
 */
package xyz.zenvevik.core.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HeartbeatMapType extends TypeToken<Map<String,Object>>{
}
