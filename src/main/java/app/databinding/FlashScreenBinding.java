/*
 * Gives typed access to the full-screen flash view: a FrameLayout root holding an ad container, a
 * close button and a colour view. inflate builds it unattached, optionally adds it to the parent,
 * and calls bind. bind stops at the first missing child and throws NullPointerException with that
 * child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_flash_screen; every field is non-null once bind succeeds. */
public final class FlashScreenBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final Button btnClose;
  /**
   * Typed as plain View, so a caller can repaint its background without a cast. The binding itself
   * sets no colour.
   */
  @NonNull public final View colorBackground;

  private FlashScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Button btnClose, @NonNull View colorBackground) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.colorBackground = colorBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but attached by hand, so bind
    // receives the FrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.activity_flash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run adContainer, then btnClose, then colorBackground. The first missing view leaves
    // id pointing at it and skips the constructor.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      id = R.id.colorBackground;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) break missingId;
      return new FlashScreenBinding((FrameLayout) rootView, adContainer, btnClose, colorBackground);
    }
    // Reached only by a break out of the block above, so id still names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
