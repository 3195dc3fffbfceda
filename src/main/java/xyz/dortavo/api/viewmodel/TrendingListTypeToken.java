/*
 * The subclass fixes the element type at runtime through its generic superclass, letting Gson
 * build VideoEntity items instead of maps.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Captures List<VideoEntity> for Gson deserialization.
 */
class TrendingListTypeToken extends TypeToken<List<VideoEntity>> {
    public TrendingListTypeToken() {
    }
}
