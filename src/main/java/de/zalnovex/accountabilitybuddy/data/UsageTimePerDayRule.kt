package de.zalnovex.accountabilitybuddy.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The daily limit of a USAGE_TIME_PER_DAY rule. packageNames is a comma-separated list, or "*"
 * for every app; appNames holds the matching labels for display.
 */
@Entity(tableName = "usage_time_per_day_rules")
data class UsageTimePerDayRule(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val ruleId: Long,
    val packageNames: String,
    val dailyLimitMillis: Long,
    val appNames: String? = null
)
