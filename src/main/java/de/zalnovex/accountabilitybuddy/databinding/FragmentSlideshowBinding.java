/*
 * Gives typed access to the views of the fragment_slideshow layout: an add-rule button, a rule
 * list, an empty-state text and a title. Both inflate overloads build the view tree and hand it to
 * bind, which looks up each required child by ID in a fixed order and stops at the first one it
 * cannot find. A binding is constructed only after all four children are found, so its public
 * fields are never null. getRoot returns the ConstraintLayout that the caller uses as the screen's
 * view.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.zalnovex.accountabilitybuddy.R;

public final class FragmentSlideshowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fabAddRule;

    @NonNull
    public final RecyclerView recyclerUsageRules;

    @NonNull
    public final TextView textEmptyState;

    @NonNull
    public final TextView titleUsageRules;

    private FragmentSlideshowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton fabAddRule,
            @NonNull RecyclerView recyclerUsageRules,
            @NonNull TextView textEmptyState,
            @NonNull TextView titleUsageRules
    ) {
        this.rootView = rootView;
        this.fabAddRule = fabAddRule;
        this.recyclerUsageRules = recyclerUsageRules;
        this.textEmptyState = textEmptyState;
        this.titleUsageRules = titleUsageRules;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false, so root is the layout's own top view rather than the
        // parent, and bind searches under the right view; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent combined with true would throw
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSlideshowBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves this block, id still holds the ID
        // that was not found.
        missingId: {
            id = R.id.fab_add_rule;
            FloatingActionButton fabAddRule = ViewBindings.findChildViewById(rootView, id);
            if (fabAddRule == null) {
                break missingId;
            }

            id = R.id.recycler_usage_rules;
            RecyclerView recyclerUsageRules = ViewBindings.findChildViewById(rootView, id);
            if (recyclerUsageRules == null) {
                break missingId;
            }

            id = R.id.text_empty_state;
            TextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyState == null) {
                break missingId;
            }

            id = R.id.title_usage_rules;
            TextView titleUsageRules = ViewBindings.findChildViewById(rootView, id);
            if (titleUsageRules == null) {
                break missingId;
            }

            return new FragmentSlideshowBinding(
                    (ConstraintLayout) rootView,
                    fabAddRule,
                    recyclerUsageRules,
                    textEmptyState,
                    titleUsageRules
            );
        }
        // For example, if text_empty_state is absent, id was last set to it, and getResourceName
        // turns it into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
