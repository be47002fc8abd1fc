/*
 * Gives typed access to a font row. inflate builds the row unattached and optionally adds it to
 * the parent. bind finds the text child, throwing NullPointerException with its resource name if
 * the child is absent, then casts the root to FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/**
 * Binding for R.layout.item_font. The root FrameLayout is layoutFont and holds textFont.
 */
public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutFont;

  @NonNull
  public final TextView textFont;

  private FontItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textFont) {
    this.rootView = rootView;
    this.layoutFont = rootView;
    this.textFont = textFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // With only one lookup, no labelled block is needed; a missing child throws at once.
    int id = R.id.textFont;
    TextView textFont = ViewBindings.findChildViewById(rootView, id);
    if (textFont == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a missing text child is reported before a wrong root
    // type would be.
    return new FontItemBinding((FrameLayout) rootView, textFont);
  }
}
