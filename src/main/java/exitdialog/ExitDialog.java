/*
 * Inflates the exit layout through its view binding and routes its two buttons to an
 * ExitDialogListener. It neither dismisses itself nor finishes anything, so both are left to the
 * listener.
 */
package exitdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.databinding.ExitAppDialogBinding;

/** Asks before leaving the app: quit calls onConfirm, cancel calls cancel. */
public class ExitDialog extends Dialog {
    public final ExitAppDialogBinding binding;
    private ExitDialogListener listener;

    public ExitDialog(Context context, Boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ExitAppDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        // setListener must run before either button is tapped, since both handlers call the
        // listener directly.
        binding.btnQuitApp.setOnClickListener(v -> listener.onConfirm());
        binding.btnCancelQuitApp.setOnClickListener(v -> listener.cancel());
    }

    public void setListener(ExitDialogListener listener) {
        this.listener = listener;
    }
}
