package xyz.zenvevik.mobile.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoEntity;

/**
 * Captures the generic type List of VideoEntity for Gson, which a plain class literal cannot
 * express.
 */
class MobileSearchViewModel$1$1 extends TypeToken<List<VideoEntity>> {
    public MobileSearchViewModel$1$1() {
    }
}
