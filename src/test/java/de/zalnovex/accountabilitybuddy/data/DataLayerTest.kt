/*
 * These Robolectric tests run against the real Room database from the application context, which
 * is reset after each test. They check which rules count as active, how time rules are found by
 * rule id and through active rules, LiveData delivery, and how notification days are recorded.
 */
package de.zalnovex.accountabilitybuddy.data

import androidx.test.core.app.ApplicationProvider
import de.zalnovex.accountabilitybuddy.resetDatabase
import de.zalnovex.accountabilitybuddy.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Built when the test instance is created; tearDown closes it, so each test gets a new
     * database.
     */
    private val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())

    @After fun tearDown() = resetDatabase()

    @Test
    fun activeRulesAndTheirTimeRules_readBackAsTheServiceAndTheListDo() {
        val rules = db.usageRuleDao()
        val timeRules = db.usageTimePerDayRuleDao()
        // Inserts run inside runBlocking and return the expected rows, rebuilt with the ids the
        // inserts handed back, for comparison below.
        val (active, stored) = runBlocking {
            val id = rules.insertRule(UsageRule(name = "Social", type = "USAGE_TIME_PER_DAY"))
            // An inactive rule with its own time rule, so the active-only queries have something
            // to leave out.
            val off = rules.insertRule(UsageRule(name = "Off", type = "USAGE_TIME_PER_DAY", isActive = false))
            timeRules.insertTimeRule(UsageTimePerDayRule(ruleId = off, packageNames = "c", dailyLimitMillis = 1))
            val timeRule = UsageTimePerDayRule(ruleId = id, packageNames = "a,b", dailyLimitMillis = 60_000, appNames = "A, B")
            // The positional UsageRule uses true for the active flag, which is the default the
            // insert above relied on.
            UsageRule(id, "Social", "USAGE_TIME_PER_DAY", true) to timeRule.copy(id = timeRules.insertTimeRule(timeRule))
        }
        runBlocking {
            assertEquals(listOf(active), rules.getAllActiveRulesSync())
            assertEquals(listOf(stored), timeRules.getRulesByRuleId(active.id))
            // The time rule of the inactive rule is left out.
            assertEquals(listOf(stored), timeRules.getAllActiveTimeRules())
        }
        // Room delivers LiveData off the main thread and then posts it back, so waitUntil idles
        // the looper until the value arrives.
        var observed: List<UsageRule>? = null
        rules.getAllActiveRules().observeForever { observed = it }
        waitUntil("LiveData") { observed == listOf(active) }
    }

    @Test
    fun notificationDays_areCountedAndLookedUpByDate() = runBlocking {
        val days = db.notificationDayDao()
        // Before any insert, a date lookup is false and the count is 0.
        assertEquals(false, days.wasNotificationSent("2026-03-05"))
        assertEquals(0, days.countDaysWithNotificationSent())
        days.insert(NotificationDay("2026-03-05", true, "1", "Summary", 0L))
        assertEquals(true, days.wasNotificationSent("2026-03-05"))
        // Only the exact stored date matches; the next day is still false.
        assertEquals(false, days.wasNotificationSent("2026-03-06"))
        assertEquals(1, days.countDaysWithNotificationSent())
    }
}
