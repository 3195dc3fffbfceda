/*
 * Gson type token that captures the generic type List<CreditsEntity> for deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.CreditsEntity;

class SearchCreditsListTypeToken extends TypeToken<List<CreditsEntity>> {
           }
