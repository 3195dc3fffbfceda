package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Captures the generic type List of VideoEntity for Gson deserialization.
 */
class MobileSearchViewModelClosure2x1 extends TypeToken<List<VideoEntity>> {
    public MobileSearchViewModelClosure2x1() {
    }
}
