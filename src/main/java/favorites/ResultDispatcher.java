/*
 * Posted to the main thread by FavoriteTask (mode 0) and FavoriteSyncTask (mode 1), it checks the
 * role again at delivery time, since the selection may change while work is queued. Both modes run
 * the same check; mode only records which path posted it. When the role differs, the result is
 * dropped and the callback is never invoked.
 */
package favorites;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;

// Passes the result to the callback only if the same role is still selected
public final class ResultDispatcher implements Runnable {
    public final String roleId;
    public final ResultCallback callback;
    public final BaseEntity result;
    public final int mode;

    public ResultDispatcher(String roleId, ResultCallback callback, BaseEntity result, int mode) {
        this.mode = mode;
        this.roleId = roleId;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        String text;
        switch (mode) {
            case 0: {
                text = FavoriteRepository.getSelectedRoleId();
                if (roleId.equals(text)) {
                    callback.onSuccess(result);
                }
                break;
            }
            default: {
                text = FavoriteRepository.getSelectedRoleId();
                if (roleId.equals(text)) {
                    callback.onSuccess(result);
                }
                break;
            }
        }
    }
}
