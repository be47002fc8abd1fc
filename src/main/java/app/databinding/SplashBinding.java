/*
 * Binds the splash screen layout: a ConstraintLayout root holding an ImageView, a
 * LinearProgressIndicator, a TextView, a RelativeLayout and an included banner that gets its own
 * BannerBinding. Both inflate overloads reduce to bind, which resolves each id in order. bind
 * wraps the banner view with BannerBinding.bind as soon as it is found and builds the instance
 * only after every lookup succeeds. A missing id ends in a NullPointerException naming that
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorvedex.ledboard.leddigital.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the BannerBinding made from the banner view, not the view itself.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearProgressIndicator pbLoading;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvLoad;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull BannerBinding banner,
      @NonNull ImageView logo, @NonNull LinearProgressIndicator pbLoading,
      @NonNull RelativeLayout rlBanner, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.banner = banner;
    this.logo = logo;
    this.pbLoading = pbLoading;
    this.rlBanner = rlBanner;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      // Looked up as a plain View because it is passed straight to BannerBinding.bind instead of
      // being stored.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // This nested bind runs before logo and the later views are checked. Any exception it raises
      // therefore comes out ahead of a missing-view error for them.
      BannerBinding bannerBinding = BannerBinding.bind(banner);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      LinearProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new SplashBinding((ConstraintLayout) rootView, bannerBinding, logo, pbLoading,
          rlBanner, tvLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
