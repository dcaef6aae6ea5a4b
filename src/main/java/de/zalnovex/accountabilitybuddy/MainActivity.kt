/*
 * Hosts the app's navigation: a toolbar and a navigation drawer wired to a Navigation component
 * host, and it arms the repeating alarm that starts UsageCheckService. onCreate must get the
 * NavController before the toolbar and drawer are bound to it. onSupportNavigateUp reuses the same
 * AppBarConfiguration, so Up and the drawer icon agree on which screens are top level.
 */
package de.zalnovex.accountabilitybuddy

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import de.zalnovex.accountabilitybuddy.service.UsageCheckService

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        // The four drawer screens are top level; the add-rule screen shows Up instead.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_debug),
            drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Runs on every onCreate, including recreation after a rotation, so each call re-arms the
        // alarm and moves its first run one interval past the current time.
        scheduleUsageCheck()
    }

    /** Starts UsageCheckService every thirty minutes; setting it again replaces the same alarm. */
    private fun scheduleUsageCheck() {
        // Request code 0 and the same explicit Intent give the same PendingIntent each time.
        // FLAG_IMMUTABLE is needed because Android 12 and later require a PendingIntent to state
        // its mutability.
        val intent = PendingIntent.getService(
            this, 0, Intent(this, UsageCheckService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Elapsed real time keeps counting through sleep and ignores wall-clock changes, and the
        // WAKEUP type wakes the device. Inexact repeating lets the system batch the runs, so they
        // can drift from exact interval boundaries.
        getSystemService(AlarmManager::class.java).setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + UsageCheckService.THIRTY_MINUTES,
            UsageCheckService.THIRTY_MINUTES,
            intent
        )
    }

    /**
     * On a top-level screen navigateUp opens the drawer, and elsewhere it pops back; the
     * superclass handles Up only when neither applies.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
}
