package exitdialog;

/** Buttons of ExitDialog. */
public interface ExitDialogListener {
    void onConfirm();

    void cancel();
}
