/*
 * Stores rules and lists those with isActive set, either once on demand or as an observable
 * LiveData.
 */
package de.zalnovex.accountabilitybuddy.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UsageRuleDao {
    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun insertRule(rule: UsageRule): Long

    @Query("SELECT * FROM usage_rules WHERE isActive = 1")
    fun getAllActiveRules(): LiveData<List<UsageRule>>

    @Query("SELECT * FROM usage_rules WHERE isActive = 1")
    suspend fun getAllActiveRulesSync(): List<UsageRule>
}
