/*
 * Binds a list of MatchEntity objects that mixes date header rows and match rows into a
 * RecyclerView. Rows with a negative league id become headers that show a reformatted date. The
 * other rows show team logos, names, time, league, a status icon and a score text picked from the
 * match state and from whether live or replay sources exist. Each match row gets a
 * MultiClickListener in mode 0, an ItemKeyListener and a FocusDispatcher, all carrying its
 * position. The click and key listeners reach MatchItemListener through the public itemListener
 * field, which may be null.
 */
package app.sports;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemMatchBinding;
import app.ui.binding.MatchDateBinding;
import app.dispatch.FocusDispatcher;
import app.player.PlayerUrlHelper;
import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.coil.StreamImageLoader;
import xyz.dortavo.view.list.SingleTypeAdapter;

/**
 * Match 列表布局的 Adapter
 */
public final class MatchAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from outside the adapter. While it is null, row clicks do nothing and row keys
     * return false.
     */
    public MatchItemListener itemListener;
    /**
     * The list passed in is kept by reference, not copied, so whoever changes it must notify this
     * adapter.
     */
    public final ArrayList items;
    public final MatchActivity activity;

    public MatchAdapter(ArrayList items, MatchActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A negative league id gives type 0 (date header) and anything else gives type 1. For
        // example, -1 makes a header, while 0 or 7 make match rows.
        return !(((MatchEntity) this.items.get(position)).getLeagueId() < 0) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Activity activity = this.activity;
        UiUtils.adaptActivityDensity(activity);
        switch(viewType) {
            case 0: // 日期标题
                // Header holders keep no binding, so onBindViewHolder calls MatchDateBinding.bind
                // on the item view each time.
                RecyclerView.ViewHolder headerViewHolder = new SingleTypeAdapter.HeaderViewHolder(
                        MatchDateBinding.inflate(activity.getLayoutInflater(), parent, false).root
                );
                return headerViewHolder;

            default: // 常规行
                ItemMatchBinding itemBinding;
                MatchViewHolder viewHolder = new MatchViewHolder(
                        (itemBinding = ItemMatchBinding.inflate(LayoutInflater.from(activity), parent, false)).root
                );
                // The binding is stored on the holder so binding a row reuses it instead of
                // looking the views up again.
                viewHolder.binding = itemBinding;
                return viewHolder;

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ArrayList items = this.items;
        final MatchActivity activity = this.activity;
        int viewType = holder.getItemViewType();
        String str;
        switch(viewType) {
            case 0: // 日期标题
                SingleTypeAdapter.HeaderViewHolder headerViewHolder = (SingleTypeAdapter.HeaderViewHolder) holder;
                MatchDateBinding bind = MatchDateBinding.bind(headerViewHolder.itemView);
                // The match time must be in yyyy-MM-dd form. It is rewritten as the abbreviated
                // month, two-digit day and abbreviated weekday.
                str = DateUtils.convertDateFormat(((MatchEntity) items.get(position)).getTime(), "yyyy-MM-dd", "MMM dd, EEE");
                bind.tvDate.setText(str);
                // Returning here keeps header rows out of all the match binding below.
                return;
        }

        MatchViewHolder playerHolder = (MatchViewHolder) holder;
        ItemMatchBinding binding = playerHolder.binding;
        // While the shared AppState flag is on, the row root is made unfocusable before its
        // listeners are attached.
        if(AppState.getInstance().enabled) {
            UiUtils.setUnFocusable(binding.root);
        }

        MatchEntity MatchEntity = (MatchEntity) items.get(position);
        // Both logo URLs go through resolveUrl before loading.
        StreamImageLoader.load(binding.ivMatchTeam1, PlayerUrlHelper.resolveUrl(MatchEntity.getTeam1Logo()));
        String url = MatchEntity.getTeam2Logo();
        url = PlayerUrlHelper.resolveUrl(url);
        StreamImageLoader.load(binding.ivMatchTeam2, url);
        binding.tvMatchTeam1.setText(MatchEntity.getTeam1Name());
        binding.tvMatchTeam2.setText(MatchEntity.getTeam2Name());
        binding.tvMatchTime.setText(MatchEntity.getTime());
        binding.tvMatchLeague.setText(MatchEntity.getLeagueName());

        // 显示比分
        if ((MatchEntity.getState() == 1 || MatchEntity.getState() == 4) && (MatchEntity.getChannelList() != null && !MatchEntity.getChannelList().isEmpty())) { // 未开赛, 有直播源
            binding.ivStatus.setImageResource(R.drawable.icon_alarms);
            binding.ivStatus.setVisibility(View.VISIBLE);
            binding.ivPlaying.setVisibility(View.GONE);
            binding.tvMatchScore.setText(activity.getString(R.string.pending));
            binding.tvMatchScore.setTextColor(activity.getResources().getColor(R.color.black_9));
            binding.tvMatchScore.setTypeface(null, Typeface.NORMAL);
        } else if (MatchEntity.getState() == 2 && (MatchEntity.getChannelList() != null && !MatchEntity.getChannelList().isEmpty())) { // 比赛中, 有直播源
            binding.ivStatus.setVisibility(View.GONE);
            binding.ivPlaying.setVisibility(View.VISIBLE);
            binding.tvMatchScore.setText(MatchEntity.getTeam1Score() + " : " + MatchEntity.getTeam2Score());
            binding.tvMatchScore.setTextColor(activity.getResources().getColor(R.color.white));
            binding.tvMatchScore.setTypeface(null, Typeface.BOLD);
        } else if (MatchEntity.getState() == 3 && (MatchEntity.getPlaybackList() != null && !MatchEntity.getPlaybackList().isEmpty())) { // 比赛结束, 有回放
            binding.ivStatus.setImageResource(R.drawable.icon_replay);
            binding.ivStatus.setVisibility(View.VISIBLE);
            binding.ivPlaying.setVisibility(View.GONE);
            binding.tvMatchScore.setText(MatchEntity.getTeam1Score() + " : " + MatchEntity.getTeam2Score());
            binding.tvMatchScore.setTextColor(activity.getResources().getColor(R.color.white));
            binding.tvMatchScore.setTypeface(null, Typeface.BOLD);
        } else { // 其它
            binding.ivStatus.setVisibility(View.GONE);
            binding.ivPlaying.setVisibility(View.GONE);
            // Even without sources, states 1 and 4 keep the pending text; any other state shows
            // the score.
            if (MatchEntity.getState() == 1 || MatchEntity.getState() == 4) {
                binding.tvMatchScore.setText(activity.getString(R.string.pending));
                binding.tvMatchScore.setTextColor(activity.getResources().getColor(R.color.black_9));
                binding.tvMatchScore.setTypeface(null, Typeface.NORMAL);
            } else {
                binding.tvMatchScore.setText(MatchEntity.getTeam1Score() + " : " + MatchEntity.getTeam2Score());
                binding.tvMatchScore.setTextColor(activity.getResources().getColor(R.color.white));
                binding.tvMatchScore.setTypeface(null, Typeface.BOLD);
            }
        }

        // 显示底线
        int lineVisibility = View.VISIBLE;
        // Only the last row hides its bottom line. With 5 items, position 4 hides it and positions
        // 0–3 show it.
        if(position == items.size() - 1) {
            lineVisibility = View.GONE;
        }
        binding.lineBottom.setVisibility(lineVisibility);

        // 为 item 配置事件监听器
        View vRoot = binding.root;
        // New listeners are made on every bind, so each one holds the position of the row as it
        // was last bound.
        MultiClickListener clickListener = new MultiClickListener(position, 0, this);
        vRoot.setOnClickListener(clickListener);
        vRoot.setOnKeyListener(new ItemKeyListener(this, position));

        // 配置聚焦背景
        binding.layoutMatchItem.setBackgroundResource(R.drawable.selector_transparent_button);
        vRoot.setOnFocusChangeListener(new FocusDispatcher(this, binding, position, 1));

    }


}
