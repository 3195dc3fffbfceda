/*
 * Keeps List<TagsEntity> in the generic superclass, so Gson can read the element type despite
 * erasure.
 */
package xyz.zenvevik.mobile.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.TagsEntity;

class TagListTypeToken
extends TypeToken<List<TagsEntity>> {
    public TagListTypeToken() {
    }
}
