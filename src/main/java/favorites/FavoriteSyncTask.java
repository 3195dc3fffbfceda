/*
 * Writes a remote favorites page into the local table on the IO executor, then posts the remote
 * result to the main thread through ResultDispatcher. Because this task can run behind other
 * queued work, the version is checked once more before anything is saved.
 */
package favorites;

import com.bumptech.glide.MyListPayload;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import callback.ResultCallback;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.BaseEntity;

public final class FavoriteSyncTask implements Runnable {
    public final long version;
    public final AtomicLong latestVersion;
    public final int page;
    public final int pageSize;
    public final String roleId;
    public final ResultCallback callback;
    public final BaseEntity result;

    public FavoriteSyncTask(long version, AtomicLong latestVersion, int page, int pageSize, String roleId, ResultCallback callback, BaseEntity result) {
        this.version = version;
        this.latestVersion = latestVersion;
        this.page = page;
        this.pageSize = pageSize;
        this.roleId = roleId;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // A removal queued after the response arrived bumps the version. The page is then loaded
        // locally, so a row just deleted is not reinserted from the older remote page.
        if (version != latestVersion.get()) {
            FavoriteRepository.queueLoad(roleId, page, pageSize, callback);
            return;
        }
        Iterator<MyListEntity> it = MyListPayload.parse(result.getData()).iterator();
        while (it.hasNext()) {
            MyListEntity source = it.next();
            FavoriteRepository.saveFavorite(source, roleId);
        }
        // The callback receives the remote entity, not rows read back from the table.
        FavoriteRepository.mainHandler.post(new ResultDispatcher(roleId, callback, result, 1));
    }
}
