/*
 * Binds live TV categories into focusable rows that show a name and, when it is positive, a
 * program count. A single selectedPosition marks the chosen row, and that row's background depends
 * on whether it holds focus at bind time. The static onItemFocusChange is reached through the
 * focus listener set on every row. It switches backgrounds as focus moves and forwards focus gains
 * to the adapter's item listener.
 */
package app.live;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.CategoryBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

import androidx.viewbinding.ViewBinding;

/**
 * Adapter for displaying live TV categories
 */
public final class LiveCategoryAdapter extends SingleTypeAdapter
{

	/**
	 * Index of the selected category, or NO_POSITION (-1) when none is selected. Nothing in this
	 * class changes it, so callers must set it and rebind the old and new rows themselves.
	 */
	public int selectedPosition = RecyclerView.NO_POSITION;

	public LiveCategoryAdapter(final ArrayList<LiveCategoryEntity> categories, final AppCompatActivity presenter)
	{
		super(categories, presenter);
	}

	@Override
	public final ViewBinding createBinding(ViewGroup parent)
	{
		return CategoryBinding.inflate(LayoutInflater.from(context), parent, false);
	}

	@Override public final void onBindData(ViewBinding binding, Object data, final int position)
	{
		CategoryBinding itemBinding = (CategoryBinding) binding;
		LiveCategoryEntity category = (LiveCategoryEntity) data;

		itemBinding.nameText.setText(category.getName());
		// A total of zero or less shows an empty count rather than 0.
		itemBinding.countText.setText(category.getProgramTotal() > 0 ? String.valueOf(category.getProgramTotal()) : "");

		if(position == selectedPosition)
		{
			itemBinding.root.setBackgroundResource(itemBinding.root.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new);
		}
		else
		{
			itemBinding.root.setBackgroundResource(R.color.transparent);
		}

		// A fresh listener is attached on every bind, so a recycled view reports the position it
		// now shows rather than the one it was created for.
		itemBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemBinding, 6));
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(Color.TRANSPARENT);
		itemBinding.indicator.setVisibility(View.GONE);

	}

	public static void onItemFocusChange(LiveCategoryAdapter adapter, int position, CategoryBinding binding, View view, boolean hasFocus) {
		if (hasFocus) {
			if (adapter.onItemListener != null) {
				adapter.onItemListener.onItemFocus(view, position);
			}
			binding.root.setBackgroundResource(R.drawable.shape_group_new_focus);
		} else {
			// On losing focus, the selected row falls back to its unfocused selection background
			// and any other row goes transparent, matching what onBindData sets.
			binding.root.setBackgroundResource(adapter.selectedPosition == position ? R.drawable.shape_group_new : R.color.transparent);
		}
	}
}
