package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.content.pm.ApplicationInfo

/**
 * Data class representing an installed app that can be selected for usage rules
 */
data class SelectableApp(
    val packageName: String,
    val appName: String,
    val applicationInfo: ApplicationInfo,
    var isSelected: Boolean = false
)
