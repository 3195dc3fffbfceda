package xyz.dortavo.api.database.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Same generic type as LiveRecordManagerClosure1x1, kept as a separate class.
 */
class LiveRecordManagerClosure2x1 extends TypeToken<List<Map<String, Object>>> {
    public LiveRecordManagerClosure2x1() {
    }
}
