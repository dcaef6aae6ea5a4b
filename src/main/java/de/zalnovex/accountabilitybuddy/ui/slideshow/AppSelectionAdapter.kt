package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.zalnovex.accountabilitybuddy.R

class AppSelectionAdapter(
    private val packageManager: PackageManager,
    private val onAppSelectionChanged: (SelectableApp, Boolean) -> Unit
) : ListAdapter<SelectableApp, AppSelectionAdapter.AppViewHolder>(AppDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_app_selection, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = getItem(position)
        holder.bind(app, packageManager, onAppSelectionChanged)
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageAppIcon: ImageView = itemView.findViewById(R.id.image_app_icon)
        private val textAppName: TextView = itemView.findViewById(R.id.text_app_name)
        private val checkboxAppSelected: CheckBox = itemView.findViewById(R.id.checkbox_app_selected)

        fun bind(
            app: SelectableApp,
            packageManager: PackageManager,
            onAppSelectionChanged: (SelectableApp, Boolean) -> Unit
        ) {
            // Set app name
            textAppName.text = app.appName

            // Set checkbox state, with the previous binding's listener dropped first so it does
            // not fire for the app this row showed before
            checkboxAppSelected.setOnCheckedChangeListener(null)
            checkboxAppSelected.isChecked = app.isSelected

            // Load and display app icon
            try {
                // The lookup goes through the ApplicationInfo, so an app uninstalled since the
                // list was built falls back to the launcher icon instead of crashing the bind.
                val icon = packageManager.getApplicationIcon(app.applicationInfo)
                imageAppIcon.setImageDrawable(icon)
            } catch (e: PackageManager.NameNotFoundException) {
                // If icon can't be found, use a default icon
                imageAppIcon.setImageResource(R.mipmap.ic_launcher)
            }

            // Set click listener for checkbox
            // The listener writes isSelected on the bound item itself before notifying, so the
            // list's item already holds the new state when the callback runs.
            checkboxAppSelected.setOnCheckedChangeListener { _, isChecked ->
                app.isSelected = isChecked
                onAppSelectionChanged(app, isChecked)
            }

            // Set click listener for the whole item
            itemView.setOnClickListener {
                // Toggling isChecked fires the checked-change listener, so a row tap takes the
                // same path as a checkbox tap.
                checkboxAppSelected.isChecked = !checkboxAppSelected.isChecked
            }
        }
    }

    private class AppDiffCallback : DiffUtil.ItemCallback<SelectableApp>() {
        override fun areItemsTheSame(oldItem: SelectableApp, newItem: SelectableApp): Boolean {
            // Items are matched by package name alone, so one app keeps its row even when its
            // other fields change.
            return oldItem.packageName == newItem.packageName
        }

        override fun areContentsTheSame(oldItem: SelectableApp, newItem: SelectableApp): Boolean {
            // Data class equality covers every field, including isSelected, so a selection change
            // counts as a content change.
            return oldItem == newItem
        }
    }
}
