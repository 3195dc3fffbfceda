/*
 * Binds each row of a channel timeline, where the row's data is a list of EPG entries. Each list
 * is shown in the row's nested horizontal RecyclerWithPositionView through a fresh EpgAdapter,
 * which shares the channel list and date given to the constructor. Item events of the nested list
 * go to a listener built from this adapter, the row position and the row binding.
 */
package app.ui.epg;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.v1_2;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.TimelineBinding;

import app.epg.RecommendListener;

import listener.ItemKeyListener;
import listener.ItemFocusListener;
import listener.ListKeyListener;

import app.stream.player.PlayerHelper;

import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelTimelineAdapter extends SingleTypeAdapter {
    public final List channels;
    public final String date;
    public final v1_2 pendingScroll;
    public ItemKeyListener epgClickListener;
    public ItemFocusListener epgSelectListener;
    public ListKeyListener timelineScrollListener;
    public int selectedIndex;

    public ChannelTimelineAdapter(ArrayList channelList, Activity context, ArrayList channels, String date, RecommendListener pendingScroll) {
        super(channelList, context);
        this.channels = channels;
        this.date = date;
        this.pendingScroll = pendingScroll;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parentView) {
        return TimelineBinding.inflate(context.getLayoutInflater(), parentView, false);
    }

    @Override
    public void onBindData(ViewBinding binding, Object data, int position) {
        TimelineBinding tvlBinding = (TimelineBinding) binding;
        List epgList = (List) data;
        tvlBinding.recyclerView.setAnimation(null);
        final RecyclerWithPositionView rv = tvlBinding.recyclerView;

        // Remove divider cũ nếu có
        for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--) {
            if (rv.getItemDecorationAt(i) instanceof SpacesItemHorDecoration) {
                rv.removeItemDecorationAt(i);
            }
        }
        rv.setItemAnimator(null);
        // Centering the selected item is turned off when the row has exactly one entry, which is
        // then laid out alone across the row.
        rv.setSelectedItemAtCentered(epgList.size() != 1);

        // A new adapter is built on every bind, so a recycled row never shows the entries of the
        // row it was used for before.
        BaseRecycleViewAdapter adapter = new EpgAdapter(epgList, context, channels, date);

        rv.setAdapter(adapter);

        // The task is posted to the view's message queue, so it runs on the UI thread after the
        // adapter has been attached.
        if (pendingScroll != null)
            rv.post(new com.tekartik.galnerio.TwoArgTask(this, tvlBinding, 20));

        adapter.setOnItemListener(new PlayerHelper(this, position, tvlBinding));

    }
}
