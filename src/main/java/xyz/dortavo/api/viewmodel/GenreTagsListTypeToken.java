/*
 * Captures List<TagsEntity> as a runtime type so Gson can deserialize JSON arrays of tags.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.TagsEntity;

class GenreTagsListTypeToken extends TypeToken<List<TagsEntity>> {
    public GenreTagsListTypeToken() {}
}
