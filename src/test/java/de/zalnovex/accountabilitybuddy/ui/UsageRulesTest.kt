/*
 * UI tests for the usage rules screens. Each test starts the app, installs three fake apps, opens
 * the rules list in its empty state and moves to the add screen. From there the tests check input
 * validation, app selection, the time slider, saving back to the list and cancelling. Results are
 * checked through visible text anywhere in the window and by reading active rules straight from
 * the database.
 */
package de.zalnovex.accountabilitybuddy.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import de.zalnovex.accountabilitybuddy.MainActivity
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.descendants
import de.zalnovex.accountabilitybuddy.installApp
import de.zalnovex.accountabilitybuddy.navController
import de.zalnovex.accountabilitybuddy.openFromDrawer
import de.zalnovex.accountabilitybuddy.resetDatabase
import de.zalnovex.accountabilitybuddy.startApp
import de.zalnovex.accountabilitybuddy.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsageRulesTest {
    @After fun tearDown() = resetDatabase()

    private fun MainActivity.shows(text: String) =
        window.decorView.descendants().any { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Reads the database directly, so a rule that was stored but is not listed would still be
     * seen.
     */
    private fun MainActivity.storedRules() = runBlocking { AppDatabase.getInstance(this@storedRules).usageRuleDao().getAllActiveRulesSync() }

    /** Opens Usage rules, checks its empty state, and opens the add screen with its app list loaded. */
    private fun openAddScreen(): MainActivity {
        val activity = startApp()
        // Installed out of alphabetical order, so the sorted app list is really tested.
        for ((pkg, label) in listOf("com.example.gamma" to "Gamma", "com.example.alpha" to "Alpha", "com.example.beta" to "Beta")) {
            activity.installApp(pkg, label)
        }
        activity.openFromDrawer(R.id.nav_slideshow)
        // A fresh database has no rules, so the empty state shows once the list has loaded.
        waitUntil("empty state") { activity.findViewById<View>(R.id.text_empty_state).isShown }
        activity.findViewById<View>(R.id.fab_add_rule).performClick()
        waitUntil("add screen") { activity.navController().currentDestination?.id == R.id.addUsageRuleFragment }
        // The installed-app list loads asynchronously after navigation.
        waitUntil("app list") { activity.findViewById<RecyclerView>(R.id.recycler_apps).childCount > 0 }
        return activity
    }

    @Test
    fun addScreen_checksItsInput_thenCreatesTheRuleShownInTheList() {
        val activity = openAddScreen()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_apps).descendants()
            .filterIsInstance<TextView>().filter { it.id == R.id.text_app_name }.map { it.text.toString() }.toList()
        // The app's own package is listed too, and labels come back sorted by name.
        assertEquals(listOf("Accountability Buddy", "Alpha", "Beta", "Gamma"), rows)
        val create = activity.findViewById<View>(R.id.button_create_rule)

        // The name is checked before the app selection, so each snackbar appears in turn.
        create.performClick()
        waitUntil("name snackbar") { activity.shows("Please enter a rule name") }
        activity.findViewById<TextView>(R.id.edit_text_rule_name).text = "Evenings"
        create.performClick()
        waitUntil("app snackbar") { activity.shows("Please select at least one app") }
        // Failed validation stores nothing.
        assertTrue(activity.storedRules().isEmpty())

        fun tap(label: String) = activity.findViewById<View>(R.id.recycler_apps).descendants()
            .first { it.id == R.id.text_app_name && (it as TextView).text == label }.let { (it.parent as View).performClick() }
        // Beta is tapped twice and toggles off, leaving Alpha and Gamma.
        listOf("Alpha", "Beta", "Gamma", "Beta").forEach(::tap)
        val slider = activity.findViewById<Slider>(R.id.slider_time_limit)
        val label = activity.findViewById<TextView>(R.id.text_time_limit_value)
        // The slider starts at 60, shown as 1 hour; 90 is shown as 1 h 30 min.
        assertEquals("1 hour" to 60f, label.text.toString() to slider.value)
        slider.value = 90f
        assertEquals("1 h 30 min", label.text.toString())
        create.performClick()

        waitUntil("back to the list") { activity.navController().currentDestination?.id == R.id.nav_slideshow }
        waitUntil("rule row") { activity.shows("Evenings") }
        // The saved row shows the limit in minutes and the chosen apps joined by commas, after a
        // bullet.
        assertTrue(activity.shows("Limit: 90 minutes \u2022 Apps: Alpha, Gamma"))
        assertTrue(activity.shows("Active"))
    }

    @Test
    fun recycledRow_keepsTheTickedAppSelected() {
        val activity = openAddScreen()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_apps)
        activity.findViewById<TextView>(R.id.edit_text_rule_name).text = "Alpha only"
        // Position 0 is the app itself, so position 1 is Alpha.
        val alphaRow = recycler.findViewHolderForAdapterPosition(1)!!
        alphaRow.itemView.performClick()
        // The row scrolls away and is bound to Beta, which is not ticked.
        recycler.adapter!!.bindViewHolder(alphaRow, 2)
        activity.findViewById<View>(R.id.button_create_rule).performClick()
        waitUntil("back to the list") { activity.navController().currentDestination?.id == R.id.nav_slideshow }
        // Only Alpha is saved, with the default 60-minute limit.
        waitUntil("rule row") { activity.shows("Limit: 60 minutes \u2022 Apps: Alpha") }
    }

    @Test
    fun cancel_goesBackWithoutStoring() {
        val activity = openAddScreen()
        activity.findViewById<TextView>(R.id.edit_text_rule_name).text = "Never"
        activity.findViewById<View>(R.id.button_cancel).performClick()
        waitUntil("back to the list") { activity.navController().currentDestination?.id == R.id.nav_slideshow }
        // Cancel leaves the database empty even with a name typed.
        assertTrue(activity.storedRules().isEmpty())
    }
}
