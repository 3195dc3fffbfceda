package xyz.zenvevik.mobile.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.TagsEntity;

/**
 * Gson type token for decoding a list of TagsEntity.
 */
class MobileHomeViewModelClosure3x1
extends TypeToken<List<TagsEntity>> {
    public MobileHomeViewModelClosure3x1() {
    }
}
