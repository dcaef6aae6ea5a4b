/*
 * Holds the display data for one usage row; usageTime is in foreground milliseconds.
 */
package de.zalnovex.accountabilitybuddy.ui.gallery

import android.graphics.drawable.Drawable

data class AppUsageInfo(
    val appName: String,
    val packageName: String,
    val icon: Drawable?,
    val usageTime: Long
)
