package xyz.zenvevik.feature.vod.mobile.view

import com.google.gson.reflect.TypeToken
import xyz.dortavo.api.entity.VideoEntity

/**
 * Captures the generic type MutableList<VideoEntity> for Gson, which erasure would otherwise lose
 * when parsing video lists.
 */
internal class CastAndCrewDetailActivityClosure3x1 : TypeToken<MutableList<VideoEntity>>()
