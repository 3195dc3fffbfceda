/*
 * Binds cast and crew credits into round profile cards for the video preview screen. Callers fill
 * the public items list, and the adapter reads it by position. Each bind loads the profile image
 * and sets a haptic click listener in mode 0, which opens the actor screen for that credit.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemMobilePreviewActorBinding;

import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class ActorAdapter extends RecyclerView.Adapter {
    public final MobileVideoPreviewActivity activity;
    public final ArrayList<CreditsEntity> items = new ArrayList<>();

    public ActorAdapter(MobileVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
        // The cast holds because onCreateViewHolder only ever creates ActorViewHolder.
        ActorViewHolder h = (ActorViewHolder) base;
        CreditsEntity credit = items.get(position);
        h.binding.name.setText(credit.getName());
        // The role prefers the character, then the job, then an empty string, so a crew entry with
        // no character shows its job.
        h.binding.role.setText(credit.getCharacter() != null ? credit.getCharacter() : (credit.getJob() != null ? credit.getJob() : ""));
        // A 184dp square with a 92dp radius (half the side) draws as a circle.
        CustomImageView.Request req = CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(credit.getProfilePath()))
                .showDefaultImage(false)
                .placeholder(R.drawable.mobile_preview_actor_placeholder)
                .size(UiUtils.dp2px(184.0F), UiUtils.dp2px(184.0F))
                .radius(UiUtils.dp2px(92.0F))
                .scaleType(ImageView.ScaleType.CENTER_CROP);
        h.binding.image.load(req);
        // The listener is rebuilt on every bind so it captures the credit now at this position;
        // mode 0 selects the actor branch of ItemClickListener.
        h.itemView.setOnClickListener(
                new app.listeners.HapticClickListener(new ItemClickListener(this, credit, 0), 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActorViewHolder(ItemMobilePreviewActorBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }
}
