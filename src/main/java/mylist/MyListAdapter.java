/*
 * Binds MyListEntity items to grid cells. Each cell shows a title, an optional one-decimal rating
 * and a rounded backdrop, plus a delete badge while selectMode is on. Focus and click listeners
 * are set again on each bind. The static handlers style a cell as it gains or loses focus and
 * route clicks. In select mode a click goes to the adapter's OnItemListener; otherwise it opens
 * VodInfoActivity for the item's video id and source type.
 */
package mylist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.PlayerUrlHelper;

import app.sports.ItemClickDispatcher;

import app.ui.binding.ItemMyListBinding;

import app.dispatch.FocusDispatcher;

import java.util.List;
import java.util.Locale;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class MyListAdapter extends SingleTypeAdapter {
    /**
     * Read when a cell is bound and when it is focused or clicked. After changing it, the cells
     * must be rebound (for example with notifyDataSetChanged) for the delete badge to show or
     * hide.
     */
    public boolean selectMode;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return ItemMyListBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * On gaining focus it reports the image view and position to the listener, marks the title
     * selected, sets a white rounded background and passes 1.07 to postFloatUpdate for the cell.
     * On losing focus it clears the title selection, makes the background transparent and calls
     * postRefresh. The delete badge gets the same treatment, but only in select mode.
     */
    public static void handleFocusChange(MyListAdapter adapter, ItemMyListBinding binding, int position, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(binding.ivVideo, position);
            }
            binding.tvVideoTitle.setSelected(true);
            binding.ivVideo.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07f, binding.root);
            if (adapter.selectMode) {
                AppUtils.postFloatUpdate(1.07f, binding.flDelete);
            }
            return;
        }
        adapter.getClass();
        binding.tvVideoTitle.setSelected(false);
        int color = adapter.context.getColor(R.color.transparent);
        binding.ivVideo.setBackgroundColor(color);
        AppUtils.postRefresh(binding.root);
        if (adapter.selectMode) {
            AppUtils.postRefresh(binding.flDelete);
        }
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object item, int position) {
        ItemMyListBinding itemMyListBinding = (ItemMyListBinding) viewBinding;
        MyListEntity myListEntity = (MyListEntity) item;
        itemMyListBinding.flDelete.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        // Only the language tag "ar" switches the rating background to its right-side shape.
        boolean isArabic = AppState.getInstance().getLanguageTag().equals("ar");
        View ratingLayout = itemMyListBinding.llVideoRating;
        if (isArabic) {
            ratingLayout.setBackgroundResource(R.drawable.shape_radius_rating_right);
        }
        // A null or empty vote average skips the rating. An unparseable value is logged. In both
        // cases the rating layout's visibility is not changed here. For example, "7.25" is shown
        // as "7.3" and "8" as "8.0".
        if (myListEntity.getVoteAverage() != null && !myListEntity.getVoteAverage().isEmpty()) {
            try {
                double rating = Double.parseDouble(myListEntity.getVoteAverage());
                ratingLayout.setVisibility(View.VISIBLE);
                itemMyListBinding.tvVideoRating.setText(String.format(Locale.getDefault(), "%.1f", Double.valueOf(rating)));
            } catch (Exception e) {
                AppUtils.logMessage(e.getMessage());
            }
        }
        itemMyListBinding.tvVideoTitle.setText(myListEntity.getTitle());
        // Prefers the wide backdrop and falls back to the plain backdrop when the wide one is null
        // or empty. The result is drawn at 340 by 192 dp with a 12 dp corner radius.
        String backdropPath = (myListEntity.getWideBackdropPath() == null || myListEntity.getWideBackdropPath().isEmpty()) ? myListEntity.getBackdropPath() : myListEntity.getWideBackdropPath();
        CustomImageView.Request request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(backdropPath)).radius(UiUtils.dp2px(12.0f)).size(UiUtils.dp2px(340.0f), UiUtils.dp2px(192.0f));
        itemMyListBinding.ivVideo.load(request);
        FocusDispatcher focusDispatcher = new FocusDispatcher(this, itemMyListBinding, position, 6);
        itemMyListBinding.root.setOnFocusChangeListener(focusDispatcher);
        itemMyListBinding.root.setOnClickListener(new ItemClickDispatcher(this, position, myListEntity, 1));
    }

    public MyListAdapter(List<?> list, Activity activity) {
        super(list, activity);
    }

    /**
     * In select mode the click is forwarded only if a listener is set, and it never opens the
     * detail screen. Outside select mode, the detail screen is launched with null and false for
     * its remaining arguments.
     */
    public static void handleItemClick(MyListAdapter adapter, int position, MyListEntity myListEntity, View view) {
        if (adapter.selectMode) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemClick(view, position);
                return;
            }
            return;
        }
        VodInfoActivity.launch(adapter.context, myListEntity.getVideoId(), myListEntity.getSourceType(), null, null, false);
    }
}
