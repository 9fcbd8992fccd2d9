/*
 * Implements ContactDao on top of one RoomDatabase: each method acquires or compiles an SQLite
 * statement, binds its arguments, runs it and maps the cursor. Reads come in three shapes:
 * LiveData queries that rerun when their tables change, a paged DataSource.Factory for the
 * contacts search, and a plain list for mention candidates. The last two share one row mapper that
 * turns a contact row into a ChatMessage. Writes run in their own transaction: upsertContacts goes
 * through an upsertion adapter that pairs an INSERT with an UPDATE leaving interactions alone, and
 * incrementInteractions builds an IN list sized to its argument.
 */
package app.search.filter;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.Contact;
import bg.ChannelSummary;
import bg.ChatMessage;
import java.io.IOException;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written in the form that Room's annotation processor generates for {@link ContactDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // The one database every query and statement runs on; the two adapters compile their statements
  // against it, and getDatabase hands it out.
  private final RoomDatabase __db;

  // Pairs an insert adapter with an update adapter: Room's upsert first tries the INSERT for a row
  // and, when that fails on a unique constraint (a contact with the same id already stored), runs
  // the UPDATE for that row instead.
  private final EntityUpsertionAdapter<com.quaranix.messenger.android.io.persistence.data.Contact> __upsertionAdapterOfContact;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfContact = new EntityUpsertionAdapter<com.quaranix.messenger.android.io.persistence.data.Contact>(new EntityInsertionAdapter<com.quaranix.messenger.android.io.persistence.data.Contact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 41 columns in table order with one ? each; the bind below must fill positions 1 to 41 in
        // exactly this order, so adding or moving a column means changing both places together.
        return "INSERT INTO `contact` (`id`,`updatedId`,`firstName`,`lastName`,`displayName`,`active`,`follow`,`email`,`status`,`company`,`jobTitle`,`department`,`mobile`,`phone`,`location`,`website`,`languages`,`homeTown`,`skype`,`xing`,`linkedin`,`twitter`,`facebook`,`office`,`education`,`interests`,`projects`,`expertise`,`about`,`displayNameInitials`,`color`,`avatar`,`birthday`,`externalWorkspaceMember`,`slug`,`interactions`,`customProperties`,`cover`,`room`,`haiiloPronouns`,`hasMessagingPermission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.quaranix.messenger.android.io.persistence.data.Contact entity) {
        // id is bound with no null check, unlike the fields after it; it is also the key that the
        // update's WHERE matches when the insert hits an existing row.
        statement.bindString(1, entity.getId());
        // Every nullable field follows one pattern: bindNull when absent, else the value;
        // updatedId is numeric, so it goes through bindLong.
        if (entity.getUpdatedId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUpdatedId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        // Booleans are stored as 1 or 0.
        statement.bindLong(6, entity.getActive() ? 1 : 0);
        statement.bindLong(7, entity.getFollow() ? 1 : 0);
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmail());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCompany());
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getJobTitle());
        }
        if (entity.getDepartment() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDepartment());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMobile());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPhone());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocation());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWebsite());
        }
        if (entity.getLanguages() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLanguages());
        }
        if (entity.getHomeTown() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHomeTown());
        }
        if (entity.getSkype() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getSkype());
        }
        if (entity.getXing() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getXing());
        }
        if (entity.getLinkedin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLinkedin());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTwitter());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getFacebook());
        }
        if (entity.getOffice() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOffice());
        }
        if (entity.getEducation() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEducation());
        }
        if (entity.getInterests() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getInterests());
        }
        if (entity.getProjects() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getProjects());
        }
        if (entity.getExpertise() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getExpertise());
        }
        if (entity.getAbout() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAbout());
        }
        if (entity.getDisplayNameInitials() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayNameInitials());
        }
        if (entity.getColor() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getColor());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAvatar());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getBirthday());
        }
        statement.bindLong(34, entity.getExternalWorkspaceMember() ? 1 : 0);
        if (entity.getSlug() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getSlug());
        }
        // A newly inserted row takes the entity's interactions value as given; this insert is the
        // only place the upsert writes that column.
        statement.bindLong(36, entity.getInteractions());
        if (entity.getCustomProperties() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getCustomProperties());
        }
        if (entity.getCover() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getCover());
        }
        if (entity.getRoom() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getRoom());
        }
        if (entity.getHaiiloPronouns() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getHaiiloPronouns());
        }
        statement.bindLong(41, entity.getHasMessagingPermission() ? 1 : 0);
      }
    }, new EntityDeletionOrUpdateAdapter<com.quaranix.messenger.android.io.persistence.data.Contact>(__db) {
      // The update leaves interactions alone: the count is the device's own, the server sends none.
      @Override
      @NonNull
      protected String createQuery() {
        // 40 SET terms plus the WHERE id. With interactions left out, every position after slug
        // sits one lower than in the insert: customProperties is 37 there and 36 here.
        return "UPDATE `contact` SET `id` = ?,`updatedId` = ?,`firstName` = ?,`lastName` = ?,`displayName` = ?,`active` = ?,`follow` = ?,`email` = ?,`status` = ?,`company` = ?,`jobTitle` = ?,`department` = ?,`mobile` = ?,`phone` = ?,`location` = ?,`website` = ?,`languages` = ?,`homeTown` = ?,`skype` = ?,`xing` = ?,`linkedin` = ?,`twitter` = ?,`facebook` = ?,`office` = ?,`education` = ?,`interests` = ?,`projects` = ?,`expertise` = ?,`about` = ?,`displayNameInitials` = ?,`color` = ?,`avatar` = ?,`birthday` = ?,`externalWorkspaceMember` = ?,`slug` = ?,`customProperties` = ?,`cover` = ?,`room` = ?,`haiiloPronouns` = ?,`hasMessagingPermission` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.quaranix.messenger.android.io.persistence.data.Contact entity) {
        // Position 1 sets id to the same value the WHERE at position 41 matches, so the row's key
        // never changes through this update.
        statement.bindString(1, entity.getId());
        if (entity.getUpdatedId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUpdatedId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        statement.bindLong(6, entity.getActive() ? 1 : 0);
        statement.bindLong(7, entity.getFollow() ? 1 : 0);
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmail());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCompany());
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getJobTitle());
        }
        if (entity.getDepartment() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDepartment());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMobile());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPhone());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocation());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWebsite());
        }
        if (entity.getLanguages() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLanguages());
        }
        if (entity.getHomeTown() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHomeTown());
        }
        if (entity.getSkype() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getSkype());
        }
        if (entity.getXing() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getXing());
        }
        if (entity.getLinkedin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLinkedin());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTwitter());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getFacebook());
        }
        if (entity.getOffice() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOffice());
        }
        if (entity.getEducation() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEducation());
        }
        if (entity.getInterests() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getInterests());
        }
        if (entity.getProjects() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getProjects());
        }
        if (entity.getExpertise() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getExpertise());
        }
        if (entity.getAbout() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAbout());
        }
        if (entity.getDisplayNameInitials() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayNameInitials());
        }
        if (entity.getColor() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getColor());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAvatar());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getBirthday());
        }
        statement.bindLong(34, entity.getExternalWorkspaceMember() ? 1 : 0);
        if (entity.getSlug() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getSlug());
        }
        // Index 36 holds customProperties here because interactions is not bound in the update.
        if (entity.getCustomProperties() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getCustomProperties());
        }
        if (entity.getCover() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getCover());
        }
        if (entity.getRoom() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getRoom());
        }
        if (entity.getHaiiloPronouns() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getHaiiloPronouns());
        }
        statement.bindLong(40, entity.getHasMessagingPermission() ? 1 : 0);
        // The key for WHERE `id` = ?, the last of the 41 placeholders.
        statement.bindString(41, entity.getId());
      }
    });
  }

  @Override
  public void upsertContacts(final List<com.quaranix.messenger.android.io.persistence.data.Contact> contacts) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list: if upsert throws partway, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row stored so far.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfContact.upsert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getGroupUnreadCount() {
    final String _sql = "SELECT COUNT(DISTINCT channel.id) FROM channel JOIN unread_message_count ON unread_message_count.channelId = channel.id WHERE channel.type = 'GROUP' AND channel.deleted = 0 AND unread_message_count.count > 0";
    // Takes a pooled query holder with zero arguments; it goes back to the pool in finalize, not
    // after each run, because the LiveData reruns the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes channel and unread_message_count, so any change to either table reruns
    // call() and pushes the new count; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel", "unread_message_count"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields one row, so the else branch only covers an empty cursor; both it and a
          // NULL cell give null rather than 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once the callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contact>> getContacts(final String userId) {
    final String _sql = "SELECT id FROM contact WHERE id != ?";
    // One argument: the user's id, which id != ? excludes from the list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and id != NULL is never true in SQL, so every row is then filtered
    // out and the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Reruns on any change to the contact table, including the interactions updates below.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contact"}, false, new Callable<List<Contact>>() {
      @Override
      @Nullable
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count of the cursor.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId = _cursor.getString(0);
            // Only the id column is selected, so each Contact gets its id and null for its other
            // two constructor arguments.
            _result.add(new Contact(_tmpId, null, null));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, ChatMessage> searchRaw(final SupportSQLiteQuery query) {
    // Each create() builds a fresh data source; once the contact or new_colleague table changes,
    // the current source is invalidated and the pager asks this factory for a new one.
    return new DataSource.Factory<Integer, ChatMessage>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ChatMessage> create() {
        // Pages the caller's query by wrapping it with LIMIT and OFFSET; false runs each page
        // outside a transaction and true registers an observer on the two tables named, matching
        // the observedEntities of searchRaw.
        return new LimitOffsetDataSource<ChatMessage>(__db, query, false, true, "contact", "new_colleague") {
          @Override
          @NonNull
          protected List<ChatMessage> convertRows(@NonNull final Cursor cursor) {
            // Converts only the rows of the page being loaded.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(cursor.getCount());
            while (cursor.moveToNext()) {
              _result.add(__entityCursorConverter_bgChatMessage(cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<ChatMessage> listRaw(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query once on the calling thread; unlike search, the result is not
    // observed, so later changes need a new call.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The same row mapping as the paged search, so mention candidates and contacts list rows
        // have the same shape.
        _result.add(__entityCursorConverter_bgChatMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public RoomDatabase getDatabase() {
    // Backs the interface's database property.
    return __db;
  }

  @Override
  public void incrementInteractions(final List<String> contactIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built per call with one ? per id: two ids give WHERE id IN (?,?), bound at
    // positions 1 and 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE contact SET interactions = interactions + 1 WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, contactIds.size());
    _stringBuilder.append(")");
    // Compiled before the transaction begins and closed in the finally, whether or not the update
    // succeeds.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // Ids bind in list order; a duplicated id still matches its row only once, so that row gains
    // 1, not 2.
    for (String _item : contactIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back, so no count changes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      try {
        // A failure to close is swallowed so that endTransaction still runs and the transaction is
        // not left open.
        _stmt.close();
      } catch (IOException ignored) {
      }
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No TypeConverter classes are needed by the queries or bindings of this DAO.
    return Collections.emptyList();
  }

  /** A contacts list row: the colleague's name as title, the job title as subtitle. */
  private ChatMessage __entityCursorConverter_bgChatMessage(@NonNull final Cursor cursor) {
    // Columns are looked up by name, so the mapper works for SELECT * and for any projection
    // holding these columns; a missing column gives -1 and its value becomes null.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(cursor, "displayName");
    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndex(cursor, "jobTitle");
    // id is read without the isNull check the other two columns get.
    final String _tmpId = _cursorIndexOfId == -1 ? null : cursor.getString(_cursorIndexOfId);
    final String _tmpDisplayName = _cursorIndexOfDisplayName == -1 || cursor.isNull(_cursorIndexOfDisplayName) ? null : cursor.getString(_cursorIndexOfDisplayName);
    final String _tmpJobTitle = _cursorIndexOfJobTitle == -1 || cursor.isNull(_cursorIndexOfJobTitle) ? null : cursor.getString(_cursorIndexOfJobTitle);
    // displayName fills both the second and third ChannelSummary arguments, jobTitle the fourth,
    // and the last is always false; the ChatMessage wraps that summary.
    return new ChatMessage(new ChannelSummary(_tmpId, _tmpDisplayName, _tmpDisplayName, _tmpJobTitle, false));
  }
}
