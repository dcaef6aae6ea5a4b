/*
 * Binds the fragment_gallery layout, whose root is a ConstraintLayout, to its app-usage
 * RecyclerView and today label. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up both children by id and throws naming the first that is missing, so a
 * returned binding always holds both views.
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

import de.zalnovex.accountabilitybuddy.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerAppUsage;

  @NonNull
  public final TextView textToday;

  private FragmentGalleryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerAppUsage, @NonNull final TextView textToday) {
    this.rootView = rootView;
    this.recyclerAppUsage = recyclerAppUsage;
    this.textToday = textToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the optional add below stays under this method's control;
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull final View rootView) {
    // Records the id under lookup so the message after the block can name it.
    int id;
    // Leaving this block by break means a view was missing; a normal end is impossible because the
    // block returns.
    missingId: {
      id = R.id.recycler_app_usage;
      final RecyclerView recyclerAppUsage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppUsage == null) {
        break missingId;
      }

      id = R.id.text_today;
      final TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, recyclerAppUsage, textToday);
    }
    // The missing id is turned into its resource name before throwing NullPointerException.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
