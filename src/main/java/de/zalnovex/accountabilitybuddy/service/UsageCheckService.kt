/*
 * Checks today's app usage against the active rules in the database and, if any app is over its
 * daily limit, posts one notification and records the day. onStartCommand does the work on a new
 * background thread. It first asks the notification-day DAO whether today was already handled. If
 * not, checkUsageRules queries usage from local midnight to now and passes each USAGE_TIME_PER_DAY
 * rule's time rules to checkTimeRule. Violations are summarized, posted and stored as a
 * NotificationDay row. Each run appends start and finish lines to debug-log.txt in the app's files
 * directory, then the service stops itself.
 */
package de.zalnovex.accountabilitybuddy.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.NotificationDay
import de.zalnovex.accountabilitybuddy.data.UsageRule
import de.zalnovex.accountabilitybuddy.data.UsageTimePerDayRule
import de.zalnovex.accountabilitybuddy.ui.gallery.AppUsageInfo
import de.zalnovex.accountabilitybuddy.ui.gallery.getAppUsageList

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.runBlocking

class UsageCheckService : Service() {

    /**
     * Set inside checkUsageRules and read only through getRunSummary for the final debug-log line.
     * It stays empty if the run exits early.
     */
    private var lastRunSummary: String = ""

    companion object {
        const val CHANNEL_ID = "usage_check_channel"
        /**
         * Posting with a fixed id replaces any earlier notification from this service rather than
         * stacking new ones.
         */
        const val NOTIFICATION_ID = 1001
        const val THIRTY_MINUTES = 30 * 60 * 1000L
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Returns at once while the thread does the work. START_NOT_STICKY means the system does not
     * recreate the service after killing it unless a new start intent arrives.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("UsageCheckService", "Service started")
        // Log start time
        logDebug("[${getCurrentDateTime()}] Service started")
        Thread {
            val today = LocalDate.now().toString()
            val db = AppDatabase.getInstance(applicationContext)
            val dao = db.notificationDayDao()
            var daoLog = ""
            // runBlocking lets this worker thread call the suspending DAO methods. The day count
            // is only logged, and only wasSent decides the outcome.
            val alreadyNotified = runBlocking {
                val wasSent = dao.wasNotificationSent(today)
                val daysWithNotification = dao.countDaysWithNotificationSent()
                daoLog += "wasNotificationSent($today) result: $wasSent; daysWithNotificationSent: $daysWithNotification; "
                wasSent
            }
            if (alreadyNotified) {
                Log.d("UsageCheckService", "Notification already posted for $today, exiting early.")
                daoLog += "Notification already posted for $today, exiting early.; "
                logDebug("[${getCurrentDateTime()}] finished  - ${daoLog.trim()}")
                // Every exit path ends with stopSelf, so the service does not linger after its one
                // pass.
                stopSelf()
                return@Thread
            }
            val violations = checkUsageRules()
            if (violations.isNotEmpty()) {
                val summary = generateViolationSummary(violations)
                // For example, violations from rules 3 and 7 give "3,7". A rule with two violated
                // time rules appears twice.
                val ruleIds = violations.joinToString(",") { it.rule.id.toString() }
                val timestamp = System.currentTimeMillis()
                // The notification is posted before the row is inserted.
                postViolationNotification(violations, summary)
                runBlocking {
                    dao.insert(
                        NotificationDay(
                            date = today,
                            notificationSent = true,
                            ruleIds = ruleIds,
                            summary = summary,
                            timestamp = timestamp
                        )
                    )
                    daoLog += "Inserted NotificationDay with ${violations.size} violations; "
                }
            }
            // Log end time and run summary
            logDebug("[${getCurrentDateTime()}] finished  - ${getRunSummary()} DAO: ${daoLog.trim()}")
            // When there are no violations, no row is written, so a later start on the same day
            // checks again.
            stopSelf()
        }.start()
        return START_NOT_STICKY
    }

    /**
     * Failures are caught and sent to Logcat so that a logging problem cannot abort the check.
     */
    private fun logDebug(message: String) {
        try {
            val file = File(filesDir, "debug-log.txt")
            file.appendText("$message\n")
        } catch (e: Exception) {
            Log.e("UsageCheckService", "Failed to write debug log", e)
        }
    }
    private fun getCurrentDateTime(): String {
        // Uses the device's default time zone and locale, matching the local-midnight window used
        // for the usage query.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    private fun checkUsageRules(): List<RuleViolation> {
        Log.d("UsageCheckService", "Checking usage against database rules...")

        val db = AppDatabase.getInstance(applicationContext)
        val ruleDao = db.usageRuleDao()
        val timeRuleDao = db.usageTimePerDayRuleDao()

        // Get current usage data
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // The window runs from local midnight to now. At 14:30 it covers 14.5 hours of usage.
        val endTime = System.currentTimeMillis()
        
        // Create start time for today 00:00:00
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startTime = calendar.timeInMillis

        val usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime)
        val usageStats = usageStatsMap.values.toList()
        val appUsageList = getAppUsageList(usageStats, packageManager)

        // Create map for quick lookup
        val appUsageMap = appUsageList.associateBy { it.packageName }

        Log.d("UsageCheckService", "Fetched usage for ${appUsageList.size} apps")

