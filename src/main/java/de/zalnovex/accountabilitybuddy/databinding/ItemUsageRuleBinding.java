/*
 * Gives typed access to the item_usage_rule card, a MaterialCardView with a status chip, a rule
 * name and a rule summary. The inflate overloads build the card and pass it to bind. bind looks up
 * the three children by ID in a fixed order and throws on the first one missing, so every field of
 * a returned binding refers to a real view.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import de.zalnovex.accountabilitybuddy.R;

public final class ItemUsageRuleBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Chip chipRuleStatus;

    @NonNull
    public final TextView textRuleName;

    @NonNull
    public final TextView textRuleSummary;

    private ItemUsageRuleBinding(
            @NonNull MaterialCardView rootView,
            @NonNull Chip chipRuleStatus,
            @NonNull TextView textRuleName,
            @NonNull TextView textRuleSummary
    ) {
        this.rootView = rootView;
        this.chipRuleStatus = chipRuleStatus;
        this.textRuleName = textRuleName;
        this.textRuleSummary = textRuleSummary;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUsageRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUsageRuleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches the card, so root is the card itself; attaching happens only
        // when attachToParent is true, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_usage_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUsageRuleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID currently being looked up; a break leaves the block with it pointing at
        // the missing view.
        missingId: {
            id = R.id.chip_rule_status;
            Chip chipRuleStatus = ViewBindings.findChildViewById(rootView, id);
            if (chipRuleStatus == null) {
                break missingId;
            }

            id = R.id.text_rule_name;
            TextView textRuleName = ViewBindings.findChildViewById(rootView, id);
            if (textRuleName == null) {
                break missingId;
            }

            id = R.id.text_rule_summary;
            TextView textRuleSummary = ViewBindings.findChildViewById(rootView, id);
            if (textRuleSummary == null) {
                break missingId;
            }

            return new ItemUsageRuleBinding(
                    (MaterialCardView) rootView,
                    chipRuleStatus,
                    textRuleName,
                    textRuleSummary
            );
        }
        // For example, if chip_rule_status is absent, the first check breaks out, and the message
        // names that ID's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
