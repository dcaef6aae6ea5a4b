/*
 * Binds the fragment_add_usage_rule layout, whose root is a NestedScrollView, to typed fields for
 * its buttons, rule-name input, app list, time-limit slider and labels. Both inflate overloads
 * inflate the layout and pass the root to bind, which looks up each child by its resource id. Only
 * when all twelve lookups succeed is an instance built; the first missing view stops the lookups
 * and throws. The fields are final and set once in the private constructor, so they stay valid for
 * the life of the binding.
 */
package de.zalnovex.accountabilitybuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.zalnovex.accountabilitybuddy.R;

public final class FragmentAddUsageRuleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete NestedScrollView type
   * instead of a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonCreateRule;

  @NonNull
  public final TextInputEditText editTextRuleName;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RecyclerView recyclerApps;

  @NonNull
  public final Slider sliderTimeLimit;

  @NonNull
  public final TextInputLayout textInputLayoutRuleName;

  @NonNull
  public final TextView textSliderHelp;

  @NonNull
  public final TextView textTimeLimitValue;

  @NonNull
  public final TextView titleAddRule;

  @NonNull
  public final TextView titleSelectApps;

  @NonNull
  public final TextView titleTimeLimit;

  /**
   * Private, so instances come only from bind, which has checked that no argument is null.
   */
  private FragmentAddUsageRuleBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton buttonCancel, @NonNull final MaterialButton buttonCreateRule,
      @NonNull final TextInputEditText editTextRuleName, @NonNull final LinearLayout layoutButtons,
      @NonNull final RecyclerView recyclerApps, @NonNull final Slider sliderTimeLimit,
      @NonNull final TextInputLayout textInputLayoutRuleName,
      @NonNull final TextView textSliderHelp, @NonNull final TextView textTimeLimitValue,
      @NonNull final TextView titleAddRule, @NonNull final TextView titleSelectApps,
      @NonNull final TextView titleTimeLimit) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCreateRule = buttonCreateRule;
    this.editTextRuleName = editTextRuleName;
    this.layoutButtons = layoutButtons;
    this.recyclerApps = recyclerApps;
    this.sliderTimeLimit = sliderTimeLimit;
    this.textInputLayoutRuleName = textInputLayoutRuleName;
    this.textSliderHelp = textSliderHelp;
    this.textTimeLimitValue = textTimeLimitValue;
    this.titleAddRule = titleAddRule;
    this.titleSelectApps = titleSelectApps;
    this.titleTimeLimit = titleTimeLimit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUsageRuleBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the root element are not turned into layout
    // params, which matters if the root is later added to a container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUsageRuleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the view is added
    // separately, and only if attachToParent is true, which then needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_add_usage_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUsageRuleBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it names the view
    // that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null; only a run where all twelve views are
    // found reaches the return inside it.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the children below rootView, so a view nested inside another
      // container is still found.
      final MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_create_rule;
      final MaterialButton buttonCreateRule = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateRule == null) {
        break missingId;
      }

      id = R.id.edit_text_rule_name;
      final TextInputEditText editTextRuleName = ViewBindings.findChildViewById(rootView, id);
      if (editTextRuleName == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      final LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.recycler_apps;
      final RecyclerView recyclerApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApps == null) {
        break missingId;
      }

      id = R.id.slider_time_limit;
      final Slider sliderTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (sliderTimeLimit == null) {
        break missingId;
      }

      id = R.id.text_input_layout_rule_name;
      final TextInputLayout textInputLayoutRuleName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRuleName == null) {
        break missingId;
      }

      id = R.id.text_slider_help;
      final TextView textSliderHelp = ViewBindings.findChildViewById(rootView, id);
      if (textSliderHelp == null) {
        break missingId;
      }

      id = R.id.text_time_limit_value;
      final TextView textTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (textTimeLimitValue == null) {
        break missingId;
      }

      id = R.id.title_add_rule;
      final TextView titleAddRule = ViewBindings.findChildViewById(rootView, id);
      if (titleAddRule == null) {
        break missingId;
      }

      id = R.id.title_select_apps;
      final TextView titleSelectApps = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectApps == null) {
        break missingId;
      }

      id = R.id.title_time_limit;
      final TextView titleTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeLimit == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a layout whose root has another type throws
      // ClassCastException here even if every child was found.
      return new FragmentAddUsageRuleBinding((NestedScrollView) rootView, buttonCancel,
          buttonCreateRule, editTextRuleName, layoutButtons, recyclerApps, sliderTimeLimit,
          textInputLayoutRuleName, textSliderHelp, textTimeLimitValue, titleAddRule,
          titleSelectApps, titleTimeLimit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
