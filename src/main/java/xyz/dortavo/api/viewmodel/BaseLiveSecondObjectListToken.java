/*
 * Gson type token that captures List<Object> for generic list deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BaseLiveSecondObjectListToken extends TypeToken<List<Object>> {
}
