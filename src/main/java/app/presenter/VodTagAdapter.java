/*
 * Lists tag choices as text labels or images, decided once by the constructor's type rather than
 * per item. Every item is a string. Text rows show its translated label with a mark on the
 * selected position and recolour through FocusListener on focus. Image rows load it as a resolved
 * URL into a fixed 300 by 150 dp frame.
 */
package app.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemImageBinding;
import app.ui.binding.ItemTagBinding;
import app.player.PlayerUrlHelper;
import app.sports.FocusChangeListener;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class VodTagAdapter extends BaseRecycleViewAdapter {
    public final int viewType;
    /**
     * Position whose mark is shown; a value matching no position marks nothing.
     */
    public final int selectedIndex;

    public VodTagAdapter(ArrayList data, SelectTagActivity act, int type, int selIndex) {
        super(data, act);
        viewType = type;
        selectedIndex = selIndex;
    }


    @Override
    public final BaseViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 builds text holders and any other value image holders, in step with
        // getItemViewType.
        if (viewType == 0) {
            return new TextViewHolder(ItemTagBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        return new ImageViewHolder(ItemImageBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        String value = (String) item;
        // The branch follows getItemViewType, so the holder cast matches the holder that was
        // created; a holder without a binding is left untouched.
        if (getItemViewType(position) == 0) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            if (textViewHolder.binding != null) {
                ItemTagBinding tagBinding = (ItemTagBinding) textViewHolder.binding;
                tagBinding.tvTag.setText(VodLibraryActivity.translateLabel(context, value));
                ((ItemTagBinding) textViewHolder.binding).ivTag.setVisibility(selectedIndex==position ? View.VISIBLE : View.GONE);
                ((ItemTagBinding) textViewHolder.binding).root.setOnFocusChangeListener(new FocusListener(0, this, textViewHolder));
            }
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (imageViewHolder.binding != null) {
                ViewGroup.LayoutParams params = ((ItemImageBinding) imageViewHolder.binding).itemImage.getLayoutParams();
                // The size is set on every bind, so each image keeps 300 by 150 dp to match the
                // 300 by 150 load request with radius 12.
                params.width = UiUtils.dp2px(300);
                params.height = UiUtils.dp2px(150);
                ((ItemImageBinding) imageViewHolder.binding).itemImage.setLayoutParams(params);
                ((ItemImageBinding) imageViewHolder.binding).root.setOnFocusChangeListener(new FocusChangeListener(imageViewHolder, 5));
                ((ItemImageBinding) imageViewHolder.binding).itemImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(value)).radius(12).size(300, 150));
            }
        }
    }

    /**
     * Focused tags use main_text and unfocused ones black_9; the holder must carry an
     * ItemTagBinding.
     */
    public static void setTagTextColor(VodTagAdapter adapter, TextViewHolder holder, boolean focused) {
        if (focused) {
            ((ItemTagBinding) holder.binding).tvTag.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            ((ItemTagBinding) holder.binding).tvTag.setTextColor(adapter.context.getColor(R.color.black_9));
        }
    }

    /**
     * All positions share one type: 0 when built with type 0, otherwise 1.
     */
    @Override public final int getItemViewType(int position) {
        if (viewType == 0) {
            return 0;
        }
        return 1;
    }
}
