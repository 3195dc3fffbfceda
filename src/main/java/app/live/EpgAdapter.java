/*
 * Binds program guide entries into list rows that show each entry's start time, title and,
 * optionally, its description. Only the first row gets the live icon, and every later row gets the
 * next icon. When descriptions are shown, the divider is hidden on the last row only. The
 * showDescriptions flag is read at bind time, so a change to it reaches rows only as they are
 * rebound.
 */
package app.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.binding.SimpleEpgItemBinding;

import app.util2.AppUtils;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

import androidx.viewbinding.ViewBinding;

/**
 * Adapter for displaying EPG (Electronic Program Guide) data
 */
public final class EpgAdapter extends SingleTypeAdapter
{

	/**
	 * When false, descriptions are hidden and divider visibility is left untouched, so a recycled
	 * row keeps whatever divider state it last had.
	 */
	public boolean showDescriptions = true;

	public EpgAdapter(ArrayList<LiveEpgEntity> epgItems, Activity presenter)
	{
		super(epgItems, presenter);
	}

	@Override
	public final ViewBinding createBinding(ViewGroup parent)
	{
		return SimpleEpgItemBinding.inflate(LayoutInflater.from(context), parent, false);
	}

	@Override public final void onBindData(ViewBinding binding, Object data, final int position)
	{
		SimpleEpgItemBinding itemBinding = (SimpleEpgItemBinding) binding;
		LiveEpgEntity epg = (LiveEpgEntity) data;

		if(showDescriptions)
		{
			// The check uses the item count at bind time, so after items are appended the previous
			// last row keeps its hidden divider until it is rebound.
			if(position == getItemCount() - 1)
			{
				itemBinding.liveDivider.setVisibility(View.GONE);
			}
			else
			{
				itemBinding.liveDivider.setVisibility(View.VISIBLE);
			}
		}

		if(epg.getDescription() != null && !epg.getDescription().isEmpty() && showDescriptions)
		{
			itemBinding.itemEpgDes.setVisibility(View.VISIBLE);
			itemBinding.itemEpgDes.setText(epg.getDescription());
		}
		else
		{
			itemBinding.itemEpgDes.setVisibility(View.GONE);
		}

		// Only position 0 gets the live icon, whatever the entry's start time is.
		if(position == 0)
		{
			itemBinding.ivEpgIcon.setImageResource(R.mipmap.epg_live);
		}
		else
		{
			itemBinding.ivEpgIcon.setImageResource(R.mipmap.epg_next);
		}

		itemBinding.itemTvEpgTime.setText(AppUtils.formatEpgClock(epg.getStartTime()));
		itemBinding.itemEpgTitle.setText(epg.getTitle());
	}
}
