/*
 * Wraps the banner layout's root RelativeLayout and looks up no children. bind only checks that
 * the view is non-null and casts it. inflate builds the layout unattached and adds it to the
 * parent only when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedex.ledboard.leddigital.R;

/** Binding for R.layout.layout_banner; it holds only the root. */
public final class BannerBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  private BannerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // This check matters because casting null never fails, so without it a null root would be
    // stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BannerBinding((RelativeLayout) rootView);
  }
}
