/*
 * Subclassing TypeToken keeps List<MatchEntity> at runtime, so Gson can still see the element type
 * that erasure would otherwise lose.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.MatchEntity;

class DayMatchListTypeToken extends TypeToken<List<MatchEntity>> {
    public DayMatchListTypeToken() {
    }
}
