/*
 * Implements UsageRuleDao: one insert adapter writes rules, and both queries of active rules share
 * one row reader. So the LiveData and suspending versions always build UsageRule objects the same
 * way.
 */
package de.zalnovex.accountabilitybuddy.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageRuleDao_Impl implements UsageRuleDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UsageRule> __insertAdapterOfUsageRule;

  public UsageRuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUsageRule = new EntityInsertAdapter<UsageRule>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns the default id 0 into NULL, so SQLite picks the next AUTOINCREMENT id. A
        // nonzero id is inserted as given, and OR ABORT makes a duplicate id fail with a
        // constraint error. Example: a UsageRule built without an id binds 0, and on an empty
        // table it gets id 1.
        return "INSERT OR ABORT INTO `usage_rules` (`id`,`name`,`type`,`isActive`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UsageRule entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getType());
        statement.bindLong(4, entity.isActive() ? 1L : 0L);
      }
    };
  }

  @Override
  public Object insertRule(final UsageRule rule, final Continuation<? super Long> $completion) {
    if (rule == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the row id SQLite assigned, which for this INTEGER PRIMARY KEY table is the rule's
      // id.
      return __insertAdapterOfUsageRule.insertAndReturnId(_connection, rule);
    }, $completion);
  }

  @Override
  public LiveData<List<UsageRule>> getAllActiveRules() {
    final String _sql = "SELECT * FROM usage_rules WHERE isActive = 1";
    // Re-runs the query whenever usage_rules changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"usage_rules"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readRules(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllActiveRulesSync(final Continuation<? super List<UsageRule>> $completion) {
    final String _sql = "SELECT * FROM usage_rules WHERE isActive = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readRules(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Expects a freshly prepared statement and steps it to the end, so each call uses it up once;
  // the caller closes it.
  private static List<UsageRule> __readRules(final SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
    final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
    final List<UsageRule> _result = new ArrayList<UsageRule>();
    while (_stmt.step()) {
      // isActive comes back true for any nonzero value; the WHERE clause means it is always true
      // here.
      _result.add(new UsageRule(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfType), _stmt.getLong(_columnIndexOfIsActive) != 0));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
