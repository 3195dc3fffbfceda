/*
 * Gson type token that captures the generic type List<VideoEntity> for deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class VideoListTypeToken extends TypeToken<List<VideoEntity>> {
                                       }
