/*
 * Builds the SQLite side of the in-memory likes database. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates two tables and Room's master table, forwards lifecycle events to
 * registered callbacks and hands the result to the factory from the DatabaseConfiguration. The
 * invalidation tracker watches the same two tables, clearAllTables empties both in one
 * transaction, and likesDao lazily builds one DAO that all callers share.
 */
package com.quaranix.messenger.android.io.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dao.LikesDao;
import dao.LikesDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written in the form that Room's annotation processor generates for {@link CoyoMemoryDatabase}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoyoMemoryDatabase_Impl extends CoyoMemoryDatabase {
  // Written only under the lock in likesDao; volatile so a thread that reads it without the lock
  // sees a fully built DAO.
  private volatile LikesDao _likesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching the @Database version; the two strings after
    // the delegate are the identity hashes that RoomOpenHelper checks against the value kept in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the primary key and created must be set; userName and reaction may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `likesEntity` (`id` TEXT NOT NULL, `targetId` TEXT NOT NULL, `targetType` TEXT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT, `reaction` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wiki_articles` (`id` TEXT NOT NULL, `LikeCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps the master table at a single row, even when
        // this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f3e2d1c0b9a4f5e6d7c8b9a0f1e2d3c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped, and room_master_table is kept; callbacks hear of
        // the destructive migration after the drop.
        db.execSQL("DROP TABLE IF EXISTS `likesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `wiki_articles`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the tracker is set up on it before user callbacks run, so
        // those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Accepts every schema as valid without inspecting its columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f3e2d1c0b9a4f5e6d7c8b9a0f1e2d3c", "1a2b3c4d5e6f708192a3b4c5d6e7f809");
    // With the in-memory builder, config.name is null, so the helper opens an unnamed in-memory
    // SQLite database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Neither table has FTS shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "likesEntity", "wiki_articles");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `likesEntity`");
      _db.execSQL("DELETE FROM `wiki_articles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LikesDao likesDao() {
    // The first read avoids the lock once the DAO exists; the second check under the lock makes
    // sure two racing threads create only one LikesDao_Impl.
    if (_likesDao != null) {
      return _likesDao;
    } else {
      synchronized(this) {
        if(_likesDao == null) {
          _likesDao = new LikesDao_Impl(this);
        }
        return _likesDao;
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The database needs no type converters, auto migrations or migration specs, so each of these
    // methods returns an empty collection.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }
}
