/*
 * Records one app's usage against its limit; overageMillis is usage minus limit, negative when
 * under.
 */
package de.zalnovex.accountabilitybuddy.service

data class AppViolation(
    val packageName: String,
    val appName: String,
    val actualUsageMillis: Long,
    val limitMillis: Long
) {
    val overageMillis: Long
        get() = actualUsageMillis - limitMillis
}
