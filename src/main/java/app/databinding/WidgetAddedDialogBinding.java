/*
 * Binds the widget-added dialog layout and exposes only tvOk besides the root. inflate always
 * builds it without a parent. bind either finds tvOk or throws NullPointerException with its
 * resource name, then casts the root to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

/**
 * Binding for R.layout.dialog_widget_added.
 */
public final class WidgetAddedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  private WidgetAddedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_* sizes from XML are not applied. The
    // container the view ends up in sets them.
    return bind(inflater.inflate(R.layout.dialog_widget_added, null, false));
  }

  @NonNull
  public static WidgetAddedDialogBinding bind(@NonNull View rootView) {
    int id = R.id.tvOk;
    TextView tvOk = ViewBindings.findChildViewById(rootView, id);
    if (tvOk == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after tvOk is found, so a missing child is reported before any ClassCastException
    // from a root that is not a LinearLayout.
    return new WidgetAddedDialogBinding((LinearLayout) rootView, tvOk);
  }
}
