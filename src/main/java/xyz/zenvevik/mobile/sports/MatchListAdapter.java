/*
 * Binds matches to cards that show the title, time, both team logos, an optional score and a live
 * or replay badge; a tap goes to SportsClickListener through a haptic wrapper. The wide flag sizes
 * cards to the parent's width, while live turns on the score and badge and, for wide cards, adds
 * height for them.
 */
package xyz.zenvevik.mobile.sports;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.drive_hunter.R;

import app.ui.binding.MobileSportMatchItemBinding;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class MatchListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final MobileSportsViewModel viewModel;
    public final List<MatchEntity> matches;
    public final boolean wide;
    public final boolean live;

    public MatchListAdapter(Activity activity, MobileSportsViewModel viewModel, List<MatchEntity> matches, boolean wide, boolean live) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.matches = matches;
        this.wide = wide;
        this.live = live;
    }

    @Override
    public int getItemCount() {
        return this.matches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MatchViewHolder matchHolder = (MatchViewHolder) holder;
        final MatchEntity item = this.matches.get(position);
        matchHolder.binding.title.setText(MobileSportsViewModel.title(item));
        matchHolder.binding.time.setText(MobileSportsViewModel.time(item.getTime(), "HH:mm"));
        // Logos are requested at 120dp by the card height, 298dp when wide and 246dp otherwise,
        // which matches the card size set in onCreateViewHolder.
        CustomImageView.Request logo = CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getTeam1Logo())).showDefaultImage(false).size(UiUtils.dp2px(120.0f), UiUtils.dp2px(this.wide ? 298.0f : 246.0f)).scaleType(ImageView.ScaleType.FIT_CENTER);
        matchHolder.binding.teamOne.load(logo);
        CustomImageView.Request logo2 = CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getTeam2Logo())).showDefaultImage(false).size(UiUtils.dp2px(120.0f), UiUtils.dp2px(this.wide ? 298.0f : 246.0f)).scaleType(ImageView.ScaleType.FIT_CENTER);
        matchHolder.binding.teamTwo.load(logo2);
        // The score is hidden for lists that are not live and for state 1. Calling equals on
        // Integer.valueOf keeps a null state from throwing, so a live match with no state still
        // shows the score view.
        matchHolder.binding.score.setVisibility(!this.live || Integer.valueOf(1).equals(item.getState()) ? View.GONE : View.VISIBLE);
        // Both scores must be present, for example 2 and 1 give "2 - 1"; otherwise the text is
        // blank.
        matchHolder.binding.score.setText(item.getTeam1Score() == null || item.getTeam2Score() == null ? "" : item.getTeam1Score() + " - " + item.getTeam2Score());
        // The badge needs a live list and either state 2 with at least one channel or state 3 with
        // at least one playback entry.
        boolean isLive = this.live && Integer.valueOf(2).equals(item.getState()) && item.getChannelList() != null && !item.getChannelList().isEmpty();
        boolean isReplay = this.live && Integer.valueOf(3).equals(item.getState()) && item.getPlaybackList() != null && !item.getPlaybackList().isEmpty();
        matchHolder.binding.badge.setVisibility((isLive || isReplay) ? View.VISIBLE : View.GONE);
        // When neither case holds the badge is hidden, so the nf_on_now text set here is never
        // seen.
        matchHolder.binding.badge.setText(isReplay ? R.string.nf_replay : R.string.nf_on_now);
        // Replay badges get a fixed ARGB tint, the others white.
        matchHolder.binding.badge.setBackgroundTintList(ColorStateList.valueOf(isReplay ? -88064 : Color.WHITE));
        matchHolder.itemView.setOnClickListener(new app.listeners.HapticClickListener(new SportsClickListener(1, this, item), 3));
        if (!this.wide) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) matchHolder.itemView.getLayoutParams();
            // A 30dp gap follows every card except the last. It is set again on each bind because
            // a recycled holder may have been the last card before.
            lp.setMarginEnd(position + 1 == this.matches.size() ? 0 : UiUtils.dp2px(30.0f));
            matchHolder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MobileSportMatchItemBinding binding = MobileSportMatchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Wide roots match the parent's width and are 532dp high when live and 482dp otherwise;
        // narrow roots are a fixed 400dp square.
        binding.root.getLayoutParams().width = this.wide ? ViewGroup.LayoutParams.MATCH_PARENT : UiUtils.dp2px(400.0f);
        binding.root.getLayoutParams().height = UiUtils.dp2px(this.wide ? this.live ? 532.0f : 482.0f : 400.0f);
        binding.card.getLayoutParams().width = this.wide ? ViewGroup.LayoutParams.MATCH_PARENT : UiUtils.dp2px(400.0f);
        binding.card.getLayoutParams().height = UiUtils.dp2px(this.wide ? 298.0f : 246.0f);
        // Wide cards inset the two team logos 50dp from their outer sides.
        if (this.wide) {
            ((ViewGroup.MarginLayoutParams) binding.teamOne.getLayoutParams()).setMarginStart(UiUtils.dp2px(50.0f));
            ((ViewGroup.MarginLayoutParams) binding.teamTwo.getLayoutParams()).setMarginEnd(UiUtils.dp2px(50.0f));
        }
        return new MatchViewHolder(binding);
    }
}
