/*
 * Runs one favorites job on the IO executor, chosen by which constructor built it. The (roleId,
 * callback, itemId, page) order removes an item. The (roleId, itemId, page, callback) order reads
 * one page from the local table, with itemId carrying the page size. Read results are wrapped in a
 * code-200 BaseEntity and posted to the main thread through ResultDispatcher.
 */
package favorites;

import android.database.Cursor;

import app.dispatch.ResultHandler;

import callback.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;

public final class FavoriteTask implements Runnable {
    public final String roleId;
    public final int itemId;
    public final int page;
    public final ResultCallback callback;
    public final int mode;

    public FavoriteTask(String roleId, ResultCallback callback, int itemId, int page) {
        mode = 0;
        this.roleId = roleId;
        this.callback = callback;
        this.itemId = itemId;
        this.page = page;
    }

    public FavoriteTask(String roleId, int itemId, int page, ResultCallback callback) {
        mode = 1;
        this.roleId = roleId;
        this.itemId = itemId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String text;
        switch (mode) {
            case 0: {
                // If the role changed since the removal was queued, nothing is deleted. The
                // pending-removal count is released here, and false is reported directly on the
                // executor thread.
                text = FavoriteRepository.getSelectedRoleId();
                if (roleId.equals(text)) {
                    // The local row is deleted first, then the remote removal is requested with a
                    // ResultHandler that holds the role and callback.
                    FavoriteRepository.openDatabase().execSQL("DELETE FROM mobile_favorites WHERE videoId=? AND roleId=?", new Object[]{itemId, roleId});
                    RemoteApiHelper helper = RemoteApiHelper.getInstance();
                    ResultHandler handler = new ResultHandler(roleId, callback);
                    helper.removeFavorite(itemId, this.page, handler);
                } else {
                    FavoriteRepository.writeCounts.get(roleId).decrementAndGet();
                    this.callback.onSuccess(false);
                }
                break;
            }
            default: {
                JsonArray fav = new JsonArray();
                // When not logged in, the result is an empty array, still with code 200.
                if (AppState.isLoggedIn()) {
                    int off = itemId;
                    // For example, page 3 with page size 20 gives LIMIT 20 OFFSET 40. Page 0 or
                    // below would give a negative offset, so the offset is clamped to 0.
                    long offset = Math.max(0, (long) (page - 1) * off);
                    Object[] args = new Object[]{roleId, off, offset};
                    // Newest first; videoId breaks ties on equal updateTime, so pages keep a fixed
                    // order.
                    try (Cursor c = FavoriteRepository.openDatabase().query("SELECT * FROM mobile_favorites WHERE roleId=? ORDER BY updateTime DESC,videoId DESC LIMIT ? OFFSET ?", args)) {
                        while (c.moveToNext()) {
                            JsonObject jo = new JsonObject();
                            jo.addProperty("video_id", c.getInt(c.getColumnIndexOrThrow("videoId")));
                            jo.addProperty("source_type", c.getInt(c.getColumnIndexOrThrow("sourceType")));
                            // Each pair maps a column to its snake_case JSON key. These columns
                            // are all read as strings, voteAverage included.
                            String[][] cols = {{"title", "title"}, {"videoPic", "video_pic"}, {"backdropPath", "backdrop_path"}, {"wideBackdropPath", "wide_backdrop_path"}, {"voteAverage", "vote_average"}, {"roleId", "role_id"}};
                            for (String[] col : cols) {
                                String column = col[0];
                                jo.addProperty(col[1], c.getString(c.getColumnIndexOrThrow(column)));
                            }
                            jo.addProperty("update_time", c.getLong(c.getColumnIndexOrThrow("updateTime")));
                            fav.add(jo);
                        }
                    }
                }
                BaseEntity entity = new BaseEntity();
                entity.setCode(200);
                entity.setData(fav);
                FavoriteRepository.mainHandler.post(new ResultDispatcher(roleId, callback, entity, 0));
                break;
            }
        }
    }
}
