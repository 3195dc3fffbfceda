/*
 * Displays text options as chips. The chip at selectedPosition gets a white background and black
 * text, and the rest use the black6 shape with black_6 text. Unlike SeasonAdapter, each holder
 * carries its own binding, so rows recycle normally and bind into their own views. Taps go through
 * ItemClickListener with the TYPE_SELECTABLE_TEXT code to the listener field.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextItemBinding;

import xyz.dortavo.view.list.OnItemListener;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

public final class SelectableTextAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Activity activity;
    public OnItemListener listener;
    /**
     * Public and mutable, but nothing here calls a notify method; after changing it, the caller
     * must refresh the affected rows for the highlight to move.
     */
    public int selectedPosition;

    public SelectableTextAdapter(int selectedPosition, Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public TextItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Activity mActivity = activity;
        UiUtils.adaptActivityDensity(mActivity);
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(mActivity), parent, false);
        TextItemViewHolder holder = new TextItemViewHolder(binding.root);
        // The binding is stored on the holder, so onBindViewHolder can reach its views after the
        // holder is recycled.
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextItemViewHolder holder = (TextItemViewHolder) viewHolder;
        // Elements must be CharSequence values, or the cast throws.
        holder.binding.text.setText((CharSequence) items.get(position));

        // With selectedPosition 1, row 1 gets the white rounded shape and black text, and every
        // other row gets the black6 shape.
        if (position == selectedPosition) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_radius_white_8);
            holder.binding.text.setTextColor(activity.getResources().getColor(xyz.dortavo.view.R.color.black));
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_radius_black6_8);
            holder.binding.text.setTextColor(activity.getResources().getColor(xyz.dortavo.view.R.color.black_6));
        }

        // 设置统一的点击监听器
        holder.binding.root.setOnClickListener(new ItemClickListener(this, position, ItemClickListener.TYPE_SELECTABLE_TEXT));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
