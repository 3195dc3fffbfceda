/*
 * Turns a list of labels into clickable RecyclerView rows with one marked as chosen. Each bind
 * fills in a row's text and style and gives it a click handler that carries this adapter, the
 * row's position and the speed type.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SpeedItemBinding;

import xyz.dortavo.view.list.OnItemListener;

import java.util.List;

import org.drive_hunter.R;

/**
 * Playback speed choices of the speed popup. items are the speed labels; the row at
 * selectedIndex is drawn white and bold.
 */
public final class SpeedAdapter extends RecyclerView.Adapter {
    public final List items;
    public final AppCompatActivity activity;
    public OnItemListener listener;
    /**
     * Public and not redrawn on change, so whoever sets it must notify the adapter.
     */
    public int selectedIndex;

    /**
     * selectedIndex is not range-checked: an index outside items matches no row, so every row is
     * drawn normal.
     */
    public SpeedAdapter(int selectedIndex, AppCompatActivity activity, List items) {
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SpeedItemBinding binding = SpeedItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new PlainViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView speedText = holder.itemView.findViewById(R.id.tv_speed);
        // Each entry must be a CharSequence, or the cast throws ClassCastException.
        speedText.setText((CharSequence) items.get(position));
        // Both branches set colour and typeface, so a recycled row never keeps the style from its
        // previous position.
        if (position == selectedIndex) {
            speedText.setTextColor(activity.getResources().getColor(android.R.color.white));
            speedText.setTypeface(null, Typeface.BOLD);
        } else {
            speedText.setTextColor(activity.getResources().getColor(R.color.black_9));
            speedText.setTypeface(null, Typeface.NORMAL);
        }
        // A new listener is made on every bind, so a click reports the position this row was last
        // bound to.
        speedText.setOnClickListener(new ItemClickListener(this, position, ItemClickListener.TYPE_SPEED));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
