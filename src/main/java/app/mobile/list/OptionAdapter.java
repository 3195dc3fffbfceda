package app.mobile.list;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import org.drive_hunter.R;

/**
 * Rows of a settings dropdown, one text line per value, in the same row layout the other phone
 * dropdowns use.
 */
public final class OptionAdapter extends ArrayAdapter<String> {

	public final Activity activity;

	public OptionAdapter(Activity activity, Context context, String[] values) {
		super(context, R.layout.item_mobile_choice, android.R.id.text1, values);
		this.activity = activity;
	}
}
