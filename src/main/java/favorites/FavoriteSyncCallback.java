/*
 * Receives the remote favorites page requested by syncFavorites. A response is kept only if the
 * role's read version still equals the snapshot and it has code 200 with data. Otherwise, and on
 * any failure, the page is loaded from the local table. Kept responses go to FavoriteSyncTask on
 * the IO executor.
 */
package favorites;

import java.util.concurrent.atomic.AtomicLong;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;

public final class FavoriteSyncCallback implements ResultCallback {
    public final long version;
    public final AtomicLong latestVersion;
    public final int page;
    public final int pageSize;
    public final String roleId;
    public final ResultCallback callback;

    public FavoriteSyncCallback(long version, AtomicLong latestVersion, int page, int pageSize, String roleId, ResultCallback callback) {
        this.version = version;
        this.latestVersion = latestVersion;
        this.page = page;
        this.pageSize = pageSize;
        this.roleId = roleId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity r = (BaseEntity) result;
        // For example, the snapshot is 4 but a removal queued meanwhile raised the counter to 5,
        // so the remote page is ignored and the local table answers.
        if (version != latestVersion.get() || r == null || r.getCode() != 200 || r.getData() == null) {
            FavoriteRepository.queueLoad(roleId, page, pageSize, callback);
            return;
        }
        FavoriteRepository.ioExecutor.execute(new FavoriteSyncTask(version, latestVersion, page, pageSize, roleId, callback, r));
    }

    @Override
    public final void onFailure(String error) {
        FavoriteRepository.queueLoad(roleId, page, pageSize, callback);
    }
}
