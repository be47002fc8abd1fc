/*
 * Builds a title-less dialog from the text limit layout; binding is public so the caller can reach
 * the OK button, which this class leaves without a handler.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.databinding.TextLimitDialogBinding;

/** Tells that the text is at its length limit. */
public class TextLimitDialog extends Dialog {
    public final TextLimitDialogBinding binding;

    public TextLimitDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = TextLimitDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
    }
}
