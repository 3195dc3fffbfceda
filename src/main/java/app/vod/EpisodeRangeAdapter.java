/*
 * Shows episode range labels in a row. Each item's look depends on two things: whether it has
 * focus, and whether its index equals selectedPosition. onBindData sets the first look and
 * attaches a FocusDispatcher. updateFocusState reapplies the look on a focus change and forwards
 * gained focus to onItemListener.
 */
package app.vod;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.ItemEpisodeTitleBinding;
import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class EpisodeRangeAdapter extends SingleTypeAdapter<String, ViewBinding> {
    /**
     * Index of the chosen range, 0 by default. A value that matches no item makes every item draw
     * as unselected.
     */
    public int selectedPosition;

    public EpisodeRangeAdapter(List<String> list, Activity ctx) {
        super(list, ctx);
    }

    public static void updateFocusState(EpisodeRangeAdapter adapter, int index, ItemEpisodeTitleBinding b, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, index);
            }
            b.titleView.setBackgroundResource(R.drawable.shape_episode_title_focus);
            b.titleView.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));
        } else {
            // On losing focus, the selected item keeps its selected shape and main color, while
            // other items return to the unfocused shape and black_6.
            b.titleView.setBackgroundResource(adapter.selectedPosition == index ? R.drawable.shape_episode_title_selected : R.drawable.shape_episode_title_unfocus);
            b.titleView.setTextColor(adapter.selectedPosition == index ? adapter.context.getColor(R.color.main_color) : adapter.context.getColor(xyz.dortavo.view.R.color.black_6));
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return ItemEpisodeTitleBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, String item, int position) {
        final var binding = (ItemEpisodeTitleBinding) viewBinding;

        binding.titleView.setText(item);

        var focusListener = new FocusDispatcher(this, position, binding, 15);

        binding.root.setOnFocusChangeListener(focusListener);

        // There are three states: selected and focused, selected only, or not selected. A focused
        // item that is not selected is drawn as unfocused here, but updateFocusState draws it as
        // focused.
        var bg = selectedPosition == position ? (binding.root.isFocused() ? R.drawable.shape_episode_title_focus : R.drawable.shape_episode_title_selected) : R.drawable.shape_episode_title_unfocus;
        binding.titleView.setBackgroundResource(bg);

        var color = selectedPosition == position ? (binding.root.isFocused() ? context.getColor(xyz.dortavo.view.R.color.black) : context.getColor(R.color.main_color)) : context.getColor(xyz.dortavo.view.R.color.black_6);
        binding.titleView.setTextColor(color);
    }
}
