/*
 * Shows a list of FontItem entries in a RecyclerView, each row a text view showing a font's name
 * drawn in that font. onCreateViewHolder inflates a FontItemBinding row. onBindViewHolder maps the
 * item's id to a bundled font resource, an asset path and a display name, applies the typeface,
 * picks a selected or unselected background and wires the row click to the listener. The
 * constructor keeps the caller's list, context and listener by reference, so edits to the list
 * appear only when the adapter rebinds.
 */
package app.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FontItemBinding;

import com.lorvedex.ledboard.leddigital.R;

import java.util.List;

import listener.FontSelectListener;

import model.FontItem;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    /**
     * Used for font resource and asset lookups while binding; inflation uses the parent's context
     * instead.
     */
    Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount; each item's selected flag
     * decides its row background.
     */
    List<FontItem> items;
    FontSelectListener listener;

    public FontAdapter(Context context, List<FontItem> items, FontSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        FontItemBinding binding = FontItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new FontViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder,
                                 int position) {
        FontItem item = items.get(position);
        Typeface typeface;
        String assetPath;
        String fontName;
        // Maps the id to three matching values: for example id 3 gives the Koulen resource,
        // font/koulen_regular.ttf and the label Koulen. Ids with no case, including 2 and anything
        // outside 1 to 14, fall to Jersey.
        switch (item.getId()) {
            case 1: {
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy);
                assetPath = "font/svn_gilroy.otf";
                fontName = "Gilroy";
            }
            break;
            case 3: {
                typeface = ResourcesCompat.getFont(context, R.font.koulen_regular);
                assetPath = "font/koulen_regular.ttf";
                fontName = "Koulen";
            }
            break;
            case 4: {
                typeface = ResourcesCompat.getFont(context, R.font.baloo_regular);
                assetPath = "font/baloo_regular.ttf";
                fontName = "Baloo";
            }
            break;
            case 5: {
                typeface = ResourcesCompat.getFont(context, R.font.dekko_regular);
                assetPath = "font/dekko_regular.ttf";
                fontName = "Dekko";
            }
            break;
            case 6: {
                typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium);
                assetPath = "font/sf_pro_text_medium.otf";
                fontName = "SF Pro";
            }
            break;
            case 7: {
                typeface = ResourcesCompat.getFont(context, R.font.smooch_sans_medium);
                assetPath = "font/smooch_sans_medium.ttf";
                fontName = "Smooch";
            }
            break;
            case 8: {
                typeface = ResourcesCompat.getFont(context, R.font.slackey_regular);
                assetPath = "font/slackey_regular.ttf";
                fontName = "Slackey";
            }
            break;
            case 9: {
                typeface = ResourcesCompat.getFont(context, R.font.hole_hearted);
                assetPath = "font/hole_hearted.ttf";
                fontName = "Hole Hearted";
            }
            break;
            case 10: {
                typeface = ResourcesCompat.getFont(context, R.font.hollie_script_pro);
                assetPath = "font/hollie_script_pro.ttf";
                fontName = "Hollie";
            }
            break;
            case 11: {
                typeface = ResourcesCompat.getFont(context, R.font.hemi_head);
                assetPath = "font/hemi_head.otf";
                fontName = "Hemi";
            }
            break;
            case 12: {
                typeface = ResourcesCompat.getFont(context, R.font.svn_marujo);
                assetPath = "font/svn_marujo.otf";
                fontName = "Marujo";
            }
            break;
            case 13: {
                typeface = ResourcesCompat.getFont(context, R.font.nexa_rust_sans);
                assetPath = "font/nexa_rust_sans.ttf";
                fontName = "Nexa Rust";
            }
            break;
            case 14: {
                typeface = ResourcesCompat.getFont(context, R.font.milk_shake);
                assetPath = "font/milk_shake.otf";
                fontName = "Milkshake";
            }
            break;
            default: {
                typeface = ResourcesCompat.getFont(context, R.font.jersey_10_regular);
                assetPath = "font/jersey_10_regular.ttf";
                fontName = "Jersey";
            }
            break;
        }
        // Exceptions from applying the typeface or reading the asset are logged and swallowed, so
        // the row still gets its text and background in the view's current typeface.
        try {
            // On API 26 and later the resource typeface from the switch is applied; below that it
            // is resolved but unused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.binding.textFont.setTypeface(typeface);
            } else {
                // Older devices load the font directly from the assets folder
                Typeface deviceTypeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                holder.binding.textFont.setTypeface(deviceTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ledcheck", "e: ", e);
        }
        holder.binding.textFont.setText(fontName);
        // Both branches set a background because holders are reused and would otherwise keep
        // another item's selected look.
        if (item.isSelected()) {
            holder.binding.textFont.setBackgroundResource(R.drawable.bg_font_select);
        } else {
            holder.binding.textFont.setBackgroundResource(R.drawable.bg_font_unselect);
        }
        // The listener is reset on every bind so a recycled row reports the item it now shows.
        holder.binding.layoutFont.setOnClickListener(v -> {
            dispatchSelection(item, v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The clicked view is passed in, but only the item reaches the listener.
     */
    private void dispatchSelection(FontItem item, View v) {
        listener.onItemSelected(item);
    }

    /**
     * Keeps the binding so binds reach textFont and layoutFont without view lookups.
     */
    public static class FontViewHolder extends RecyclerView.ViewHolder {
        FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
