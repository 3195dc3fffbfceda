/*
 * Gson reads the captured List<LeagueEntity> from this subclass's generic superclass, which
 * survives type erasure.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LeagueEntity;

class SportsLeagueListTypeToken extends TypeToken<List<LeagueEntity>> {
    public SportsLeagueListTypeToken() {
    }
}
