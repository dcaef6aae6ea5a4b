package de.zalnovex.accountabilitybuddy.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per day on which a violation notification was posted; date is the ISO local date.
 */
@Entity(tableName = "notification_days")
data class NotificationDay(
    @PrimaryKey val date: String,
    val notificationSent: Boolean,
    val ruleIds: String,
    val summary: String,
    val timestamp: Long
)
