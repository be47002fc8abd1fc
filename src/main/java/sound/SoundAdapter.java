/*
 * Binds each SoundItem of a caller-owned list to a row and turns taps into SoundListener calls.
 * The adapter never adds or removes items, and it reads their flags again on every bind.
 */
package sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;

import java.util.List;

/**
 * Sound rows: the button plays or stops the row's sound, a tap on the row chooses it. The "none"
 * row (empty path) has nothing to play.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
    private final Context context;
    private final List<SoundItem> sounds;
    private final SoundListener listener;

    public SoundAdapter(Context context, List<SoundItem> sounds, SoundListener listener) {
        this.context = context;
        this.sounds = sounds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SoundItem item = sounds.get(position);
        holder.name.setText(item.getName());
        holder.check.setChecked(item.isChecked());
        // INVISIBLE rather than GONE keeps the space, so names line up whether or not a row has a
        // play button.
        holder.play.setVisibility(item.getPath().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The pause icon marks the row whose selected flag is set; every other row shows play.
        holder.play.setImageResource(item.isSelected() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        holder.play.setOnClickListener(v -> {
            // Stopping is done here: the flag is cleared and every row is rebound before the
            // listener hears onStop. Starting is left entirely to the listener, so a row shows
            // pause only once the listener sets selected and refreshes the list.
            if (item.isSelected()) {
                item.setSelected(false);
                notifyDataSetChanged();
                listener.onStop(item);
            } else {
                listener.onPlay(item);
            }
        });
        // A row tap goes to onSelect even for the row with an empty path; the radio button changes
        // only if the listener updates checked and refreshes.
        holder.itemView.setOnClickListener(v -> listener.onSelect(item));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView play;
        final TextView name;
        final RadioButton check;

        public ViewHolder(View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.ivPlay);
            name = itemView.findViewById(R.id.tvName);
            check = itemView.findViewById(R.id.rbCheck);
        }
    }
}
