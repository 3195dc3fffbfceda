/*
 * Concrete Room database behind AppDatabase. It gives Room the schema open delegate, the list of
 * tables to observe and to clear, and empty auto-migration and type-converter data, and it serves
 * each DAO lazily. Each DAO getter creates its object on first call under the database's own lock,
 * then returns the cached instance from a volatile field. Eight of the DAO interfaces share one
 * implementation class chosen by an integer; the live, EPG and my-list DAOs have classes of their
 * own.
 */
package xyz.dortavo.api.database;

import action.EpgDao;
import action.EpgEntityDeleteOrUpdateAdapter;
import action.EpgEntityInsertAdapter;
import action.EpisodeDetailDao;
import action.IptvDao;
import action.LiveDao;
import action.MovieDetailDao;
import action.MyListDao;
import action.PlayRecordDao;
import action.RecordDao;
import action.ResourceEntityDao;
import action.SeriesDetailDao;
import action.ServerDao;
import action.ShowcaseItemsDao;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import com.bumptech.glide.load.engine.LiveDaoImpl;
import com.google.android.gms.internal.measurement.MyListDaoImpl;

import epg.EpgDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

public final class AppDatabase_Impl extends AppDatabase {

  /**
   * One cached DAO per field; volatile so that a thread reading a non-null value outside the lock
   * sees a fully constructed object.
   */
  private volatile RecordDao _recordDao;

  private volatile LiveDao _liveDao;

  private volatile ServerDao _serverDao;

  private volatile IptvDao _iptvDao;

  private volatile EpgDao _epgDao;

  private volatile MovieDetailDao _movieDetailDao;

  private volatile EpisodeDetailDao _episodeDetailDao;

  private volatile ResourceEntityDao _resourceEntityDao;

  private volatile ShowcaseItemsDao _showcaseItemsDao;

  private volatile SeriesDetailDao _seriesDetailDao;

  private volatile MyListDao _myListDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new AppDatabaseSchemaDelegate(this);
    return _openDelegate;
  }

  // The open delegate is a class of its own, so it reaches the tracker set-up through here.
  void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the twelve
    // listed tables are observed; a table left off this list would not notify observers when its
    // rows change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "play_record","live_history","live_favorite","server_entity","iptv_entity","epg_entity","resource_entity","showcase_items","movie_detail","episode_detail","series_detail","my_list");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the same twelve tables; a new entity table has to be added here and to
    // the tracker list above, or it would survive a clear and go unobserved.
    super.performClear(false, "play_record", "live_history", "live_favorite", "server_entity", "iptv_entity", "epg_entity", "resource_entity", "showcase_items", "movie_detail", "episode_detail", "series_detail", "my_list");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, because every schema change comes from the migrations registered in
    // AppDatabase.createFromFile.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, which tells Room that none of them needs a type converter;
    // the entity columns shown use Integer, Double and String, which SQLite stores directly.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LiveDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ServerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IptvDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpgDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MovieDetailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpisodeDetailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ResourceEntityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShowcaseItemsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesDetailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MyListDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RecordDao dao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock stops two threads that both saw null from creating two instances. The lock
    // is the database object itself, and every getter below shares it.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          // the second argument selects which DAO the shared implementation serves
          _recordDao = new PlayRecordDao(this, 3);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public LiveDao liveDao() {
    if (_liveDao != null) {
      return _liveDao;
    } else {
      synchronized(this) {
        if(_liveDao == null) {
          _liveDao = new LiveDaoImpl(this);
        }
        return _liveDao;
      }
    }
  }

  @Override
  public ServerDao serverDao() {
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          // Same shared class as dao() but with selector 6; across the eight getters that use this
          // class, each value from 0 to 7 is used by exactly one getter.
          _serverDao = new PlayRecordDao(this, 6);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public IptvDao iptvDao() {
    if (_iptvDao != null) {
      return _iptvDao;
    } else {
      synchronized(this) {
        if(_iptvDao == null) {
          _iptvDao = new PlayRecordDao(this, 1);
        }
        return _iptvDao;
      }
    }
  }

  @Override
  public EpgDao epgDao() {
    if (_epgDao != null) {
      return _epgDao;
    } else {
      synchronized(this) {
        if(_epgDao == null) {
          // The EPG DAO is wired by field assignment: the database, two insert adapters (variants
          // 0 and 1), and the delete and update adapters are all set before the object is
          // published to the volatile field, so no thread can get it half set up.
          final EpgDaoImpl epgDaoImpl = new EpgDaoImpl();
          epgDaoImpl.database = this;
          epgDaoImpl.insertAdapter = new EpgEntityInsertAdapter(0);
          epgDaoImpl.secondaryInsertAdapter = new EpgEntityInsertAdapter(1);
          epgDaoImpl.deleteAdapter = new EpgEntityDeleteOrUpdateAdapter(0);
          epgDaoImpl.updateAdapter = new EpgEntityDeleteOrUpdateAdapter(1);
          _epgDao = epgDaoImpl;
        }
        return _epgDao;
      }
    }
  }

  @Override
  public MovieDetailDao movieDao() {
    if (_movieDetailDao != null) {
      return _movieDetailDao;
    } else {
      synchronized(this) {
        if(_movieDetailDao == null) {
          _movieDetailDao = new PlayRecordDao(this, 2);
        }
        return _movieDetailDao;
      }
    }
  }

  @Override
  public EpisodeDetailDao episodeDao() {
    if (_episodeDetailDao != null) {
      return _episodeDetailDao;
    } else {
      synchronized(this) {
        if(_episodeDetailDao == null) {
          _episodeDetailDao = new PlayRecordDao(this, 0);
        }
        return _episodeDetailDao;
      }
    }
  }

  @Override
  public ResourceEntityDao resourceDao() {
    if (_resourceEntityDao != null) {
      return _resourceEntityDao;
    } else {
      synchronized(this) {
        if(_resourceEntityDao == null) {
          _resourceEntityDao = new PlayRecordDao(this, 4);
        }
        return _resourceEntityDao;
      }
    }
  }

  @Override
  public ShowcaseItemsDao showcaseDao() {
    if (_showcaseItemsDao != null) {
      return _showcaseItemsDao;
    } else {
      synchronized(this) {
        if(_showcaseItemsDao == null) {
          _showcaseItemsDao = new PlayRecordDao(this, 7);
        }
        return _showcaseItemsDao;
      }
    }
  }

  @Override
  public SeriesDetailDao seriesDao() {
    if (_seriesDetailDao != null) {
      return _seriesDetailDao;
    } else {
      synchronized(this) {
        if(_seriesDetailDao == null) {
          _seriesDetailDao = new PlayRecordDao(this, 5);
        }
        return _seriesDetailDao;
      }
    }
  }

  @Override
  public MyListDao myListDao() {
    if (_myListDao != null) {
      return _myListDao;
    } else {
      synchronized(this) {
        if(_myListDao == null) {
          _myListDao = new MyListDaoImpl(this);
        }
        return _myListDao;
      }
    }
  }
}
