/*
 * Reads and writes the per-day notification records. insert replaces any row for the same date,
 * and every query counts only rows whose notificationSent is true.
 */
package de.zalnovex.accountabilitybuddy.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(day: NotificationDay)

    /**
     * EXISTS yields 1 or 0, read back as true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM notification_days WHERE date = :date AND notificationSent = 1)")
    suspend fun wasNotificationSent(date: String): Boolean

    @Query("SELECT COUNT(*) FROM notification_days WHERE notificationSent = 1")
    suspend fun countDaysWithNotificationSent(): Int

    @Query("SELECT * FROM notification_days WHERE notificationSent = 1")
    suspend fun getDaysWithNotificationSent(): List<NotificationDay>
}
