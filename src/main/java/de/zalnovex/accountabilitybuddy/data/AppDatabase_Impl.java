/*
 * Implements AppDatabase on SQLite. Its open delegate creates the three tables in a new file and
 * checks that the tables on disk match the entity columns. The invalidation tracker lists the same
 * three tables, which lets UsageRuleDao's LiveData query again after writes. Each DAO is created
 * once, lazily, and shared by all callers. The table names, column lists and identity hash appear
 * in several places here and must stay identical across them.
 */
package de.zalnovex.accountabilitybuddy.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.lang.Class;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile UsageRuleDao _usageRuleDao;

  private volatile UsageTimePerDayRuleDao _usageTimePerDayRuleDao;

  private volatile NotificationDayDao _notificationDayDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The version must equal the @Database version, and the hash must equal the one written into
    // room_master_table below. Room compares the stored hash on open to detect a schema that
    // changed without a version bump.
    return new RoomOpenDelegate(1, "8cc1d008cec8377df65bf649c4838c93", "8cc1d008cec8377df65bf649c4838c93") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The id is AUTOINCREMENT, so ids of deleted rows are not reused. Booleans such as
        // isActive are stored as INTEGER 0 or 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `usage_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        // appNames is the only nullable column here, matching the optional appNames property.
        // ruleId has no foreign key, so the schema itself does not tie it to usage_rules.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `usage_time_per_day_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleId` INTEGER NOT NULL, `packageNames` TEXT NOT NULL, `dailyLimitMillis` INTEGER NOT NULL, `appNames` TEXT)");
        // date is the text primary key, so there is at most one row per day.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notification_days` (`date` TEXT NOT NULL, `notificationSent` INTEGER NOT NULL, `ruleIds` TEXT NOT NULL, `summary` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc1d008cec8377df65bf649c4838c93')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `usage_rules`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `usage_time_per_day_rules`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notification_days`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on each open, not only after creation, so change tracking for LiveData queries is
        // ready whenever the database is used.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Compares each expected table with the one on disk. A false result makes Room throw rather
      // than open the database, and the message names the first table that differs.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsUsageRules = new HashMap<>(4);
        // The column arguments are name, SQL type, not-null flag and primary key position, where 1
        // marks the key column and 0 any other, then the default value.
        _columnsUsageRules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageRules.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageRules.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsageRules.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Map<String, TableInfo.Column> _columnsTimeRules = new HashMap<>(5);
        _columnsTimeRules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeRules.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeRules.put("packageNames", new TableInfo.Column("packageNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeRules.put("dailyLimitMillis", new TableInfo.Column("dailyLimitMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeRules.put("appNames", new TableInfo.Column("appNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Map<String, TableInfo.Column> _columnsNotificationDays = new HashMap<>(5);
        _columnsNotificationDays.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationDays.put("notificationSent", new TableInfo.Column("notificationSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationDays.put("ruleIds", new TableInfo.Column("ruleIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationDays.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationDays.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Foreign keys and indices are expected to be empty sets, so an index added to an entity
        // must appear here too or validation fails.
        final TableInfo[] _expected = {
            new TableInfo("usage_rules", _columnsUsageRules, new HashSet<>(0), new HashSet<>(0)),
            new TableInfo("usage_time_per_day_rules", _columnsTimeRules, new HashSet<>(0), new HashSet<>(0)),
            new TableInfo("notification_days", _columnsNotificationDays, new HashSet<>(0), new HashSet<>(0))};
        for (final TableInfo _info : _expected) {
          // A missing table reads back with no columns and so fails the comparison.
          final TableInfo _existing = TableInfo.read(connection, _info.name);
          if (!_info.equals(_existing)) {
            return new RoomOpenDelegate.ValidationResult(false, _info.name + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views. The trailing names are the tables
    // whose changes notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "usage_rules", "usage_time_per_day_rules", "notification_days");
  }

  @Override
  public void clearAllTables() {
    // false says no table has foreign keys, so clearing needs no foreign-key handling; the rows of
    // all three tables are deleted.
    super.performClear(false, "usage_rules", "usage_time_per_day_rules", "notification_days");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO reports an empty converter list, since all columns are plain text, integers or
    // Booleans.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(UsageRuleDao.class, UsageRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsageTimePerDayRuleDao.class, UsageTimePerDayRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDayDao.class, NotificationDayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations exist at version 1.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public UsageRuleDao usageRuleDao() {
    // Once the DAO is built, the unlocked read returns it cheaply. The volatile field makes the
    // published instance visible to other threads. The second check inside the lock stops two
    // threads that both saw null from creating two DAOs.
    if (_usageRuleDao != null) {
      return _usageRuleDao;
    }
    synchronized (this) {
      if (_usageRuleDao == null) {
        _usageRuleDao = new UsageRuleDao_Impl(this);
      }
      return _usageRuleDao;
    }
  }

  @Override
  public UsageTimePerDayRuleDao usageTimePerDayRuleDao() {
    if (_usageTimePerDayRuleDao != null) {
      return _usageTimePerDayRuleDao;
    }
    synchronized (this) {
      if (_usageTimePerDayRuleDao == null) {
        _usageTimePerDayRuleDao = new UsageTimePerDayRuleDao_Impl(this);
      }
      return _usageTimePerDayRuleDao;
    }
  }

  @Override
  public NotificationDayDao notificationDayDao() {
    if (_notificationDayDao != null) {
      return _notificationDayDao;
    }
    synchronized (this) {
      if (_notificationDayDao == null) {
        _notificationDayDao = new NotificationDayDao_Impl(this);
      }
      return _notificationDayDao;
    }
  }
}
