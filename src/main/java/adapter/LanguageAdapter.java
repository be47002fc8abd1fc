/*
 * Lists languages as single TextView rows and keeps the selection on the caller's LanguageItem
 * objects. A tap first re-marks every item by code through setSelectedLanguage, which redraws the
 * whole list, and then passes the tapped item to OnLanguageClick. Because the selected flag lives
 * on the items, it survives recycling, and the caller sees it too.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;

import java.util.List;

import model.LanguageItem;

/** Language rows; a tap highlights the row and reports it. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public interface OnLanguageClick {
        void onClick(LanguageItem item);
    }

    private final List<LanguageItem> items;
    private final OnLanguageClick listener;
    private final Context context;

    public LanguageAdapter(List<LanguageItem> items, OnLanguageClick listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Selects every item whose code equals the given one and clears all the others. Duplicate
     * codes light up several rows, and a code that matches nothing leaves no row selected. getCode
     * is called on each item, so item codes must be non-null.
     */
    public void setSelectedLanguage(String code) {
        for (LanguageItem item : items) {
            item.setSelected(item.getCode().equals(code));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must itself be a TextView, or this cast throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.name.setText(item.getName());
        // Reset on every bind because holders are recycled; otherwise a reused row would keep
        // another language's highlight.
        holder.name.setSelected(item.isSelected());
        holder.name.setOnClickListener(v -> {
            // The selection is updated before the listener runs, so the listener already sees the
            // new state on the items.
            setSelectedLanguage(item.getCode());
            listener.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        public ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
