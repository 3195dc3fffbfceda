/*
 * Binds a list of credit entities to cast-and-crew cards on a video detail screen, each card
 * showing a rounded photo, a name and a role line. onCreateViewHolder inflates the item binding
 * and stores it on a CreditsViewHolder, and onBindViewHolder reads the entity at each position
 * from credits and fills that stored binding.
 */
package app.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.player.PlayerUrlHelper;
import app.sports.MultiClickListener;
import app.ui.binding.ItemCastAndCrewBinding;

import xyz.zenvevik.mobile.player.PlayerCallbacks;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class CreditsAdapter extends RecyclerView.Adapter {
    public final VideoDetailActivity activity;
    public PlayerCallbacks callback;
    /**
     * Each element is read as a CreditsEntity by position; the adapter keeps the caller's list
     * reference, so changes to it show only after the caller notifies the adapter.
     */
    public final ArrayList credits;

    public CreditsAdapter(ArrayList arrayList, VideoDetailActivity videoDetailActivity) {
        this.credits = arrayList;
        this.activity = videoDetailActivity;
    }

    @Override
    public final int getItemCount() {
        return this.credits.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreditsViewHolder creditsViewHolder = (CreditsViewHolder) holder;
        // A fresh listener is built on every bind with the item's position, the code 3 and this
        // adapter.
        creditsViewHolder.binding.root.setOnClickListener(new MultiClickListener(position, 3, this));
        CreditsEntity creditsEntity = (CreditsEntity) this.credits.get(position);
        ItemCastAndCrewBinding itemCastAndCrewBinding = creditsViewHolder.binding;
        // The photo URL goes through PlayerUrlHelper.resolveUrl first; it is drawn at 183 by 228
        // with corner radius 12, center-cropped, with tv_default_head as the placeholder.
        itemCastAndCrewBinding.photo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(creditsEntity.getProfilePath())).radius(12).size(183, 228).scaleType(ImageView.ScaleType.CENTER_CROP).placeholder(R.drawable.tv_default_head));
        itemCastAndCrewBinding.name.setText(creditsEntity.getName());
        // the character name is shown for cast members, the job for crew members
        itemCastAndCrewBinding.character.setText(creditsEntity.getCharacter() == null || creditsEntity.getCharacter().isEmpty() ? creditsEntity.getJob() : creditsEntity.getCharacter());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        UiUtils.adaptActivityDensity(this.activity);
        ItemCastAndCrewBinding inflate = ItemCastAndCrewBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        CreditsViewHolder creditsViewHolder = new CreditsViewHolder(inflate.root);
        creditsViewHolder.binding = inflate;
        return creditsViewHolder;
    }
}
