/*
 * Binds the fragment_debug layout, whose root is a LinearLayout, to its usage-check button, log
 * text and delete-log button. The inflate overloads inflate the layout and pass the root to bind,
 * which finds each child by id and builds the binding only if all three exist, otherwise it throws
 * naming the first missing one.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zalnovex.accountabilitybuddy.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRunUsageCheck;

  @NonNull
  public final TextView debugLogText;

  @NonNull
  public final Button deleteDebugLogButton;

  /**
   * Reached only from bind, after all three lookups returned views.
   */
  private FragmentDebugBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button buttonRunUsageCheck, @NonNull final TextView debugLogText,
      @NonNull final Button deleteDebugLogButton) {
    this.rootView = rootView;
    this.buttonRunUsageCheck = buttonRunUsageCheck;
    this.debugLogText = debugLogText;
    this.deleteDebugLogButton = deleteDebugLogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here; when attachToParent is true the root is added explicitly, which throws
    // NullPointerException if parent is null.
    final View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull final View rootView) {
    // Set before each lookup so the error after the block reports the id that failed.
    int id;
    // A null lookup breaks out of this block and skips the constructor call at its end.
    missingId: {
      id = R.id.button_run_usage_check;
      final Button buttonRunUsageCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunUsageCheck == null) {
        break missingId;
      }

      id = R.id.debug_log_text;
      final TextView debugLogText = ViewBindings.findChildViewById(rootView, id);
      if (debugLogText == null) {
        break missingId;
      }

      id = R.id.delete_debug_log_button;
      final Button deleteDebugLogButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDebugLogButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout root is of
      // another type.
      return new FragmentDebugBinding((LinearLayout) rootView, buttonRunUsageCheck, debugLogText,
          deleteDebugLogButton);
    }
    // Builds a readable resource name such as package:type/name from the numeric id of the missing
    // view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
