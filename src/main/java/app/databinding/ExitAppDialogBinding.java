/*
 * Binds the exit dialog layout, whose root is a RelativeLayout, to five typed child references.
 * Both inflate overloads lead into bind, which resolves each id in declaration order. It returns
 * an instance only when all five are found; otherwise it throws a NullPointerException naming the
 * first missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

public final class ExitAppDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCancelQuitApp;

  @NonNull
  public final RelativeLayout btnQuitApp;

  @NonNull
  public final TextView tvContentQuit;

  @NonNull
  public final TextView tvTitleQuit;

  @NonNull
  public final View viewCenter;

  private ExitAppDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCancelQuitApp, @NonNull RelativeLayout btnQuitApp,
      @NonNull TextView tvContentQuit, @NonNull TextView tvTitleQuit, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnCancelQuitApp = btnCancelQuitApp;
    this.btnQuitApp = btnQuitApp;
    this.tvContentQuit = tvContentQuit;
    this.tvTitleQuit = tvTitleQuit;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so bind always gets the inflated root, not the
    // parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel_quit_app;
      RelativeLayout btnCancelQuitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelQuitApp == null) {
        break missingId;
      }

      id = R.id.btn_quit_app;
      RelativeLayout btnQuitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitApp == null) {
        break missingId;
      }

      id = R.id.tv_content_quit;
      TextView tvContentQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvContentQuit == null) {
        break missingId;
      }

      id = R.id.tv_title_quit;
      TextView tvTitleQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuit == null) {
        break missingId;
      }

      id = R.id.view_center;
      // viewCenter is looked up as a plain View, so any view type carrying this id passes the
      // check.
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, even after
      // all lookups have passed.
      return new ExitAppDialogBinding((RelativeLayout) rootView, btnCancelQuitApp, btnQuitApp,
          tvContentQuit, tvTitleQuit, viewCenter);
    }
    // This line is reached only through a break, so id here is the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
