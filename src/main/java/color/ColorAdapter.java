package color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;

import java.util.ArrayList;

import listener.FontSelectListener;
import model.FontItem;

/**
 * Grid of text colours: each row shows the item's resource and is highlighted while selected.
 * BackgroundAdapter reuses it with its own row layout.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FontItem> items;
    private final FontSelectListener listener;
    private final int layoutId;

    public ColorAdapter(Context context, ArrayList<FontItem> items, FontSelectListener listener) {
        this(context, items, listener, R.layout.item_color);
    }

    protected ColorAdapter(Context context, ArrayList<FontItem> items, FontSelectListener listener, int layoutId) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FontItem item = items.get(position);
        // Works for drawable and colour resources alike (backgrounds mix both).
        holder.image.setImageResource(item.getResId());
        // The row background is a selector that draws a frame in the selected state.
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItem);
        }
    }
}
