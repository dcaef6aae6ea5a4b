/*
 * Turns the database's active usage rules into display items, each pairing a rule with a one-line
 * text summary for the slideshow list. The DAO's LiveData of active rules is a source of a
 * MediatorLiveData. Each emission launches a coroutine in viewModelScope that builds a summary per
 * rule, looking up per-day time restrictions for time-type rules. It then publishes the finished
 * list through a read-only LiveData that the screen observes.
 */
package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.UsageRule
import de.zalnovex.accountabilitybuddy.data.UsageRuleDao
import de.zalnovex.accountabilitybuddy.data.UsageTimePerDayRuleDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SlideshowViewModel(application: Application) : AndroidViewModel(application) {

    private val database: AppDatabase = AppDatabase.getInstance(application)
    private val usageRuleDao: UsageRuleDao = database.usageRuleDao()
    private val timeRuleDao: UsageTimePerDayRuleDao = database.usageTimePerDayRuleDao()

    /**
     * Mutable holder written only by the init block's coroutine; observers should use the
     * read-only view below.
     */
    internal val _usageRulesWithDetails = MediatorLiveData<List<UsageRuleWithDetails>>()
    val usageRulesWithDetails: LiveData<List<UsageRuleWithDetails>> = _usageRulesWithDetails

    private val usageRulesLiveData: LiveData<List<UsageRule>> = usageRuleDao.getAllActiveRules()
    /**
     * Holds the rebuild started for the latest emission so the next emission can cancel it.
     */
    private var detailsJob: Job? = null

    init {
        // Each emission of the active-rule list rebuilds every summary, and the list is published
        // only after all lookups for that emission finish; a newer emission cancels an older
        // rebuild, so stale rules never overwrite the newer list.
        _usageRulesWithDetails.addSource(usageRulesLiveData) { rules ->
            detailsJob?.cancel()
            detailsJob = viewModelScope.launch {
                val detailsList = rules.map { rule ->
                    val summary = when (rule.type) {
                        "USAGE_TIME_PER_DAY" -> generateTimeRuleSummary(rule.id)
                        else -> "Unknown rule type"
                    }
                    UsageRuleWithDetails(rule, summary)
                }
                _usageRulesWithDetails.value = detailsList
            }
        }
    }

    internal suspend fun generateTimeRuleSummary(ruleId: Long): String {
        // Suspending DAO lookup, run inside the rebuild coroutine once per time-type rule.
        val timeRules = timeRuleDao.getRulesByRuleId(ruleId)
        if (timeRules.isEmpty()) {
            return "No restrictions configured"
        }

        // Show summary of first restriction
        val firstRule = timeRules.first()
        // Converts milliseconds to minutes, e.g. 5,400,000 ms gives 90.
        val limitMinutes = firstRule.dailyLimitMillis / 60000
        // A null or empty app-name string both fall back to the generic label.
        val appNames = firstRule.appNames?.takeIf { it.isNotEmpty() } ?: "Selected Apps"

        return "Limit: $limitMinutes minutes \u2022 Apps: $appNames"
    }
}
