/*
 * Binds a list of leagues to tiles that show the name and either a bundled icon or a remote
 * circular logo; tapping a tile hands the league to SportsClickListener behind a haptic wrapper.
 * In wide mode the tiles fill the width at a fixed height, and otherwise they sit in a row
 * separated by end margins.
 */
package xyz.zenvevik.mobile.sports;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.MobileSportLeagueBinding;
import format.BracketFormatter;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class LeagueListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<LeagueEntity> leagues;
    public final String sport;
    public final boolean wide;

    public LeagueListAdapter(Activity activity, List<LeagueEntity> leagues2, String sport2, boolean wide2) {
        this.activity = activity;
        this.leagues = leagues2;
        this.sport = sport2;
        this.wide = wide2;
    }

    @Override
    public int getItemCount() {
        return this.leagues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SportsViewHolder sportsHolder = (SportsViewHolder) holder;
        LeagueEntity item = this.leagues.get(position);
        sportsHolder.binding.title.setText(item.getName());
        // The asset path is formatted from the league id with the "ic_league_" prefix and ".webp"
        // suffix, and a null id is formatted as 0.
        String iconPath = BracketFormatter.format(item.getId() != null ? item.getId().intValue() : 0, "ic_league_", ".webp");
        // A null id becomes 0, which is not in the bundled set below, so such a league falls back
        // to the remote logo.
        int placeholderResId = item.getId() == null ? 0 : item.getId().intValue();
        // These leagues ship a bundled icon instead of a remote logo
        boolean useLocalIcon = placeholderResId == 15 || placeholderResId == 2 || placeholderResId == 5 || placeholderResId == 6 || placeholderResId == 11 || placeholderResId == 7 || placeholderResId == 8 || placeholderResId == 13 || placeholderResId == 3 || placeholderResId == 10 || placeholderResId == 37 || placeholderResId == 72 || placeholderResId == 219;
        // A recycled holder may still show the previous row's remote image, so it is cleared
        // before either branch runs.
        sportsHolder.binding.remoteImage.clearImage();
        // Exactly one of the two image views is shown.
        sportsHolder.binding.remoteImage.setVisibility(useLocalIcon ? View.GONE : View.VISIBLE);
        sportsHolder.binding.image.setVisibility(useLocalIcon ? View.VISIBLE : View.GONE);
        if (useLocalIcon) {
            coil3.network.ViewHelpers.loadAsset(sportsHolder.binding.image, iconPath);
        } else {
            // The 140dp corner radius is half of the 280dp request size, which rounds the
            // centre-cropped logo into a circle.
            sportsHolder.binding.remoteImage.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getLogo())).showDefaultImage(false).size(UiUtils.dp2px(280.0f), UiUtils.dp2px(280.0f)).radius(UiUtils.dp2px(140.0f)).scaleType(ImageView.ScaleType.CENTER_CROP));
        }
        // The listener is rebuilt on each bind, so it always captures the league now at this
        // position.
        sportsHolder.itemView.setOnClickListener(new app.listeners.HapticClickListener(new SportsClickListener(0, this, item), 3));
        if (!this.wide) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) sportsHolder.itemView.getLayoutParams();
            // Every row except the last gets a 30dp end gap. The margin is set again on each bind
            // because a recycled holder may have been the last row before.
            lp.setMarginEnd(position + 1 == this.leagues.size() ? 0 : UiUtils.dp2px(30.0f));
            sportsHolder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MobileSportLeagueBinding binding = MobileSportLeagueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Wide tiles fill the parent's width at a fixed height.
        if (this.wide) {
            binding.root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.root.getLayoutParams().height = UiUtils.dp2px(428.22223f);
        }
        return new SportsViewHolder(binding);
    }
}
