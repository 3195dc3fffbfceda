/*
 * One adapter class serves many list layouts, and the final viewType field picks both the row
 * binding in createBinding and the matching branch of onBindData. Each bind branch styles its row
 * from selectedPosition and the row's focus state, then, for most layouts, attaches a focus
 * listener. The static on…FocusChange methods restyle a row when focus moves: on gain they usually
 * report to onItemListener and apply a highlight, and on loss they restore the selected or
 * unselected look. Selection changes go through setSelectedPosition, updateSelection or
 * setSelectedCategoryId, which update selectedPosition and notify only the affected rows so
 * onBindData redraws them. For viewType 9 selectedPosition holds a category id rather than a row
 * index.
 */
package app.sports;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch.DispatchTask;
import app.dispatch.FocusDispatcher;
import app.player.PlayerUrlHelper;
import app.ui.binding.CircleItemBinding;
import app.ui.binding.EpisodeTitleItemBinding;
import app.ui.binding.ItemPlayerEpisodesBinding;
import app.ui.binding.ItemTextBinding;
import app.ui.binding.LeagueItemBinding;
import app.ui.binding.LiveCategoryItemBinding;
import app.ui.binding.MobileSelectDialogItemBinding;
import app.ui.binding.PlayerGroupItemBinding;
import app.ui.binding.SeasonItemBinding;
import app.ui.binding.SportsDateItemBinding;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.coil.StreamImageLoader;
import xyz.dortavo.view.dialog.FocusChangeHandler;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ViewTypeAdapter extends SingleTypeAdapter {

    /**
     * Row index of the selected item for most view types, but the selected category id for
     * viewType 9 (see setSelectedCategoryId and onCategoryFocusChange). Each styling decision
     * compares against it.
     */
    public int selectedPosition;
    /**
     * Fixed at construction. Values 0 to 9 select specific layouts, and any other value falls
     * through to the ItemTextBinding default.
     */
    public final int viewType;

    /**
     * Leaves selectedPosition at Java's default 0, so the first row, or category id 0 for viewType
     * 9, starts as selected.
     */
    public ViewTypeAdapter(int viewType, Activity activity, List list) {
        super(list, activity);
        this.viewType = viewType;
    }

    /**
     * For live-category rows, the selection test compares the item's category id with
     * selectedPosition, not the row position. The position argument is used only for the
     * onItemListener callback.
     */
    public static void onCategoryFocusChange(ViewTypeAdapter adapter, int position, LiveCategoryEntity item, LiveCategoryItemBinding viewBinding, View view, boolean hasFocus) {
        int backgroundRes;
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            // category id -3 is the search entry
            if (item.getCategoryId().intValue() == -3) {
                UiUtils.setSvgPicture(viewBinding.iconView, R.drawable.live_search, Integer.valueOf(R.color.main_text));
            }
            viewBinding.title.setTextColor(adapter.context.getColor(R.color.main_text));
            viewBinding.content.setTextColor(adapter.context.getColor(R.color.main_text));
            viewBinding.title.setSelected(true);
            viewBinding.root.setBackgroundResource(R.drawable.shape_radius_red_select_12);
            return;
        }
        if (item.getCategoryId().intValue() == -3) {
            UiUtils.setSvgPicture(viewBinding.iconView, R.drawable.live_search, Integer.valueOf(R.color.black_9));
        }
        // Example: with selectedPosition 12, a row whose category id is 12 turns white with the
        // black4 rounded background on blur. A row with id 7 turns black_9 on a transparent
        // background.
        viewBinding.title.setTextColor(adapter.context.getColor(item.getCategoryId().intValue() == adapter.selectedPosition ? R.color.white : R.color.black_9));
        viewBinding.content.setTextColor(adapter.context.getColor(item.getCategoryId().intValue() == adapter.selectedPosition ? R.color.white : R.color.black_9));
        // title is selected only while focused, and on blur it is deselected again.
        viewBinding.title.setSelected(false);
        if (item.getCategoryId().intValue() == adapter.selectedPosition) {
            backgroundRes = R.drawable.shape_radius_black4_12;
        } else {
            backgroundRes = R.color.transparent;
        }
        viewBinding.root.setBackgroundResource(backgroundRes);
    }

    /**
     * Player-group rows keep the focus shape while focused. After blur, only the selected row
     * keeps the plain group shape, and the others become transparent.
     */
    public static void onGroupFocusChange(ViewTypeAdapter adapter, int position, PlayerGroupItemBinding viewBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            viewBinding.rootView.setBackgroundResource(R.drawable.shape_group_new_focus);
            return;
        }
        viewBinding.rootView.setBackgroundResource(adapter.selectedPosition == position ? R.drawable.shape_group_new : R.color.transparent);
    }

    /**
     * Chip rows get a red rounded background and bold main_text on focus. Unlike most handlers
     * here, the listener is notified after the restyling rather than before it.
     */
    public static void onChipFocusChange(ViewTypeAdapter adapter, ItemTextBinding viewBinding, int position, View view, boolean hasFocus) {
        int colorRes;
        if (hasFocus) {
            viewBinding.rootView.setBackgroundResource(R.drawable.shape_radius_red_select_44);
            viewBinding.textView.setTextColor(adapter.context.getColor(R.color.main_text));
            viewBinding.textView.setTypeface(null, Typeface.BOLD);
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
                return;
            }
            return;
        }
        viewBinding.rootView.setBackgroundResource(R.color.transparent);
        // On blur both colour and weight follow selection: main_text and bold when selected,
        // black_9 and normal otherwise.
        if (position == adapter.selectedPosition) {
            colorRes = R.color.main_text;
        } else {
            colorRes = R.color.black_9;
        }
        viewBinding.textView.setTextColor(adapter.context.getColor(colorRes));
        viewBinding.textView.setTypeface(null, position == adapter.selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * The listener is told first, then the shared bindCircleState applies the look, so onBindData
     * and focus changes style circles the same way.
     */
    public static void onCircleFocusChange(ViewTypeAdapter adapter, int position, CircleItemBinding viewBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
        }
        adapter.bindCircleState(viewBinding, position, hasFocus);
    }

    /**
     * Behaves exactly like onGroupFocusChange, applying the same drawables to a
     * PlayerGroupItemBinding.
     */
    public static void onPlainGroupFocusChange(ViewTypeAdapter adapter, int position, PlayerGroupItemBinding viewBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            viewBinding.rootView.setBackgroundResource(R.drawable.shape_group_new_focus);
            return;
        }
        viewBinding.rootView.setBackgroundResource(adapter.selectedPosition == position ? R.drawable.shape_group_new : R.color.transparent);
    }

    /**
     * League rows do not call onItemListener directly. They queue work on the view's message queue
     * and change only text colour and, for the all-leagues entry, the icon tint.
     */
    public static void onLeagueFocusChange(ViewTypeAdapter adapter, final LeagueEntity item, LeagueItemBinding viewBinding, int position, View view, boolean hasFocus) {
        int tintRes;
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                // view.post defers the DispatchTask until after this focus callback returns. It is
                // queued only when a listener is set.
                view.post(new DispatchTask(1, adapter, view));
            }
            // league id 0 is the "all leagues" entry
            if (item.getId().intValue() == 0) {
                UiUtils.setSvgPicture(viewBinding.channelIcon, R.drawable.all_league, Integer.valueOf(R.color.white));
            }
            viewBinding.sportsNameText.setTextColor(adapter.context.getResources().getColor(R.color.white));
            return;
        }
        // On blur, the all-leagues icon is tinted main_color only when that row is selected, and
        // white otherwise, matching the tint chosen in onBindData.
        if (item.getId().intValue() == 0) {
            if (adapter.selectedPosition == position) {
                tintRes = R.color.main_color;
            } else {
                tintRes = R.color.white;
            }
            UiUtils.setSvgPicture(viewBinding.channelIcon, R.drawable.all_league, Integer.valueOf(tintRes));
        }
        TextView textView = viewBinding.sportsNameText;
        Resources resources = adapter.context.getResources();
        // Selected league names return to main_color on blur, and all others to white. The
        // typeface is left as onBindData set it.
        textView.setTextColor(position == adapter.selectedPosition ? resources.getColor(R.color.main_color) : resources.getColor(R.color.white));
    }

    /**
     * Looks up the row index from the RecyclerView when called, rather than using a captured
     * position, so the reported index reflects the child's current adapter position.
     */
    public static void onRecyclerChildFocus(ViewTypeAdapter adapter, View view) {
        if (view.hasFocus() && (view.getParent() instanceof RecyclerView)) {
            RecyclerView recyclerView = (RecyclerView) view.getParent();
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // NO_POSITION is returned while the child is detached or its
            // position is pending; no callback is sent then.
            if (childAdapterPosition != RecyclerView.NO_POSITION) {
                OnItemListener onItemListener = adapter.onItemListener;
                if (onItemListener != null) {
                    onItemListener.onItemFocus(view, childAdapterPosition);
                }
            }
        }
    }

    /**
     * Episode-title rows have three looks: focus drawable with black text; selected drawable with
     * main_color text; or unfocus drawable with black_6 text.
     */
    public static void onEpisodeTitleFocusChange(ViewTypeAdapter adapter, int position, EpisodeTitleItemBinding viewBinding, View view, boolean hasFocus) {
        int backgroundRes;
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            viewBinding.rootView.setBackgroundResource(R.drawable.shape_episode_title_focus);
            viewBinding.rootView.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));
            return;
        }
        TextView textView = viewBinding.rootView;
        if (adapter.selectedPosition == position) {
            backgroundRes = R.drawable.shape_episode_title_selected;
        } else {
            backgroundRes = R.drawable.shape_episode_title_unfocus;
        }
        textView.setBackgroundResource(backgroundRes);
        TextView textColorView = viewBinding.rootView;
        if (adapter.selectedPosition == position) {
            textColorView.setTextColor(adapter.context.getColor(R.color.main_color));
        } else {
            textColorView.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black_6));
        }
    }

    /**
     * Series-episode rows only recolour the order and title texts. Focus gains are reported with
     * the binding's root as the view, since no view argument is passed in.
     */
    public static void onSeriesFocusChange(ViewTypeAdapter adapter, ItemPlayerEpisodesBinding viewBinding, int position, boolean hasFocus) {
        if (hasFocus) {
            viewBinding.order.setTextColor(adapter.context.getColor(R.color.main_text));
            viewBinding.title.setTextColor(adapter.context.getColor(R.color.main_text));
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(viewBinding.root, position);
                return;
            }
            return;
        }
        viewBinding.order.setTextColor(adapter.context.getColor(R.color.white));
        viewBinding.title.setTextColor(adapter.context.getColor(R.color.white));
    }

    /**
     * Date rows turn white on focus. On blur they become main_color if selected and black_9
     * otherwise; the bold weight set in onBindData is left unchanged.
     */
    public static void onDateFocusChange(ViewTypeAdapter adapter, int position, SportsDateItemBinding viewBinding, View view, boolean hasFocus) {
        int colorRes;
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            viewBinding.tvSportsDate.setTextColor(adapter.context.getResources().getColor(R.color.white));
            return;
        }
        TextView textView = viewBinding.tvSportsDate;
        if (position == adapter.selectedPosition) {
            colorRes = R.color.main_color;
        } else {
            colorRes = R.color.black_9;
        }
        textView.setTextColor(adapter.context.getResources().getColor(colorRes));
    }

    @Override // xyz.dortavo.view.list.SingleTypeAdapter
    public final ViewBinding createBinding(ViewGroup parent) {
        // Types 4 and 8 inflate the same PlayerGroupItemBinding but are bound differently in
        // onBindData.
        switch (this.viewType) {
            case 0:
                return LeagueItemBinding.inflate(this.context.getLayoutInflater(), parent, false);
            case 1:
                return SportsDateItemBinding.inflate(this.context.getLayoutInflater(), parent, false);
            case 2:
                return EpisodeTitleItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 3:
                return ItemPlayerEpisodesBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 4:
                return PlayerGroupItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 5:
                return CircleItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 6:
                // Type 6 takes its inflater from the parent's context, while the other types use
                // the adapter's context.
                return MobileSelectDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            case 7:
                return SeasonItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 8:
                return PlayerGroupItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            case 9:
                return LiveCategoryItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
            default:
                return ItemTextBinding.inflate(LayoutInflater.from(this.context), parent, false);
        }
    }

    /**
     * Used with LiveCategoryEntity lists: it stores a category id in selectedPosition and
     * refreshes the rows holding the old and new ids. Every element is cast to LiveCategoryEntity,
     * so the list must contain only that type.
     */
    public void setSelectedCategoryId(int selectedCategoryId) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedCategoryId;
        // Linear scan for the first row with the old id. Example: old id 7 at row 2 and new id 12
        // at row 5 refresh rows 2 and 5. An id absent from the list notifies nothing.
        for (int i = 0; i < this.dataList.size(); i++) {
            if (((LiveCategoryEntity) this.dataList.get(i)).getCategoryId().intValue() == oldSelectedPosition) {
                notifyItemChanged(i);
                break;
            }
        }
        // Second scan for the new id returns after the first match, so only one row per id is
        // refreshed.
        for (int index = 0; index < this.dataList.size(); index++) {
            if (((LiveCategoryEntity) this.dataList.get(index)).getCategoryId().intValue() == selectedCategoryId) {
                notifyItemChanged(index);
                return;
            }
        }
    }

    /**
     * Moves the selection to a row index and rebinds the affected rows. viewType 4 range-checks
     * both indexes against getItemCount.
     */
    public void updateSelection(int position) {
        switch (this.viewType) {
            case 4:
                int oldPosition = this.selectedPosition;
                this.selectedPosition = position;
                if (oldPosition >= 0 && oldPosition < getItemCount()) {
                    notifyItemChanged(oldPosition);
                }
                if (position >= 0 && position < getItemCount()) {
                    notifyItemChanged(position);
                    return;
                }
                return;
            default:
                // For the other types, the old row is refreshed only when it was non-negative (so
                // -1 means no prior selection), and the new position is always notified.
                int lastPosition = this.selectedPosition;
                this.selectedPosition = position;
                if (lastPosition > -1) {
                    notifyItemChanged(lastPosition);
                }
                notifyItemChanged(position);
                return;
        }
    }

    /**
     * Shared by onBindData and onCircleFocusChange. The red circle shows only while focused, and
     * bold marks only the selected row.
     */
    public void bindCircleState(CircleItemBinding viewBinding, int position, boolean isFocus) {
        int backgroundRes;
        if (isFocus) {
            backgroundRes = R.drawable.shape_circle_red;
        } else {
            backgroundRes = R.color.transparent;
        }
        viewBinding.root.setBackgroundResource(backgroundRes);
        // Text is full white when focused or selected, and 80% white otherwise. Example: with
        // selectedPosition 3, row 5 is white only while it holds focus.
        viewBinding.dateText.setTextColor(this.context.getColor((isFocus || this.selectedPosition == position) ? R.color.white : R.color.color_write_80));
        viewBinding.dateText.setTypeface(null, this.selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override // xyz.dortavo.view.list.SingleTypeAdapter
    public final void onBindData(ViewBinding binding, Object item, int position) {
        int bgDrawable;
        switch (this.viewType) {
            case 0:
                LeagueItemBinding viewBinding = (LeagueItemBinding) binding;
                // The item is expected to be a LeagueEntity for viewType 0; other element types
                // fail the cast.
                LeagueEntity leagueEntity = (LeagueEntity) item;
                viewBinding.sportsNameText.setText(leagueEntity.getName());
                // League id 0 draws the all-leagues SVG instead of a remote logo. The icon loader
                // is cleared first so a recycled row does not keep another league's logo.
                if (leagueEntity.getId().intValue() == 0) {
                    StreamImageLoader.clear(viewBinding.channelIcon);
                    int i = this.selectedPosition;
                    // The all-leagues icon is main_color only when its row is selected and not
                    // focused, and white in every other case.
                    if (position != i || viewBinding.root.hasFocus()) {
                        i = R.color.white;
                    } else {
                        i = R.color.main_color;
                    }
                    UiUtils.setSvgPicture(viewBinding.channelIcon, R.drawable.all_league, Integer.valueOf(i));
                } else {
                    StreamImageLoader.load(viewBinding.channelIcon, PlayerUrlHelper.resolveUrl(leagueEntity.getLogo()));
                }
                // The selected league is bold and uses main_color, or white while it holds focus.
                // Unselected leagues are normal-weight white.
                if (position == this.selectedPosition) {
                    viewBinding.sportsNameText.setTypeface(null, Typeface.BOLD);
                    if (viewBinding.root.hasFocus()) {
                        viewBinding.sportsNameText.setTextColor(this.context.getResources().getColor(R.color.white));
                    } else {
                        viewBinding.sportsNameText.setTextColor(this.context.getResources().getColor(R.color.main_color));
                    }
                } else {
                    viewBinding.sportsNameText.setTypeface(null, Typeface.NORMAL);
                    viewBinding.sportsNameText.setTextColor(this.context.getResources().getColor(R.color.white));
                }
                // The league listener captures the entity as well as the position, so the id-0
                // icon handling in onLeagueFocusChange can run.
                viewBinding.root.setOnFocusChangeListener(new FocusListener(this, leagueEntity, viewBinding, position));
                return;
            case 1:
                SportsDateItemBinding viewBinding2 = (SportsDateItemBinding) binding;
                String dateText = (String) item;
                // Today's date is shown as the localized today string. Any other date is
                // reformatted from the year-month-day pattern into a short month name and day.
                if (DateUtils.isToday(dateText)) {
                    viewBinding2.tvSportsDate.setText(this.context.getString(R.string.today));
                } else {
                    viewBinding2.tvSportsDate.setText(DateUtils.convertDateFormat(dateText, "yyyy-MM-dd", "MMM dd"));
                }
                if (position == this.selectedPosition) {
                    viewBinding2.tvSportsDate.setTypeface(null, Typeface.BOLD);
                    if (viewBinding2.root.hasFocus()) {
                        viewBinding2.tvSportsDate.setTextColor(this.context.getResources().getColor(R.color.white));
                    } else {
                        viewBinding2.tvSportsDate.setTextColor(this.context.getResources().getColor(R.color.main_color));
                    }
                } else {
                    viewBinding2.tvSportsDate.setTypeface(null, Typeface.NORMAL);
                    viewBinding2.tvSportsDate.setTextColor(this.context.getResources().getColor(R.color.black_9));
                }
                // Every date row gets a new listener bound to its current position; the selected
                // look is applied above.
                viewBinding2.root.setOnFocusChangeListener(new FocusDispatcher(this, position, viewBinding2, 4));
                return;
            case 2:
                EpisodeTitleItemBinding viewBinding3 = (EpisodeTitleItemBinding) binding;
                viewBinding3.rootView.setText((String) item);
                // The focus listener sits on the title view, while the colours and background are
                // applied to rootView, so the focus test below also checks title.
                viewBinding3.title.setOnFocusChangeListener(new FocusDispatcher(this, position, viewBinding3, 11));
                TextView textView = viewBinding3.rootView;
                int selectedIndex = this.selectedPosition;
                // Background choice: selected and focused gives the focus drawable, selected only
                // gives the selected drawable, and any unselected row gives the unfocus drawable.
                if (selectedIndex == position) {
                    if (viewBinding3.title.isFocused()) {
                        bgDrawable = R.drawable.shape_episode_title_focus;
                    } else {
                        bgDrawable = R.drawable.shape_episode_title_selected;
                    }
                } else {
                    bgDrawable = R.drawable.shape_episode_title_unfocus;
                }
                textView.setBackgroundResource(bgDrawable);
                // Text colour follows the same split: black for the focused selected row,
                // main_color for the selected row otherwise, and black_6 for the rest.
                viewBinding3.rootView.setTextColor(this.selectedPosition == position ? this.context.getColor(viewBinding3.title.isFocused() ? xyz.dortavo.view.R.color.black : R.color.main_color) : this.context.getColor(xyz.dortavo.view.R.color.black_6));
                return;
            case 3:
                ItemPlayerEpisodesBinding viewBinding4 = (ItemPlayerEpisodesBinding) binding;
                SeriesEntity seriesEntity = (SeriesEntity) item;
                // Only the row at selectedPosition shows the playing marker.
                int playingPosition = this.selectedPosition;
                if (position == playingPosition) {
                    viewBinding4.playing.setVisibility(View.VISIBLE);
                } else {
                    viewBinding4.playing.setVisibility(View.GONE);
                }
                // The displayed order is 1-based, so row 0 shows "1" and row 9 shows "10".
                viewBinding4.order.setText(String.valueOf(position + 1));
                viewBinding4.title.setText(seriesEntity.getName());
                // The progress bar's maximum is the episode runtime and its fill is the watched
                // duration, both taken from the SeriesEntity.
                viewBinding4.progress.setMax(seriesEntity.getRuntime());
                viewBinding4.progress.setProgress(seriesEntity.getCurrentDuration());
                viewBinding4.root.setOnFocusChangeListener(new FocusDispatcher(this, viewBinding4, position, 17));
                return;
            case 4:
                PlayerGroupItemBinding viewBinding5 = (PlayerGroupItemBinding) binding;
                LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) item;
                viewBinding5.liveGroupTitle.setText(liveCategoryEntity.getName());
                // A positive program total is shown as text, while a total of 0 leaves the count
                // blank.
                viewBinding5.liveGroupContent.setText(liveCategoryEntity.getProgramTotal().intValue() > 0 ? String.valueOf(liveCategoryEntity.getProgramTotal()) : "");
                viewBinding5.liveGroupImage.setVisibility(View.GONE);
                // Only the selected row gets a background: the focus shape while it holds focus,
                // the plain group shape otherwise. Other rows are transparent.
                viewBinding5.rootView.setBackgroundResource(position == this.selectedPosition ? viewBinding5.rootView.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new : R.color.transparent);
                viewBinding5.rootView.setOnFocusChangeListener(new FocusDispatcher(this, position, viewBinding5, 20));
                return;
            case 5:
                CircleItemBinding viewBinding6 = (CircleItemBinding) binding;
                String circleText = (String) item;
                // Text size is set on every bind so recycled circle rows always use the same size.
                viewBinding6.dateText.setTextSize(36.0f);
                viewBinding6.dateText.setText(circleText);
                // Applies the focused or blurred look from the row's current focus, so a rebind of
                // a focused circle keeps its red background.
                bindCircleState(viewBinding6, position, viewBinding6.root.isFocused());
                viewBinding6.root.setOnFocusChangeListener(new FocusDispatcher(this, position, viewBinding6, 23));
                return;
            case 6:
                MobileSelectDialogItemBinding viewBinding7 = (MobileSelectDialogItemBinding) binding;
                String itemText = (String) item;
                viewBinding7.tvItemText.setText(itemText);
                // Type 6 rows have no focus listener; only selection styles them, using bold
                // main_color or normal white.
                if (position == this.selectedPosition) {
                    viewBinding7.tvItemText.setTypeface(null, Typeface.BOLD);
                    viewBinding7.tvItemText.setTextColor(this.context.getColor(R.color.main_color));
                } else {
                    viewBinding7.tvItemText.setTypeface(null, Typeface.NORMAL);
                    viewBinding7.tvItemText.setTextColor(this.context.getColor(R.color.white));
                }
                // The bottom divider is hidden only on the last row. Example: in a five-item list,
                // row 4 has no line and rows 0 to 3 show it.
                if (position == getItemCount() - 1) {
                    viewBinding7.lineBottom.setVisibility(View.GONE);
                    return;
                } else {
                    viewBinding7.lineBottom.setVisibility(View.VISIBLE);
                    return;
                }
            case 7:
                SeasonItemBinding viewBinding8 = (SeasonItemBinding) binding;
                String seasonName = (String) item;
                // Selection drives the root's selected state, and the colour below is then read
                // back from that state.
                viewBinding8.root.setSelected(position == this.selectedPosition);
                // The mobile_arial font is looked up on every bind and applied to the season
                // title.
                Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this.context, R.font.mobile_arial);
                TextView seasonTitle = viewBinding8.seasonTitle;
                int colorRes;
                if (viewBinding8.root.isSelected()) {
                    colorRes = R.color.color_write;
                } else {
                    colorRes = R.color.color_666;
                }
                seasonTitle.setTextColor(this.context.getResources().getColor(colorRes));
                viewBinding8.seasonTitle.setTypeface(typeface);
                viewBinding8.seasonTitle.setText(seasonName);
                return;
            case 8:
                PlayerGroupItemBinding viewBinding9 = (PlayerGroupItemBinding) binding;
                LiveCategoryEntity liveCategoryEntity2 = (LiveCategoryEntity) item;
                viewBinding9.liveGroupTitle.setText(liveCategoryEntity2.getName());
                // Type 8 uses the same count rule as type 4: blank when the total is 0.
                viewBinding9.liveGroupContent.setText(liveCategoryEntity2.getProgramTotal().intValue() > 0 ? String.valueOf(liveCategoryEntity2.getProgramTotal()) : "");
                if (position == this.selectedPosition) {
                    viewBinding9.rootView.setBackgroundResource(viewBinding9.rootView.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new);
                } else {
                    viewBinding9.rootView.setBackgroundResource(R.color.transparent);
                }
                viewBinding9.rootView.setOnFocusChangeListener(new FocusDispatcher(this, position, viewBinding9, 25));
                new ShapeDrawable(new OvalShape()).getPaint().setColor(Color.TRANSPARENT);
                viewBinding9.liveGroupImage.setVisibility(View.GONE);
                return;
            case 9:
                LiveCategoryItemBinding viewBinding10 = (LiveCategoryItemBinding) binding;
                LiveCategoryEntity liveCategoryEntity3 = (LiveCategoryEntity) item;
                viewBinding10.title.setText(liveCategoryEntity3.getName());
                // Type 9 shows the count whenever it is non-negative, so a total of 0 is displayed
                // as "0".
                viewBinding10.content.setText(liveCategoryEntity3.getProgramTotal().intValue() >= 0 ? String.valueOf(liveCategoryEntity3.getProgramTotal()) : "");
                // Category id -3 shows the search icon, tinted main_text while focused and black_9
                // otherwise. Other rows hide the icon view.
                if (liveCategoryEntity3.getCategoryId().intValue() == -3) {
                    viewBinding10.iconView.setVisibility(View.VISIBLE);
                    UiUtils.setSvgPicture(viewBinding10.iconView, R.drawable.live_search, Integer.valueOf(viewBinding10.root.isFocused() ? R.color.main_text : R.color.black_9));
                } else {
                    viewBinding10.iconView.setVisibility(View.GONE);
                }
                // Selection compares category ids, not row positions. Example: with
                // selectedPosition 12, only the row whose category id is 12 becomes bold, with the
                // red focus background or the black4 background.
                if (liveCategoryEntity3.getCategoryId().intValue() == this.selectedPosition) {
                    viewBinding10.title.setTextColor(this.context.getColor(viewBinding10.root.isFocused() ? R.color.main_text : R.color.white));
                    viewBinding10.content.setTextColor(this.context.getColor(viewBinding10.root.isFocused() ? R.color.main_text : R.color.white));
                    viewBinding10.root.setBackgroundResource(viewBinding10.root.isFocused() ? R.drawable.shape_radius_red_select_12 : R.drawable.shape_radius_black4_12);
                    viewBinding10.title.setTypeface(null, Typeface.BOLD);
                    viewBinding10.content.setTypeface(null, Typeface.BOLD);
                } else {
                    viewBinding10.title.setTextColor(this.context.getColor(R.color.black_9));
                    viewBinding10.content.setTextColor(this.context.getColor(R.color.black_9));
                    viewBinding10.title.setTypeface(null, Typeface.NORMAL);
                    viewBinding10.content.setTypeface(null, Typeface.NORMAL);
                    viewBinding10.root.setBackgroundResource(R.color.transparent);
                }
                // The listener carries the entity so onCategoryFocusChange can repeat the id
                // comparisons on focus changes.
                viewBinding10.root.setOnFocusChangeListener(new FocusListener(this, position, liveCategoryEntity3, viewBinding10, 4));
                return;
            default:
                ItemTextBinding viewBinding11 = (ItemTextBinding) binding;
                String label = (String) item;
                viewBinding11.textView.setText(label);
                if (position == this.selectedPosition) {
                    // The selected chip is main_text while focused and white otherwise. Unselected
                    // chips are normal-weight black_9.
                    viewBinding11.textView.setTextColor(this.context.getColor(viewBinding11.rootView.isFocused() ? R.color.main_text : R.color.white));
                    viewBinding11.textView.setTypeface(null, Typeface.BOLD);
                } else {
                    viewBinding11.textView.setTextColor(this.context.getColor(R.color.black_9));
                    viewBinding11.textView.setTypeface(null, Typeface.NORMAL);
                }
                viewBinding11.textView.setTextSize(32.0f);
                // For this default layout the focus handler is attached to textView, not to
                // rootView.
                viewBinding11.textView.setOnFocusChangeListener(new FocusChangeHandler(this, viewBinding11, position, 3));
                return;
        }
    }

    /**
     * Same refresh rule as updateSelection for viewType 4: the old and new indexes are notified
     * only when they lie within getItemCount.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Builds the default ItemTextBinding chip list with no initial selection, since -1 matches no
     * row.
     */
    public ViewTypeAdapter(ArrayList list, BaseActivity baseActivity) {
        super(list, baseActivity);
        this.viewType = 10;
        this.selectedPosition = -1;
    }

    /**
     * Builds the type 6 selection-dialog list with a caller-chosen row marked as selected from the
     * first bind.
     */
    public ViewTypeAdapter(ArrayList list, AppCompatActivity appCompatActivity, int selectedPosition) {
        super(list, appCompatActivity);
        this.viewType = 6;
        this.selectedPosition = selectedPosition;
    }
}
