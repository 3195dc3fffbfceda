/*
 * Gson type token that captures List<VideoEntity> for generic list deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class AdultVideoListToken extends TypeToken<List<VideoEntity>> {
}
