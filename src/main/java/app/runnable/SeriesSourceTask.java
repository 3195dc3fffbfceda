/*
 * Runs one of two actions on a list of series episodes for VodInfoActivity. Mode 0 hands the whole
 * list to addAllToDownloads. Any other mode fetches each episode's video sources with a blocking
 * RemoteApiHelper call on the running thread and picks one source. It then builds an episode name
 * and posts a mode-0 DeferredActionTask to the UI thread to start that download.
 */
package app.runnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.DialogHelper;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public final class SeriesSourceTask implements Runnable {
    public final int mode;
    public final VodInfoActivity activity;
    public final ArrayList seriesList;

    public SeriesSourceTask(VodInfoActivity activity, ArrayList seriesList, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.seriesList = seriesList;
    }

    @Override
    public final void run() {
        ArrayList seriesList = this.seriesList;
        switch (mode) {
            case 0:
                this.activity.addAllToDownloads(seriesList);
                return;
            default:
                {
                    VodInfoActivity activity = this.activity;
                    // Each element must be a SeriesEntity or the loop throws ClassCastException.
                    for (SeriesEntity entity : (ArrayList<SeriesEntity>) seriesList) {
                        List videoSourceList = RemoteApiHelper.getInstance()
                                .fetchListSync(activity.videoInfo.getId(), entity.getVideoId());
                        // An episode with a null or empty source list is skipped and gets no
                        // download.
                        if (videoSourceList != null && !videoSourceList.isEmpty()) {
                            // Prefer the source flagged as default
                            com.annimon.stream.Stream sourceStream = com.annimon.stream.Stream.of(videoSourceList);
                            boolean hasDefault = false;
                            Iterator iterator = sourceStream.iterator();
                            while (iterator.hasNext()) {
                                if (((ContentVideoSource) iterator.next()).getIsDefault() == 1) {
                                    hasDefault = true;
                                    break;
                                }
                            }
                            // With no source whose getIsDefault() is 1 the first source in the
                            // list is used; otherwise the first one passing the DialogHelper(22)
                            // filter is taken.
                            String videoSource = hasDefault
                                    ? ((ContentVideoSource) com.annimon.stream.Stream.of(videoSourceList).filter(new DialogHelper(22))
                                            .findFirst().get()).getVideoSource()
                                    : ((ContentVideoSource) videoSourceList.get(0)).getVideoSource();
                            // For a title "Show", season 2 and episode 5 this gives "Show S2E5".
                            String videoName = activity.videoInfo.getTitle() + " S" + entity.getSeasonNumber() + "E"
                                    + entity.getEpisodeNumber();
                            String selectedRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                            // The arguments fill the DeferredActionTask slots context, item, path,
                            // value and extra, which is the order its mode 0 reads them.
                            activity.runOnUiThread(
                                    new DeferredActionTask(activity, entity, videoSource, videoName, selectedRoles, 0));
                        }
                    }
                    return;
                }
        }
    }
}
