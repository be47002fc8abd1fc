/*
 * Shows a star rating layout with three text buttons. Not now only notifies the listener, while
 * rate and feedback first store the current star count through PreferenceStore and then notify, so
 * the value is saved before the listener reacts. setListener must be called before any button is
 * tapped, since each click handler calls the listener without a null check.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RatingBar;

import com.lorvedex.ledboard.leddigital.R;

import util.PreferenceStore;

/** Star rating with not now / rate / feedback; the stars are saved under RATE_STAR. */
public class RatingDialog extends Dialog {
    private final RatingBar ratingBar;
    private RatingDialogListener listener;

    public RatingDialog(Context context, Boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        setCancelable(cancelable);
        ratingBar = findViewById(R.id.ratingBar);
        findViewById(R.id.tvNotNow).setOnClickListener(v -> listener.onNotNow());
        findViewById(R.id.tvRate).setOnClickListener(v -> {
            saveRating();
            listener.onRate();
        });
        findViewById(R.id.tvFeedback).setOnClickListener(v -> {
            saveRating();
            listener.onFeedback();
        });
    }

    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        // The cast drops any fraction, so 3.5 stars read back as 3.
        return (int) ratingBar.getRating();
    }

    // Read back by SettingActivity after rate or feedback.
    private void saveRating() {
        PreferenceStore.putInt(getContext(), PreferenceStore.RATE_STAR, getRating());
    }
}
