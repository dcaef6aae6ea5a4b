/*
 * Resolves app labels and icons through PackageManager, falling back when a package cannot be
 * looked up.
 */
package de.zalnovex.accountabilitybuddy.ui.gallery

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/**
 * Android implementation of AppInfoProvider that gets app names and icons from PackageManager.
 */
class AndroidAppInfoProvider(private val packageManager: PackageManager) : AppInfoProvider {
    override fun getAppName(packageName: String): String {
        return try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            packageName
        }
    }
    override fun getAppIcon(packageName: String): Drawable? {
        return try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            packageManager.getApplicationIcon(appInfo)
        } catch (e: Exception) {
            null
        }
    }
}
