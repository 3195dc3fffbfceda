package xyz.zenvevik.feature.vod.mobile.view

import com.google.gson.reflect.TypeToken
import xyz.dortavo.api.entity.VideoEntity

/**
 * Captures the generic type MutableList<VideoEntity> for Gson, which erasure would otherwise lose
 * when parsing a cast member's video list; CastListCallback uses its own anonymous token instead, so
 * nothing creates this one.
 */
internal class CastVideoListTypeToken : TypeToken<MutableList<VideoEntity>>()
