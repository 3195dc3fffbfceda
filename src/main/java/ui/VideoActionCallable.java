/*
 * Wraps a Room count as a Callable so it can run on an executor. The switch has only a default
 * branch, so every kind value builds the same RoomQueryFunction for id and runs it, blocking, on
 * the DAO's database.
 */
package ui;

import androidx.room.util.DBUtil;

import com.google.android.gms.internal.measurement.MyListDaoImpl;

import java.util.concurrent.Callable;

import app.db.dao.RoomQueryFunction;

import xyz.dortavo.api.database.AppDatabase_Impl;

/**
 * Counts the my_list rows of one video; source must be the MyListDao (FavoriteStore passes kind 0).
 */
public final class VideoActionCallable implements Callable {
   public final int kind;
   public final Object source;
   public final int id;

   public VideoActionCallable(int id, int kind, Object source) {
      this.kind = kind;
      this.source = source;
      this.id = id;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         default: {
            // Any source that is not a MyListDaoImpl makes this cast throw ClassCastException.
            MyListDaoImpl daoImpl = (MyListDaoImpl) this.source;
            RoomQueryFunction query = new RoomQueryFunction(this.id, 4);
            return (Integer) DBUtil.performBlocking((AppDatabase_Impl) daoImpl.database, true, false, query);
         }
      }
   }
}
