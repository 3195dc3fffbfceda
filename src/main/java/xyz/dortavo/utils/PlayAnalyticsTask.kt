/*
 * Builds and logs one playback analytics event, and the public constructor used fixes which event
 * it is. One form reports a live channel's first frame with the time between two given stamps. The
 * other reports on-demand playback timed from a start stamp to now. Exceptions are caught and
 * logged as warnings.
 */
package xyz.dortavo.utils

import java.util.HashMap

class PlayAnalyticsTask : Runnable {
    private val taskType: Int
    val primary: String?
    val secondary: String?
    val contentId: Int
    val title: String?

    private constructor(type: Int, primary: String?, secondary: String?, contentId: Int, title: String?) {
        this.taskType = type
        this.primary = primary
        this.secondary = secondary
        this.contentId = contentId
        this.title = title
    }

    /**
     * Parameter order alone tells the two public constructors apart: an Int in third place selects
     * type 0, and a String in third place selects type 1.
     */
    constructor(primary: String?, secondary: String?, contentId: Int, title: String?) : this(0, primary, secondary, contentId, title)

    /**
     * The start time is stored in title, which type 1 reads as its start stamp.
     */
    constructor(primary: String?, secondary: String?, startTime: String?, contentId: Int) : this(1, primary, secondary, contentId, startTime)

    override fun run() {
        when (this.taskType) {
            0 -> try {
                val params = HashMap<String, Any?>()
                params["duration"] = DateUtils.getDurationText(
                    this.primary,
                    this.secondary
                ) + ", " + AppState.getInstance().deviceId + ", " + this.contentId
                params["channel_id"] = this.contentId
                params["channel_name"] = this.title
                AppUtils.logAnalyticsEvent(params, "live_play_first_frame")
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }

            else -> try {
                // Both ids are joined with a comma, as in "a, b", and go to imdb_id and to the end
                // of duration.
                val imdbId = this.primary + ", " + this.secondary
                val params = HashMap<String, Any?>()
                params["start_time"] = this.title
                params["end_time"] = DateUtils.nowTimestampMillis()
                params["duration"] = DateUtils.getDurationText(
                    this.title,
                    DateUtils.nowTimestampMillis()
                ) + ", " + AppState.getInstance().deviceId + ", " + imdbId
                params["video_id"] = this.contentId
                params["total_time"] = DateUtils.getDurationMillis(
                    this.title,
                    DateUtils.nowTimestampMillis()
                )
                params["imdb_id"] = imdbId
                AppUtils.logAnalyticsEvent(params, "vod_playing")
            } catch (e: Exception) {
                ApkInstaller.logWarning(e.message)
            }
        }
    }
}
