/*
 * Gson TypeToken subclass that keeps the List<MatchEntity> generic type at runtime for
 * deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.MatchEntity;

class MatchListTypeToken extends TypeToken<List<MatchEntity>> {
    public MatchListTypeToken() {}
}
