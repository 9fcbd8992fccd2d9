/*
 * Supplies Room with the concrete schema and DAO objects of CoyoDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the fifteen app tables on a new file and drops them when
 * Room rebuilds destructively. After migrations the delegate compares the live tables with
 * expected TableInfo descriptions and fails the open on the first difference.
 * createInvalidationTracker names the tables observers can watch, and clearAllTables empties them
 * in one transaction. Each DAO accessor builds its implementation on first use and returns that
 * same object afterwards, and since no automatic migrations exist, every version step comes from
 * the Migration objects given to CoyoDatabase.create.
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
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.database.UnreadMessageCountDao;
import app.database.UnreadMessageCountDao_Impl;
import app.search.filter.ChannelDao;
import app.search.filter.ChannelDao_Impl;
import app.search.filter.ContactDao;
import app.search.filter.ContactDao_Impl;
import app.database.NewColleagueDao;
import app.database.NewColleagueDao_Impl;
import app.database.NotificationDao;
import app.database.NotificationDao_Impl;
import content.NewsUrlDao;
import content.NewsUrlDao_Impl;
import db.FileDetailsDao;
import db.FileDetailsDao_Impl;
import dao.PageDao;
import dao.PageDao_Impl;
import dao.CommunityDao;
import dao.CommunityDao_Impl;
import dao.ChannelDataDao;
import dao.ChannelDataDaoImpl;
import dao.MessageDao;
import dao.MessageDaoImpl;
import dao.NewsDao;
import dao.NewsDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written in the form that Room's annotation processor generates for {@link CoyoDatabase}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoyoDatabase_Impl extends CoyoDatabase {
  // Each DAO field starts null and is filled once by its accessor below. volatile makes an
  // instance written under the lock fully visible to threads that read the field without locking.
  private volatile ChannelDao _channelDao;

  // Holds the MessageDaoImpl built by messageDao(); the same instance serves every later call on
  // this database.
  private volatile MessageDao _messageDao;

  private volatile ChannelDataDao _channelDataDao;

  // ChannelStore reads this DAO once through unreadMessageCountDao() and keeps it in its
  // unreadCounts field.
  private volatile UnreadMessageCountDao _unreadMessageCountDao;

  private volatile NewsDao _newsDao;

  private volatile ContactDao _contactDao;

  private volatile NewColleagueDao _newColleagueDao;

  private volatile NotificationDao _notificationDao;

  private volatile NewsUrlDao _newsUrlDao;

  private volatile FileDetailsDao _fileDetailsDao;

  private volatile PageDao _pageDao;

  // Last of the twelve cached DAO fields, one for each of the twelve abstract accessors of
  // CoyoDatabase.
  private volatile CommunityDao _communityDao;

  // RoomDatabase calls this while it initialises from the builder's configuration. The helper it
  // returns opens the file named in config and routes creation, migration and opening through the
  // callback built below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries the schema version. Room compares it with the version stored in the
    // file, runs the matching Migration steps from config when the file is older, and calls
    // createAllTables when the file is new. The two strings passed after the delegate are the
    // identity hash and the legacy hash that the stored hash is checked against on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(CoyoDatabase.VERSION) {
      // A new file skips all migrations, so these statements must give the same tables that a file
      // migrated up to VERSION has. Otherwise later migrations and the schema check would meet
      // different tables on the two kinds of file.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // deleted is NOT NULL while muted may be null and defaults to 0. ChannelStore.saveChannels
        // writes every column, taking message and admins over from the stored row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `updated` INTEGER, `updatedId` INTEGER, `message` TEXT, `admins` TEXT, `deleted` INTEGER NOT NULL, `muted` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
        // message has its own primary key id besides serverId, and its channelId carries no
        // foreign key, unlike channel_contact and unread_message_count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `message` TEXT, `notificationType` TEXT, `notificationArg1` TEXT, `notificationArg2` TEXT, `created` INTEGER NOT NULL, `contact` TEXT, `updatedId` INTEGER, `syncingState` TEXT, `hasAttachments` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite primary key (channelId, contactId) allows one row per member of a channel.
        // saveChannels deletes a channel's rows and inserts each member again, so a member listed
        // twice in one response makes the plain INSERT fail and rolls back the whole saveChannels
        // transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_contact` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `active` INTEGER, `deleted` INTEGER, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // These two indexes must match, by name, column and uniqueness, the ones the schema check
        // expects for channel_contact.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_channelId` ON `channel_contact` (`channelId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_contactId` ON `channel_contact` (`contactId`)");
        // unread_message_count has the same composite key and foreign keys as channel_contact but
        // no indexes, which is also what the schema check expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unread_message_count` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `appId` TEXT, `senderId` TEXT, `senderName` TEXT, `senderAvatar` TEXT, `title` TEXT, `url` TEXT, `personalFeedItem` INTEGER NOT NULL, `published` INTEGER NOT NULL, `publishDate` INTEGER, `created` INTEGER, PRIMARY KEY(`id`))");
        // contact is the table that the member and unread-count foreign keys point at; its id is
        // the only key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, `updatedId` INTEGER, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT, `active` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `email` TEXT, `status` TEXT, `company` TEXT, `jobTitle` TEXT, `department` TEXT, `mobile` TEXT, `phone` TEXT, `location` TEXT, `website` TEXT, `languages` TEXT, `homeTown` TEXT, `skype` TEXT, `xing` TEXT, `linkedin` TEXT, `twitter` TEXT, `facebook` TEXT, `office` TEXT, `education` TEXT, `interests` TEXT, `projects` TEXT, `expertise` TEXT, `about` TEXT, `displayNameInitials` TEXT, `color` TEXT, `avatar` TEXT, `birthday` TEXT, `externalWorkspaceMember` INTEGER NOT NULL, `slug` TEXT, `interactions` INTEGER NOT NULL, `customProperties` TEXT, `cover` TEXT, `room` TEXT, `haiiloPronouns` TEXT, `hasMessagingPermission` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_colleague` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `created` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `text` TEXT NOT NULL, `authorId` TEXT, `targetUrl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `page` (`id` TEXT NOT NULL, `subscribed` INTEGER NOT NULL, `autoSubscribed` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `linkedIds` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `membershipStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The tables from attachment to channel_pin have no class in the database's entity list
        // and no entry in the schema check. They appear only in these statements, the drop and
        // clear lists and the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `name` TEXT, `mimeType` TEXT, `size` INTEGER, `fileId` TEXT, `link` TEXT, `orientation` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_attachment` (`messageId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`))");
        // sendOriginalFile is NOT NULL DEFAULT 0, so inserts that leave it out store 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_upload` (`id` TEXT NOT NULL, `serverUid` TEXT, `localUri` TEXT, `filename` TEXT, `contentType` TEXT, `length` INTEGER NOT NULL, `created` INTEGER NOT NULL, `uploaded` INTEGER, `uploadState` TEXT, `sendOriginalFile` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_upload` (`id` TEXT NOT NULL, `attachmentId` TEXT, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // channel_pin holds one row per channel because channelId is its primary key. saveChannels
        // writes it with INSERT OR REPLACE, which overwrites the previous pin of that channel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_pin` (`channelId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        // room_master_table stores the schema identity hash, which Room reads on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below, or
        // Room refuses to open the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd83b5f1e7a2c9d4b6e0f3a8c1d7b5e92')");
      }

      // Room calls this when it rebuilds the file instead of migrating it. The same fifteen tables
      // are dropped and createAllTables then runs again, so all stored data is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `channel_contact`");
        db.execSQL("DROP TABLE IF EXISTS `unread_message_count`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `contact`");
        db.execSQL("DROP TABLE IF EXISTS `new_colleague`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `page`");
        db.execSQL("DROP TABLE IF EXISTS `community`");
        db.execSQL("DROP TABLE IF EXISTS `attachment`");
        db.execSQL("DROP TABLE IF EXISTS `message_attachment`");
        db.execSQL("DROP TABLE IF EXISTS `file_upload`");
        db.execSQL("DROP TABLE IF EXISTS `attachment_upload`");
        db.execSQL("DROP TABLE IF EXISTS `channel_pin`");
        // Callbacks registered on the builder are told of the destructive rebuild. With none
        // registered the list may be null, and nothing is called.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, letting builder callbacks act on the fresh
      // schema.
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
        // Keeps the connection on the RoomDatabase base class before the invalidation tracker and
        // the onOpen callbacks run.
        mDatabase = db;
        // The foreign keys are declared as the migrations make them but not enforced: nothing
        // stores colleagues in the contact table yet, so the unread counts and members that the
        // server sends would break them.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the Migration steps and drops any full-text sync triggers Room had created.
      // This schema declares no full-text tables, as the empty shadow table map in
      // createInvalidationTracker shows.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is done here after a successful migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after the Migration steps. For each checked table it builds the expected TableInfo
      // from columns, foreign keys and indexes, reads the live table with TableInfo.read, and
      // compares the two. Tables are checked in the order channel, message, channel_contact,
      // unread_message_count, contact, new_colleague, notification, page, community. The first
      // difference returns an invalid result, and Room then abandons the open with an
      // IllegalStateException holding the expected and found descriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // not part of it), default value and origin. Here id is TEXT NOT NULL and the first and
        // only key column.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("admins", new TableInfo.Column("admins", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deleted is expected NOT NULL, matching the channel CREATE statement; a migration that
        // made it nullable would fail this check.
        _columnsChannel.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("muted", new TableInfo.Column("muted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        // TableInfo.equals compares columns, foreign keys and indexes, so one added, missing or
        // differently typed column ends the check here.
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.quaranix.messenger.android.io.persistence.data.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Thirteen columns, as in the message CREATE statement; besides id and channelId, only
        // created, hasAttachments and deleted are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationArg1", new TableInfo.Column("notificationArg1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationArg2", new TableInfo.Column("notificationArg2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("syncingState", new TableInfo.Column("syncingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("hasAttachments", new TableInfo.Column("hasAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.quaranix.messenger.android.io.persistence.data.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelContact = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 and 2 give the order of the composite primary key: channelId first, then
        // contactId, as in PRIMARY KEY(channelId, contactId).
        _columnsChannelContact.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelContact = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. So this reads ON DELETE NO ACTION ON UPDATE CASCADE,
        // as the CREATE statement declares.
        _foreignKeysChannelContact.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysChannelContact.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelContact = new HashSet<TableInfo.Index>(2);
        // Index takes the name, the unique flag, and the columns with their sort orders; both
        // indexes are non-unique and ascending.
        _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_channelId", false, Arrays.asList("channelId"), Arrays.asList("ASC")));
        _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_contactId", false, Arrays.asList("contactId"), Arrays.asList("ASC")));
        final TableInfo _infoChannelContact = new TableInfo("channel_contact", _columnsChannelContact, _foreignKeysChannelContact, _indicesChannelContact);
        final TableInfo _existingChannelContact = TableInfo.read(db, "channel_contact");
        if (!_infoChannelContact.equals(_existingChannelContact)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_contact(com.quaranix.messenger.android.io.persistence.data.ChannelContact).\n"
                  + " Expected:\n" + _infoChannelContact + "\n"
                  + " Found:\n" + _existingChannelContact);
        }
        final HashMap<String, TableInfo.Column> _columnsUnreadMessageCount = new HashMap<String, TableInfo.Column>(3);
        // count is put first here, but map order does not matter because columns are compared by
        // name.
        _columnsUnreadMessageCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnreadMessageCount.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnreadMessageCount.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Same two foreign keys as channel_contact, while the empty index set below means the live
        // table must have no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnreadMessageCount = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUnreadMessageCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnreadMessageCount = new TableInfo("unread_message_count", _columnsUnreadMessageCount, _foreignKeysUnreadMessageCount, _indicesUnreadMessageCount);
        final TableInfo _existingUnreadMessageCount = TableInfo.read(db, "unread_message_count");
        if (!_infoUnreadMessageCount.equals(_existingUnreadMessageCount)) {
          return new RoomOpenHelper.ValidationResult(false, "unread_message_count(entity.UnreadMessageCount).\n"
                  + " Expected:\n" + _infoUnreadMessageCount + "\n"
                  + " Found:\n" + _existingUnreadMessageCount);
        }
        // Capacity 41 equals the number of contact columns, from id to hasMessagingPermission.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(41);
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("homeTown", new TableInfo.Column("homeTown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("skype", new TableInfo.Column("skype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("xing", new TableInfo.Column("xing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("office", new TableInfo.Column("office", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("projects", new TableInfo.Column("projects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("expertise", new TableInfo.Column("expertise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("externalWorkspaceMember", new TableInfo.Column("externalWorkspaceMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("interactions", new TableInfo.Column("interactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("customProperties", new TableInfo.Column("customProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("haiiloPronouns", new TableInfo.Column("haiiloPronouns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" is compared with the live column's default. The column must
        // therefore have been created or added with DEFAULT 0 for this check to pass.
        _columnsContact.put("hasMessagingPermission", new TableInfo.Column("hasMessagingPermission", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(db, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.quaranix.messenger.android.io.persistence.data.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // new_colleague has a single column, its key id.
        final HashMap<String, TableInfo.Column> _columnsNewColleague = new HashMap<String, TableInfo.Column>(1);
        _columnsNewColleague.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewColleague = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewColleague = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewColleague = new TableInfo("new_colleague", _columnsNewColleague, _foreignKeysNewColleague, _indicesNewColleague);
        final TableInfo _existingNewColleague = TableInfo.read(db, "new_colleague");
        if (!_infoNewColleague.equals(_existingNewColleague)) {
          return new RoomOpenHelper.ValidationResult(false, "new_colleague(app.database.NewColleagueEntity).\n"
                  + " Expected:\n" + _infoNewColleague + "\n"
                  + " Found:\n" + _existingNewColleague);
        }
        // text is NOT NULL here while authorId and targetUrl may be null.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(app.database.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // name is NOT NULL while linkedIds may be null; the three flags are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsPage = new HashMap<String, TableInfo.Column>(6);
        _columnsPage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("autoSubscribed", new TableInfo.Column("autoSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("linkedIds", new TableInfo.Column("linkedIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPage = new TableInfo("page", _columnsPage, _foreignKeysPage, _indicesPage);
        final TableInfo _existingPage = TableInfo.read(db, "page");
        if (!_infoPage.equals(_existingPage)) {
          return new RoomOpenHelper.ValidationResult(false, "page(com.quaranix.messenger.android.io.persistence.data.Page).\n"
                  + " Expected:\n" + _infoPage + "\n"
                  + " Found:\n" + _existingPage);
        }
        // All four community columns are NOT NULL, membershipStatus included.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(4);
        _columnsCommunity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("membershipStatus", new TableInfo.Column("membershipStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunity = new TableInfo("community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        final TableInfo _existingCommunity = TableInfo.read(db, "community");
        if (!_infoCommunity.equals(_existingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "community(com.quaranix.messenger.android.io.persistence.data.Community).\n"
                  + " Expected:\n" + _infoCommunity + "\n"
                  + " Found:\n" + _existingCommunity);
        }
        // Reached only when each checked table matched; Room then records the identity hash and
        // goes on opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d83b5f1e7a2c9d4b6e0f3a8c1d7b5e92", "5b7e0c9d2a4f6e8b1d3c5a7f9e0b2d4c");
    // The helper takes the file name from the configuration, which create sets to NAME, and the
    // callback built above. The factory in config decides which SQLite implementation opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room can report to observing queries; the tracker rejects an
  // observer on a table outside this list.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // channel_pin and channel_contact are tracked, so changes that saveChannels makes to them with
    // raw SQL can reach observers of those tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","message","channel_contact","unread_message_count","news","contact","new_colleague","notification","page","community","attachment","message_attachment","file_upload","attachment_upload","channel_pin");
  }

  // Empties the fifteen tables listed in createInvalidationTracker and is exposed as
  // CoyoDatabase.clearAll. The file and its schema stay, so the database is usable right after.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, which
    // create does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `channel_contact`");
      _db.execSQL("DELETE FROM `unread_message_count`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `new_colleague`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `page`");
      _db.execSQL("DELETE FROM `community`");
      _db.execSQL("DELETE FROM `attachment`");
      _db.execSQL("DELETE FROM `message_attachment`");
      _db.execSQL("DELETE FROM `file_upload`");
      _db.execSQL("DELETE FROM `attachment_upload`");
      _db.execSQL("DELETE FROM `channel_pin`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even after a failure, then still checkpoints and
      // may compact the file.
      super.endTransaction();
      // Copies the write-ahead log back into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When clearAllTables runs inside an outer
      // transaction, endTransaction above closes only the nested level, the deletes commit with
      // the outer one, and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs from outside. During
  // setup Room checks that each listed class was added to the builder and throws if one is
  // missing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDataDao.class, ChannelDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UnreadMessageCountDao.class, UnreadMessageCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewColleagueDao.class, NewColleagueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsUrlDao.class, NewsUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDetailsDao.class, FileDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityDao.class, CommunityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist, so Room needs none from the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared; every step between versions comes from the Migration
  // objects passed to CoyoDatabase.create, such as CoyoDatabaseMigrations.all.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazy, once-per-database creation: the unlocked read returns the cached DAO on the fast path,
  // and only a first call takes the lock.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      // Locking on the database object makes concurrent first calls wait for each other.
      synchronized(this) {
        // A second thread may have seen null before the first one finished. Checking again inside
        // the lock stops it from building another ChannelDao_Impl.
        if(_channelDao == null) {
          // The DAO is built on this database, so its calls take part in transactions opened on
          // it. ChannelStore.saveChannels depends on this when it mixes channelDao calls with raw
          // SQL in one runInTransaction.
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Same lazy pattern as channelDao(); each accessor guards its own field, but all share the
  // database object as their lock.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ChannelDataDao channelDataDao() {
    if (_channelDataDao != null) {
      return _channelDataDao;
    } else {
      synchronized(this) {
        if(_channelDataDao == null) {
          _channelDataDao = new ChannelDataDaoImpl(this);
        }
        return _channelDataDao;
      }
    }
  }

  // ChannelStore's constructor also calls this accessor and gets the instance cached here.
  @Override
  public UnreadMessageCountDao unreadMessageCountDao() {
    if (_unreadMessageCountDao != null) {
      return _unreadMessageCountDao;
    } else {
      synchronized(this) {
        if(_unreadMessageCountDao == null) {
          _unreadMessageCountDao = new UnreadMessageCountDao_Impl(this);
        }
        return _unreadMessageCountDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // Same pattern; the ContactDao_Impl is built on first use and reused afterwards.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public NewColleagueDao newColleagueDao() {
    if (_newColleagueDao != null) {
      return _newColleagueDao;
    } else {
      synchronized(this) {
        if(_newColleagueDao == null) {
          _newColleagueDao = new NewColleagueDao_Impl(this);
        }
        return _newColleagueDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public NewsUrlDao newsUrlDao() {
    if (_newsUrlDao != null) {
      return _newsUrlDao;
    } else {
      synchronized(this) {
        if(_newsUrlDao == null) {
          _newsUrlDao = new NewsUrlDao_Impl(this);
        }
        return _newsUrlDao;
      }
    }
  }

  @Override
  public FileDetailsDao fileDetailsDao() {
    if (_fileDetailsDao != null) {
      return _fileDetailsDao;
    } else {
      synchronized(this) {
        if(_fileDetailsDao == null) {
          _fileDetailsDao = new FileDetailsDao_Impl(this);
        }
        return _fileDetailsDao;
      }
    }
  }

  @Override
  public PageDao pageDao() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          _pageDao = new PageDao_Impl(this);
        }
        return _pageDao;
      }
    }
  }

  // Last accessor; like the others it returns the same CommunityDao_Impl for the life of this
  // database object.
  @Override
  public CommunityDao communityDao() {
    if (_communityDao != null) {
      return _communityDao;
    } else {
      synchronized(this) {
        if(_communityDao == null) {
          _communityDao = new CommunityDao_Impl(this);
        }
        return _communityDao;
      }
    }
  }
}
