/*
 * Builds a title-less dialog from the permission feature layout and only sets cancelability; the
 * switch and the OK button have no handlers until the caller wires them through binding.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.databinding.PermissionFeatureDialogBinding;

/** Storage access switch with an OK button; callers wire both. */
public class StoragePermissionDialog extends Dialog {
    public final PermissionFeatureDialogBinding binding;

    public StoragePermissionDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PermissionFeatureDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
    }
}
