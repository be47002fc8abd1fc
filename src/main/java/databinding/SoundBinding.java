/*
 * Binds the sound layout's three views: ivGone, rlBanner and the rvSounds list. inflate builds the
 * layout and passes its root to bind, which returns the binding or throws naming the first id not
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.activity_sound; every field is non-null once bind succeeds. */
public final class SoundBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivGone;
  /**
   * A RelativeLayout, so children placed in it can use RelativeLayout rules, unlike the
   * FrameLayout bannerContainer in the other bindings.
   */
  @NonNull public final RelativeLayout rlBanner;
  /**
   * Gets no adapter or layout manager here; the screen must set both before the list shows
   * anything.
   */
  @NonNull public final RecyclerView rvSounds;

  /**
   * Private: only bind builds a SoundBinding, and only after all three lookups succeed.
   */
  private SoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGone,
      @NonNull RelativeLayout rlBanner, @NonNull RecyclerView rvSounds) {
    this.rootView = rootView;
    this.ivGone = ivGone;
    this.rlBanner = rlBanner;
    this.rvSounds = rvSounds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the layout root; attachToParent true then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ivGone;
      ImageView ivGone = ViewBindings.findChildViewById(rootView, id);
      if (ivGone == null) break missingId;
      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) break missingId;
      id = R.id.rvSounds;
      RecyclerView rvSounds = ViewBindings.findChildViewById(rootView, id);
      if (rvSounds == null) break missingId;
      // rootView must be a LinearLayout for this cast.
      return new SoundBinding((LinearLayout) rootView, ivGone, rlBanner, rvSounds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
