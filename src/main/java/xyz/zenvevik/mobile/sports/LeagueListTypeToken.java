/*
 * Gson type token that carries the generic type List of LeagueEntity for parsing.
 */
package xyz.zenvevik.mobile.sports;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.LeagueEntity;

class LeagueListTypeToken extends TypeToken<List<LeagueEntity>> {
    public LeagueListTypeToken() {}
}
