package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.ContentVideoSource;

/**
 * Gson type token for a list of ContentVideoSource.
 */
class VideoInfoViewModelClosure4x1 extends TypeToken<List<ContentVideoSource>> {
    public VideoInfoViewModelClosure4x1() {}
}
