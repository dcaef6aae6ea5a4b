/*
 * Stores, reads and deletes per-day usage time limits in the usage_time_per_day_rules table of a
 * Room database. The constructor builds three statement adapters once, for insert, delete by id
 * and full-row update, and the insert, delete and update methods hand a rule to one of them. Every
 * method runs its work through DBUtil.performSuspending, which supplies a connection and resumes
 * the caller's Continuation with the result. Writes pass isReadOnly false and inTransaction true,
 * and reads pass the opposite. The two queries turn rows into UsageTimePerDayRule objects by
 * column name. Each row points at a parent through ruleId, which getAllActiveTimeRules joins
 * against usage_rules.id.
 */
package de.zalnovex.accountabilitybuddy.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageTimePerDayRuleDao_Impl implements UsageTimePerDayRuleDao {
  // Shared by every method as the source of connections passed into performSuspending.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UsageTimePerDayRule> __insertAdapterOfUsageTimePerDayRule;

  private final EntityDeleteOrUpdateAdapter<UsageTimePerDayRule> __deleteAdapterOfUsageTimePerDayRule;

  private final EntityDeleteOrUpdateAdapter<UsageTimePerDayRule> __updateAdapterOfUsageTimePerDayRule;

  public UsageTimePerDayRuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUsageTimePerDayRule = new EntityInsertAdapter<UsageTimePerDayRule>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id: an entity with
        // id 0 gets the next id, while an entity with id 7 is inserted with 7 and the whole
        // statement aborts with an error if that conflicts with an existing row.
        return "INSERT OR ABORT INTO `usage_time_per_day_rules` (`id`,`ruleId`,`packageNames`,`dailyLimitMillis`,`appNames`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsageTimePerDayRule entity) {
        // Ids and the daily limit are primitive longs and are bound as they are, so a limit of 0
        // is stored as 0, not NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRuleId());
        // Text columns may be null, so null goes through bindNull instead of bindText.
        if (entity.getPackageNames() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPackageNames());
        }
        statement.bindLong(4, entity.getDailyLimitMillis());
        if (entity.getAppNames() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppNames());
        }
      }
    };
    this.__deleteAdapterOfUsageTimePerDayRule = new EntityDeleteOrUpdateAdapter<UsageTimePerDayRule>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id matters for a delete; the other fields of the passed rule are not read, and
        // an id with no row deletes nothing without error.
        return "DELETE FROM `usage_time_per_day_rules` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsageTimePerDayRule entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUsageTimePerDayRule = new EntityDeleteOrUpdateAdapter<UsageTimePerDayRule>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both set and used as the WHERE key, so the statement takes six parameters for
        // five columns.
        return "UPDATE OR ABORT `usage_time_per_day_rules` SET `id` = ?,`ruleId` = ?,`packageNames` = ?,`dailyLimitMillis` = ?,`appNames` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsageTimePerDayRule entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRuleId());
        if (entity.getPackageNames() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPackageNames());
        }
        statement.bindLong(4, entity.getDailyLimitMillis());
        if (entity.getAppNames() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppNames());
        }
        // The WHERE key is bound from the same getId as parameter 1, so an update never moves a
        // row to a new id and only changes the row that already has this id.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insertTimeRule(final UsageTimePerDayRule rule,
      final Continuation<? super Long> $completion) {
    // A null rule fails here, before any connection or transaction is opened.
    if (rule == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId yields the row id of the new row; for an entity with id 0 this is the id
      // SQLite assigned, which the caller needs because the passed object still holds 0.
      return __insertAdapterOfUsageTimePerDayRule.insertAndReturnId(_connection, rule);
    }, $completion);
  }

  @Override
  public Object deleteTimeRule(final UsageTimePerDayRule rule,
      final Continuation<? super Unit> $completion) {
    if (rule == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The affected row count from handle is dropped; a rule whose id matches no row completes as
      // normal with Unit.
      __deleteAdapterOfUsageTimePerDayRule.handle(_connection, rule);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateTimeRule(final UsageTimePerDayRule rule,
      final Continuation<? super Unit> $completion) {
    if (rule == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Like delete, an id with no matching row updates nothing and still returns Unit.
      __updateAdapterOfUsageTimePerDayRule.handle(_connection, rule);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getRulesByRuleId(final long ruleId,
      final Continuation<? super List<UsageTimePerDayRule>> $completion) {
    // Returns every child row of one parent rule; a parent with none yields an empty list.
    final String _sql = "SELECT * FROM usage_time_per_day_rules WHERE ruleId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ruleId);
        // Column positions are looked up by name once, before stepping, so the mapping does not
        // depend on the table's column order, and a missing column throws instead of reading wrong
        // data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRuleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ruleId");
        final int _columnIndexOfPackageNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageNames");
        final int _columnIndexOfDailyLimitMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyLimitMillis");
        final int _columnIndexOfAppNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appNames");
        final List<UsageTimePerDayRule> _result = new ArrayList<UsageTimePerDayRule>();
        // Each step() moves to the next row and returns false after the last one, so an empty
        // result leaves _result empty instead of null.
        while (_stmt.step()) {
          final UsageTimePerDayRule _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpRuleId;
          _tmpRuleId = _stmt.getLong(_columnIndexOfRuleId);
          final String _tmpPackageNames;
          // NULL is checked before reading text so a missing package list comes back as null on
          // the entity.
          if (_stmt.isNull(_columnIndexOfPackageNames)) {
            _tmpPackageNames = null;
          } else {
            _tmpPackageNames = _stmt.getText(_columnIndexOfPackageNames);
          }
          final long _tmpDailyLimitMillis;
          _tmpDailyLimitMillis = _stmt.getLong(_columnIndexOfDailyLimitMillis);
          final String _tmpAppNames;
          if (_stmt.isNull(_columnIndexOfAppNames)) {
            _tmpAppNames = null;
          } else {
            _tmpAppNames = _stmt.getText(_columnIndexOfAppNames);
          }
          _item = new UsageTimePerDayRule(_tmpId,_tmpRuleId,_tmpPackageNames,_tmpDailyLimitMillis,_tmpAppNames);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released even when a column lookup or row
        // mapping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllActiveTimeRules(
      final Continuation<? super List<UsageTimePerDayRule>> $completion) {
    // The inner join keeps only rows whose parent in usage_rules exists and has isActive = 1;
    // utpdr.* limits the result to this table's columns, so the lookup of "id" below finds the
    // child id rather than usage_rules.id.
    final String _sql = "SELECT utpdr.* FROM usage_time_per_day_rules utpdr INNER JOIN usage_rules ur ON utpdr.ruleId = ur.id WHERE ur.isActive = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRuleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ruleId");
        final int _columnIndexOfPackageNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageNames");
        final int _columnIndexOfDailyLimitMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyLimitMillis");
        final int _columnIndexOfAppNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appNames");
        final List<UsageTimePerDayRule> _result = new ArrayList<UsageTimePerDayRule>();
        while (_stmt.step()) {
          final UsageTimePerDayRule _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpRuleId;
          _tmpRuleId = _stmt.getLong(_columnIndexOfRuleId);
          final String _tmpPackageNames;
          if (_stmt.isNull(_columnIndexOfPackageNames)) {
            _tmpPackageNames = null;
          } else {
            _tmpPackageNames = _stmt.getText(_columnIndexOfPackageNames);
          }
          final long _tmpDailyLimitMillis;
          _tmpDailyLimitMillis = _stmt.getLong(_columnIndexOfDailyLimitMillis);
          final String _tmpAppNames;
          if (_stmt.isNull(_columnIndexOfAppNames)) {
            _tmpAppNames = null;
          } else {
            _tmpAppNames = _stmt.getText(_columnIndexOfAppNames);
          }
          _item = new UsageTimePerDayRule(_tmpId,_tmpRuleId,_tmpPackageNames,_tmpDailyLimitMillis,_tmpAppNames);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteTimeRulesByRuleId(final long ruleId,
      final Continuation<? super Unit> $completion) {
    // Removes all children of one parent in a single statement; a ruleId with no rows is not an
    // error.
    final String _sql = "DELETE FROM usage_time_per_day_rules WHERE ruleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ruleId);
        // A single step() runs the DELETE; it returns no rows, so its result is not checked.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // An empty list reports that no type converter classes are needed to read or write this table.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
