/*
 * Bundles several player-side jobs behind three loosely typed fields whose meaning depends on the
 * constructor or method that last set them: FLAC frame seeking, a recent-channel list,
 * next/previous channel lookup, audio-track listing and switching, and app update checking and
 * downloading. For seeking, player holds FlacStreamMetadata, selectedIndex the sync code and
 * target a SampleNumberHolder, and searchForTimestamp calls findSyncPosition twice. For channels
 * target is the channel list; for audio player is a BasePlayerView and target the sorted
 * AudioEntity list, with selectedIndex pointing into it. downloadUpdate needs checkAppUpdate to
 * run first, since it reads the CheckUpdateEntity left in target. The companion's getInstance
 * lazily builds one shared instance holding a main-thread Handler.
 */
package app.stream.player

import app.sdk.IptvSdk
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import clientgosdk.Clientgosdk
import app.telemetry.AppUpdateCallback
import java.io.File
import java.io.Serializable
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import app.util2.AppUtils
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import update.UpdateListener
import xyz.zenvevik.feature.vod.mobile.VideoInfoCallback
import xyz.dortavo.api.entity.AudioEntity
import xyz.dortavo.api.entity.CheckUpdateEntity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.internal.remote.ParsingCallback
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.utils.NetworkClient
import xyz.dortavo.utils.entity.InstallEntity

class PlayerHelper {
    /**
     * Its role depends on use: the FLAC sync code compared in findSyncPosition, the profile number
     * in the recent-channel key, or the position of the current track in the audio list.
     */
    @JvmField
    var selectedIndex: Int = 0

    /**
     * Holds a FlacStreamMetadata, a BasePlayerView, a main-looper Handler or a LongArray depending
     * on the constructor; methods cast it without checking, so calling a method meant for another
     * role throws.
     */
    @JvmField
    var player: Any? = null

    /**
     * Holds the SampleNumberHolder, the channel or audio list, the fetched CheckUpdateEntity or a
     * FloatArray; checkAppUpdate and loadAudioTracks overwrite it, so one instance cannot serve
     * two roles at once.
     */
    @JvmField
    var target: Any? = null

    /**
     * Takes the three values as given; the next constructor differs only in parameter order and in
     * accepting a Serializable target.
     */
    constructor(target: Any?, selectedIndex: Int, player: Any?) {
        this.target = target
        this.selectedIndex = selectedIndex
        this.player = player
    }

    constructor(player: Any?, target: Serializable?, selectedIndex: Int) {
        this.player = player
        this.target = target
        this.selectedIndex = selectedIndex
    }

    /**
     * Starts the audio role with an empty track list and selection 0 until loadAudioTracks fills
     * them.
     */
    constructor(player: BasePlayerView) {
        target = ArrayList<Any?>()
        selectedIndex = 0
        this.player = player
    }

    /**
     * Mode 2 allocates twenty-slot long and float arrays, with the longs set to Long.MIN_VALUE;
     * any other mode, including the 0 used by getInstance, stores a Handler bound to the main
     * looper.
     */
    constructor(mode: Int) {
        if (mode != 2) {
            selectedIndex = 0
            player = Handler(Looper.getMainLooper())
        } else {
            val longValues = LongArray(20)
            player = longValues
            target = FloatArray(20)
            selectedIndex = 0
            Arrays.fill(longValues, Long.MIN_VALUE)
        }
    }

    /**
     * Leaves selectedIndex at 0 and both references null, so the caller must assign the fields
     * before using any method that casts them.
     */
    constructor()

