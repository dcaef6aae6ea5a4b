/*
 * Test helpers shared by the Robolectric tests: they drop the Room singleton between tests, pump
 * the main looper while polling for async results, and start the activity and open drawer entries.
 * They also search view trees and seed the shadow package manager and usage stats with fake apps
 * and today's foreground time.
 */
package de.zalnovex.accountabilitybuddy

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.time.LocalDate
import java.time.ZoneId

/** Each test gets a fresh database: the process-wide instance is closed and dropped. */
fun resetDatabase() {
    // The field is private, so reflection opens it before it is read and cleared.
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    // Clearing the static field after closing means later lookups find no instance rather than a
    // closed one.
    field.set(null, null)
}

/** Runs the main looper until [condition] holds, as work finishes on Room's and other threads. */
fun waitUntil(message: String = "condition", condition: () -> Boolean) {
    // Up to 500 rounds with a 10 ms sleep gives roughly five seconds. Each round idles the main
    // looper first, so results posted back to it are handled before the check.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    // One last check after the loop, so a condition that became true during the final sleep still
    // passes.
    assertTrue("timed out waiting for $message", condition())
}

/**
 * setup() drives the activity through create, start, resume and visible before it is returned.
 */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.navController() = findNavController(R.id.nav_host_fragment_content_main)

/** Picks a drawer entry as a tap on it would. */
fun MainActivity.openFromDrawer(itemId: Int) {
    // This fires the item's selection listener without a view click, and idling then runs the
    // navigation queued on the main looper.
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Walks the tree lazily and depth-first, yielding each parent before its children; a view that is
 * not a ViewGroup yields only itself.
 */
fun View.descendants(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() } ?: emptySequence())

fun Context.installApp(packageName: String, label: String) = shadowOf(packageManager).installPackage(
    PackageInfo().also {
        it.packageName = packageName
        // nonLocalizedLabel supplies the name the app shows for the package.
        it.applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    }
)

/** Records [millis] of foreground time today for [packageName]. */
fun Context.addUsageToday(packageName: String, millis: Long) {
    // Starting the stats at local midnight and ending them now makes the whole amount count as
    // today's usage.
    val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    shadowOf(getSystemService(UsageStatsManager::class.java)).addUsageStats(
        UsageStatsManager.INTERVAL_BEST,
        UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(midnight)
            .setLastTimeStamp(System.currentTimeMillis()).setTotalTimeInForeground(millis).build()
    )
}
