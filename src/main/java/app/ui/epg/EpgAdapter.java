/*
 * Lays out one channel's EPG entries as horizontal blocks whose widths are proportional to their
 * minutes on the timeline of a given date. onBindData sizes, styles and labels each block, and
 * onItemFocusChanged swaps the highlight colors when focus moves. selectedPosition holds the id of
 * the entry marked as playing. setSelectedPosition notifies only the old and new marked items with
 * the "select_epg" payload, and onBindViewHolder answers that payload by updating just the play
 * icon.
 */
package app.ui.epg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.binding.EpgItemBinding;


import app.util2.AppUtils;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class EpgAdapter extends SingleTypeAdapter {
    public final List programs;
    public final String date;
    /**
     * Compared against LiveEpgEntity.getId(), not against an adapter index; -1 means no entry is
     * marked.
     */
    public int selectedPosition = -1;

    public EpgAdapter(List dataList, Activity context, List programs, String date) {
        super(dataList, context);
        this.programs = programs;
        this.date = date;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parentView) {
        return EpgItemBinding.inflate(context.getLayoutInflater(), parentView, false);
    }

    /**
     * The argument is stored as an entity id. The items are located through an EpgFilter and then
     * dataList.indexOf, because that id is not the item's adapter position.
     */
    public void setSelectedPosition(int channelIndex) {
        final int previousItemIndex = this.selectedPosition;
        this.selectedPosition = channelIndex;

        // Notify previous item if it exists
        if (previousItemIndex > -1) {
            LiveEpgEntity prevItem = (LiveEpgEntity) com.annimon.stream.Stream.of(dataList).filter(new EpgFilter(previousItemIndex, 2)).findFirst().orElse(null);
            if (prevItem != null) {
                int prevIndex = dataList.indexOf(prevItem);
                // A partial update with a payload goes through the payload branch of
                // onBindViewHolder, so the block is not fully rebound and its width and focus
                // state stay as they are.
                if (prevIndex >= 0) notifyItemChanged(prevIndex, "select_epg");
            }
        }

        // Notify new selected item
        LiveEpgEntity currentItem = (LiveEpgEntity) com.annimon.stream.Stream.of(dataList).filter(new EpgFilter(channelIndex, 3)).findFirst().orElse(null);
        if (currentItem != null) {
            int currentIndex = dataList.indexOf(currentItem);
            if (currentIndex >= 0) notifyItemChanged(currentIndex, "select_epg");
        }
    }

    @Override
    public void onBindData(ViewBinding binding, Object data, int position) {
        final LiveEpgEntity epgItem = (LiveEpgEntity) data;
        final EpgItemBinding epgBinding = (EpgItemBinding) binding;

        epgBinding.playIcon.setVisibility(epgItem.getId() == selectedPosition ? View.VISIBLE : View.GONE);

        String startTime = AppUtils.formatEpgDateTime(epgItem.getStartTime());
        String endTime = AppUtils.formatEpgDateTime(epgItem.getEndTime());
        // itemW is the width given to 30 minutes. It is dp2px(1670) shared among the channels,
        // with dp2px(250) as the floor. With 5 channels that gives dp2px(334); with 10 channels it
        // gives dp2px(167), which is raised to dp2px(250).
        double itemW = UiUtils.dp2px(1670.0F);
        if (programs != null && !programs.isEmpty())
            itemW = Math.max(itemW / programs.size(), UiUtils.dp2px(250.0F));
        else itemW = UiUtils.dp2px(250.0F);
        // 1 phút = 1/60 giờ = (itemW / 30) px
        final double px = itemW / 30.0;

        // Chart Position Width datetime
        if (!programs.isEmpty()) {
            // 1.Prepare calendar
            String startTimeRound = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .format(AppUtils.getCalendarRoundedToHalfHour(date).getTime());

            // Create an end for 23:59:59
            Calendar endCalendar = AppUtils.getCalendarForDate(date);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            endCalendar.set(Calendar.MILLISECOND, 999);
            String endTimeDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(endCalendar.getTime());

            // Chart Position Width datetime
            final int progressWidth;
            long duration;
            // A lone entry fills the timeline from the rounded half-hour start to 23:59:59.
            // Otherwise the entry's own start and end are clamped to that window: the start is
            // replaced by startTime when DateUtils.isAfter(startTime, startTimeRound) holds, and
            // the end keeps endTime unless isAfter(endTime, endTimeDate) holds.
            if (dataList.size() == 1) {
                duration = AppUtils.getDurationMinutes(startTimeRound, endTimeDate);
            } else {
                startTimeRound = DateUtils.isAfter(startTime, startTimeRound) ? startTime : startTimeRound;
                endTimeDate = DateUtils.isAfter(endTime, endTimeDate) ? endTimeDate : endTime;

                duration = AppUtils.getDurationMinutes(startTimeRound, endTimeDate);
            }
            // 3.Calculate Width
            progressWidth = Math.max(0, (int) (duration * px));

            ViewGroup.LayoutParams lp = epgBinding.getRoot().getLayoutParams();
            lp.width = progressWidth;
            epgBinding.getRoot().setLayoutParams(lp);

            //Set Focus or Select
            epgBinding.getRoot().setFocusable(epgItem.getId() != -2);
            epgBinding.getRoot().setFocusableInTouchMode(epgItem.getId() != -2);
            epgBinding.getRoot().setClickable(epgItem.getId() != -2);

            // Colors follow the view's current focus, so a recycled view that still holds focus is
            // redrawn with the highlight instead of the normal style.
            final int epgBg = epgBinding.getRoot().isFocused() ?
                    R.drawable.shape_radius_red_select_12 : R.drawable.shape_radius_black3_12;
            epgBinding.background.setBackgroundResource(epgBg);

            final int epgTt = epgBinding.getRoot().isFocused() ? context.getResources().getColor(R.color.main_text) :
                    context.getResources().getColor(R.color.white);
            epgBinding.title.setTextColor(epgTt);
            final int epgSubTt = epgBinding.getRoot().isFocused() ?
                    context.getResources().getColor(R.color.main_text) :
                    context.getResources().getColor(R.color.black_9);
            epgBinding.subtitle.setTextColor(epgSubTt);
            epgBinding.title.setText(epgItem.getTitle());

            String  startString = AppUtils.formatEpgClock(epgItem.getStartTime());
            final String endString = AppUtils.formatEpgClock(epgItem.getEndTime());
            if (epgItem.getId() != -2) {
                //Set Clock
                epgBinding.subtitle.setText(startString + " - " + endString);
            } else {
                //Remove Clock
                epgBinding.subtitle.setText("");
                epgBinding.getRoot().setFocusable(false);
                epgBinding.getRoot().setFocusableInTouchMode(false);
                epgBinding.getRoot().setClickable(false);
                epgBinding.background.setBackgroundResource(R.color.transparent);
            }
            // The listener captures the position at bind time, so a later move of the item without
            // a rebind reports the old position.
            epgBinding.getRoot().setOnFocusChangeListener((v, hasFocus) -> {
                // Handle focus change
                onItemFocusChanged(this, position, epgBinding, v, hasFocus);
            });
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind through the base class; any payload, such as
        // "select_epg" from setSelectedPosition, only toggles the play icon.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);

        } else {
            //Chi cap nhat mot so thay doi
            final LiveEpgEntity epgItem = (LiveEpgEntity) getItem(position);
            final EpgItemBinding epgBinding = (EpgItemBinding) ((BaseRecycleViewAdapter.BaseViewHolder) holder).binding;
            if (epgBinding != null) {
                int visible = epgItem.getId() == selectedPosition ? View.VISIBLE : View.GONE;
                epgBinding.playIcon.setVisibility(visible);
            }
        }
    }

    /**
     * Static so that the lambda set in onBindData can pass in the adapter, the position and the
     * binding it captured. The colors set here match the ones onBindData picks from isFocused, so
     * focus changes and rebinds give the same look.
     */
    public static void onItemFocusChanged(EpgAdapter adapter, int position, EpgItemBinding binding, View v, boolean hasFocus) {
        // Handle focus change
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                // The focus event is forwarded with the position captured at bind time.
                adapter.onItemListener.onItemFocus(v, position);
            }
            binding.title.setSelected(true);
            binding.background.setBackgroundResource(R.drawable.shape_radius_red_select_12);
            // Set mau cho clock

            final int tcl = adapter.context.getResources().getColor(R.color.main_text);
            binding.title.setTextColor(tcl);
            final int clockTcl = adapter.context.getResources().getColor(R.color.main_text);
            binding.subtitle.setTextColor(clockTcl);

            // The play icon is tinted like the text in both branches, so it stays readable against
            // the red and the dark background.
            UiUtils.setSvgPicture(binding.playIcon, R.drawable.circle_play, R.color.main_text);
        } else {
            binding.title.setSelected(false);
            binding.background.setBackgroundResource(R.drawable.shape_radius_black3_12);
            //Set mau cho clock
            final int itlc = adapter.context.getResources().getColor(R.color.white);
            binding.title.setTextColor(itlc);

            final int clockTcl = adapter.context.getResources().getColor(R.color.black_9);
            binding.subtitle.setTextColor(clockTcl);

            UiUtils.setSvgPicture(binding.playIcon, R.drawable.circle_play, R.color.white);
        }
    }
}