    // Compares the frames around the peek position with the target and tells the seeker where to go on
    fun searchForTimestamp(
        input: ExtractorInput,
        targetTimeUs: Long
    ): TimestampSearchResult {
        // Saved so that an overestimate tells the seeker to keep searching from where this call
        // started.
        val startPosition =
            input.getPosition()
        // Moves the peek position to the first valid frame at or after the current spot and
        // returns that frame's sample number; the peek offset read right after is that frame's
        // byte position.
        val previousSyncBytePosition: Long = findSyncPosition(input)
        val previousPositionUs =
            input.getPeekPosition()

        // Skips at least the smallest frame size, and never fewer than 6 bytes, so the second
        // search finds the following frame instead of the same one.
        input.advancePeekPosition(
            Math.max(
                ((player as FlacStreamMetadata).minFrameSize),
                6
            )
        )
        val nextSyncBytePosition: Long = findSyncPosition(input)
        val nextPositionUs =
            input.getPeekPosition()

        // The values compared with targetTimeUs are sample numbers from findSyncPosition. Example:
        // first frame at 4096 and next at 8192; a target of 5000 is found at the first frame's
        // offset, 9000 is underestimated with 8192 and the next frame's offset, and 3000 is
        // overestimated.
        return if (previousSyncBytePosition <= targetTimeUs
            && nextSyncBytePosition > targetTimeUs
        )
            TimestampSearchResult.targetFoundResult(
                previousPositionUs
            )
        else if (nextSyncBytePosition <= targetTimeUs)
            TimestampSearchResult.underestimatedResult(
                nextSyncBytePosition,
                nextPositionUs
            )
        else
            TimestampSearchResult.overestimatedResult(
                previousSyncBytePosition,
                startPosition
            )
    }

    /**
     * Moves a channel to the front of the per-profile recent list stored under "iptv_recent_" plus
     * selectedIndex, keeping at most 50 entries; a null channel or a null id saves nothing.
     */
    fun addRecentChannel(entity: LiveChannelEntity?) {
        if (entity == null) return

        val profileId: Int = selectedIndex
        val channelId = entity.id ?: return

        // Load current recent list
        val recentSet: MutableCollection<String> =
            AppUtils.loadStringSet("iptv_recent_" + profileId)

        // LinkedHashSet keeps insertion order
        val updatedSet = LinkedHashSet<String>()

        // Example, with the loaded set in the order [7, 3, 9]: channel 3 gives [3, 7, 9], while a
        // new channel 5 gives [5, 7, 3, 9].
        val channelIdStr = channelId.toString()

        // Remove if exists to move to front
        recentSet.remove(channelIdStr)

        // Add to front
        updatedSet.add(channelIdStr)

        // Add remaining items
        updatedSet.addAll(recentSet)

        // Limit size
        while (updatedSet.size > 50) {
            // Remove last item
            val lastItem = updatedSet.lastOrNull() ?: break
            // Removing from the end drops the entries placed last, so with 51 entries only the
            // final one goes.
            updatedSet.remove(lastItem)
        }

        // Save back
        AppUtils.saveStringSet(
            "iptv_recent_" + profileId,
            updatedSet
        )
    }

