package ui;

import androidx.room.util.DBUtil;

import coil3.request.j_2;

import com.google.android.gms.internal.measurement.z4_2;

import java.util.concurrent.Callable;

import action.MyListDao;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;

/**
 * The kind decides what source must be. Kind 0 expects a MyListDao; any other kind expects a
 * VideoActionViewModel. A mismatch fails the cast.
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
         case 0: {
            z4_2 daoImpl = (z4_2) (MyListDao) this.source;
            j_2 query = new j_2(this.id, 6);
            // Returns the row count for id; FavoriteStore.isInList treats any count above zero as
            // present.
            Integer count = (Integer) DBUtil.performBlocking((AppDatabase_Impl) daoImpl.a, true, false, query);
            return count;
         }
         default:
            return VideoActionViewModel.createGenreAction((VideoActionViewModel) this.source, this.id);
      }
   }
}
