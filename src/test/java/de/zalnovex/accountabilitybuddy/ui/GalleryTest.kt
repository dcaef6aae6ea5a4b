/*
 * Checks the app usage screen: three fake apps get usage today, and the list then shows only those
 * used for more than five seconds, longest first with hours, minutes and seconds. The summary line
 * shows the day's total in hours and minutes.
 */
package de.zalnovex.accountabilitybuddy.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.addUsageToday
import de.zalnovex.accountabilitybuddy.installApp
import de.zalnovex.accountabilitybuddy.openFromDrawer
import de.zalnovex.accountabilitybuddy.resetDatabase
import de.zalnovex.accountabilitybuddy.startApp
import de.zalnovex.accountabilitybuddy.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @After fun tearDown() = resetDatabase()

    @Test
    fun appUsage_listsTodaysAppsLongestFirst_withTheirTotal() {
        val activity = startApp()
        // 3,725,000 ms is 1h 2m 5s and 600,000 ms is 10m; Gamma's 5,000 ms falls under the
        // cut-off.
        for ((pkg, label, millis) in listOf(
            Triple("com.example.beta", "Beta", 600_000L),
            Triple("com.example.alpha", "Alpha", 3_725_000L),
            Triple("com.example.gamma", "Gamma", 5_000L) // 5 s or less is left out
        )) {
            activity.installApp(pkg, label)
            activity.addUsageToday(pkg, millis)
        }
        // Usage is seeded before the screen opens, so its load sees all three apps.
        activity.openFromDrawer(R.id.nav_gallery)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_app_usage)
        // Rows are loaded asynchronously, so the test waits until both exist.
        waitUntil("usage rows") { list.childCount == 2 }
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Alpha", "1h 2m 5s", "Beta", "0h 10m 0s"),
            listOf(row(0, R.id.text_app_name), row(0, R.id.text_usage_time), row(1, R.id.text_app_name), row(1, R.id.text_usage_time)))
        // 3,725,000 + 600,000 = 4,325,000 ms, which is 72 min 5 s, shown as 1 h 12 min with the
        // seconds dropped.
        assertEquals("Today: 1 h 12 min", activity.findViewById<TextView>(R.id.text_today).text.toString())
    }
}
