/*
 * Gives typed access to the item_app_selection row, a LinearLayout holding a checkbox, an app icon
 * and an app name. The inflate overloads create the row and pass it to bind. bind finds the three
 * children by ID in order and throws on the first one that is absent, so a returned binding always
 * holds all three views.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zalnovex.accountabilitybuddy.R;

public final class ItemAppSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxAppSelected;

    @NonNull
    public final ImageView imageAppIcon;

    @NonNull
    public final TextView textAppName;

    private ItemAppSelectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckBox checkboxAppSelected,
            @NonNull ImageView imageAppIcon,
            @NonNull TextView textAppName
    ) {
        this.rootView = rootView;
        this.checkboxAppSelected = checkboxAppSelected;
        this.imageAppIcon = imageAppIcon;
        this.textAppName = textAppName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppSelectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the returned view is the row itself; it is added to parent
        // only on request below.
        View root = inflater.inflate(R.layout.item_app_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppSelectionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that a break carries the unresolved ID out to
        // the error below.
        missingId: {
            id = R.id.checkbox_app_selected;
            // findChildViewById searches only under rootView, so IDs also used in other layouts
            // resolve within this row.
            CheckBox checkboxAppSelected = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAppSelected == null) {
                break missingId;
            }

            id = R.id.image_app_icon;
            ImageView imageAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageAppIcon == null) {
                break missingId;
            }

            id = R.id.text_app_name;
            TextView textAppName = ViewBindings.findChildViewById(rootView, id);
            if (textAppName == null) {
                break missingId;
            }

            return new ItemAppSelectionBinding(
                    (LinearLayout) rootView,
                    checkboxAppSelected,
                    imageAppIcon,
                    textAppName
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as NullPointerException rather than a null field; if
        // checkbox_app_selected is absent, the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
