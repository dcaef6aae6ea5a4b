package de.zalnovex.accountabilitybuddy.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A rule the user set up. Its type names the kind of detail rows that belong to it, such as
 * "USAGE_TIME_PER_DAY" for rows of usage_time_per_day_rules.
 */
@Entity(tableName = "usage_rules")
data class UsageRule(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val type: String,
    val isActive: Boolean = true
)
