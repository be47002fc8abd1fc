package dialog;

/** Buttons of RatingDialog. */
public interface RatingDialogListener {
    void onNotNow();

    void onRate();

    void onFeedback();
}