        // Execute database queries synchronously using runBlocking
        return runBlocking {
            // Get all active rules
            val activeRules = ruleDao.getAllActiveRulesSync()
            Log.d("UsageCheckService", "Found ${activeRules.size} active rules")

            val violations = mutableListOf<RuleViolation>()

            for (rule in activeRules) {
                // Only USAGE_TIME_PER_DAY rules are evaluated. Active rules of any other type are
                // skipped without a log line.
                when (rule.type) {
                    "USAGE_TIME_PER_DAY" -> {
                        // Get associated time rules for this rule
                        val timeRules = timeRuleDao.getRulesByRuleId(rule.id)
                        // Each time rule yields at most one RuleViolation, so a single rule can
                        // contribute several entries.
                        for (timeRule in timeRules) {
                            val violation = checkTimeRule(rule, timeRule, appUsageMap)
                            if (violation != null) {
                                violations.add(violation)
                                Log.d("UsageCheckService", "Rule violation: ${rule.name}")
                            }
                        }
                    }
                }
            }

            // Store summary for logging
            lastRunSummary = "Checked ${appUsageList.size} apps against ${violations.size} violated rules"

            violations
        }
    }

    /**
     * Returns null when no checked app exceeds the limit. Packages with no entry in appUsageMap
     * are skipped rather than treated as zero usage.
     */
    private fun checkTimeRule(rule: UsageRule, timeRule: UsageTimePerDayRule, appUsageMap: Map<String, AppUsageInfo>): RuleViolation? {
        val violatingApps = mutableListOf<AppViolation>()

        // Handle wildcard rules (packageNames = "*")
        val packagesToCheck = if (timeRule.packageNames == "*") {
            // Check all available apps
            appUsageMap.keys
        } else {
            // Check specific packages
            timeRule.packageNames.split(",").map { it.trim() }
        }

        for (packageName in packagesToCheck) {
            val appUsage = appUsageMap[packageName]

            if (appUsage != null) {
                // The comparison is strict, so usage exactly equal to the limit is not a
                // violation.
                if (appUsage.usageTime > timeRule.dailyLimitMillis) {
                    violatingApps.add(
                        AppViolation(
                            packageName = packageName,
                            appName = appUsage.appName,
                            actualUsageMillis = appUsage.usageTime,
                            limitMillis = timeRule.dailyLimitMillis
                        )
                    )
                }
            }
        }

        return if (violatingApps.isNotEmpty()) {
            RuleViolation(rule, timeRule, violatingApps)
        } else null
    }

    private fun getRunSummary(): String {
        return lastRunSummary
    }

    /**
     * Removing duplicates by package keeps the first occurrence, so an app over two limits shows
     * the first rule's figures. One app gives "Name: 1h 5m 0s (limit: 1h 0m 0s)". Two or three
     * apps are listed without limits. Four or more give a count such as "5 apps exceeded limits (2
     * rules violated)".
     */
    private fun generateViolationSummary(violations: List<RuleViolation>): String {
        val allViolatedApps = violations.flatMap { it.violatingApps }
        val uniqueViolatedApps = allViolatedApps.distinctBy { it.packageName }
        val totalViolatedRules = violations.size

        return when {
            // The caller only passes a non-empty list, and each RuleViolation holds at least one
            // app, so this branch is not reached from onStartCommand.
            uniqueViolatedApps.isEmpty() -> "No violations"
            uniqueViolatedApps.size == 1 -> {
                val app = uniqueViolatedApps.first()
                "${app.appName}: ${formatUsageTime(app.actualUsageMillis)} (limit: ${formatUsageTime(app.limitMillis)})"
            }
            uniqueViolatedApps.size <= 3 -> {
                uniqueViolatedApps.joinToString(", ") { "${it.appName}: ${formatUsageTime(it.actualUsageMillis)}" }
            }
            else -> {
                "${uniqueViolatedApps.size} apps exceeded limits (${totalViolatedRules} rules violated)"
            }
        }
    }

    private fun postViolationNotification(violations: List<RuleViolation>, summary: String) {
        Log.d("UsageCheckService", "Posting notification for ${violations.size} rule violations")

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel on every post is allowed. Creating one that already exists does not
        // reset the user's settings for it.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Usage Rule Violations",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

        val now = Calendar.getInstance()
        val hoursSinceMidnight = now.get(Calendar.HOUR_OF_DAY)
        val minutesSinceMidnight = now.get(Calendar.MINUTE)
        // The title says "today" only during the 00:00 minute. At 09:05 it reads "since midnight:
        // 9h 5m".
        val timeWindow = if (hoursSinceMidnight > 0 || minutesSinceMidnight > 0) {
            "since midnight: ${hoursSinceMidnight}h ${minutesSinceMidnight}m"
        } else {
            "today"
        }

        // Builds one block per violation: the rule name, then one bullet per app, with blocks
        // separated by blank lines for the expanded view.
        val details = violations.joinToString("\n\n") { violation ->
            val ruleHeader = "${violation.rule.name}:"
            val appDetails = violation.violatingApps.joinToString("\n") { app ->
                "• ${app.appName}: ${formatUsageTime(app.actualUsageMillis)} / ${formatUsageTime(app.limitMillis)} limit (${formatUsageTime(app.overageMillis)} over)"
            }
            "$ruleHeader\n$appDetails"
        }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Usage rule violations ($timeWindow)")
            .setContentText(summary)
            .setStyle(NotificationCompat.BigTextStyle().bigText(details))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Integer division truncates each unit, and hours are not capped. For example, 3,725,000 ms is
     * 3725 s, which is 62 min, giving "1h 2m 5s".
     */
    private fun formatUsageTime(timeMillis: Long): String {
        val seconds = timeMillis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        val remainingSeconds = seconds % 60

        return String.format("%dh %dm %ds", hours, remainingMinutes, remainingSeconds)
    }
}
