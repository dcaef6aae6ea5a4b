/*
 * Shows a calendar of the past year that highlights days with a sent notification, a count of
 * those days, and the summary of a tapped day. The day binder reads notificationDays, which starts
 * empty and is filled by one coroutine. notifyCalendarChanged then binds the visible days again so
 * the marks appear, and taps read the same map.
 */
package de.zalnovex.accountabilitybuddy.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.data.AppDatabase
import de.zalnovex.accountabilitybuddy.data.NotificationDay
import de.zalnovex.accountabilitybuddy.databinding.CalendarDayLayoutBinding
import de.zalnovex.accountabilitybuddy.databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    /** The stored notification days by date; empty until the database has answered. */
    private var notificationDays: Map<LocalDate, NotificationDay> = emptyMap()

    /**
     * Holds the binding of one day cell, whose root is the TextView the binder writes.
     */
    class DayViewContainer(view: View) : ViewContainer(view) {
        val day = CalendarDayLayoutBinding.bind(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val markedColor = requireContext().getColor(R.color.teal_200)
        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            // Runs for every visible cell, and again after notifyCalendarChanged. So each call
            // must set text, visibility, background and click listener afresh for recycled cells.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                val text = container.day.root
                text.text = data.date.dayOfMonth.toString()
                // Days of the neighbouring months that fill the grid are left blank.
                text.visibility = if (data.position == DayPosition.MonthDate) View.VISIBLE else View.INVISIBLE
                text.setBackgroundColor(if (data.date in notificationDays) markedColor else Color.TRANSPARENT)
                text.setOnClickListener { showDay(data.date) }
            }
        }
        val currentMonth = YearMonth.now()
        // The range runs from twelve months back through the current month, thirteen months in
        // all, with the week starting on the locale's first day.
        binding.calendarView.setup(currentMonth.minusMonths(12), currentMonth, firstDayOfWeekFromLocale())
        binding.calendarView.scrollToMonth(currentMonth)

        // Room runs the suspending queries on its own threads, off the main thread.
        val dao = AppDatabase.getInstance(requireContext()).notificationDayDao()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each stored date must be ISO yyyy-MM-dd text, or LocalDate.parse throws.
            notificationDays = dao.getDaysWithNotificationSent().associateBy { LocalDate.parse(it.date) }
            binding.textHome.text = "Days with a notification: ${dao.countDaysWithNotificationSent()}"
            binding.calendarView.notifyCalendarChanged()
        }
    }

    private fun showDay(date: LocalDate) {
        // Until the query returns, the map is empty, so a tap at that point reports that no
        // notification was sent.
        binding.summaryText.text = notificationDays[date]?.let { "$date: ${it.summary}" }
            ?: "No notification was sent on $date."
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
