/*
 * Shows a list of cast and crew entries as cards with an avatar, a name and a role.
 * onCreateViewHolder inflates a row binding and stores it on the holder. onBindViewHolder fills
 * that binding from the CreditsEntity at the position and attaches an ItemClickListener, which
 * later forwards taps to the listener field. The listener must be assigned from outside; while it
 * is null, taps are ignored.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreditItemBinding;
import app.player.PlayerUrlHelper;

import xyz.dortavo.view.list.OnItemListener;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

/**
 * Uses the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it to
 * CreditViewHolder.
 */
public final class CreditsAdapter extends RecyclerView.Adapter {
    /**
     * Elements are read as CreditsEntity; any other element type throws ClassCastException at bind
     * time.
     */
    public final List items;
    public final Activity activity;
    /**
     * ItemClickListener reads this at tap time, so assigning it after rows are bound still takes
     * effect.
     */
    public OnItemListener listener;

    public CreditsAdapter(ArrayList items, AppCompatActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public CreditViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        Activity mActivity = activity;
        // Adjusts the activity's density before inflating, so the row is measured with that
        // density.
        UiUtils.adaptActivityDensity(mActivity);
        CreditItemBinding binding = CreditItemBinding.inflate(LayoutInflater.from(mActivity),
                parent, false);
        CreditViewHolder holder = new CreditViewHolder(binding.root);
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CreditViewHolder holder = (CreditViewHolder) viewHolder;
        // 设置统一的点击监听器
        holder.binding.root.setOnClickListener(new ItemClickListener(this, position, ItemClickListener.TYPE_CREDITS));

        CreditsEntity item = (CreditsEntity) items.get(position);
        CreditItemBinding binding = holder.binding;
        // The avatar URL is resolved from the profile path and cropped to 183 by 228 with corner
        // radius 12; the default head drawable shows until the image loads.
        binding.avatar.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(item.getProfilePath()))
                .radius(12)
                .size(183, 228)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeholder(R.drawable.tv_default_head));
        binding.name.setText(item.getName());
        // The role prefers the character name and falls back to the job when the character is null
        // or empty; for example, a director with no character shows the job text.
        String role = "";
        if (item.getCharacter() == null || item.getCharacter().isEmpty()) {
            role = item.getJob();
        } else {
            role = item.getCharacter();
        }
        binding.role.setText(role);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
