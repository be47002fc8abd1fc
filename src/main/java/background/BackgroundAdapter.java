package background;

import android.content.Context;

import com.lorvedex.ledboard.leddigital.R;

import java.util.ArrayList;

import listener.FontSelectListener;
import model.FontItem;

/** Background choices: the colour adapter with a wider row (items hold R.drawable or R.color ids). */
public class BackgroundAdapter extends color.ColorAdapter {
    public BackgroundAdapter(Context context, ArrayList<FontItem> items, FontSelectListener listener) {
        super(context, items, listener, R.layout.item_background);
    }
}
