package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.databinding.PermissionDialogBinding;

/** "Go to settings" dialog after repeated permission denials; callers set the text and buttons. */
public class PermissionDialog extends Dialog {
    public final PermissionDialogBinding binding;

    public PermissionDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
    }
}
