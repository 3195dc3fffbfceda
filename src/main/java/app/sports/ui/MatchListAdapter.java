/*
 * Shows one ordered list of MatchEntity objects in which entries with a negative league id are
 * date headers and all other entries are match rows. getItemViewType returns 0 for headers and 1
 * for matches. onCreateViewHolder and onBindViewHolder branch on that value: headers get a plain
 * holder that is re-bound from its itemView, and matches get a MatchViewHolder that keeps its
 * ItemMatchBinding. A match row shows the team logos and names, the time, the league, and a state
 * area chosen from the match state and whether channel or playback lists are present. Clicks, keys
 * and focus changes on match rows are routed through this adapter with the row position.
 */
package app.sports.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHeaderBinding;
import app.binding.ItemMatchBinding;
import app.list.FocusDispatcher;
import adapters.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class MatchListAdapter extends RecyclerView.Adapter {

    /**
     * Set by the owner. While it is null, keys on match rows are not consumed.
     */
    public OnItemListener onItemListener;
    public final List items;
    public final Activity activity;

    public MatchListAdapter(ArrayList list, Activity activity) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Entries with a negative league id are date headers.
    @Override
    public int getItemViewType(int position) {
        boolean isHeader = ((MatchEntity) items.get(position)).getLeagueId() < 0;
        return isHeader ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        if (recyclerViewHolder.getItemViewType() == 0) {
            ItemHeaderBinding headerBinding = ItemHeaderBinding.bind(((SingleTypeAdapter.HeaderViewHolder) recyclerViewHolder).itemView);
            // Header text is the entry's time reformatted from yyyy-MM-dd into month, day and
            // short weekday.
            String time = DateUtils.convertDateFormat(((MatchEntity) items.get(position)).getTime(), "yyyy-MM-dd", "MMM dd, EEE");
            headerBinding.titleText.setText(time);
            return;
        }

        MatchViewHolder matchViewHolder = (MatchViewHolder) recyclerViewHolder;
        boolean paused = AppState.getInstance().paused;
        ItemMatchBinding wtBinding = matchViewHolder.binding;

        // Rows bound while the app state is paused or on first launch are made unfocusable.
        if (paused || AppState.getInstance().firstLaunch) {
            UiUtils.setUnFocusable(wtBinding.root);
        }

        MatchEntity matchEntity = (MatchEntity) items.get(position);
        // Clears pending loads before starting new ones, so a recycled row cannot show logos from
        // the match it showed before.
        Glide.with(wtBinding.root).clear(wtBinding.team1Icon);
        Glide.with(wtBinding.root).clear(wtBinding.team2Icon);
        Glide.with(wtBinding.root).load(matchEntity.getTeam1Logo()).into(wtBinding.team1Icon);
        Glide.with(wtBinding.root).load(matchEntity.getTeam2Logo()).into(wtBinding.team2Icon);

        wtBinding.team1Name.setText(matchEntity.getTeam1Name());
        wtBinding.team2Name.setText(matchEntity.getTeam2Name());
        wtBinding.matchTimeText.setText(matchEntity.getTime());
        wtBinding.leagueNameText.setText(matchEntity.getLeagueName());

        // States 1 and 4 are not started yet, 2 is live, 3 is finished with a replay.
        if ((matchEntity.getState() == 1 || matchEntity.getState() == 4) && matchEntity.getChannelList() != null && !matchEntity.getChannelList().isEmpty()) {
            // States 1 and 4 with a non-empty channel list get the alarm icon and pending text in
            // normal black_9, with the score layout hidden.
            wtBinding.stateIcon.setImageResource(R.drawable.icon_alarms);
            wtBinding.stateIcon.setVisibility(View.VISIBLE);
            wtBinding.scoreLayout.setVisibility(View.GONE);
            wtBinding.scoreText.setText(activity.getString(R.string.pending));
            wtBinding.scoreText.setTextColor(activity.getResources().getColor(R.color.black_9));
            wtBinding.scoreText.setTypeface(null, Typeface.NORMAL);
        } else if (matchEntity.getState() == 2 && matchEntity.getChannelList() != null && !matchEntity.getChannelList().isEmpty()) {
            // A live match with channels shows the score layout and bold white text such as "2 :
            // 1" for scores 2 and 1.
            wtBinding.stateIcon.setVisibility(View.GONE);
            wtBinding.scoreLayout.setVisibility(View.VISIBLE);
            wtBinding.scoreText.setText(matchEntity.getTeam1Score() + " : " + matchEntity.getTeam2Score());
            wtBinding.scoreText.setTextColor(activity.getResources().getColor(R.color.white));
            wtBinding.scoreText.setTypeface(null, Typeface.BOLD);
        } else if (matchEntity.getState() == 3 && matchEntity.getPlaybackList() != null && !matchEntity.getPlaybackList().isEmpty()) {
            // A finished match with playback entries gets the replay icon and the score in bold
            // white, while the score layout stays hidden.
            wtBinding.stateIcon.setImageResource(R.drawable.icon_replay);
            wtBinding.stateIcon.setVisibility(View.VISIBLE);
            wtBinding.scoreLayout.setVisibility(View.GONE);
            wtBinding.scoreText.setText(matchEntity.getTeam1Score() + " : " + matchEntity.getTeam2Score());
            wtBinding.scoreText.setTextColor(activity.getResources().getColor(R.color.white));
            wtBinding.scoreText.setTypeface(null, Typeface.BOLD);
        } else {
            // Reached when the list a state needs is null or empty, or when the state is any other
            // value. No icon or score layout is shown, but scoreText is still set: pending text
            // for states 1 and 4, the score otherwise.
            wtBinding.stateIcon.setVisibility(View.GONE);
            wtBinding.scoreLayout.setVisibility(View.GONE);
            if (matchEntity.getState() == 1 || matchEntity.getState() == 4) {
                wtBinding.scoreText.setText(activity.getString(R.string.pending));
                wtBinding.scoreText.setTextColor(activity.getResources().getColor(R.color.black_9));
                wtBinding.scoreText.setTypeface(null, Typeface.NORMAL);
            } else {
                wtBinding.scoreText.setText(matchEntity.getTeam1Score() + " : " + matchEntity.getTeam2Score());
                wtBinding.scoreText.setTextColor(activity.getResources().getColor(R.color.white));
                wtBinding.scoreText.setTypeface(null, Typeface.BOLD);
            }
        }

        // Only the last row hides its divider; with five items, only row 4 has none.
        wtBinding.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        wtBinding.root.setOnClickListener(new ItemClickListener(this, position, 8));
        // Keys on a match row go to the adapter's item listener with the row position, as in the
        // sports MatchAdapter; without a listener the key is not consumed.
        wtBinding.root.setOnKeyListener((v, keyCode, event) -> onItemListener != null && onItemListener.onItemKey(v, keyCode, event, position));

        // The background is set on every bind, so a recycled row always starts from the same
        // drawable.
        wtBinding.background.setBackgroundResource(R.drawable.selector_transparent_button);
        wtBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, wtBinding, position, 29));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Activity activity = this.activity;
        UiUtils.adaptActivityDensity(activity);
        // A header holder wraps only the root view, which is why onBindViewHolder calls
        // ItemHeaderBinding.bind on its itemView each time.
        if (viewType == 0) {
            ItemHeaderBinding headerBinding = ItemHeaderBinding.inflate(activity.getLayoutInflater(), viewGroup, false);
            return new SingleTypeAdapter.HeaderViewHolder(headerBinding.root);
        } else {
            ItemMatchBinding inflate = ItemMatchBinding.inflate(LayoutInflater.from(activity), viewGroup, false);
            MatchViewHolder matchViewHolder = new MatchViewHolder(inflate.root);
            matchViewHolder.binding = inflate;
            return matchViewHolder;
        }
    }
}
