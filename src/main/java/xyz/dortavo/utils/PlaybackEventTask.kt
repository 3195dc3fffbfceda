/*
 * Logs one analytics event that times playback from a stored start stamp to now, and the type
 * picks the event. Types 0 and 1 send the same live-channel fields under the finish and
 * still-playing event names. Any other type reports an on-demand stall keyed by the name field.
 * Exceptions are caught and logged as warnings.
 */
package xyz.dortavo.utils

import java.util.HashMap

class PlaybackEventTask : Runnable {
    /**
     * Any value other than 0 and 1 takes the stall branch, not only the 2 set by the
     * three-argument constructor.
     */
    private val taskType: Int
    val startTime: String?
    val contentId: Int
    val name: String?

    private constructor(type: Int, startTime: String?, contentId: Int, name: String?) {
        this.taskType = type
        this.startTime = startTime
        this.contentId = contentId
        this.name = name
    }

    /**
     * The type is taken last and used as given: 0 and 1 give live events, and anything else gives
     * the stall event.
     */
    constructor(startTime: String?, contentId: Int, name: String?, type: Int) : this(type, startTime, contentId, name)

    /**
     * primary lands in name, which the stall branch sends as imdb_id and appends to duration.
     */
    constructor(startTime: String?, primary: String?, contentId: Int) : this(2, startTime, contentId, primary)

    override fun run() {
        when (this.taskType) {
            0 -> try {
                val params = HashMap<String, Any?>()
                params["start_time"] = this.startTime
                params["end_time"] = DateUtils.nowTimestampMillis()
                // For channel 12 named News, the text ends ", 12_News", after the duration text
                // and the device id.
                params["duration"] = DateUtils.getDurationText(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                ) + ", " + AppState.getInstance().deviceId + ", " + this.contentId + "_" + this.name
                params["total_time"] = DateUtils.getDurationMillis(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                )
                params["channel_id"] = this.contentId
                params["channel_name"] = this.name
                AppUtils.logAnalyticsEvent(params, "live_play_finish")
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }

            // Same fields as type 0, and only the event name differs, so a change to the fields
            // must be made in both branches.
            1 -> try {
                val params = HashMap<String, Any?>()
                params["start_time"] = this.startTime
                params["end_time"] = DateUtils.nowTimestampMillis()
                params["duration"] = DateUtils.getDurationText(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                ) + ", " + AppState.getInstance().deviceId + ", " + this.contentId + "_" + this.name
                params["total_time"] = DateUtils.getDurationMillis(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                )
                params["channel_id"] = this.contentId
                params["channel_name"] = this.name
                AppUtils.logAnalyticsEvent(params, "live_playing")
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }

            else -> try {
                val params = HashMap<String, Any?>()
                params["start_time"] = this.startTime
                params["end_time"] = DateUtils.nowTimestampMillis()
                // Here duration ends with name alone, and contentId goes only to video_id.
                params["duration"] = DateUtils.getDurationText(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                ) + ", " + AppState.getInstance().deviceId + ", " + this.name
                params["total_time"] = DateUtils.getDurationMillis(
                    this.startTime,
                    DateUtils.nowTimestampMillis()
                )
                params["imdb_id"] = this.name
                params["video_id"] = this.contentId
                AppUtils.logAnalyticsEvent(params, "vod_play_stuck")
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }
        }
    }
}
