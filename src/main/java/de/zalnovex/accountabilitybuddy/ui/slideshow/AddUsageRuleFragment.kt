/*
 * Builds a form that creates a daily usage-time rule from a name, a set of chosen user-installed
 * apps and a minute slider. onViewCreated wires the adapter, slider and buttons, then loads the
 * installed apps off the main thread and hands them to the adapter. Checkbox callbacks from the
 * adapter keep selectedApps current, and createRule reads it together with the name and slider
 * value. createRule stores the rule in two database inserts on an IO coroutine, then returns to
 * the previous screen on the main thread.
 */
package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.UsageRule
import de.zalnovex.accountabilitybuddy.data.UsageTimePerDayRule
import de.zalnovex.accountabilitybuddy.databinding.FragmentAddUsageRuleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddUsageRuleFragment : Fragment() {

    private var _binding: FragmentAddUsageRuleBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var appSelectionAdapter: AppSelectionAdapter
    /**
     * Filled by the adapter's selection callback and read by createRule.
     */
    private val selectedApps = mutableSetOf<SelectableApp>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddUsageRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupAppSelection must run before loadInstalledApps, which calls submitList on the
        // lateinit adapter.
        setupAppSelection()
        setupTimeSlider()
        setupButtons()
        loadInstalledApps()
    }

    private fun setupAppSelection() {
        val packageManager = requireContext().packageManager
        appSelectionAdapter = AppSelectionAdapter(packageManager) { app, isSelected ->
            if (isSelected) {
                selectedApps.add(app)
            } else {
                // Removal matches on package name, so the entry is dropped even if the callback
                // passes a different SelectableApp object for the same package.
                selectedApps.removeAll { it.packageName == app.packageName }
            }
        }

        binding.recyclerApps.apply {
            adapter = appSelectionAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupTimeSlider() {
        // Shows the slider value as text, for example 45 gives "45 minutes", 60 gives "1 hour",
        // 120 gives "2 hours" and 90 gives "1 h 30 min".
        binding.sliderTimeLimit.addOnChangeListener { _, value, _ ->
            val totalMinutes = value.toInt()
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60

            binding.textTimeLimitValue.text = when {
                hours == 0 -> "$totalMinutes minutes"
                minutes == 0 -> "$hours ${if (hours == 1) "hour" else "hours"}"
                else -> "$hours h $minutes min"
            }
        }
    }

    private fun setupButtons() {
        binding.buttonCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.buttonCreateRule.setOnClickListener {
            createRule()
        }
    }

    private fun loadInstalledApps() {
        lifecycleScope.launch(Dispatchers.IO) {
            val pm = requireContext().packageManager
            // Only user-installed apps, sorted by their label
            val apps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
                .filter { (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
                .map { app ->
                    SelectableApp(
                        app.packageName,
                        pm.getApplicationLabel(app).toString(),
                        app
                    )
                }
                .sortedBy { it.appName }

            // The list goes to the adapter on the main thread, which feeds the RecyclerView.
            withContext(Dispatchers.Main) {
                appSelectionAdapter.submitList(apps)
            }
        }
    }

    private fun createRule() {
        // Trimming means a name of only spaces fails the empty check.
        val ruleName = binding.editTextRuleName.text?.toString()?.trim()
        if (ruleName.isNullOrEmpty()) {
            Snackbar.make(binding.root, "Please enter a rule name", Snackbar.LENGTH_SHORT).show()
            return
        }

        // Both checks return before any database work starts.
        if (selectedApps.isEmpty()) {
            Snackbar.make(binding.root, "Please select at least one app", Snackbar.LENGTH_SHORT).show()
            return
        }

        val timeLimitMinutes = binding.sliderTimeLimit.value.toInt()
        // The 1000L literal makes the last multiplication Long, so 90 minutes becomes 5,400,000
        // ms.
        val timeLimitMillis = timeLimitMinutes * 60 * 1000L
        // A copy taken on the main thread, so taps during the insert don't change it
        val apps = selectedApps.toList()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The first insert returns the id that the second record stores as ruleId, so the
                // two inserts must run in this order.
                val db = AppDatabase.getInstance(requireContext())
                val usageRuleDao = db.usageRuleDao()
                val usageTimePerDayRuleDao = db.usageTimePerDayRuleDao()

                // Insert the main rule
                val ruleId = usageRuleDao.insertRule(
                    UsageRule(
                        name = ruleName,
                        type = "USAGE_TIME_PER_DAY"
                    )
                )

                // Both joins walk the same insertion-ordered list, so the nth package name matches
                // the nth app name. Package names use "," with no space, while app names use ", "
                // for display.
                val timeLimitRule = UsageTimePerDayRule(
                    ruleId = ruleId,
                    packageNames = apps.joinToString(",") { it.packageName },
                    dailyLimitMillis = timeLimitMillis,
                    appNames = apps.joinToString(", ") { it.appName }
                )

                // If this insert throws, the row from the first insert is not removed by this
                // code.
                usageTimePerDayRuleDao.insertTimeRule(timeLimitRule)

                // Snackbar and navigation touch views and the NavController, so they switch back
                // to the main thread.
                withContext(Dispatchers.Main) {
                    Snackbar.make(binding.root, "Rule created successfully", Snackbar.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                }
            } catch (e: Exception) {
                // Any exception from either insert is shown with its message, and the user stays
                // on the form.
                withContext(Dispatchers.Main) {
                    Snackbar.make(binding.root, "Error creating rule: ${e.message}", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the binding does not hold the destroyed views while the fragment
        // lives on.
        _binding = null
    }
}
