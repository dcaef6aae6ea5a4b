/*
 * Feeds AppUsageInfo rows into a RecyclerView, binding each row's icon, name and formatted
 * foreground time. The row list is replaced as a whole through updateData.
 */
package de.zalnovex.accountabilitybuddy.ui.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.zalnovex.accountabilitybuddy.R

class AppUsageAdapter(private var items: List<AppUsageInfo>) : RecyclerView.Adapter<AppUsageAdapter.AppUsageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppUsageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_usage, parent, false)
        return AppUsageViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppUsageViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.name.text = item.appName
        holder.usageTime.text = formatUsageTime(item.usageTime)
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<AppUsageInfo>) {
        items = newItems
        // Every visible row is rebound, since no per-item change is reported.
        notifyDataSetChanged()
    }

    private fun formatUsageTime(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        // For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, which prints as "1h 2m 5s".
        // Hours are not capped at 24.
        return String.format("%dh %dm %ds", hours, minutes % 60, seconds % 60)
    }

    class AppUsageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.image_app_icon)
        val name: TextView = view.findViewById(R.id.text_app_name)
        val usageTime: TextView = view.findViewById(R.id.text_usage_time)
    }
}
