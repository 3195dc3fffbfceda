/*
 * Gson type token that captures List<TagsEntity> for generic deserialization.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.TagsEntity;

class TagsListTypeToken extends TypeToken<List<TagsEntity>> {
                }
