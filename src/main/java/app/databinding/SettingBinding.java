/*
 * Gives typed access to the settings screen's controls, including a language row, a keep-screen-on
 * switch and several text actions. inflate builds the layout unattached, adds it to the parent
 * only if asked, and calls bind. bind looks up all eight children in field order and throws
 * NullPointerException with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_setting; every field is non-null once bind succeeds. */
public final class SettingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView aboutButton;
  @NonNull public final TextView backButton;
  /**
   * Typed as a LinearLayout, separate from languageText. A click listener can go on this container
   * while the label text is set through languageText.
   */
  @NonNull public final LinearLayout languageButton;
  @NonNull public final TextView languageText;
  @NonNull public final TextView rateButton;
  /**
   * An AppCompat SwitchCompat. Its checked state is not set here, so it shows the layout's default
   * until a caller sets it.
   */
  @NonNull public final SwitchCompat screenOnSwitch;
  @NonNull public final TextView shareButton;
  @NonNull public final TextView titleText;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutButton,
      @NonNull TextView backButton, @NonNull LinearLayout languageButton,
      @NonNull TextView languageText, @NonNull TextView rateButton,
      @NonNull SwitchCompat screenOnSwitch, @NonNull TextView shareButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.backButton = backButton;
    this.languageButton = languageButton;
    this.languageText = languageText;
    this.rateButton = rateButton;
    this.screenOnSwitch = screenOnSwitch;
    this.shareButton = shareButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups follow field order, so the earliest missing id is reported. For example, with both
    // rateButton and titleText absent, the message names rateButton.
    missingId: {
      id = R.id.aboutButton;
      TextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) break missingId;
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.languageButton;
      LinearLayout languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) break missingId;
      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) break missingId;
      id = R.id.rateButton;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) break missingId;
      id = R.id.screenOnSwitch;
      // A view of a different class under this id makes the assignment throw ClassCastException
      // instead of reaching the NullPointerException below.
      SwitchCompat screenOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenOnSwitch == null) break missingId;
      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) break missingId;
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      // Reached only when all eight lookups succeed. The root is cast to LinearLayout without a
      // check.
      return new SettingBinding((LinearLayout) rootView, aboutButton, backButton, languageButton,
          languageText, rateButton, screenOnSwitch, shareButton, titleText);
    }
    // Reached only by break, so id is the resource that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
