/*
 * Gson type token that captures List<CreditsEntity>, so a JSON array deserializes into a typed
 * list.
 */
package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.CreditsEntity;

class CreditsListTypeToken extends TypeToken<List<CreditsEntity>> {
    public CreditsListTypeToken() {
    }
}
