/*
 * Binds the permission layout's four views: an ad container, two SwitchCompat toggles and a skip
 * Button. inflate creates the layout and defers to bind, which returns a binding only when every
 * id is found and otherwise throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_permission; every field is non-null once bind succeeds. */
public final class PermissionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A FrameLayout slot; nothing is added to it here, so anything shown in it comes from the
   * screen's code.
   */
  @NonNull public final FrameLayout nativeAdContainer;
  /**
   * The switches only hold checked state; flipping one requests no permission unless the screen
   * adds a listener that does.
   */
  @NonNull public final SwitchCompat notificationSwitch;
  @NonNull public final Button skipButton;
  @NonNull public final SwitchCompat storageSwitch;

  private PermissionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout nativeAdContainer,
      @NonNull SwitchCompat notificationSwitch, @NonNull Button skipButton,
      @NonNull SwitchCompat storageSwitch) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.notificationSwitch = notificationSwitch;
    this.skipButton = skipButton;
    this.storageSwitch = storageSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the inflated root handed to bind;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // If notificationSwitch and storageSwitch were both missing, only notificationSwitch would be
    // reported, because it is looked up first.
    missingId: {
      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) break missingId;
      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) break missingId;
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) break missingId;
      id = R.id.storageSwitch;
      SwitchCompat storageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storageSwitch == null) break missingId;
      return new PermissionBinding((LinearLayout) rootView, nativeAdContainer, notificationSwitch,
          skipButton, storageSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
