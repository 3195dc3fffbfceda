/*
 * Lists seasons as labels. The selected season is drawn bold, with a colored indicator and white
 * text. A focused item gets a focus background and black text. onBindData sets this first look and
 * attaches a FocusDispatcher; updateFocusState reapplies it on focus changes and forwards gained
 * focus to onItemListener.
 */
package app.vod;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.ItemSeasonBinding;
import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class SeasonAdapter extends SingleTypeAdapter<SeasonCollectionBeaEntity, ViewBinding> {
    /**
     * Index of the current season; EpisodesObserver changes it and rebinds the old and new
     * positions.
     */
    public int selectedPosition = 0;
    /**
     * Applied to item focusability only when AppState reports enabled; otherwise onBindData leaves
     * focusability as it was.
     */
    public boolean focusable2 = true;

    public SeasonAdapter(List<SeasonCollectionBeaEntity> list, Activity ctx) {
        super(list, ctx);
    }

    public static void updateFocusState(SeasonAdapter adapter, int index, ItemSeasonBinding binding, View view, boolean hasFocus) {

        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, index);
            }
            binding.titleView.setBackgroundResource(R.drawable.shape_category_focus);
            binding.titleView.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));

            // Bold marks the selected season whether or not it has focus.
            binding.titleView.setTypeface(null, adapter.selectedPosition == index ? Typeface.BOLD : Typeface.NORMAL);
        } else {
            binding.titleView.setBackgroundResource(R.color.transparent);
            // Unfocused text is white for the selected season and black_9 for the rest.
            binding.titleView.setTextColor(adapter.selectedPosition == index ? adapter.context.getColor(R.color.white) : adapter.context.getColor(R.color.black_9));
            binding.titleView.setTypeface(null, adapter.selectedPosition == index ? Typeface.BOLD : Typeface.NORMAL);
        }

    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return ItemSeasonBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, SeasonCollectionBeaEntity item, int position) {
        final var binding = (ItemSeasonBinding) viewBinding;

        binding.titleView.setText(context.getString(R.string.season) + " " + item.getSeasonNumber());


        var focusListener = new FocusDispatcher(this, position, binding, 16);

        binding.root.setOnFocusChangeListener(focusListener);

        if (AppState.getInstance().enabled) {
            binding.root.setFocusable(focusable2);
            binding.root.setFocusableInTouchMode(focusable2);
        }

        // Text is black when selected and focused, white when selected only, and black_9
        // otherwise. The focus background is not set here; only updateFocusState sets it.
        var color = selectedPosition == position ? (binding.root.isFocused() ? context.getColor(xyz.dortavo.view.R.color.black) : context.getColor(R.color.white)) : context.getColor(R.color.black_9);
        binding.titleView.setTextColor(color);
        binding.titleView.setTypeface(null, selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);

        // INVISIBLE, unlike GONE, keeps the indicator's space, so labels stay in place when the
        // selection moves.
        int indicatorVisibility = selectedPosition == position ? View.VISIBLE : View.INVISIBLE;
        binding.indicator.setVisibility(indicatorVisibility);
        binding.indicator.setBackgroundColor(context.getColor(R.color.main_color));
    }
}
