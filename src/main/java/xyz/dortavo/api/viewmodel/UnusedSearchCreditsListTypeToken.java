/*
 * Subclassing keeps the CreditsEntity element type in the class's generic superclass at runtime,
 * where Gson reads it when parsing a JSON array.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.CreditsEntity;

/**
 * Captures List<CreditsEntity> for Gson deserialization.
 */
class UnusedSearchCreditsListTypeToken extends TypeToken<List<CreditsEntity>> {
    public UnusedSearchCreditsListTypeToken() {
    }
}
