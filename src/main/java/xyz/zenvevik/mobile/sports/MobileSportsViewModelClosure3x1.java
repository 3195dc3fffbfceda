package xyz.zenvevik.mobile.sports;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

/**
 * Carries List<VideoCollectionEntity> as a reified type for Gson.
 */
class MobileSportsViewModelClosure3x1 extends TypeToken<List<VideoCollectionEntity>> {
    public MobileSportsViewModelClosure3x1() {}
}
