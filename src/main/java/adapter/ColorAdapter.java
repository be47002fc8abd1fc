/*
 * Shows a list of colour ints as swatch rows in a RecyclerView, one row per list entry, and sends
 * a tap on a row's delete control to the ColorDeleteListener with that row's colour. The adapter
 * keeps a reference to the caller's list rather than a copy and never edits it. After the list
 * changes, the caller must tell the adapter so rows and delete visibility are recomputed.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;

import java.util.Collections;
import java.util.List;

/** Flash colours, each with a delete control. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private final Context context;
    /**
     * Holds colours as packed ARGB ints, the form setBackgroundColor takes. Duplicates are allowed
     * and each one gets its own row.
     */
    private final List<Integer> colors;
    private final ColorDeleteListener listener;

    public ColorAdapter(Context context, List<Integer> colors, ColorDeleteListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flash_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int color = colors.get(position);
        // Example for the visibility test below: in [red, red, blue], red occurs 2 of 3 times, so
        // both red rows show delete. In [red, red], it occurs 2 of 2 times, so neither row does. A
        // one-entry list never shows it.
        holder.swatch.setBackgroundColor(color);
        // Deleting removes every entry of this colour, so the control is hidden when that would
        // empty the list (the flash screens need at least one colour).
        holder.delete.setVisibility(Collections.frequency(colors, color) < colors.size() ? View.VISIBLE : View.GONE);
        // The lambda captures the colour value, not the position, so the listener cannot tell two
        // rows of the same colour apart.
        holder.delete.setOnClickListener(v -> listener.onDeleteColor(color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View swatch;
        final View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.vColor);
            delete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
