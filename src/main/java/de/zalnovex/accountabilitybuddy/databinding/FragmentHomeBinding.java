/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout, to its CalendarView from the
 * kizitonwose calendar library, a summary text and a home text. The inflate overloads inflate the
 * layout and hand the root to bind, which finds all three children by id in a fixed order and
 * throws naming the first one not found. The fields are set once, so callers can use them without
 * null checks.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

import de.zalnovex.accountabilitybuddy.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView textHome;

  /**
   * Private, so a binding can only come from bind with all three views present.
   */
  private FragmentHomeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CalendarView calendarView, @NonNull final TextView summaryText,
      @NonNull final TextView textHome) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.summaryText = summaryText;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params for the root; the view is added below only when
    // asked, and then parent must not be null.
    final View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull final View rootView) {
    // Holds whichever id is being looked up, so a failure reports that view.
    int id;
    // Lookups go calendar, summary, then home text, so with several views missing the error names
    // the calendar view first.
    missingId: {
      id = R.id.calendar_view;
      final CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.summary_text;
      final TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.text_home;
      final TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout root
      // has another type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, calendarView, summaryText,
          textHome);
    }
    // The numeric id is turned into its resource name so the exception shows which view the layout
    // lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
