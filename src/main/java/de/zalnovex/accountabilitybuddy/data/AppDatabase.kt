/*
 * Declares the Room database of the three tables and hands out one shared instance, from which
 * callers take the DAOs.
 */
package de.zalnovex.accountabilitybuddy.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing an entity without raising version makes Room reject the stored schema on open. The
 * builder adds no migrations, so a raised version needs one.
 */
@Database(
    entities = [UsageRule::class, UsageTimePerDayRule::class, NotificationDay::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun usageRuleDao(): UsageRuleDao
    abstract fun usageTimePerDayRuleDao(): UsageTimePerDayRuleDao
    abstract fun notificationDayDao(): NotificationDayDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** One database per process, opened on the application context. */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "accountability_buddy.db"
                ).build().also { INSTANCE = it }
            }
    }
}
