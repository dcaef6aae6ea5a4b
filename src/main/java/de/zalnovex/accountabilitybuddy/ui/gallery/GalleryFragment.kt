/*
 * Shows today's app usage. The view starts with an empty list, and a coroutine queries
 * UsageStatsManager from local midnight to now on the IO dispatcher. The result then fills the
 * list and a total in hours and minutes.
 */
package de.zalnovex.accountabilitybuddy.ui.gallery

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.databinding.FragmentGalleryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.ZoneId

class GalleryFragment : Fragment() {

    private var _binding: FragmentGalleryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AppUsageAdapter(emptyList())
        binding.recyclerAppUsage.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerAppUsage.adapter = adapter

        val context = requireContext().applicationContext
        // The view-lifecycle scope is cancelled in onDestroyView, so if the user leaves before the
        // query returns, the binding is never touched after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            val apps = withContext(Dispatchers.IO) { todayUsage(context) }
            adapter.updateData(apps)
            // usageTime is summed as milliseconds and cut down to whole minutes. For example,
            // 5,430,000 ms gives 90 minutes, shown as 1 hour and 30 minutes; integer division
            // drops the leftover 30 seconds.
            val totalMinutes = apps.sumOf { it.usageTime } / 60_000
            binding.textToday.text =
                getString(R.string.today_with_hours_minutes, totalMinutes / 60, totalMinutes % 60)
        }
    }

    /** Usage since local midnight, filtered and sorted by getAppUsageList. */
    private fun todayUsage(context: Context): List<AppUsageInfo> {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // atStartOfDay with a zone picks the earliest valid time, so it still works on days whose
        // midnight a clock change skips.
        val startTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val usageStats = usageStatsManager
            .queryAndAggregateUsageStats(startTime, System.currentTimeMillis()).values.toList()
        return getAppUsageList(usageStats, context.packageManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
