package de.zalnovex.accountabilitybuddy.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.addUsageToday
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.UsageRule
import de.zalnovex.accountabilitybuddy.data.UsageTimePerDayRule
import de.zalnovex.accountabilitybuddy.installApp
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class UsageCheckServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = AppDatabase.getInstance(app)
    /**
     * The file the service writes its progress lines to and the debug screen reads.
     */
    private val log = File(app.filesDir, "debug-log.txt")
    /**
     * A getter, so every read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After fun tearDown() = resetDatabase()

    /** Apps com.example.app0, app1, ... used for [minutes] today. */
    private fun used(vararg minutes: Long) = minutes.forEachIndexed { i, m ->
        app.installApp("com.example.app$i", "App $i")
        // Index i names the app, so used(90, 75) gives app0 5,400,000 ms and app1 4,500,000 ms.
        app.addUsageToday("com.example.app$i", m * 60_000)
    }

    /** A 60-minute USAGE_TIME_PER_DAY rule on [packages]. */
    private fun rule(packages: String): Long = runBlocking {
        val id = db.usageRuleDao().insertRule(UsageRule(name = "Screen time", type = "USAGE_TIME_PER_DAY"))
        // 3,600,000 ms is a 60-minute limit.
        db.usageTimePerDayRuleDao().insertTimeRule(UsageTimePerDayRule(ruleId = id, packageNames = packages, dailyLimitMillis = 3_600_000))
        id
    }

    /** Starts the service as Android does and waits until its worker has stopped it. */
    private fun runCheck() {
        // create() then startCommand(0, 1) mirrors how the system starts a service; the check runs
        // in the background and ends by stopping the service.
        val service = Robolectric.buildService(UsageCheckService::class.java).create().startCommand(0, 1).get()
        waitUntil("service stop") { shadowOf(service).isStoppedBySelf }
    }

    private fun notificationDays() = runBlocking { db.notificationDayDao().getDaysWithNotificationSent() }

    @Test
    fun appsOverTheLimit_postOneNotificationADay_andRecordTheDay() {
        used(90, 75)
        val ruleId = rule("com.example.app0,com.example.app1")
        runCheck()
        val posted = notifications.single()
        // 90 minutes formats as 1h 30m 0s and 75 minutes as 1h 15m 0s, in the rule's package
        // order.
        assertEquals("App 0: 1h 30m 0s, App 1: 1h 15m 0s", posted.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().startsWith("Screen time:\n"))
        val day = notificationDays().single()
        // The day is stored under today's ISO date, with the rule id as text.
        assertEquals(LocalDate.now().toString() to ruleId.toString(), day.date to day.ruleIds)
        assertTrue(log.readLines().last().contains("finished"))

        // A second run on the same day posts nothing new and logs an early exit.
        runCheck()
        assertEquals(1, notifications.size)
        assertTrue(log.readLines().last().contains("exiting early"))
    }

    @Test
    fun usageUnderTheLimit_orNoAppOverAWildcardRule_postsNothing() {
        // 30 and 59 minutes are both under the 60-minute limit, so neither the single-app rule nor
        // the "*" rule has an app over its limit.
        used(30, 59)
        rule("com.example.app0")
        rule("*")
        runCheck()
        assertTrue(notifications.isEmpty())
        assertTrue(notificationDays().isEmpty())
    }

    @Test
    fun debugScreen_showsTheLogNewestFirst_deletesIt_andStartsACheck() {
        log.writeText("first\nsecond\n")
        val activity = startApp()
        activity.openFromDrawer(R.id.nav_debug)
        val text = activity.findViewById<TextView>(R.id.debug_log_text)
        // The two written lines come back in reverse order, and the trailing newline adds no empty
        // line.
        assertEquals("second\nfirst", text.text.toString())
        activity.findViewById<View>(R.id.delete_debug_log_button).performClick()
        // After deletion the screen shows its fallback text.
        assertEquals("No debug log found.", text.text.toString())

        activity.findViewById<View>(R.id.button_run_usage_check).performClick()
        // Robolectric records started services instead of running them, so this only checks which
        // component was started.
        assertEquals(ComponentName(activity, UsageCheckService::class.java), shadowOf(app).nextStartedService.component)
    }
}
