/*
 * Serves as one DAO class shared by several entities. The kind passed to the constructor picks
 * which entity's insert, delete and update adapters it holds, all tied to the same RoomDatabase.
 * Work runs through Room's DBUtil.performBlocking, which takes the database, a read-only flag, an
 * in-transaction flag and a function of the connection. delete passes a RecordWriteTask and
 * findRecords passes a DaoQueryFunction.
 */
package action;

import androidx.room.RoomDatabase;

import java.util.List;

import app.database.adapters.EntityDeleteUpdateAdapter;
import app.db.dao.DaoQueryFunction;
import xyz.dortavo.api.database.entity.RecordEntity;

public final class PlayRecordDao implements EpisodeDetailDao, IptvDao, MovieDetailDao, RecordDao, ResourceEntityDao, SeriesDetailDao, ServerDao, ShowcaseItemsDao {
    /**
     * Every constructor path assigns all four fields, so none of them is left null on any
     * instance.
     */
    public final RoomDatabase database;
    /**
     * Built with this DAO and a code that differs from the constructor's kind. Kinds 1 and 2 keep
     * their value, kind 0 and the default use 0, and kinds 3 to 7 become 4 to 8, so code 3 is
     * never passed here.
     */
    public final MultiEntityInsertAdapter insertAdapter;
    public final androidx.room.EntityDeleteOrUpdateAdapter deleteAdapter;
    public final androidx.room.EntityDeleteOrUpdateAdapter updateAdapter;

    // The kind selects the entity this DAO serves; each entity's adapter takes 0 for delete and 1 for update.
    public PlayRecordDao(RoomDatabase roomDatabase, int kind) {
        // Any kind outside 1 to 7, including 0 and negatives, falls through to the episode_detail
        // setup after the switch.
        switch (kind) {
            case 7: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 8);
                this.deleteAdapter = new ShowcaseItemsDeleteOrUpdateAdapter(0);
                this.updateAdapter = new ShowcaseItemsDeleteOrUpdateAdapter(1);
                return;
            }
            case 6: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 7);
                this.deleteAdapter = new ServerEntityDeleteOrUpdateAdapter(0);
                this.updateAdapter = new ServerEntityDeleteOrUpdateAdapter(1);
                return;
            }
            case 5: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 6);
                this.deleteAdapter = new SeriesDetailDeleteOrUpdateAdapter(0);
                this.updateAdapter = new SeriesDetailDeleteOrUpdateAdapter(1);
                return;
            }
            case 4: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 5);
                this.deleteAdapter = new ResourceEntityWriter(0);
                this.updateAdapter = new ResourceEntityWriter(1);
                return;
            }
            case 3: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 4);
                // This entity's adapter class is built with codes 4 and 5 rather than the 0 and 1
                // used by the other entities.
                this.deleteAdapter = new EntityDeleteUpdateAdapter(4);
                this.updateAdapter = new EntityDeleteUpdateAdapter(5);
                return;
            }
            case 2: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 2);
                this.deleteAdapter = new MovieDetailAdapter(0);
                this.updateAdapter = new MovieDetailAdapter(1);
                return;
            }
            case 1: {
                this.database = roomDatabase;
                this.insertAdapter = new MultiEntityInsertAdapter(this, 1);
                this.deleteAdapter = new IptvEntityMutationAdapter(0);
                this.updateAdapter = new IptvEntityMutationAdapter(1);
                return;
            }
            default:
                break;
        }
        this.database = roomDatabase;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
        this.deleteAdapter = new EpisodeDetailMutationAdapter(0);
        this.updateAdapter = new EpisodeDetailMutationAdapter(1);
    }

    public final void delete(RecordEntity entity) {
        // The task is built with code 1 and run with read-only false and in-transaction true,
        // blocking the caller until the write finishes.
        RecordWriteTask task = new RecordWriteTask(this, entity, 1);
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, task);
    }

    public final List findRecords(String string) {
        // The string is handed to the query function with code 6. It runs read-only and outside an
        // explicit transaction, and the result is cast to a raw List.
        DaoQueryFunction query = new DaoQueryFunction(string, 6);
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
    }
}
