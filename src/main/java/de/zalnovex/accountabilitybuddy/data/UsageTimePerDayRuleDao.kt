/*
 * Stores the per-app daily limits that belong to a rule, read either by owning rule id or across
 * all rules still active.
 */
package de.zalnovex.accountabilitybuddy.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UsageTimePerDayRuleDao {
    @Insert
    suspend fun insertTimeRule(rule: UsageTimePerDayRule): Long

    @Delete
    suspend fun deleteTimeRule(rule: UsageTimePerDayRule)

    @Update
    suspend fun updateTimeRule(rule: UsageTimePerDayRule)

    @Query("SELECT * FROM usage_time_per_day_rules WHERE ruleId = :ruleId")
    suspend fun getRulesByRuleId(ruleId: Long): List<UsageTimePerDayRule>

    /**
     * Only limits whose owning rule exists and is active are returned; the inner join drops a
     * limit with no matching rule row.
     */
    @Query("SELECT utpdr.* FROM usage_time_per_day_rules utpdr INNER JOIN usage_rules ur ON utpdr.ruleId = ur.id WHERE ur.isActive = 1")
    suspend fun getAllActiveTimeRules(): List<UsageTimePerDayRule>

    @Query("DELETE FROM usage_time_per_day_rules WHERE ruleId = :ruleId")
    suspend fun deleteTimeRulesByRuleId(ruleId: Long)
}
