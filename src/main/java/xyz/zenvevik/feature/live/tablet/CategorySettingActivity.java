/*
 * Screen for picking categories that shows a progress dialog, asks CategoryManager for categories
 * through a ChannelListCallback, and lists them as checkable items in a five-column grid. initView
 * creates the adapter over the shared items list, so it must run before initListener, which
 * attaches the item listener to that adapter.
 */
package xyz.zenvevik.feature.live.tablet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.live.adapter.CategoryCheckAdapter;
import category.CategoryManager;
import databinding.CategorySettingBinding;
import app.list.ItemClickListener;
import app.live.ui.ChannelListCallback;

import com.google.android.material.textfield.ScreenClickListener;

import java.util.ArrayList;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class CategorySettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The same list instance is handed to the adapter in initView.
     */
    public final ArrayList items = new ArrayList();
    public CategoryCheckAdapter adapter;

    @Override
    public ViewBinding getViewBinding() {
        return CategorySettingBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initData() {
        super.initData();
        UiUtils.showProgressDialog(this);
        CategoryManager.getInstance().fetchCategories(false, new ChannelListCallback(this, 0));
    }

    @Override
    public void initListener() {
        super.initListener();
        ((CategorySettingBinding) binding).confirmButton.setOnClickListener(new ScreenClickListener(this, 7));
        // adapter is null until initView has run, so this line depends on that order.
        adapter.setOnItemListener(new ItemClickListener(this, 1));
    }

    @Override
    public void initView() {
        // The confirm button is made visible only in the paused app state; otherwise the layout's
        // own visibility stands.
        if (AppState.getInstance().paused) {
            ((CategorySettingBinding) binding).confirmButton.setVisibility(View.VISIBLE);
        }
        // The span count 5 must match the 5 columns given to the spacing decoration, or the gaps
        // fall on the wrong items.
        LinearLayoutManager linearLayoutManager = new V7GridLayoutManager(this, 5);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((CategorySettingBinding) binding).recyclerView.setLayoutManager(linearLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, UiUtils.dp2px(10.0F), false);
        ((CategorySettingBinding) binding).recyclerView.addItemDecoration(gridSpacingItemDecoration);
        adapter = new CategoryCheckAdapter(items, this);
        ((CategorySettingBinding) binding).recyclerView.setAdapter(adapter);
    }
}
