/*
 * Gives static access to the my-list DAO and answers whether a video is in the list. The DAO is
 * looked up lazily and cached. The one-time migration from preferences runs before the first
 * membership check. All database work goes through one single-thread executor, so tasks run in the
 * order they are submitted.
 */
package ui;

import coil3.decode.BlockingLookup;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.live2.ActionTask;

import action.MyListDao;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;

public abstract class FavoriteStore {
   /**
    * With a single thread, the migration insert queued in migratePrefs finishes before any count
    * task submitted after it.
    */
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();
   public static volatile MyListDao dao;
   public static volatile boolean synced;
   public static volatile boolean migrated;

   /**
    * Double-checked lazy lookup: the volatile field lets the fast path skip the lock. Returns null
    * while the app has no context and does not cache that null, so a later call can try again.
    */
   public static MyListDao getDao() {
      if (dao != null) {
         return dao;
      }
      synchronized (FavoriteStore.class) {
         if (dao != null) {
            return dao;
         }
         if (AppState.getInstance().context == null) {
            return null;
         }
         // Reuses the DAO that RecordRepository already holds before opening the database.
         if (RecordRepository.getInstance().myListDao != null) {
            dao = RecordRepository.getInstance().myListDao;
         } else {
            dao = RecordRepository.getInstance().initDatabase(AppState.getInstance().context).myListDao();
         }
      }
      return dao;
   }

   // Copies the list kept in preferences into the database once, if the database reports no entries.
   public static void migratePrefs(MyListDao myListDao) {
      // Uses the same double-checked pattern on the volatile synced flag, so concurrent callers
      // run the migration at most once.
      if (!synced) {
         synchronized (FavoriteStore.class) {
            if (!synced) {
               try {
                  ExecutorService executor = FavoriteStore.executor;
                  // Blocks the caller until the count task returns; only a count of 0 leads on to
                  // the copy.
                  if (((Integer) executor.submit(new BlockingLookup(myListDao, 6)).get()).intValue() == 0) {
                     ArrayList list = PreferenceStore.getInstance().getList(MyListEntity.class, "sp_my_list");
                     if (!list.isEmpty()) {
                        // The insert is queued but not awaited.
                        executor.execute(new ActionTask(4, list, myListDao));
                     }
                  }
               } catch (ExecutionException | InterruptedException e) {
                  AppUtils.logMessage(e.getMessage());
               }

               // This is set even after an exception, so a migration that failed is not tried
               // again.
               synced = true;
            }
         }
      }
   }

   /**
    * Copies nine properties field by field into a new entity; any other field keeps the default a
    * new MyListEntity has.
    */
   public static MyListEntity copyEntity(MyListEntity entity) {
      MyListEntity copy = new MyListEntity();
      copy.videoId = entity.getVideoId();
      copy.videoPic = entity.getVideoPic();
      copy.backdropPath = entity.getBackdropPath();
      copy.wideBackdropPath = entity.getWideBackdropPath();
      copy.voteAverage = entity.getVoteAverage();
      copy.sourceType = entity.getSourceType();
      copy.title = entity.getTitle();
      copy.updateTime = entity.getUpdateTime();
      copy.roleId = entity.getRoleId();
      return copy;
   }

   /**
    * Returns false when no DAO is available or the count task fails. Otherwise it returns true if
    * the count for videoId is above zero; for example, a count of 1 gives true.
    */
   public static boolean isInList(int videoId) {
      MyListDao myListDao = getDao();
      if (myListDao == null) {
         return false;
      }
      migratePrefs(myListDao);
      VideoActionCallable task = new VideoActionCallable(videoId, 0, myListDao);
      Future future = executor.submit(task);

      try {
         // Blocks the calling thread until the executor reaches this task, behind any pending
         // migration insert.
         return ((Integer) future.get()).intValue() > 0;
      } catch (Exception e) {
         AppUtils.logMessage(e.getMessage());
         return false;
      }
   }
}
