/*
 * Gives typed access to the calendar_day_layout view, whose root is itself a single TextView with
 * no child views. The inflate overloads build the layout and hand it to bind, which wraps the
 * root; a root of any other view type fails with ClassCastException on the cast.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zalnovex.accountabilitybuddy.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CalendarDayLayoutBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params for the root while this
    // code adds the view itself; attachToParent true with a null parent throws
    // NullPointerException at addView.
    final View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull final View rootView) {
    // A null view fails here with a named message rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarDayLayoutBinding((TextView) rootView);
  }
}
