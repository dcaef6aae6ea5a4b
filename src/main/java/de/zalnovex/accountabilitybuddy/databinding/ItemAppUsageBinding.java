/*
 * Gives typed access to the item_app_usage row, a ConstraintLayout showing an app icon, an app
 * name and a usage time. inflate creates the row, attaching it to a parent only when asked, and
 * then calls bind. bind resolves image_app_icon, text_app_name and text_usage_time in that order.
 * The first one not found ends the lookup with an exception naming its ID, so code holding a
 * binding can use every field without null checks.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zalnovex.accountabilitybuddy.R;

public final class ItemAppUsageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageAppIcon;

    @NonNull
    public final TextView textAppName;

    @NonNull
    public final TextView textUsageTime;

    private ItemAppUsageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageAppIcon,
            @NonNull TextView textAppName,
            @NonNull TextView textUsageTime
    ) {
        this.rootView = rootView;
        this.imageAppIcon = imageAppIcon;
        this.textAppName = textAppName;
        this.textUsageTime = textUsageTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppUsageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The row is never attached during inflation, so root is the row itself; a true
        // attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_app_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppUsageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so the code after this block knows which view was
        // missing.
        missingId: {
            id = R.id.image_app_icon;
            // Searches only beneath this row's root, so the same IDs in item_app_selection do not
            // interfere.
            ImageView imageAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageAppIcon == null) {
                break missingId;
            }

            id = R.id.text_app_name;
            TextView textAppName = ViewBindings.findChildViewById(rootView, id);
            if (textAppName == null) {
                break missingId;
            }

            id = R.id.text_usage_time;
            TextView textUsageTime = ViewBindings.findChildViewById(rootView, id);
            if (textUsageTime == null) {
                break missingId;
            }

            return new ItemAppUsageBinding(
                    (ConstraintLayout) rootView,
                    imageAppIcon,
                    textAppName,
                    textUsageTime
            );
        }
        // For example, if text_usage_time is absent, id still holds its value, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
