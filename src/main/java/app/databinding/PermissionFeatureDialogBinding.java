/*
 * Binds the feature permission dialog layout to an ImageView, a SwitchCompat and a TextView under
 * a ConstraintLayout root. Inflation and binding share one path. The inflate overloads inflate the
 * layout without attaching, optionally add it to the given parent, then call bind. bind returns an
 * instance only when all three ids resolve; otherwise it throws a NullPointerException with the
 * first missing resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedex.ledboard.leddigital.R;

public final class PermissionFeatureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final SwitchCompat swStorage;

  @NonNull
  public final TextView tvOk;

  private PermissionFeatureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStorage, @NonNull SwitchCompat swStorage, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivStorage = ivStorage;
    this.swStorage = swStorage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFeatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFeatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_feature_2, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFeatureDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ivStorage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.swStorage;
      // The found view is assigned to a SwitchCompat variable. A view with this id but an
      // unrelated type therefore fails with a ClassCastException, not the missing-view error.
      SwitchCompat swStorage = ViewBindings.findChildViewById(rootView, id);
      if (swStorage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new PermissionFeatureDialogBinding((ConstraintLayout) rootView, ivStorage, swStorage,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
