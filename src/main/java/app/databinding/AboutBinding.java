/*
 * Gives typed access to the about screen's views. inflate builds the layout unattached, adds it to
 * the parent only when asked, and hands the root to bind. bind looks up each required child by id
 * in field order and throws NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_about; every field is non-null once bind succeeds. */
public final class AboutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout without a check, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView backButton;
  @NonNull public final TextView policyText;
  @NonNull public final TextView versionText;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull TextView policyText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.policyText = policyText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, which bind needs.
    // The parent is still passed so the root's layout params come from it. With attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) break missingId;
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) break missingId;
      return new AboutBinding((LinearLayout) rootView, backButton, policyText, versionText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // For example, a missing policyText is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
