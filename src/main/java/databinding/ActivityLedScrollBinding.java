/*
 * Resolves the four child views of the LED scroll layout by id and keeps them as final fields.
 * inflate builds the layout and passes its root to bind, which either returns a binding holding
 * all four views or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.home.led.LedScrollView;

/** Binding for R.layout.activity_led_scroll; every field is non-null once bind succeeds. */
public final class ActivityLedScrollBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button backButton;
  @NonNull public final View backgroundView;
  @NonNull public final FrameLayout bannerContainer;
  @NonNull public final LedScrollView ledScrollView;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all of
   * bind's null checks.
   */
  private ActivityLedScrollBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull View backgroundView, @NonNull FrameLayout bannerContainer,
      @NonNull LedScrollView ledScrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.bannerContainer = bannerContainer;
    this.ledScrollView = ledScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. A given
    // parent still supplies layout params, and any attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_led_scroll, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedScrollBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // Views are checked in field order, so when several are missing only the first one, for
    // example backButton, is named.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) break missingId;
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) break missingId;
      id = R.id.ledScrollView;
      LedScrollView ledScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ledScrollView == null) break missingId;
      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityLedScrollBinding((LinearLayout) rootView, backButton, backgroundView,
          bannerContainer, ledScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
