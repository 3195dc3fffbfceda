/*
 * Serves two kinds of list, chosen once by viewType: league rows built from LeagueEntity when
 * viewType is 0, and date rows built from yyyy-MM-dd strings otherwise. createBinding and
 * onBindData branch the same way, so each binding and data cast matches the list kind. The
 * selected row is bold, with main_color text while it lacks focus and white text while it has
 * focus. Other rows use white for leagues and black_9 for dates. Bind attaches a focus listener to
 * each row, and applyLeagueFocus and applyDateFocus recolour rows as focus moves.
 * setSelectedPosition moves the selection and re-binds the affected rows.
 */
package app.sports.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.binding.ItemDateBinding;
import app.binding.LeagueMatchItemBinding;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import app.live.adapter.FocusChangeHandler;

public final class FilterListAdapter extends SingleTypeAdapter {

    // 0 lists leagues, any other value lists dates.
    public final int viewType;
    /**
     * -1 means nothing is selected, so no row is bold or main_color until setSelectedPosition is
     * called.
     */
    public int selectedPosition = -1;

    public FilterListAdapter(int viewType, Activity activity, ArrayList list) {
        super(list, activity);
        this.viewType = viewType;
    }

    @Override
    public void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object data, int position) {
        switch (viewType) {
            case 0:
                LeagueMatchItemBinding leagueBinding = (LeagueMatchItemBinding) viewBinding;
                LeagueEntity league = (LeagueEntity) data;

                leagueBinding.tvLeagueSports.setText(league.getName());
                // Cancels any Glide load still pending for this recycled ImageView, so a late
                // image from a previous league cannot replace this row's icon.
                Glide.with(leagueBinding.root).clear(leagueBinding.ivLeagueSports);

                // A league with id 0 uses the all_league SVG, tinted main_color only when it is
                // selected and not focused. Other leagues use their icon resource when it is
                // non-null and non-zero, and otherwise load the logo through Glide.
                if (league.getId().intValue() == 0) {
                    boolean isSelected = (selectedPosition == position && !leagueBinding.root.hasFocus());
                    UiUtils.setSvgPicture(leagueBinding.ivLeagueSports, R.drawable.all_league, Integer.valueOf(isSelected ? R.color.main_color : R.color.white));
                } else if (league.getIcon() != null && league.getIcon().intValue() != 0) {
                    leagueBinding.ivLeagueSports.setImageResource(league.getIcon().intValue());
                } else {
                    Glide.with(this.context).load(league.getLogo()).into(leagueBinding.ivLeagueSports);
                }

                if (position == selectedPosition) {
                    leagueBinding.tvLeagueSports.setTypeface(null, Typeface.BOLD);
                    // The selected row's text is white while its root holds focus and main_color
                    // otherwise; this matches what applyLeagueFocus sets when focus changes later.
                    int color = leagueBinding.root.hasFocus() ?
                            this.context.getResources().getColor(R.color.white) :
                            this.context.getResources().getColor(R.color.main_color);
                    leagueBinding.tvLeagueSports.setTextColor(color);
                } else {
                    leagueBinding.tvLeagueSports.setTypeface(null, Typeface.NORMAL);
                    leagueBinding.tvLeagueSports.setTextColor(this.context.getResources().getColor(R.color.white));
                }

                // Built with the league entity as well as the position and binding, which matches
                // the parameters of applyLeagueFocus.
                leagueBinding.root.setOnFocusChangeListener(new FocusChangeHandler(this, position, league, leagueBinding, 6));
                break;

            default:
                ItemDateBinding dateBinding = (ItemDateBinding) viewBinding;
                String date = (String) data;

                // Today's date shows the localized today string. Every other date is reformatted
                // from the yyyy-MM-dd pattern into the MMM dd pattern.
                if (DateUtils.isToday(date)) {
                    dateBinding.dateText.setText(this.context.getString(R.string.today));
                } else {
                    dateBinding.dateText.setText(DateUtils.convertDateFormat(date, "yyyy-MM-dd", "MMM dd"));
                }

                if (position == selectedPosition) {
                    dateBinding.dateText.setTypeface(null, Typeface.BOLD);
                    int color = dateBinding.root.hasFocus() ?
                            this.context.getResources().getColor(R.color.white) :
                            this.context.getResources().getColor(R.color.main_color);
                    dateBinding.dateText.setTextColor(color);
                } else {
                    dateBinding.dateText.setTypeface(null, Typeface.NORMAL);
                    dateBinding.dateText.setTextColor(this.context.getResources().getColor(R.color.black_9));
                }

                // Kind 2 makes FocusChangeDispatcher call applyDateFocus for this row.
                dateBinding.root.setOnFocusChangeListener(new FocusChangeDispatcher(this, position, dateBinding, 2));
                break;
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        switch (viewType) {
            case 0:
                return LeagueMatchItemBinding.inflate(this.context.getLayoutInflater(), viewGroup, false);
            default:
                return ItemDateBinding.inflate(this.context.getLayoutInflater(), viewGroup, false);
        }
    }

    /**
     * Both branches do the same work. The previous row is re-bound unless it is -1, and the new
     * row is always re-bound, so callers must pass a position inside the list.
     */
    public void setSelectedPosition(int position) {
        switch (viewType) {
            case 0:
                int lastSelected = selectedPosition;
                selectedPosition = position;
                if (lastSelected != -1) {
                    notifyItemChanged(lastSelected);
                }
                notifyItemChanged(position);
                break;
            default:
                int lastDate = selectedPosition;
                selectedPosition = position;
                if (lastDate != -1) {
                    notifyItemChanged(lastDate);
                }
                notifyItemChanged(position);
                break;
        }
    }

    /**
     * Typeface is not changed here, so boldness stays as onBindData set it. Only the text colour
     * and the all-league icon tint follow focus.
     */
    public static void applyLeagueFocus(FilterListAdapter adapter, int position, LeagueEntity league, LeagueMatchItemBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener listener = adapter.onItemListener;
            if (listener != null) {
                listener.onItemFocus(view, position);
            }
            if (league.getId().intValue() == 0) {
                UiUtils.setSvgPicture(binding.ivLeagueSports, R.drawable.all_league, Integer.valueOf(R.color.white));
            }
            binding.tvLeagueSports.setTextColor(adapter.context.getResources().getColor(R.color.white));
        } else {
            if (league.getId().intValue() == 0) {
                boolean isSelected = (adapter.selectedPosition == position);
                UiUtils.setSvgPicture(binding.ivLeagueSports, R.drawable.all_league, Integer.valueOf(isSelected ? R.color.main_color : R.color.white));
            }
            int selectedColor = (position == adapter.selectedPosition) ? adapter.context.getResources().getColor(R.color.main_color) : adapter.context.getResources().getColor(R.color.white);
            binding.tvLeagueSports.setTextColor(selectedColor);
        }
    }

    /**
     * Called by FocusChangeDispatcher kind 2. On gaining focus it notifies the item listener and
     * turns the text white. On losing focus the text becomes main_color if the row is selected and
     * black_9 otherwise.
     */
    public static void applyDateFocus(FilterListAdapter adapter, int position, ItemDateBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener listener = adapter.onItemListener;
            if (listener != null) {
                listener.onItemFocus(view, position);
            }
            binding.dateText.setTextColor(adapter.context.getResources().getColor(R.color.white));
        } else {
            int selectedColor = (position == adapter.selectedPosition) ? adapter.context.getResources().getColor(R.color.main_color) : adapter.context.getResources().getColor(R.color.black_9);
            binding.dateText.setTextColor(selectedColor);
        }
    }
}
