/*
 * Binds season tabs and styles each one by two states: whether it is at selectedIndex and whether
 * it has focus. onBindData sets the label, selected styling and underline, and attaches a focus
 * listener; applyFocusState restyles a tab on focus changes. Changes to selectedIndex or focusable
 * show up only when rows are bound again.
 */
package app.runnable;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.dispatch.FocusDispatcher;
import app.ui.binding.SeasonInfoBinding;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class SeasonAdapter extends SingleTypeAdapter {

    /**
     * Position of the chosen season; that tab gets bold text and the visible underline.
     */
    public int selectedIndex = 0;
    /**
     * Applied to each tab only when running on TV.
     */
    public boolean focusable = true;

    public SeasonAdapter(Activity activity, ArrayList<?> arrayList) {
        super(arrayList, activity);
    }

    // Restyles a season tab when it gains or loses focus
    public static void applyFocusState(SeasonAdapter adapter, int position, SeasonInfoBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            binding.tvSeason.setBackgroundResource(R.drawable.shape_category_focus);
            binding.tvSeason.setTextColor(adapter.context.getColor(xyz.dortavo.view.R.color.black));
            // A focused tab always gets black text on the focus background, and is bold only when
            // it is the selected tab.
            binding.tvSeason.setTypeface(null, adapter.selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);
        } else {
            adapter.getClass();
            binding.tvSeason.setBackgroundResource(R.color.transparent);

            // When unfocused, the selected tab is white and the others are black_9. For example,
            // selectedIndex 1 draws tab 1 white and tab 0 black_9.
            int specialColor = adapter.selectedIndex == position ? R.color.white : R.color.black_9;
            binding.tvSeason.setTextColor(adapter.context.getColor(specialColor));
            binding.tvSeason.setTypeface(null, adapter.selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return SeasonInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object obj, int position) {
        SeasonInfoBinding binding = (SeasonInfoBinding) viewBinding;
        SeasonCollectionBeaEntity item = (SeasonCollectionBeaEntity) obj;

        // The label is the season string resource, a space, and the season number.
        binding.tvSeason.setText(context.getString(R.string.season) + " " + item.getSeasonNumber());

        // Restyle the tab whenever its focus changes
        FocusDispatcher focusCallback = new FocusDispatcher(this, position, binding, 12);
        View view = binding.root;
        view.setOnFocusChangeListener(focusCallback);

        // Focusability is only overridden on TV; otherwise the layout's own setting
        // stands.
        if (AppState.getInstance().isTv()) {
            view.setFocusable(this.focusable);
            view.setFocusableInTouchMode(this.focusable);
        }

        // A selected and focused tab is black, a selected but unfocused tab is white, and any
        // other tab is black_9, matching applyFocusState.
        int textColor = this.selectedIndex == position ? (view.isFocused() ? context.getColor(xyz.dortavo.view.R.color.black) : context.getColor(R.color.white)) : context.getColor(R.color.black_9);

        binding.tvSeason.setTextColor(textColor);

        binding.tvSeason.setTypeface(null, this.selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);

        // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected tabs
        // have the same height.
        int visibility = this.selectedIndex == position ? View.VISIBLE : View.INVISIBLE;
        binding.bottomLine.setVisibility(visibility);
        binding.bottomLine.setBackgroundColor(context.getColor(R.color.main_color));
    }
}
