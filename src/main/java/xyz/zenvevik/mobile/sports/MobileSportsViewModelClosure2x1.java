package xyz.zenvevik.mobile.sports;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.MatchEntity;

/**
 * Carries the full Map<String, List<MatchEntity>> type for Gson deserialization.
 */
class MobileSportsViewModelClosure2x1 extends TypeToken<Map<String, List<MatchEntity>>> {
    public MobileSportsViewModelClosure2x1() {}
}
