/*
 * Robolectric tests that start the app and check three things: the drawer navigation, the
 * repeating alarm for UsageCheckService, and the home calendar. On the calendar they check the
 * marks, count and day summaries against rows stored before launch.
 */
package de.zalnovex.accountabilitybuddy

import android.app.AlarmManager
import android.content.ComponentName
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.NotificationDay
import de.zalnovex.accountabilitybuddy.service.UsageCheckService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After fun tearDown() = resetDatabase()

    @Test
    fun startsOnHome_drawerReachesEachScreen_andSchedulesTheCheck() {
        val activity = startApp()
        assertEquals(R.id.nav_home, activity.navController().currentDestination?.id)
        // Ends back on home, so every top-level screen is both reached and left through the
        // drawer.
        for (id in listOf(R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_debug, R.id.nav_home)) {
            activity.openFromDrawer(id)
            assertEquals(id, activity.navController().currentDestination?.id)
        }
        // single fails if scheduling left no alarm or more than one.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(UsageCheckService.THIRTY_MINUTES, alarm.interval)
        assertEquals(
            ComponentName(activity, UsageCheckService::class.java),
            shadowOf(alarm.operation).savedIntent.component
        )
    }

    @Test
    fun home_marksStoredDays_showsTheirSummary_andCountsThem() {
        val month = YearMonth.now()
        val dao = AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).notificationDayDao()
        runBlocking {
            // Days 1 and 2 of the current month are stored as sent before the app starts, so the
            // home screen reads them on its first load.
            for (day in 1..2) dao.insert(NotificationDay(month.atDay(day).toString(), true, "1", "Summary $day", 0L))
        }
        val activity = startApp()
        val home = activity.findViewById<View>(R.id.calendar_view)
        // isShown excludes the invisible cells of neighbouring months, which can carry the same
        // day number, so single finds exactly one cell.
        fun day(n: Int) = home.descendants().filterIsInstance<TextView>()
            .single { it.isShown && it.text == n.toString() }
        val marked = activity.getColor(R.color.teal_200)
        fun isMarked(n: Int) = (day(n).background as? ColorDrawable)?.color == marked
        // The home screen loads the days in a coroutine, so the test polls for the marks instead
        // of asserting them at once.
        waitUntil("days marked") { isMarked(1) && isMarked(2) }
        assertEquals(false, isMarked(3))
        assertEquals("Days with a notification: 2", activity.findViewById<TextView>(R.id.text_home).text)

        val summary = activity.findViewById<TextView>(R.id.summary_text)
        day(2).performClick()
        assertEquals("${month.atDay(2)}: Summary 2", summary.text)
        day(3).performClick()
        assertEquals("No notification was sent on ${month.atDay(3)}.", summary.text)
    }
}
