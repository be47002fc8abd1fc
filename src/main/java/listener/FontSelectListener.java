package listener;

import model.FontItem;

/** Told which item was tapped in a colour, font or background list. */
public interface FontSelectListener {
    void onItemSelected(FontItem item);
}
