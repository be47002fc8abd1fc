/*
 * Builds a title-less dialog from the widget added layout and sets cancelability; all button
 * handling is left to the caller through the public binding.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.databinding.WidgetAddedDialogBinding;

/** Tells that the widget was updated. */
public class WidgetAddedDialog extends Dialog {
    public final WidgetAddedDialogBinding binding;

    public WidgetAddedDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = WidgetAddedDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
    }
}