    /**
     * Blocks until the server answers, then stores the result in target for downloadUpdate, so a
     * null answer replaces it as well; an exception is logged, returns null and leaves target as
     * it was.
     */
    fun checkAppUpdate(refresh: Boolean): CheckUpdateEntity? {
        try {
            val entity = fetchLatestVersion(refresh)
            target = entity
            return entity
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("checkVersionAppUpdate failed: "))
            return null
        }
    }

    /** Advances the peek position to the next valid frame and returns its first sample number. */
    fun findSyncPosition(input: ExtractorInput): Long {
        // Scans one byte at a time but stops 6 bytes before the end of the input.
        while (input.getPeekPosition() < input.length - 6L) {
            val metadata = player as FlacStreamMetadata
            val syncCode = selectedIndex
            val holder = target as FlacFrameReader.SampleNumberHolder
            val peekPosition = input.getPeekPosition()
            val header = ByteArray(2)
            var read = 0
            input.peekFully(header, 0, 2)
            // Joins the two peeked bytes big-endian, so bytes 0xFF and 0xF8 give 0xFFF8, which
            // must equal selectedIndex exactly.
            if ((((header[0].toInt() and 0xff) shl 8) or (header[1].toInt() and 0xff)) == syncCode) {
                val frame = ParsableByteArray(16)
                System.arraycopy(header, 0, frame.data, 0, 2)
                val data = frame.data
                // Peek the rest of the frame header
                while (read < 14) {
                    // Fills bytes 2 to 15 of the buffer, looping because peek may return fewer
                    // bytes than asked; -1 means the input ended first.
                    val count = input.peek(data, 2 + read, 14 - read)
                    if (count == -1) {
                        break
                    }
                    read += count
                }
                frame.setLimit(read)
                // Peeking the header moved the peek position forward; resetting to the read
                // position and advancing by the saved offset puts it back on the candidate's first
                // byte.
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())
                // A valid header ends the scan with the peek position on the frame start and the
                // frame's sample number written into the holder.
                if (FlacFrameReader.checkAndReadFrameHeader(frame, metadata, syncCode, holder)) {
                    break
                }
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())
            }
            // Only reached for a non-matching or invalid candidate, so the next pass tries the
            // following byte.
            input.advancePeekPosition(1)
        }
        // When no frame is found, the peek position moves to the very end and the stream's total
        // sample count is returned.
        if (input.getPeekPosition() >= input.length - 6L) {
            // We couldn't find another sync byte before the end of the input.
            input.advancePeekPosition(
                (input.length - input
                    .getPeekPosition()).toInt()
            )
            return (player as FlacStreamMetadata)
                .totalSamples
        }
        return (target as FlacFrameReader.SampleNumberHolder).sampleNumber
    }

    /**
     * Returns the channel after or before the given one, the first channel if it isn't in the list,
     * or null if it isn't valid or the list is empty.
     */
    fun getAdjacentChannel(
        stableChannel: LiveChannelEntity?, next: Boolean
    ): LiveChannelEntity? {
        // Requires target to hold a list; a null or id-less channel, or an empty list, gives null.
        if (stableChannel == null || stableChannel.id == null ||
            (target as List<*>).isEmpty()
        ) {
            return null
        }

        // Find index of stable channel
        for (i in (target as List<*>?)!!.indices) {
            val ch = (target as List<*>)[i] as LiveChannelEntity?
            if (ch != null && ch.id != null && ch.id == stableChannel.id) {
                val targetIndex: Int
                if (next) {
                    // Wraps around: with 4 channels, next from index 3 gives 0.
                    targetIndex = (i + 1) % (target as List<*>?)!!.size
                } else {
                    // Adding the size keeps the value non-negative: previous from index 0 with 4
                    // channels gives (0 - 1 + 4) % 4 = 3.
                    targetIndex =
                        (i - 1 + (target as List<*>?)!!.size) % (target as List<*>?)!!.size
                }
                return (target as List<*>)[targetIndex] as LiveChannelEntity?
            }
        }
        // A channel whose id is not in the list falls back to the first channel.
        return (target as List<*>)[0] as LiveChannelEntity?
    }

    fun getChannelList(): List<*> {
        // A null target yields a fresh empty list rather than null; a target of another type
        // throws.
        return (if (target != null) (target as List<*>) else ArrayList<Any?>())
    }

    /**
     * Maps channel IDs to the matching channels of the current list.
     * @param ids Set of channel IDs
     * @return List of Channel objects found in the current list
     */
    fun resolveChannels(ids: LinkedHashSet<Int>): ArrayList<LiveChannelEntity> {
        val result = ArrayList<LiveChannelEntity>()
        if (ids.isEmpty()) return result

        // Each id scans the whole list, so the cost grows with the number of ids times the number
        // of channels.
        val searchPool = target as List<LiveChannelEntity?>

        // Output follows the order of ids, not of the list; ids with no match are skipped and only
        // the first matching channel per id is taken.
        for (id in ids) {
            for (ch in searchPool) {
                if (ch != null && ch.id != null && ch.id == id) {
                    result.add(ch)
                    break
                }
            }
        }

        return result
    }

    /** Requests the latest app version from the API and waits for the result. */
    fun fetchLatestVersion(refresh: Boolean): CheckUpdateEntity? {
        // The latch lets this method wait for the asynchronous GET; the callback chain built below
        // is handed the latch and versionRef, and whatever versionRef holds once the latch opens
        // is returned.
        val latchCheck = CountDownLatch(1)
        val versionRef = AtomicReference<CheckUpdateEntity?>(null)

        val remoteHelper = RemoteApiHelper.getInstance()
        val parser = VideoInfoCallback(
            this,
            versionRef,
            latchCheck,
            2
        )
        // Sends the stored token as channel, the package key as version, and refresh as the text
        // true or false.
        val params = HashMap<String?, String?>().apply {
            put("channel", AppState.getInstance().token)
            put("version", AppState.getInstance().packageKey)
            put("refresh", refresh.toString())
        }
        RemoteApiHelper.sendGet(
            "app/latest",
            remoteHelper.buildHeaders(),
            params,
            ParsingCallback(remoteHelper, params, parser)
        )

        try {
            // await has no timeout, so the calling thread stays blocked until the count reaches
            // zero; an interrupt is logged and yields null.
            latchCheck.await()
            return versionRef.get()
        } catch (e: InterruptedException) {
            ApkInstaller.logWarning(e.message)
            return null
        }
    }

    fun loadAudioTracks() {
        val tracks: ArrayList<AudioEntity?> =
            ArrayList<AudioEntity?>()

        // Without any type-1 track, the list is emptied and the selection reset to 0.
        if (!(player as BasePlayerView).haveTrack(1)) {
            target = tracks
            selectedIndex = 0
            return
        }

        val allTracks: List<ITrackInfo?>? =
            (player as BasePlayerView).getTrackInfo()
        if (allTracks == null || allTracks.isEmpty()) {
            target = tracks
            selectedIndex = 0
            return
        }

        for (track: ITrackInfo? in allTracks) {
            // Only type-1 entries become AudioEntity items; other tracks are skipped.
            if (track!!.getTrackType() != 1) continue

            val lang = track.getLanguage() // Get language
            val title = track.getHandlerName() // Get title

            // Map language code to app language name
            var langName: String? = null
            val langMap = LanguageManager.getInstance().audioLanguageMap as Map<*, *>
            // Ưu tiên exact match, sau đó mới tìm contains
            for (entry in langMap.entries) {
                if ((entry.key as String).equals(lang, ignoreCase = true)) {
                    langName = entry.value as String
                    break
                }
            }
            if (langName == null) {
                // Fallback: tìm contains nếu không có exact match
                langName = lang
                for (entry in langMap.entries) {
                    if ((entry.key as String).lowercase(Locale.getDefault())
                            .contains(lang.lowercase(Locale.getDefault()))
                    ) {
                        langName = entry.value as String
                        break
                    }
                }
            }

            var appLangCode: String? = null
            if (langName != null) {
                // Adds the "[Original]" mark when the handler name contains "original" in any
                // letter case.
                appLangCode = langName + (if (title != null &&
                    title.lowercase(Locale.getDefault()).contains("original")
                ) "[Original]" else "")
            }
            // A missing name or the undetermined code "und" falls back to the track's handler
            // name.
            if (appLangCode == null || appLangCode.equals("und", ignoreCase = true)) appLangCode = title

            tracks.add(
                AudioEntity(
                    appLangCode,
                    track.groupIndex,
                    track.index,
                    lang,
                    track.disposition,
                    title
                )
            )
        }
        // Sorting happens before the selection is found, so selectedIndex refers to the sorted
        // order.
        LanguageManager.sortByAppLanguage(tracks)
        target = tracks

        // Determine selected audio track from Player
        var index = 0
        if (!tracks.isEmpty()) {
            // The selection stays at 0 when the player reports no selected type-1 track.
            val selectedTrack = (player as BasePlayerView).getSelectedTrackInfo(1)
            if (selectedTrack != null) {
                val audioList = target as List<*>
                val op = com.annimon.stream.Stream.of(audioList)
                    .filter(com.google.gson.internal.CapturedCallback(selectedTrack, 11))
                    .findFirst()

                // The first entry is used when no entry passes the filter built from the player's
                // selected track, and indexOf is clamped to 0.
                val audioEntityOptional = (target as List<*>)[0] as AudioEntity

                // Match index
                val audioEntity = op.orElse(null)
                index = Math.max(audioList.indexOf(audioEntity ?: audioEntityOptional), 0)
            }
        }
        selectedIndex = index
    }

    fun selectAudioTrack(index: Int) {
        // Out-of-range indices and a null or empty list are ignored.
        if (target == null || (target as List<*>?)!!.isEmpty() || index < 0 || index >= (target as List<*>?)!!.size) {
            return
        }

        // Choosing the current track again does nothing, so the player sees no deselect and
        // reselect.
        if (index == selectedIndex) return

        // Deselect old track
        if (selectedIndex >= 0 && selectedIndex < (target as List<*>?)!!.size) {
            val oldTrack: AudioEntity = ((target as List<*>)[selectedIndex] as AudioEntity)
            (player as BasePlayerView).deselectTrack(1, oldTrack.index)
        }
        selectedIndex = index

        // Tracks are addressed by the index stored in AudioEntity, not by their position in the
        // list.
        val newTrack: AudioEntity = ((target as List<*>?)!!.get(index) as AudioEntity)
        (player as BasePlayerView).selectTrack(
            1, newTrack.getIndex(), true
        )

    }


    /**
     * Returns true when the package is already on disk or a download has started, and false when
     * no version info is present, the folder can't be made or an exception occurs; the listener is
     * handed to the download task for the later outcome.
     */
    fun downloadUpdate(callback: UpdateListener): Boolean {
        try {
            val versionInfo: CheckUpdateEntity? = (target as CheckUpdateEntity?)
            if (versionInfo == null || versionInfo.file == null) {
                return false
            }

            // Skips downloading when the saved install record has the same version and file URL
            // and its file still exists, calling onComplete with that path.
            val storedInstall: InstallEntity? =
                PreferenceStore.getInstance()
                .getObject(
                    InstallEntity::class.java,
                    "sp_install_entity"
                ) as InstallEntity?
            if (storedInstall != null) {
                val storedVersion: String? =
                    storedInstall.versionName
                val storedFilePath: String? =
                    storedInstall.sourcePath
                val storedUrl: String? =
                    storedInstall.fileUrl
                // Reuse an already downloaded package of the same version
                if (versionInfo.version!! == storedVersion &&
                    File(storedFilePath!!).exists() &&
                    storedUrl!! == versionInfo.file
                ) {
                    callback.onComplete(storedFilePath)
                    return true
                }
            }
            selectedIndex = 0

            // Each download asks for its URL with a new random id.
            val fileId: String = UUID.randomUUID()
                .toString()
            IptvSdk.getInstance()
            val downloadUrl: String? =
                Clientgosdk.getDownloadUrl(fileId, versionInfo.file)
            val localDir = File(
                AppState.getInstance()
                    .context
                    .getFilesDir()
                    .getAbsolutePath() + "/local"
            )
            // The folder under the app's files directory is created on demand, and a failure to
            // create it is reported through onFailure.
            if (!localDir.exists() && !localDir.mkdirs()) {
                callback.onFailure("updateVersionApp create local dir failed")
                return false
            }
            val destDir = localDir.getAbsolutePath() + File.separator
            // Example: token abc and version 1.2 give abc_1.2.apk, so there is one file per token
            // and version.
            val fileName = AppState.getInstance().token + "_" +
                    versionInfo.version + ".apk"

            // The task carries this helper, the URL, the folder, the file name and the listener
            // into the download.
            val downTask = AppUpdateCallback()
            downTask.encoding = this
            downTask.transportName = downloadUrl
            downTask.transportContext = destDir
            downTask.event = fileName
            downTask.transformer = callback
            NetworkClient.download(
                downloadUrl,
                fileName,
                destDir,
                downTask
            )
            return true

        } catch (e: Exception) {
            // Any exception is both logged and reported to the listener, so callers get a single
            // failure path.
            ApkInstaller.logError("updateVersionApp failed: " + e.message)
            callback.onFailure("updateVersionApp failed: " + e.message)
            return false
        }
    }

    companion object {
        // Singleton instance
        @Volatile
        @JvmField
        var instance: PlayerHelper? = null

        @Volatile
        @JvmField
        var secondaryInstance: PlayerHelper? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked check see a finished
         * instance, and the lock stops two threads from each building one; mode 0 gives the
         * instance a main-looper Handler.
         */
        @JvmStatic
        fun getInstance(): PlayerHelper {
            if (instance == null) {
                synchronized(PlayerHelper::class.java) {
                    if (instance == null) {
                        instance = PlayerHelper(0)
                    }
                }
            }
            return instance!!
        }
    }
}
