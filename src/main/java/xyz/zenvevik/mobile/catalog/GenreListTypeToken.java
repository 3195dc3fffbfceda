/*
 * Gson type token that captures List<TagsEntity> for deserializing genre lists despite erasure.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.TagsEntity;

class GenreListTypeToken extends TypeToken<List<TagsEntity>> {
    public GenreListTypeToken() {}
}
