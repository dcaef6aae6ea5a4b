/*
 * Groups a UsageRule and its UsageTimePerDayRule with the AppViolation entries reported against
 * them.
 */
package de.zalnovex.accountabilitybuddy.service

import de.zalnovex.accountabilitybuddy.data.UsageRule
import de.zalnovex.accountabilitybuddy.data.UsageTimePerDayRule

data class RuleViolation(
    val rule: UsageRule,
    val timeRule: UsageTimePerDayRule,
    val violatingApps: List<AppViolation>
)
