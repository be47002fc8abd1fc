/*
 * Binds the welcome-back screen layout to a CardView, a FrameLayout and a RelativeLayout beneath
 * its ConstraintLayout root. Each inflate overload inflates the layout detached, adds it to a
 * parent only on request, and passes the root to bind. bind checks clContinue, frAdsIntro and
 * nativeWelcomeBack in that order and throws a NullPointerException naming the first id it cannot
 * find. As a result, an instance always holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

public final class WelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clContinue;

  @NonNull
  public final FrameLayout frAdsIntro;

  @NonNull
  public final RelativeLayout nativeWelcomeBack;

  private WelcomeBackBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clContinue,
      @NonNull FrameLayout frAdsIntro, @NonNull RelativeLayout nativeWelcomeBack) {
    this.rootView = rootView;
    this.clContinue = clContinue;
    this.frAdsIntro = frAdsIntro;
    this.nativeWelcomeBack = nativeWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than inflate keeps bind working on the inflated root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.clContinue;
      CardView clContinue = ViewBindings.findChildViewById(rootView, id);
      if (clContinue == null) {
        break missingId;
      }

      id = R.id.fr_ads_intro;
      FrameLayout frAdsIntro = ViewBindings.findChildViewById(rootView, id);
      if (frAdsIntro == null) {
        break missingId;
      }

      id = R.id.nativeWelcomeBack;
      RelativeLayout nativeWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (nativeWelcomeBack == null) {
        break missingId;
      }

      return new WelcomeBackBinding((ConstraintLayout) rootView, clContinue, frAdsIntro,
          nativeWelcomeBack);
    }
    // This line is reached only through a break. For example, a layout lacking fr_ads_intro leaves
    // id at R.id.fr_ads_intro, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
