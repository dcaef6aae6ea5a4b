/*
 * Pairs a usage rule with its display summary for list rows.
 */
package de.zalnovex.accountabilitybuddy.ui.slideshow

import de.zalnovex.accountabilitybuddy.data.UsageRule

data class UsageRuleWithDetails(
    val rule: UsageRule,
    val summary: String
)
