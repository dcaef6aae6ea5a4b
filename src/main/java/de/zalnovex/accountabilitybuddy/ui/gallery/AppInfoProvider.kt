package de.zalnovex.accountabilitybuddy.ui.gallery

import android.graphics.drawable.Drawable

/**
 * Interface for retrieving app metadata such as name and icon.
 */
interface AppInfoProvider {
    /**
     * Get the user-facing name of the app for the given package name.
     */
    fun getAppName(packageName: String): String
    /**
     * Get the icon Drawable for the app for the given package name.
     */
    fun getAppIcon(packageName: String): Drawable?
}
