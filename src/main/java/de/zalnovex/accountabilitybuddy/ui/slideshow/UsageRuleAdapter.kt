/*
 * Shows UsageRuleWithDetails items in a RecyclerView, each row giving the rule's name, its summary
 * and an active or inactive chip, and reporting row taps to a caller-supplied callback. As a
 * ListAdapter it diffs every submitted list against the previous one with the callback below, so
 * only rows that changed are rebound.
 */
package de.zalnovex.accountabilitybuddy.ui.slideshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import de.zalnovex.accountabilitybuddy.R

class UsageRuleAdapter(
    private val onRuleClick: (UsageRuleWithDetails) -> Unit
) : ListAdapter<UsageRuleWithDetails, UsageRuleAdapter.UsageRuleViewHolder>(UsageRuleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageRuleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_usage_rule, parent, false)
        return UsageRuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: UsageRuleViewHolder, position: Int) {
        holder.bind(getItem(position), onRuleClick)
    }

    /**
     * Rows are matched by rule id, so a rule whose name or summary changes is updated in place
     * rather than removed and re-added.
     */
    private class UsageRuleDiffCallback : DiffUtil.ItemCallback<UsageRuleWithDetails>() {
        override fun areItemsTheSame(
            oldItem: UsageRuleWithDetails,
            newItem: UsageRuleWithDetails
        ): Boolean {
            return oldItem.rule.id == newItem.rule.id
        }

        override fun areContentsTheSame(
            oldItem: UsageRuleWithDetails,
            newItem: UsageRuleWithDetails
        ): Boolean {
            // Data-class equality compares both the rule and the summary, so a changed summary
            // alone triggers a rebind.
            return oldItem == newItem
        }
    }

    class UsageRuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * View lookups happen once per holder and are reused each time the recycled row is bound
         * again.
         */
        private val textRuleName: TextView = itemView.findViewById(R.id.text_rule_name)
        private val textRuleSummary: TextView = itemView.findViewById(R.id.text_rule_summary)
        private val chipRuleStatus: Chip = itemView.findViewById(R.id.chip_rule_status)

        fun bind(ruleWithDetails: UsageRuleWithDetails, onRuleClick: (UsageRuleWithDetails) -> Unit) {
            val rule = ruleWithDetails.rule

            textRuleName.text = rule.name
            textRuleSummary.text = ruleWithDetails.summary
            chipRuleStatus.text = if (rule.isActive) "Active" else "Inactive"
            // Chip colour follows the same isActive flag as the chip text.
            chipRuleStatus.setChipBackgroundColorResource(
                if (rule.isActive) android.R.color.holo_green_light
                else android.R.color.darker_gray
            )

            // The listener is replaced on every bind so a tap reports the item currently shown,
            // not one from an earlier use of this recycled view.
            itemView.setOnClickListener {
                onRuleClick(ruleWithDetails)
            }
        }
    }
}
