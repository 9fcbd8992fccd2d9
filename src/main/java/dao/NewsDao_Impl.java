/*
 * Stores and pages News rows in the news table. upsertNews compiles one INSERT OR REPLACE
 * statement and, inside a single transaction, clears and rebinds it for each article; bindNullable
 * turns null strings into SQL NULL. pagedNews wraps the caller's raw query in a
 * DataSource.Factory. Each create call on that factory builds a LimitOffsetDataSource that watches
 * the news table, and its convertRows maps each page of cursor rows back to News objects, column
 * by column as the upsert wrote them.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quaranix.messenger.android.io.persistence.data.News;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link NewsDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  public NewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void upsertNews(final List<News> news) {
    __db.assertNotSuspendingTransaction();
    // Compiled once and reused for every article; OR REPLACE overwrites a row that clashes on a
    // unique or primary key instead of failing the insert.
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `news` (`id`,`appId`,`senderId`,`senderName`,`senderAvatar`,`title`,`url`,`personalFeedItem`,`published`,`publishDate`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?)");
    __db.beginTransaction();
    try {
      // An empty list runs no insert but still opens and commits an empty transaction.
      for (final News item : news) {
        // Drops the previous article's values so none of them carry over into this one.
        _stmt.clearBindings();
        // id must be non-null: unlike the other strings it is bound without a null check.
        _stmt.bindString(1, item.getId());
        bindNullable(_stmt, 2, item.getAppId());
        bindNullable(_stmt, 3, item.getSenderId());
        bindNullable(_stmt, 4, item.getSenderName());
        bindNullable(_stmt, 5, item.getSenderAvatar());
        bindNullable(_stmt, 6, item.getTitle());
        bindNullable(_stmt, 7, item.getUrl());
        // Booleans are stored as 1 or 0; convertRows reads any nonzero value back as true.
        _stmt.bindLong(8, item.getPersonalFeedItem() ? 1 : 0);
        _stmt.bindLong(9, item.getPublished() ? 1 : 0);
        // The two timestamps are nullable Longs, unboxed only when they are set.
        if (item.getPublishDate() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindLong(10, item.getPublishDate());
        }
        if (item.getCreated() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindLong(11, item.getCreated());
        }
        _stmt.executeInsert();
      }
      // Reached only if every insert succeeded; an exception skips it, so endTransaction rolls
      // back all articles of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is closed after the transaction ends, whatever the outcome; a failed close
      // is ignored.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Binds SQL NULL for a null string and the string itself otherwise, at the 1-based index.
  private static void bindNullable(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public DataSource.Factory<Integer, News> pagedNews(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, News>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<News> create() {
        // Runs its page queries outside a transaction and registers an observer on news right
        // away, so a write to that table invalidates this source and the pager calls create again
        // for fresh rows.
        return new LimitOffsetDataSource<News>(__db, query, false, true, "news") {
          @Override
          @NonNull
          protected List<News> convertRows(@NonNull final Cursor cursor) {
            // Indexes are looked up by name once per page, so the raw query must select all eleven
            // columns or this throws.
            final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _appId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            final int _senderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            final int _senderName = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
            final int _senderAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar");
            final int _title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _personal = CursorUtil.getColumnIndexOrThrow(cursor, "personalFeedItem");
            final int _published = CursorUtil.getColumnIndexOrThrow(cursor, "published");
            final int _publishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
            final int _created = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            // Sized to the number of rows in this page's cursor.
            final List<News> _result = new ArrayList<News>(cursor.getCount());
            while (cursor.moveToNext()) {
              // NULL strings and dates stay null; id is read with no NULL check.
              _result.add(new News(
                  cursor.getString(_id),
                  cursor.isNull(_appId) ? null : cursor.getString(_appId),
                  cursor.isNull(_senderId) ? null : cursor.getString(_senderId),
                  cursor.isNull(_senderName) ? null : cursor.getString(_senderName),
                  cursor.isNull(_senderAvatar) ? null : cursor.getString(_senderAvatar),
                  cursor.isNull(_title) ? null : cursor.getString(_title),
                  cursor.isNull(_url) ? null : cursor.getString(_url),
                  cursor.getInt(_personal) != 0,
                  cursor.getInt(_published) != 0,
                  cursor.isNull(_publishDate) ? null : cursor.getLong(_publishDate),
                  cursor.isNull(_created) ? null : cursor.getLong(_created)));
            }
            return _result;
          }
        };
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
