/*
 * Binds tags into text-only filter rows that share the network row layout and background selector.
 * Each row gets a ClickListener and a FocusDispatcher built with this adapter. The static
 * onTagClick starts the VOD library with the tag's id, and onItemFocusChange forwards focus gains
 * to the item listener and swaps the title colour between main_text and white.
 */
package app.vod2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.binding.FilterItemBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

import androidx.viewbinding.ViewBinding;

/**
 * Adapter for displaying tag categories
 */
public final class TagAdapter extends SingleTypeAdapter
{

	public TagAdapter(final List<TagsEntity> tags, final Activity presenter)
	{
		super(tags, presenter);
	}

	@Override
	public final ViewBinding createBinding(ViewGroup parent)
	{
		return FilterItemBinding.inflate(LayoutInflater.from(context), parent, false);
	}

	@Override public final void onBindData(ViewBinding binding, Object data, final int position)
	{
		FilterItemBinding itemBinding = (FilterItemBinding) binding;
		TagsEntity tag = (TagsEntity) data;

		itemBinding.root.setBackgroundResource(R.drawable.selector_network);
		// The shared layout has a logo view, so it is hidden on every bind; tag rows only show
		// text.
		itemBinding.logoImage.setVisibility(View.GONE);
		itemBinding.titleText.setVisibility(View.VISIBLE);
		itemBinding.titleText.setText(tag.getTitle());

		itemBinding.root.setOnClickListener(new ClickListener(this, tag, 8));
		itemBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemBinding, 27));
	}

	public static void onTagClick(TagAdapter adapter, TagsEntity tag) {
		// Passes mode 2 with the tag id and -1 in the slot where NetworkAdapter.openNetwork passes
		// a network id.
		VodLibraryActivity.startActivity(adapter.context, 2, tag.getId(), -1);
	}


	public static void onItemFocusChange(TagAdapter adapter, int position, FilterItemBinding binding, View view, boolean hasFocus) {
		// Only the text colour changes here; unlike NetworkAdapter, there is no logo to retint.
		if (hasFocus) {
			if (adapter.onItemListener != null) {
				adapter.onItemListener.onItemFocus(view, position);
			}
			binding.titleText.setTextColor(adapter.context.getColor(R.color.main_text));
		} else {
			binding.titleText.setTextColor(adapter.context.getColor(R.color.white));
		}
	}
}
