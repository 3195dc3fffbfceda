package app.mobile.list;

/**
 * Told which entry of a settings dropdown was picked.
 */
public interface OptionSelectListener {

	void onSelected(int index);
}
