/*
 * Loads one page of my-list entries filtered by the role selection stored in preferences, and also
 * by filterId when one is given. When called, it runs a Room query that blocks on the DAO's
 * database and returns the resulting list.
 */
package ui;

import androidx.room.util.DBUtil;

import com.google.android.gms.internal.measurement.MyListDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

import app.database.adapters.MyListByRoleQuery;
import app.database.adapters.MyListBySourceAndRoleQuery;
import action.MyListDao;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.utils.PreferenceStore;

public final class RolesPageQuery implements Callable {
   public final Integer filterId;
   public final MyListDao dao;
   public final int limit;
   public final int page;

   public RolesPageQuery(Integer filterId, MyListDao dao, int limit, int page) {
      this.filterId = filterId;
      this.dao = dao;
      this.limit = limit;
      this.page = page;
   }

   @Override
   public final Object call() {
      MyListDao dao = this.dao;
      Integer filterId = this.filterId;
      int limit = this.limit;
      int page = this.page;
      List result;
      // A null or 0 filterId skips the extra filter and uses the role-only query.
      if (filterId != null && filterId.intValue() != 0) {
         int id = filterId;
         String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
         // The DAO must be a MyListDaoImpl; the cast is used to reach its database field directly.
         MyListDaoImpl daoImpl = (MyListDaoImpl) dao;
         // Pages count from 1, so the offset is (page - 1) * limit; for example, page 3 with limit
         // 20 skips 40 rows.
         MyListBySourceAndRoleQuery query = new MyListBySourceAndRoleQuery(id, roles, limit, (page - 1) * limit);
         // The query runs on the calling thread, which waits until the rows are returned.
         result = (List) DBUtil.performBlocking((AppDatabase_Impl) daoImpl.database, true, false, query);
      } else {
         int offset = (page - 1) * limit;
         String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
         MyListDaoImpl daoImpl = (MyListDaoImpl) dao;
         MyListByRoleQuery query = new MyListByRoleQuery(roles, limit, offset);
         result = (List) DBUtil.performBlocking((AppDatabase_Impl) daoImpl.database, true, false, query);
      }

      return result;
   }
}
