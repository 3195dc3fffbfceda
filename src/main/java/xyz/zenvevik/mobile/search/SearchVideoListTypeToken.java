/*
 * Gson type token for List<VideoEntity>, used to parse search video results into a typed list.
 */
package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

class SearchVideoListTypeToken extends TypeToken<List<VideoEntity>> {
    public SearchVideoListTypeToken() {
    }
}
