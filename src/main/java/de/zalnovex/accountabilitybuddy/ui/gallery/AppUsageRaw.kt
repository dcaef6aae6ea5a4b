package de.zalnovex.accountabilitybuddy.ui.gallery

/**
 * Raw app usage data with minimal info (no name or icon).
 */
data class AppUsageRaw(
    val packageName: String,
    val totalTimeInForeground: Long
)
