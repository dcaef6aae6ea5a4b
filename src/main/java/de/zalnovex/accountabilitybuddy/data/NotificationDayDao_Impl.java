/*
 * Implements NotificationDayDao with prepared SQLite statements run through
 * DBUtil.performSuspending, which suspends the caller while the work runs on a database
 * connection. The insert goes through one reusable adapter that binds a NotificationDay in column
 * order. The three queries each prepare, step and close their own statement.
 */
package de.zalnovex.accountabilitybuddy.data;

import androidx.annotation.NonNull;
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
public final class NotificationDayDao_Impl implements NotificationDayDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NotificationDay> __insertAdapterOfNotificationDay;

  public NotificationDayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationDay = new EntityInsertAdapter<NotificationDay>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The date is the primary key, so a second row for the same day replaces the first.
        return "INSERT OR REPLACE INTO `notification_days` (`date`,`notificationSent`,`ruleIds`,`summary`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationDay entity) {
        statement.bindText(1, entity.getDate());
        // Booleans go in as 1 or 0, and the reads below turn any nonzero value back into true.
        statement.bindLong(2, entity.getNotificationSent() ? 1L : 0L);
        statement.bindText(3, entity.getRuleIds());
        statement.bindText(4, entity.getSummary());
        statement.bindLong(5, entity.getTimestamp());
      }
    };
  }

  @Override
  public Object insert(final NotificationDay day, final Continuation<? super Unit> $completion) {
    // Rejects null before any database work starts, since the Kotlin parameter is non-null.
    if (day == null) throw new NullPointerException();
    // false, true: a writable connection inside a transaction, so a failed insert leaves the table
    // unchanged.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfNotificationDay.insert(_connection, day);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object wasNotificationSent(final String date,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM notification_days WHERE date = ? AND notificationSent = 1)";
    // true, false: a read-only connection without a transaction, which is enough for a single
    // SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, date);
        // EXISTS always returns one row; the step check only guards an empty result, which then
        // reads as false.
        return _stmt.step() && _stmt.getLong(0) != 0;
      } finally {
        // Closing in finally frees the statement even when binding or stepping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object countDaysWithNotificationSent(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM notification_days WHERE notificationSent = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // COUNT always returns one row, so the fallback 0 is not reached for a working query. The
        // Long result is narrowed to Int.
        return _stmt.step() ? (int) _stmt.getLong(0) : 0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getDaysWithNotificationSent(
      final Continuation<? super List<NotificationDay>> $completion) {
    final String _sql = "SELECT * FROM notification_days WHERE notificationSent = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so SELECT * works whatever order the table has; a missing
        // column throws instead of reading the wrong value.
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfNotificationSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationSent");
        final int _columnIndexOfRuleIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ruleIds");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<NotificationDay> _result = new ArrayList<NotificationDay>();
        // No matching rows give an empty list, never null.
        while (_stmt.step()) {
          _result.add(new NotificationDay(_stmt.getText(_columnIndexOfDate),
              _stmt.getLong(_columnIndexOfNotificationSent) != 0, _stmt.getText(_columnIndexOfRuleIds),
              _stmt.getText(_columnIndexOfSummary), _stmt.getLong(_columnIndexOfTimestamp)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
