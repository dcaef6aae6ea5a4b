/*
 * Turns usage records into display rows. getAppUsageList first copies each UsageStats into an
 * AppUsageRaw. getAppUsageListRaw then drops short entries, looks up each name and icon through
 * the AppInfoProvider, and sorts the rows by foreground time, largest first. Keeping the logic on
 * AppUsageRaw lets it run with any provider.
 */
package de.zalnovex.accountabilitybuddy.ui.gallery

import android.app.usage.UsageStats
import android.content.pm.PackageManager

/**
 * Pure Kotlin logic for filtering and sorting app usage stats.
 */
fun getAppUsageListRaw(
    usageStats: List<AppUsageRaw>,
    appInfoProvider: AppInfoProvider,
    minForegroundMillis: Long = 5000L
): List<AppUsageInfo> {
    // The comparison is strict, so with the default an app used exactly 5000 ms is excluded. The
    // provider is queried only for the entries that remain.
    return usageStats
        .filter { it.totalTimeInForeground > minForegroundMillis }
        .map { usageStat ->
            AppUsageInfo(
                appName = appInfoProvider.getAppName(usageStat.packageName),
                packageName = usageStat.packageName,
                icon = appInfoProvider.getAppIcon(usageStat.packageName),
                usageTime = usageStat.totalTimeInForeground
            )
        }
        .sortedByDescending { it.usageTime }
}

// Android-specific helper to convert UsageStats to AppUsageRaw and use the above function
fun getAppUsageList(
    usageStats: List<UsageStats>,
    packageManager: PackageManager,
    minForegroundMillis: Long = 5000L
): List<AppUsageInfo> {
    val rawStats = usageStats.map {
        AppUsageRaw(
            packageName = it.packageName,
            totalTimeInForeground = it.totalTimeInForeground
        )
    }
    return getAppUsageListRaw(
        rawStats,
        AndroidAppInfoProvider(packageManager),
        minForegroundMillis
    )
}
