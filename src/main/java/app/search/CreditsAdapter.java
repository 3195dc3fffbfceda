/*
 * Binds person search results (CreditsEntity) into poster-style item views and highlights the
 * keyword in the name. onBindData forces the cover and title to a width of 250 dp and the cover to
 * 1.5 times that height. It then posts a DispatchTask with those sizes to the cover view's queue
 * and attaches a FocusChangeHandler to the row. The static updateFocus takes the adapter
 * explicitly and switches the cover background, title selection and root between focused and
 * unfocused states.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemSearchPeopleBinding;
import app.live.DispatchTask;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.FocusChangeHandler;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class CreditsAdapter extends SingleTypeAdapter {
    public String keyword = "";

    public CreditsAdapter(ArrayList<CreditsEntity> datas, BaseActivity context) {
        super(datas, context);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return ItemSearchPeopleBinding.inflate(context.getLayoutInflater(), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding viewBinding, Object dataObj, int position) {
        ItemSearchPeopleBinding binding = (ItemSearchPeopleBinding) viewBinding;
        CreditsEntity data = (CreditsEntity) dataObj;
        binding.tvVideoTitle.setText(SearchHighlight.text(data.getName(), keyword));

        int focusWidth = UiUtils.dp2px(250f);
        // Example: if dp2px(250f) returns 500 px, the height is (int)(500 * 1.5) = 750 px; the
        // cast drops any fraction.
        int focusHeight = (int) (focusWidth * 1.5);
        View coverView = binding.ivVideo;
        View titleView = binding.tvVideoTitle;

        // 修改coverView尺寸
        ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
        coverLayoutParams.width = focusWidth;
        coverLayoutParams.height = focusHeight;
        // setLayoutParams is called again so the view picks up the changed width and height.
        coverView.setLayoutParams(coverLayoutParams);

        // 修改titleView宽度
        ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
        titleLayoutParams.width = focusWidth;
        titleView.setLayoutParams(titleLayoutParams);

        coverView.post(new DispatchTask(binding, data, focusWidth, focusHeight, 9));

        binding.root.setOnFocusChangeListener(new FocusChangeHandler(this, binding, position, 2));
    }

    public static void updateFocus(CreditsAdapter adapter, ItemSearchPeopleBinding binding, int position, boolean hasFocus) {
        binding.tvVideoTitle.setSelected(hasFocus);
        View coverView = binding.ivVideo;
        ConstraintLayout root = binding.root;
        if (hasFocus) {
            // On focus the listener receives the cover view, not the row root. The cover then gets
            // the white rounded drawable, and the root is passed with 1.07f to
            // AppUtils.postFloatUpdate.
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(coverView, position);
            }
            coverView.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07f, root);
        } else {
            // Losing focus resets the cover to transparent and hands the root to
            // AppUtils.postRefresh.
            coverView.setBackgroundColor(adapter.context.getColor(R.color.transparent));
            AppUtils.postRefresh(root);
        }
    }
}
