/*
 * Gson TypeToken subclass that keeps the List<LeagueEntity> generic type at runtime for
 * deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LeagueEntity;

class LeagueListTypeToken extends TypeToken<List<LeagueEntity>> {
    public LeagueListTypeToken() {}
}
